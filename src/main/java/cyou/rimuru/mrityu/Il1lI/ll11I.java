package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

/** The ritual core block; ll11l cycles its state on each charge step. */
public final class ll11I extends class_2248 {
    public static final class_2746 do_ = class_2741.field_12548;

    public ll11I(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(do_, false));
    }

    public void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{do_});
    }
}
