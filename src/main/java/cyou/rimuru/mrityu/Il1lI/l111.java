package cyou.rimuru.mrityu.Il1lI;

/** Progress of the local skill shown on the HUD. */
public final class l111 {
    private l111() {
    }

    /** The progress for the frame, or NaN while no skill is in progress. */
    static float do__19(float delta) {
        return Float.NaN;
    }
}
