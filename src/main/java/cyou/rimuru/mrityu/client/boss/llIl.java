package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.lII11;

import net.minecraft.class_156;
import net.minecraft.class_332;

/** Frame-rate independent HUD animation: the frame step, eased values and a rolling counter. */
public final class llIl {
    /** Longest frame step taken, in seconds, so a stall does not jump an animation. */
    private static final float MAX_STEP = 0.1F;
    /** Frames per second at which a speed is the share moved per frame. */
    private static final float REFERENCE_FPS = 60F;
    private static long lastFrame;

    private llIl() {
    }

    /** Seconds since the previous call (0 on the first), at most MAX_STEP: the HUD's frame step. */
    public static float do_() {
        long now = class_156.method_658();
        float step = since(lastFrame, now);
        lastFrame = now;
        return step;
    }

    /** Seconds from then to now, 0 when then is unset (0), at most MAX_STEP. */
    static float since(long then, long now) {
        return then == 0L ? 0F : Math.min(MAX_STEP, Math.max(0F, (now - then) / 1000F));
    }

    /** The share of the way to the target a value with this speed moves in dt seconds. */
    static float share(float speed, float dt) {
        return 1F - (float) Math.pow(1F - speed, dt * REFERENCE_FPS);
    }

    /** A value that eases towards its target, moving {@code speed} of the way per reference frame. */
    public static final class III1 {
        public float do_;
        private final float speed;
        private long lastStep;

        public III1(float speed) {
            this.speed = speed;
        }

        /** Eases towards the target by the time since this method's previous call; returns the new value. */
        public float do_(float target) {
            long now = class_156.method_658();
            float step = since(lastStep, now);
            lastStep = now;
            return do__2(target, step);
        }

        /** Eases towards the target by dt seconds; returns the new value. */
        public float do__2(float target, float dt) {
            do_ += (target - do_) * share(speed, dt);
            return do_;
        }

        /** Jumps to the value. */
        public void do__3(float value) {
            do_ = value;
        }
    }

    /** A number that rolls towards the value it is given. */
    public static final class IIIl {
        private final III1 shown;

        public IIIl(float speed) {
            this.shown = new III1(speed);
        }

        /** Draws the rolling number right-aligned at x; returns its width. */
        public float do_(class_332 graphics, lII11.IIII font, long value, float x, float y, float size,
                         int rgb, float alpha, int outline, float scale) {
            long number = Math.round(shown.do_((float) value));
            return lII11.do__8(graphics, font, Long.toString(number), x, y, 1F, size, 0F,
                    lII11.IIll.do_(0xFF000000 | rgb), alpha, outline, scale);
        }
    }
}
