package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

public final class ll1ll extends class_2248 {
    public static final class_2746 do_ = class_2741.field_12548;

    public ll1ll(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(do_, false));
    }

    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(do_, true);
    }

    public void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{do_});
    }
}
