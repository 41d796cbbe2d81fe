package cyou.rimuru.mrityu.Il1lI;

/** A registration step MrityuDemo runs while the mod starts. */
public final class llll1 {
    private llll1() {}

    public static void do_() {}
}
