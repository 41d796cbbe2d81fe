package cyou.rimuru.mrityu.Il1lI;

/**
 * A registration step MrityuDemo runs while the mod starts. Nothing in the tree shows what it registers,
 * so it registers nothing.
 */
public final class lllll {
    private lllll() {}

    public static void do_() {}
}
