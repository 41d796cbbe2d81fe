// Replacement for the maker's library rimulib (not available): prints the problems effects report.
package cyou.rimuru.rimulib.client.render;

public final class EffectProblems {
    private EffectProblems() {}

    public static void report(String effect, String stage, String detail) {
        System.err.println("[rimulib] effect problem: " + effect + " (" + stage + "): " + detail);
    }
}
