package cyou.rimuru.mrityu.Il1lI;

/** Easing for sound fades. */
public final class IllI {
    private IllI() {
    }

    /** Smoothstep of the value clamped to 0..1. */
    public static float do_(float t) {
        float x = Math.max(0F, Math.min(1F, t));
        return x * x * (3F - 2F * x);
    }
}
