package cyou.rimuru.mrityu.boss;

import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3959;

/** Server-side line of sight: nothing solid between the two points. */
public final class lIl1 {
    private lIl1() {
    }

    static boolean do_(class_3218 world, class_243 from, class_243 to) {
        return world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, class_3726.method_16194())).method_17783() == class_239.class_240.field_1333;
    }
}
