package cyou.rimuru.mrityu.Il1lI;

/** Shared parts of GUI render layers (snippets); do_ hands a built layer back. */
public enum lI1Il {
    do_, for_;

    /** Returns the layer, ready to draw through. */
    public static lI1II do_(lI1II layer) {
        return layer;
    }
}
