package cyou.rimuru.mrityu.Il1lI;

import java.util.HashSet;
import java.util.Set;

/** The intro sequence that is playing, and the start ticks of those already played. */
public final class Illl1 {
    private static IntroSequence active;
    private static final Set<Long> played = new HashSet<>();

    private Illl1() {
    }

    /** Marks the sequence as the one playing. */
    static void do_(IntroSequence sequence) {
        active = sequence;
        played.add(sequence.do__4);
    }

    /** Clears the playing sequence if it is this one; whether it was. */
    static boolean do__2(IntroSequence sequence) {
        if (active != sequence) {
            return false;
        }
        active = null;
        return true;
    }

    /** Whether the sequence starting at this tick has already been played. */
    static boolean do__3(long startTick) {
        return played.contains(startTick);
    }

    /** Whether an intro is playing (the sun then follows the light at the camera). */
    public static boolean do__4() {
        return active != null;
    }
}
