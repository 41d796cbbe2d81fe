package cyou.rimuru.mrityu.Il1lI;

/** A registration step MrityuDemo runs while the mod starts. */
public final class lllIl {
    private lllIl() {}

    public static void do__4() {}
}
