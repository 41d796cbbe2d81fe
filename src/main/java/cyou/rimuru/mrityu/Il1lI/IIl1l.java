package cyou.rimuru.mrityu.Il1lI;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of glow particles drawn by IIl1I: 12 floats (three RGBA texels) per instance, the batch
 * origin and its draw settings, and its GPU texture. The batches of a frame are listed here and the
 * list starts empty each frame.
 */
public final class IIl1l {
    private static final List<IIl1l> frame = new ArrayList<>();

    /** Instance count and instance data. */
    int new_;
    float[] do__5 = new float[0];
    /** Whether the data changed since the upload, and the first changed instance. */
    boolean if__3 = true;
    int try__2;
    /** GPU texture and its rows. */
    int byte__2;
    int case__2;
    /** Batch origin. */
    double do__7, if__4, for__3;
    /** Alpha, scale and the shader settings. */
    float long_;
    float goto_;
    float try_, byte_;
    float char__2, else_, enum_;
    float new__2;
    float if__2, for__2, int__2;
    boolean do__6;

    /** Whether the frame has particles. */
    static boolean do__12() {
        for (IIl1l batch : frame) {
            if (batch.new_ > 0 && batch.long_ > 0F) {
                return true;
            }
        }
        return false;
    }

    /** The glow strength: the highest batch alpha of the frame. */
    static float do__14() {
        float strength = 0F;
        for (IIl1l batch : frame) {
            strength = Math.max(strength, batch.long_);
        }
        return strength;
    }

    /** Starts the frame with no batches. */
    static void if_() {
        frame.clear();
    }

    static List<IIl1l> do__13() {
        return frame;
    }
}
