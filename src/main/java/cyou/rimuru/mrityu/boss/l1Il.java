package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.MrityuDemo;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/** The boss's second loot item (registered with the mod's items, {@code llllI}), dropped beside the main one. */
public final class l1Il {
    /** Id of the item. */
    public static final class_2960 do__2 = class_2960.method_60655(MrityuDemo.MOD_ID, "boss_core");

    private l1Il() {
    }

    static void do_(class_3218 world, II1l boss) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(do__2));
        if (!stack.method_7960()) {
            boss.spawnDrop(world, stack);
        }
    }
}
