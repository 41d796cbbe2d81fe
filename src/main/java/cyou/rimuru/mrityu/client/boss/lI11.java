package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.I1lI1;

/** The player's boss-fight health pool as the server last sent it (I1lI1): boss mode, value and share. */
public final class lI11 {
    private static boolean active;
    private static int value;
    private static int max;

    private lI11() {
    }

    /** Keeps the pool the server sent: its value, its maximum and whether boss mode is on (flag 1). */
    public static void do__4(I1lI1 packet) {
        active = packet.hasFlag1();
        value = packet.first();
        max = packet.second();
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
