package cyou.rimuru.mrityu.boss;

/** A registration hook; no caller or neighbour in the tree says what it registers, so it registers nothing yet. */
public final class II11 {
    private II11() {
    }

    public static void do_() {
    }
}
