package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** The mod's items: the charging item, which the boss also drops as loot, and the boss's second loot item. */
public final class llllI {
    public static final class_1792 if__2 = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655(MrityuDemo.MOD_ID, l1IlI.class.getSimpleName().toLowerCase(Locale.ROOT)),
            new l1IlI(new class_1792.class_1793()));

    static {
        class_2378.method_10230(class_7923.field_41178, cyou.rimuru.mrityu.boss.l1Il.do__2,
                new class_1792(new class_1792.class_1793()));
    }

    private llllI() {}

    /** Registers the items (by loading this class). */
    public static void do_() {}
}
