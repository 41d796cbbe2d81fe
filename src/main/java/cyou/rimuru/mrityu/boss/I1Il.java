package cyou.rimuru.mrityu.boss;

/** Which of the boss's rig slots glow, by tier: one more slot per tier, in slot order. */
public final class I1Il {
    private I1Il() {
    }

    /** Number of glowing slots at tier {@code tier} (1..4). */
    public static int do_(int tier) {
        return tier;
    }

    /** The slot of the {@code i}-th glowing one. */
    public static int if_(int i) {
        return i;
    }
}
