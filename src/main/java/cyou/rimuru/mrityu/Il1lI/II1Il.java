package cyou.rimuru.mrityu.Il1lI;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

/** HUD bursts: frames that fly from their place to a point and fade, then run a callback. */
public final class II1Il {
    private static final int FRAMES_PER_STEP = 10;
    private static final List<Burst> bursts = new ArrayList<>();

    private II1Il() {
    }

    /** A frame: its rectangle, border width and colour index (0 white, else gold). */
    public record IIlI(float x, float y, float w, float h, int border, int color) {
    }

    private static final class Burst {
        final List<IIlI> frames;
        final float x;
        final float y;
        final int length;
        final Runnable done;
        int frame;

        Burst(List<IIlI> frames, float x, float y, int length, Runnable done) {
            this.frames = frames;
            this.x = x;
            this.y = y;
            this.length = length;
            this.done = done;
        }
    }

    /** Starts a burst of the frames towards (x, y) over steps * 10 frames. */
    public static void do_(List<IIlI> frames, float x, float y, int steps, Runnable done) {
        bursts.add(new Burst(List.copyOf(frames), x, y, Math.max(1, steps * FRAMES_PER_STEP), done));
    }

    /** Draws the bursts one frame on; a finished burst runs its callback. */
    public static void do__3(class_332 graphics) {
        for (Burst burst : List.copyOf(bursts)) {
            float t = Math.min(1F, ++burst.frame / (float) burst.length);
            int alpha = Math.round(255 * (1F - t));
            for (IIlI f : burst.frames) {
                float cx = f.x + f.w / 2F + (burst.x - f.x - f.w / 2F) * t;
                float cy = f.y + f.h / 2F + (burst.y - f.y - f.h / 2F) * t;
                float w = f.w * (1F - t);
                float h = f.h * (1F - t);
                int argb = alpha << 24 | (f.color == 0 ? 0xFFFFFF : 0xD1A548);
                float b = Math.min(f.border, Math.min(w, h) / 2F);
                lII11.do__18(graphics, cx - w / 2F, cy - h / 2F, w, b, argb);
                lII11.do__18(graphics, cx - w / 2F, cy + h / 2F - b, w, b, argb);
                lII11.do__18(graphics, cx - w / 2F, cy - h / 2F + b, b, h - 2F * b, argb);
                lII11.do__18(graphics, cx + w / 2F - b, cy - h / 2F + b, b, h - 2F * b, argb);
            }
            if (t >= 1F) {
                bursts.remove(burst);
                burst.done.run();
            }
        }
    }
}
