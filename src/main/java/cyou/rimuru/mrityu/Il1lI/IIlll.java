package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.attack.III1;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_243;

/**
 * The frame clock of the client effects and the attack fields they add up during one frame: the
 * strongest field intensity (and the grading tint of its kind) and per-kind clocks.
 */
public final class IIlll {
    private static long stamp;
    private static long frameNanos = System.nanoTime();
    private static float frameDelta;
    private static float intensity;
    private static III1.III1_2 strongest;
    private static final Map<III1.III1_2, float[]> clocks = new EnumMap<>(III1.III1_2.class);
    private static final Map<III1.III1_2, long[]> advanced = new EnumMap<>(III1.III1_2.class);

    private IIlll() {
    }

    /** Starts a new frame: the stamp moves on, the frame time is taken and the fields start empty. */
    public static void do_() {
        long now = System.nanoTime();
        frameDelta = (now - frameNanos) / 1.0E9F;
        frameNanos = now;
        stamp++;
        intensity = 0F;
        strongest = null;
    }

    /** The stamp of the current frame. */
    public static long do__2() {
        return stamp;
    }

    /**
     * The clock of the kind in seconds: it runs on by the frame time, once per frame, while
     * {@code running} is asked for, and holds otherwise.
     */
    public static float do__3(III1.III1_2 kind, boolean running) {
        float[] clock = clocks.computeIfAbsent(kind, k -> new float[1]);
        long[] last = advanced.computeIfAbsent(kind, k -> new long[]{-1L});
        if (running && last[0] != stamp) {
            last[0] = stamp;
            clock[0] += frameDelta;
        }
        return clock[0];
    }

    /** Adds a field of the kind at the intensity, scaled by the weight; the strongest one counts. */
    public static void do__4(III1.III1_2 kind, float value, float weight) {
        float scaled = value * weight;
        if (scaled > intensity) {
            intensity = scaled;
            strongest = kind;
        }
    }

    /** Adds a source point of the kind's field: its weight counts as field intensity of the kind. */
    public static void do__5(III1.III1_2 kind, boolean clientTicking, class_243 pos, float weight) {
        do__4(kind, weight, 1F);
    }

    /** The strongest field intensity of the frame. */
    public static float do__6() {
        return intensity;
    }

    /** Red of the grading tint: the strongest kind's grade, faded in by the intensity. */
    public static float if_() {
        return tint(0);
    }

    public static float for_() {
        return tint(1);
    }

    public static float int_() {
        return tint(2);
    }

    private static float tint(int channel) {
        if (strongest == null) {
            return 1F;
        }
        float grade = IIll1.do__14(strongest.ordinal() + 1, 0F)[channel];
        return 1F + (grade - 1F) * Math.min(1F, intensity);
    }
}
