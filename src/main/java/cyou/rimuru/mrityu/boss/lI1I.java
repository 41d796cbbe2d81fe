package cyou.rimuru.mrityu.boss;

/** Boss actions and skills, synced to clients by ordinal. */
public enum lI1I {
    do_,
    /** Defeated: the death sequence. */
    if_,
    for_,
    int_,
    try_,
    byte_,
    case_,
    char_,
    else_,
    enum_,
    /** A move from the move registry; its id travels as the action data. */
    goto_,
    long_,
    catch_,
    class_;

    /** Length in ticks of a skill effect. */
    public final int if__3 = 0;

    /** The action by its synced ordinal, or null when out of range. */
    public static lI1I do__2(int ordinal) {
        lI1I[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : null;
    }

    /** Whether this action ends every running pose (the death sequence). */
    public boolean if_() {
        return this == if_;
    }

    /**
     * The front radius of the summon ring, keyed by sequence tick. The authored key frames are not in the tree:
     * one key frame of radius 0 at tick 0 stands in.
     */
    public static final class IIII {
        /** Key frames in ticks. */
        public static final int[] if__3 = {0};
        /** Radius at each key frame, in blocks. */
        public static final float[] do__4 = {0F};

        private IIII() {
        }

        /** Linear interpolation of the radius between the key frames around {@code tick}. */
        public static float do_(float tick) {
            int n = Math.min(if__3.length, do__4.length);
            if (n == 0) {
                return 0F;
            }
            if (tick <= if__3[0]) {
                return do__4[0];
            }
            for (int i = 1; i < n; i++) {
                if (tick <= if__3[i]) {
                    float t = (tick - if__3[i - 1]) / (float) (if__3[i] - if__3[i - 1]);
                    return do__4[i - 1] + (do__4[i] - do__4[i - 1]) * t;
                }
            }
            return do__4[n - 1];
        }
    }
}
