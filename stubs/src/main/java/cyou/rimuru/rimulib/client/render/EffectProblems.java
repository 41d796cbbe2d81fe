// Replacement for the maker's library rimulib (not available): collects the problems effects report (and prints each).
package cyou.rimuru.rimulib.client.render;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EffectProblems {
    private static final List<Problem> PROBLEMS = new CopyOnWriteArrayList<>();

    private EffectProblems() {}

    public record Problem(String effect, String stage, String detail) {}

    public static void report(String effect, String stage, String detail) {
        PROBLEMS.add(new Problem(effect, stage, detail));
        System.err.println("[rimulib] effect problem: " + effect + " (" + stage + "): " + detail);
    }

    /** The problems reported so far, oldest first. */
    public static List<Problem> reported() {
        return List.copyOf(PROBLEMS);
    }
}
