package cyou.rimuru.mrityu.Il1lI;

import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/** Registry helpers for the mod's blocks and items. */
final class lIl11 {
    private lIl11() {}

    /** Builds the block from {@code settings} and registers it under {@code key}. */
    static class_2248 do_(class_5321<class_2248> key, Function<class_4970.class_2251, class_2248> factory,
            class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, key.method_29177(), factory.apply(settings));
    }

    /** Builds the item from {@code settings} and registers it under {@code key}. */
    static class_1792 do__2(class_5321<class_1792> key, Function<class_1792.class_1793, class_1792> factory,
            class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, key.method_29177(), factory.apply(settings));
    }

    /** Spawn rule of the mod's blocks: no mob spawns on them. */
    static boolean do__3(class_2680 state, class_1922 world, class_2338 pos, class_1299<?> type) {
        return false;
    }
}
