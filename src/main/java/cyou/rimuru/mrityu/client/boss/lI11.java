package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.I1lI1;
import cyou.rimuru.mrityu.Il1lI.lIlI1;

import net.minecraft.class_156;
import net.minecraft.class_2398;
import net.minecraft.class_310;

/** The player's boss-fight health pool as the server last sent it (I1lI1): boss mode, value and share. */
public final class lI11 {
    private static boolean active;
    private static int value;
    private static int max;

    private lI11() {
    }

    /**
     * Keeps the pool the server sent: its value, its maximum and whether boss mode is on (flag 1). A hurt value
     * above 0 marks the hit time and raises a popup of it, tagged when the hurt shows particles (flag 2); with its
     * origin (flag 4) too, they are shown there.
     */
    public static void do__4(I1lI1 packet) {
        active = packet.hasFlag1();
        value = packet.first();
        max = packet.second();
        boolean particles = (packet.flags() & I1lI1.FLAG_2) != 0;
        if (packet.third() > 0) {
            IlI1.int_ = class_156.method_658();
            IlI1.if__3.add(new IlI1.IIII(IlI1.int_, packet.third(), true, particles));
            if (IlI1.if__3.size() > 40) lIlI1.for_(IlI1.if__3);
        }
        if (particles && (packet.flags() & I1lI1.FLAG_4) != 0) {
            class_310.method_1551().field_1687.method_8406(class_2398.field_11209, packet.x(), packet.y(), packet.z(),
                    0.0, 0.0, 0.0);
        }
    }

    /** Whether the HUD is in boss mode. */
    public static boolean do_() {
        return active;
    }

    /** The pool's value. */
    public static float do__2() {
        return value;
    }

    /** The pool's share of its maximum (0 to 1). */
    public static float do__3() {
        return max <= 0 ? 0F : Math.max(0F, Math.min(1F, (float) value / max));
    }

    /** Leaves boss mode and forgets the pool. */
    public static void reset() {
        active = false;
        value = 0;
        max = 0;
    }
}
