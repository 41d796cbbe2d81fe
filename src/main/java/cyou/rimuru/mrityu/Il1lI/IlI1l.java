package cyou.rimuru.mrityu.Il1lI;

/** Client state of the ritual site that WorldTracker resets on a world change. */
final class IlI1l {
    private IlI1l() {
    }

    static void do__2() {
    }
}
