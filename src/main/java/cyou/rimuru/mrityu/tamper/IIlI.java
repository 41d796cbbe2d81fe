package cyou.rimuru.mrityu.tamper;

/** Holds the player-HP store. */
public final class IIlI {
    public static final IIll do_ = new IIll();

    private IIlI() {}
}
