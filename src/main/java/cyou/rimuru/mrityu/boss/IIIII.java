package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.lll11;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/** Cleanup after a boss dies: its markers go, and its world stays busy for a while. */
public final class IIIII {
    /** Ticks a world stays busy after a boss died in it. */
    private static final int BUSY_TICKS = 200;
    private static final Map<class_5321<class_1937>, Long> busyUntil = new HashMap<>();

    private IIIII() {
    }

    static void do__19(II1l boss) {
        if (boss.do__8() instanceof class_3218 world) {
            lll11.do__5(world, marker -> marker.if_.equals(boss.do__2()));
            busyUntil.put(world.method_27983(), world.method_8510() + BUSY_TICKS);
        }
    }

    /** Whether a boss died in {@code world} a short while ago. */
    public static boolean do__21(class_3218 world) {
        Long until = busyUntil.get(world.method_27983());
        return until != null && world.method_8510() < until;
    }
}
