package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.lI1I;
import cyou.rimuru.rimulib.client.render.PostPass;
import cyou.rimuru.rimulib.client.render.ScreenFx;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;

import org.joml.Matrix4f;

/**
 * Runs the client effects: ticks each with its age and ends it after its lifetime, collects their
 * post passes at the start of each frame, their screen effects and HUD, and keeps the frame's
 * matrices and a fading screen pulse.
 */
public final class IIIlI {
    /** Share of the pulse left after each tick. */
    private static final float PULSE_DECAY = 0.8F;
    private static final List<IIlII> effects = new ArrayList<>();
    private static final Matrix4f projection = new Matrix4f();
    private static final Matrix4f modelView = new Matrix4f();
    private static float pulse;

    private IIIlI() {
    }

    /** Starts an effect. */
    public static void do__2(IIlII effect) {
        effects.add(effect);
    }

    /** The running effect of the skill, or null. */
    public static IIlII do__8(lI1I skill) {
        for (IIlII effect : effects) {
            if (effect.do_ == skill) {
                return effect;
            }
        }
        return null;
    }

    /** A screen pulse from the position, full at the camera and gone at the range. */
    public static void do__9(class_243 pos, float strength, double range) {
        double distance = do__15().method_1022(pos);
        if (distance < range) {
            pulse = Math.max(pulse, strength * (float) (1.0 - distance / range));
        }
    }

    /** The projection matrix of the frame. */
    public static Matrix4f if__2() {
        return projection;
    }

    /** The model-view matrix of the frame. */
    public static Matrix4f do__11() {
        return modelView;
    }

    /** The camera (eye) position. */
    public static class_243 do__15() {
        return class_310.method_1551().field_1773.method_19418().method_19326();
    }

    /** Compiles the named post program ahead of its first use. */
    public static void do__16(String program) {
        IIll1.do__2(program);
    }

    /** One client tick: every effect runs with its age; those past their lifetime or ended stop. */
    public static void tick(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null) {
            reset();
            return;
        }
        pulse *= PULSE_DECAY;
        for (IIlII effect : List.copyOf(effects)) {
            effect.do__6(client, world, effect.age);
            effect.age++;
            if (effect.age >= effect.do__3() || effect.ended) {
                end(effect);
            }
        }
    }

    /** Ends every effect. */
    public static void reset() {
        for (IIlII effect : List.copyOf(effects)) {
            end(effect);
        }
        pulse = 0F;
    }

    private static void end(IIlII effect) {
        effects.remove(effect);
        effect.ended = true;
        effect.do__8();
    }

    /**
     * Starts a frame: keeps its matrices, starts the pass queue (IIllI) and queues the passes of the
     * effects in range and of the boss markers (l11I).
     */
    public static void beginFrame(Matrix4f projectionMatrix, Matrix4f modelViewMatrix, float partialTick) {
        projection.set(projectionMatrix);
        modelView.set(modelViewMatrix);
        IIllI.do__5();
        class_310 client = class_310.method_1551();
        IIII1 ctx = new IIII1(client, partialTick, do__15());
        List<PostPass> passes = new ArrayList<>();
        for (IIlII effect : inRange(ctx)) {
            effect.do__9(ctx, passes);
        }
        l11I.buildPasses(ctx, passes);
        IIllI.do__3(passes, false);
    }

    /** Adds the effects' screen effects and the pulse to the frame's screen effects. */
    public static void screenFx(IIII1 ctx, ScreenFx fx) {
        for (IIlII effect : inRange(ctx)) {
            effect.do__10(ctx, fx);
        }
        fx.shake = Math.max(fx.shake, pulse);
    }

    /** Draws the effects' HUD. */
    public static void do__14(class_332 graphics, float partialTick) {
        class_310 client = class_310.method_1551();
        IIII1 ctx = new IIII1(client, partialTick, do__15());
        for (IIlII effect : inRange(ctx)) {
            effect.do__11(graphics, ctx);
        }
    }

    private static List<IIlII> inRange(IIII1 ctx) {
        List<IIlII> result = new ArrayList<>();
        for (IIlII effect : effects) {
            if (ctx.do__4().method_1022(effect.do__5()) <= effect.do__7()) {
                result.add(effect);
            }
        }
        return result;
    }
}
