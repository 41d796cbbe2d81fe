package cyou.rimuru.mrityu.Il1lI;

import java.util.Locale;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

/** A shaped block of the carved hall: one of 168 shapes, facing east or west. */
public final class ll1I1 extends class_2248 {
    private static final int SHAPES = 168;
    public static final class_2758 do__2 = class_2758.method_11867(
            ll1I1.class.getSimpleName().toLowerCase(Locale.ROOT), 0, SHAPES - 1);
    public static final class_2753 do__3 = class_2741.field_12481;

    public ll1I1(class_4970.class_2251 settings) {
        super(settings);
    }

    public void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{do__2, do__3});
    }
}
