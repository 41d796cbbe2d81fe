package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.IlI1;

import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

/** The boss's damage types and the damage sources made from them. */
public final class lllII {
    /** A boss attack. */
    public static final class_5321<class_8110> do_ =
            class_5321.method_29179(class_7924.field_42534, class_2960.method_60655(MrityuDemo.MOD_ID, "boss"));
    /** The deluge: damage the boss keeps dealing to its bound players; it pierces. */
    public static final class_5321<class_8110> if_ =
            class_5321.method_29179(class_7924.field_42534, class_2960.method_60655(MrityuDemo.MOD_ID, "deluge"));

    private lllII() {
    }

    /** A damage source of type {@code type} from {@code boss} (or from nowhere when null). */
    public static IlI1 do__2(class_3218 world, class_5321<class_8110> type, II1l boss) {
        return new IlI1(world.method_30349().method_30530(class_7924.field_42534).method_40290(type),
                boss == null ? null : boss.do__11(), type == if_);
    }
}
