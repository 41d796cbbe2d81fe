package cyou.rimuru.mrityu.boss;

/** A registration hook. */
public final class IIII {
    private IIII() {
    }

    public static void do_() {
    }
}
