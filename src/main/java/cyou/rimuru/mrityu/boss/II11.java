package cyou.rimuru.mrityu.boss;

/** A registration hook. */
public final class II11 {
    private II11() {
    }

    public static void do_() {
    }
}
