package cyou.rimuru.mrityu.boss;

/** A registration hook. */
public final class lIll {
    private lIll() {
    }

    public static void do_() {
    }
}
