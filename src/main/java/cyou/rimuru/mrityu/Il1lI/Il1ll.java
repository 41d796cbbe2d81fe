package cyou.rimuru.mrityu.Il1lI;

/** Client state of the ritual site that WorldTracker resets on a world change. */
final class Il1ll {
    private Il1ll() {
    }

    static void do__2() {
    }
}
