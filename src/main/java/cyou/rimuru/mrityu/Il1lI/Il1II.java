package cyou.rimuru.mrityu.Il1lI;

/** The client's lit-effects setting (the config toggle IlIII). */
public final class Il1II {
    private Il1II() {
    }

    public static boolean do__5() {
        return IlIII.do_();
    }
}
