package cyou.rimuru.mrityu.Il1lI;

/** A registration step MrityuDemo runs while the mod starts. */
public final class lllll {
    private lllll() {}

    public static void do_() {}
}
