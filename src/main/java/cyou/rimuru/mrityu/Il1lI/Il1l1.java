package cyou.rimuru.mrityu.Il1lI;

/** Client state of the ritual site that WorldTracker resets on a world change. */
final class Il1l1 {
    private Il1l1() {
    }

    static void do__2() {
    }
}
