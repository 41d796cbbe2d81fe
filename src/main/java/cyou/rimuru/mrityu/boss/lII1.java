package cyou.rimuru.mrityu.boss;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_3218;

/** Fans the boss's drops out in a ring around the drop point. */
public final class lII1 {
    /** Horizontal speed of a fanned drop. */
    private static final double SPREAD = 0.25D;

    private lII1() {
    }

    /** Called with the other registrations; the drops need no hook of their own (they are fanned as they spawn). */
    public static void do_() {
    }

    static void do__2(class_3218 world, II1l boss, List<class_1542> drops) {
        for (int i = 0; i < drops.size(); i++) {
            double angle = Math.PI * 2 * i / drops.size() + Math.toRadians(boss.else_);
            drops.get(i).method_18800(Math.cos(angle) * SPREAD, 0.4D, Math.sin(angle) * SPREAD);
        }
    }
}
