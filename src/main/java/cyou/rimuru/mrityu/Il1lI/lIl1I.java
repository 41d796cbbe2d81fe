package cyou.rimuru.mrityu.Il1lI;

/** Port of the game's problem reporter for reading saved data; {@link #do_} drops every problem. */
public final class lIl1I {
    /** The reporter that ignores problems. */
    public static final lIl1I do_ = new lIl1I();

    private lIl1I() {
    }
}
