package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.lI1I;
import cyou.rimuru.rimulib.client.render.PostPass;
import cyou.rimuru.rimulib.client.render.ScreenFx;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_638;

/**
 * A timed client effect started by a skill packet. The manager (IIIlI) ticks it once per client tick
 * with its age, asks it for post passes, screen effects and HUD each frame, and ends it when its
 * lifetime is over.
 */
public abstract class IIlII {
    /** The skill that started the effect. */
    protected final lI1I do_;
    /** The end point and the start point of the skill. */
    protected final class_243 if_;
    protected final class_243 do__3;
    /** The spread (scale) the skill was cast with. */
    protected final float if__2;
    /** The world tick the skill started at. */
    protected final long do__4;
    private final int source;
    int age;
    boolean ended;

    protected IIlII(I11Il info) {
        this.do_ = lI1I.do__2(info.do__4());
        this.source = info.if__4();
        this.do__3 = new class_243(info.do__5(), info.if__5(), info.for__5());
        this.if_ = new class_243(info.int__5(), info.new__5(), info.try__5());
        this.if__2 = info.if__6();
        this.do__4 = info.do__7();
    }

    /** Lifetime in ticks: the skill's own length. */
    protected int do__3() {
        return do_.if__3;
    }

    /** Where the effect is, for its range check. */
    public class_243 do__5() {
        return do__3;
    }

    /** How far from do__5() the camera may be for the effect to draw. */
    public double do__7() {
        return Double.POSITIVE_INFINITY;
    }

    /** Runs once per client tick, with the ticks since the effect started. */
    protected void do__6(class_310 client, class_638 world, int age) {
    }

    /** Runs once when the effect ends. */
    protected void do__8() {
    }

    public void do__9(IIII1 ctx, List<PostPass> out) {
    }

    public void do__10(IIII1 ctx, ScreenFx fx) {
    }

    public void do__11(class_332 graphics, IIII1 ctx) {
    }

    /** The entity id of the skill's source (the boss). */
    public int if_() {
        return source;
    }

    /** Whether the effect has ended. */
    public boolean int__2() {
        return ended;
    }

    /** The id of the cutscene this effect plays. */
    protected String do__14() {
        return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }

    /** The boss that cast the skill, if the client knows it. */
    protected cyou.rimuru.mrityu.boss.II1l do__18(class_638 world) {
        return cyou.rimuru.mrityu.boss.IllI.entityById(world, source) instanceof cyou.rimuru.mrityu.boss.II1l boss
                ? boss : null;
    }

    /** The age in ticks for the frame. */
    protected float do__22(IIII1 ctx) {
        return for__2(ctx.do__3());
    }

    /** The age in ticks, with the partial tick. */
    public float for__2(float partialTick) {
        return age + partialTick;
    }

    /** 0 before a, rising to 1 at b, 1 until c, falling to 0 at d. */
    protected static float do__23(float t, float a, float b, float c, float d) {
        if (t <= a || t >= d) {
            return 0F;
        }
        if (t < b) {
            return (t - a) / (b - a);
        }
        return t <= c ? 1F : (d - t) / (d - c);
    }

    /** Darkens the screen edges by the amount and shakes it by the given strength. */
    protected void do__24(ScreenFx fx, float darken, float shake) {
        if (darken > 0F) {
            fx.addVignette(0, darken);
        }
        fx.shake = Math.max(fx.shake, shake);
    }

    /** A fresh array of n vec4 values. */
    protected float[] do__31(int n) {
        return new float[n * 4];
    }

    /** Plays the sound at the position. */
    protected static void do__26(class_638 world, class_3414 sound, class_243 pos, float volume, float pitch) {
        if (world == null) {
            return;
        }
        class_310.method_1551().method_1483().method_4873(new class_1109(sound, class_3419.field_15251, volume, pitch,
                class_1113.method_43221(), pos.field_1352, pos.field_1351, pos.field_1350));
    }
}
