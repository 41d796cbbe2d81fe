package cyou.rimuru.mrityu.boss.rig;

/** Fixed points of the boss rig, as offsets from the boss's feet (x, y, z). */
public final class IIII {
    /** The first anchor: drops and sounds come from here. */
    public static final double[] do__2 = {0.0, 0.0, 0.0};
    /** The second anchor: the core, 12.5 above the feet (the height the client falls back to without a boss). */
    public static final double[] if__2 = {0.0, 12.5, 0.0};

    private IIII() {}
}
