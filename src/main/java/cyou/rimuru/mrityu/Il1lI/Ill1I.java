package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.cinematic.Cutscene;

/** The cutscene of an intro sequence, known by the sequence's id. */
final class Ill1I {
    private Ill1I() {
    }

    static Cutscene do_(IntroSequence sequence) {
        String id = sequence.do__14();
        return () -> id;
    }
}
