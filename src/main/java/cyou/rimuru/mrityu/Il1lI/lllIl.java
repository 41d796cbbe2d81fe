package cyou.rimuru.mrityu.Il1lI;

/**
 * A registration step MrityuDemo runs while the mod starts. Nothing in the tree shows what it registers,
 * so it registers nothing.
 */
public final class lllIl {
    private lllIl() {}

    public static void do__4() {}
}
