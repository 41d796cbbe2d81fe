package cyou.rimuru.mrityu.Il1lI;

/** Blending of a GUI render layer; do_ is the one the HUD layers use. */
public enum I1111 {
    do_
}
