package cyou.rimuru.mrityu.boss;

/**
 * Timing of the boss's casts, by phase or action: cast length, hit offset, whether a cast bar shows, and the
 * outro speed.
 */
public final class ll1I {
    /** Cast length in ticks, by phase. */
    private static final int[] CAST = {};
    /** Hit offset in ticks, by action. */
    private static final int[] OFFSET = {};

    private ll1I() {
    }

    public static int if_(int phase) {
        return phase >= 0 && phase < CAST.length ? CAST[phase] : 0;
    }

    public static int for_(int action) {
        return action >= 0 && action < OFFSET.length ? OFFSET[action] : 0;
    }

    /** Whether the phase shows a cast bar. */
    public static boolean do__8(int phase) {
        return if_(phase) > 0;
    }

    /** Outro speed of a skill variant: one for every variant. */
    public static float do__3(int variant) {
        return 1F;
    }
}
