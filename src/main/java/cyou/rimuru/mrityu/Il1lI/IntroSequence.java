/*
 * Runs a timed client-side effect sequence anchored at a world position, started by do__19 when a
 * record's world-time age falls inside a spawn window. Each client tick, do__6 realigns the
 * sequence's tick count with the world clock, replays skipped frames into the stage object, fires
 * two pulses at fixed ticks, advances a decaying rotation phase and updates the local player's
 * bind. The render callbacks do__9 and do__10 read the same clock through elapsedTicks, the local
 * age plus timeOffset, and emit post passes, a wind pass, a spike pass and a flash from it. do__8
 * undoes the stage, the bind and the cutscene at the end. Timing limits and pass and uniform names
 * are read through lazily filled Linkage cells.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.cinematic.CutsceneDirector;
import cyou.rimuru.rimulib.client.render.PostPass;
import cyou.rimuru.rimulib.client.render.ScreenFx;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

/**
 * Client-side opening sequence: the smoke-cloud entrance, the thunder
 * pulses, the local player's bind and the post passes (ripple, wind,
 * lightning spikes and beam), all driven by a world-tick clock.
 */
public final class IntroSequence extends IIlII {
    /**
     * Blocks from center within which the local player must stand at construction to get the
     * cinematic.
     */
    private static final double PROXIMITY_RANGE = 64.0;
    private static final int WINDOW_TICKS = 30;
    /**
     * Ring width, sent as the third component of the ripple time uniform.
     */
    private static final float WIDTH = 0.05f;
    /** Per-tick growth of the band offset past the last authored frame. */
    private static final float TAIL_SLOPE = 0.25f;
    /**
     * Upper clamp on the table-driven filled angle sent in the spike pass parameters.
     */
    private static final float MAX_FILLED_ANGLE = 3.2f;
    /**
     * The phase wraps modulo this value, so it stays in [0, 2π).
     */
    private static final float TWO_PI = 6.2831855f;
    /**
     * Strength of the pulse fired on DP1_TICK; the late pulse on DP2_TICK uses PULSE_LATE, and
     * both pass MAX_RANGE.
     */
    private static final float PULSE_EARLY = 0.9f;
    private static final float PULSE_LATE = 0.45f;
    /**
     * Camera distance from the anchor beyond which there is no wind, beam or flash.
     */
    private static final double MAX_RANGE = 600.0;
    /**
     * First tick, inclusive, of the bind window, which ends at DP2_TICK inclusive.
     */
    private static final int THUNDER_BEGIN = 261;
    private static final double BOSS_SEARCH_RADIUS = 12.0;
    private static final float BEAM_IN_BEGIN = 316f;
    private static final float BEAM_VANISH_END = 466f;
    private static final float FULL_STRENGTH = 1f;
    /**
     * RGB colour of the flash that follows DP2_TICK.
     */
    private static final int FLASH_COLOR = 0xFFE3A0;

    /**
     * Ticks at which the two pulses fire; DP2_TICK also ends the bind window and starts the flash.
     */
    private static final int DP1_TICK = 264;
    private static final int DP2_TICK = 456;
    /**
     * Tick from which the rotation phase advances and from which the spike pass measures its
     * settle and halo.
     */
    private static final int OPENING = 60;
    /**
     * Rate terms in turns per second: rate = TAIL_FLOOR + TAIL_GAP * exp(-u / TAIL_DECAY).
     */
    private static final float TAIL_FLOOR = 1.1f;
    private static final float TAIL_GAP = 7.0f;
    private static final float TAIL_DECAY = 18.0f;
    /**
     * Tick marks for the beam's two envelopes, strength (in and vanish) and radius (spread and
     * contract).
     */
    private static final float BEAM_IN_END = 330f;
    private static final float BEAM_VANISH_BEGIN = 452f;
    private static final float BEAM_SPREAD_BEGIN = 350f;
    private static final float BEAM_SPREAD_END = 368f;
    private static final float BEAM_CONTRACT_BEGIN = 448f;
    private static final float BEAM_CONTRACT_END = 462f;
    private static final double BEAM_TARGET_HEIGHT = 10.0;

    /**
     * Floor height, taken from the first int of info, else the anchor's floored y minus 3, e.g. y
     * 70.6 gives 67.
     */
    private final int floorY;
    private final class_243 anchor;
    private final class_243 center;
    private final class_243 facing;
    private final class_243 fallbackPoint;
    private final boolean cinematic;
    private final Il1I1 stage;
    /**
     * Ticks added to the local age so it matches the world clock; seeded with the clamped start
     * age and shifted on resync.
     */
    private long timeOffset;
    /**
     * Highest frame already fed to stage; starting at MIN_VALUE makes the first replay begin at
     * total - 6.
     */
    private int lastTick = Integer.MIN_VALUE;
    /**
     * Rotation angle in radians and its last per-tick increment, used to interpolate within a
     * tick.
     */
    private float phase;
    private float phaseStep;
    /**
     * Whether the local player is currently bound, so the release call is made once.
     */
    private boolean shielded;

    private IntroSequence(I11Il info, long age) {
        super(info);
        int[] ids = info.do__8();
        floorY = ids.length > 0 ? ids[0] : class_3532.method_15357(do__3.field_1351) - 3;
        anchor = do__3;
        center = if_;
        facing = l1IIl.for_(floorY);
        fallbackPoint = l1IIl.int_(floorY);
        timeOffset = age;
        class_310 mc = class_310.method_1551();
        // Only a nearby player who arrives early enough gets the cutscene.
        cinematic = mc.field_1724 != null
                && mc.field_1724.method_19538().method_1022(center) <= PROXIMITY_RANGE
                && age < startCutoff();
        // The stage object gets the cinematic flag and the facing vector from the constructor.
        stage = new Il1I1(cinematic, facing);
    }

    /**
     * Builds and registers a sequence for info, provided a client world exists and the record is
     * young enough.
     */
    public static void do__19(I11Il info) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        // Age of the record in world ticks, the world time minus the start time from info.
        long age = mc.field_1687.method_8510() - info.do__7();
        // Skips the record once it is past the spawn window or when Illl1.do__3 reports true for
        // its start time.
        if (age < spawnWindow() && !Illl1.do__3(info.do__7())) {
            // The starting age is raised to at least minStart(); this value seeds timeOffset.
            IntroSequence sequence = new IntroSequence(info, Math.max(age, minStart()));
            // These registrations run before the cutscene, and each one gets the floor or anchor
            // already resolved by the constructor.
            IIIlI.do__2(sequence);
            IllII.do_(mc.field_1687, sequence.floorY);
            Illl1.do_(sequence);
            Ill11.do_(sequence.anchor, info.do__6(), sequence.floorY);
            if (sequence.cinematic) {
                // Only a cinematic sequence plays a cutscene, built by Ill1I from this sequence.
                CutsceneDirector.play(Ill1I.do_(sequence));
                mc.method_1538().method_4859();
            }
        }
    }

    /** Total sequence time, including the offset from the world clock. */
    float elapsedTicks(float partialTick) {
        // The superclass's for__2 value at this partial tick, plus timeOffset, so every render
        // call shares the world-synced clock.
        return for__2(partialTick) + timeOffset;
    }

    class_243 anchor() { return anchor; }
    class_243 center() { return center; }
    class_243 facing() { return facing; }
    int floorY() { return floorY; }

    boolean isCinematic() { return cinematic; }

    /**
     * The live position of the closest boss within 12 blocks (horizontally)
     * of the anchor, else the anchor.
     */
    class_243 nearestBossPosition(float pt) {
        class_310 mc = class_310.method_1551();
        cyou.rimuru.mrityu.boss.II1l best = null;
        double bestDistSq = BOSS_SEARCH_RADIUS * BOSS_SEARCH_RADIUS;
        for (cyou.rimuru.mrityu.boss.II1l b : II1lI.do_(mc)) {
            class_243 pos = b.do__11();
            double dsx = pos.field_1352 - anchor.field_1352;
            double dsz = pos.field_1350 - anchor.field_1350;
            if (dsx * dsx + dsz * dsz < bestDistSq) {
                bestDistSq = dsx * dsx + dsz * dsz;
                best = b;
            }
        }
        // With no boss in range the static anchor is returned, not a live position.
        return best == null ? anchor : best.do__12(pt);
    }

    /**
     * Remaining lifetime is the full lifetime minus the ticks already skipped through timeOffset,
     * never below 1, e.g. lifetime 500 with offset 40 gives 460.
     */
    @Override protected int do__3() {
        return (int) Math.max(1L, lifetimeTicks() - timeOffset);
    }

    @Override protected void do__6(class_310 mc, class_638 world, int age) {
        // Resynchronise with the world clock when the local tick count drifts too far.
        long clock = world.method_8510() - do__4;
        long progress = age + 1L + timeOffset;
        if (Math.abs(clock - progress) >= resyncTolerance()) {
            timeOffset += clock - progress;
        }
        // total leaves out the +1 used in progress, so after a resync it is one below clock.
        int total = (int) (age + timeOffset);
        IllII.do__3(world, total);

        // Replay unseen ticks (at most the last six) so a skipped tick cannot miss a stage.
        for (int frame = Math.max(lastTick + 1, total - 6); frame <= total; frame++) {
            stage.do_(frame);
            if (frame == DP1_TICK) IIIlI.do__9(anchor, PULSE_EARLY, MAX_RANGE);
            if (frame == DP2_TICK) IIIlI.do__9(anchor, PULSE_LATE, MAX_RANGE);
        }
        // lastTick never goes backwards, which keeps the replay from repeating frames.
        lastTick = Math.max(lastTick, total);

        // u counts ticks since OPENING; before that the phase holds still.
        float u = total - OPENING;
        if (u >= 0) {
            // Rotation rate decays exponentially from 8.1 to 1.1 turns per second.
            float rate = TAIL_FLOOR + TAIL_GAP * (float) Math.exp(-u / TAIL_DECAY);
            // Turns per second become radians per tick at 20 ticks per second, e.g. u = 0 gives
            // rate 8.1 and a step of about 2.545 rad; at u = 18 the rate is about 3.68.
            phaseStep = rate * TWO_PI / 20f;
            phase = (phase + phaseStep) % TWO_PI;
        }
        updateShield(mc, total);
    }

    /**
     * Between the thunder start and the release tick, binds the local player
     * once they are inside the area, and releases the bind afterwards.
     */
    private void updateShield(class_310 mc, int total) {
        boolean span = total >= THUNDER_BEGIN && total <= DP2_TICK;
        boolean want = span && mc.field_1724 != null
                && (shielded || l1IIl.do__10(mc.field_1724.method_31477(), mc.field_1724.method_31479()));
        if (want) {
            shielded = true;
            cyou.rimuru.mrityu.client.boss.lll1.do_(mc.field_1724);
        } else if (shielded) {
            shielded = false;
            cyou.rimuru.mrityu.client.boss.lll1.do__2();
        }
    }

    /**
     * Teardown: the bind is released only if it is still held, and Ill11.do__2 runs only when
     * Illl1.do__2 accepts this sequence.
     */
    @Override protected void do__8() {
        stage.do__3();
        IllII.do__5();
        if (shielded) { shielded = false; cyou.rimuru.mrityu.client.boss.lll1.do__2(); }
        if (Illl1.do__2(this)) Ill11.do__2();
        CutsceneDirector.stop(do__14());
    }

    /**
     * Does nothing without a world or before sequence time 0. IllII's passes are added first, then
     * ripple and beam go into out, while wind and spikes go through IIllI instead.
     */
    @Override public void do__9(IIII1 ctx, List<PostPass> out) {
        class_638 world = ctx.do__2().field_1687;
        if (world == null) return;
        float sequence = elapsedTicks(ctx.do__3());
        if (sequence < 0) return;
        IllII.do__4(ctx, sequence, out);

        class_243 cam = ctx.do__4();
        addRipple(sequence, primaryPoint(ctx.do__3()), cam, out);
        addWind(ctx.do__2(), world, cam, sequence);
        addRainSpikes(ctx, sequence);
        addBeam(ctx, sequence, out);
    }

    @Override public void do__10(IIII1 ctx, ScreenFx fx) {
        float sequence = elapsedTicks(ctx.do__3());
        // Raises the synthetic value to at least 1 while IllII.do__2 holds, without lowering a
        // larger one.
        if (IllII.do__2()) fx.synthetic = Math.max(fx.synthetic, 1f);
        // A short warm flash right after the late pulse tick.
        float sinceSlam = sequence - DP2_TICK;
        // The flash lasts 12 ticks with strength 0.32 * exp(-t / 3), e.g. 0.32 at t = 0, about
        // 0.118 at t = 3 and about 0.008 at t = 11.
        if (sinceSlam >= 0 && sinceSlam < 12
                && ctx.do__4().method_1022(anchor) < MAX_RANGE) {
            fx.addFlash(FLASH_COLOR, 0.32f * (float) Math.exp(-sinceSlam / 3.0));
        }
    }

    /** The expanding ring pass, positioned relative to the camera. */
    private void addRipple(float sequence, class_243 point, class_243 cam, List<PostPass> out) {
        // Opacity follows fadeIn, and the pass is skipped once it is negligible.
        float opacity = fadeIn(sequence);
        if (opacity <= 0.001f) return;
        float reveal = bandOffset(sequence);

        // The origin is made camera-relative and the time is converted to seconds; the lambda
        // captures these values as they are now, not when the uniforms are written.
        class_243 c = point.method_1020(cam);
        float time = sequence / 20f;
        out.add(new PostPass(ripplePassName(), u -> {
            u.f4(rippleTimeUniform(), time, opacity, WIDTH, 0);
            u.f4(rippleOriginUniform(), (float) c.field_1352, (float) c.field_1351, (float) c.field_1350, reveal);
        }));
    }

    /** The wind pass: a horizontal direction from the yaw plus its strength. */
    private void addWind(class_310 mc, class_638 world, class_243 cam, float sequence) {
        float strength = windStrength(mc, world, cam, sequence);
        if (strength <= 0.001f) return;
        // Builds one vec4 of (-sin yaw, cos yaw, 0, strength), e.g. yaw 0 gives direction (0, 1).
        double yaw = Math.toRadians(facingYaw(world, cam));
        float[] dir = do__31(1);
        dir[0] = (float) -Math.sin(yaw);
        dir[1] = (float) Math.cos(yaw);
        dir[2] = 0;
        dir[3] = strength;
        IIllI.do__2(windPassName(), false, u -> u.vec4s(windDirUniform(), dir));
    }

    /**
     * Zero unless the do__23 envelope over ticks 292, 326, 456 and 486 is above 0.001 and the
     * camera is within MAX_RANGE; otherwise it is scaled by IIll1.do__3 for this camera.
     */
    private float windStrength(class_310 mc, class_638 world, class_243 cam, float sequence) {
        float front = do__23(sequence, 292f, 326f, 456f, 486f);
        if (front <= 0.001f || cam.method_1022(anchor) > MAX_RANGE) return 0;
        return FULL_STRENGTH * front * IIll1.do__3(mc, cam);
    }

    /** The beam pass, aimed 10 blocks above the nearest boss. */
    private void addBeam(IIII1 ctx, float sequence, List<PostPass> out) {
        // Strength and radius come from two separate do__23 envelopes; the pass is skipped when
        // strength is negligible or the camera is out of range.
        float strength = do__23(sequence, BEAM_IN_BEGIN, BEAM_IN_END, BEAM_VANISH_BEGIN, BEAM_VANISH_END);
        if (strength <= 0.001f
                || ctx.do__4().method_1022(anchor) > MAX_RANGE) return;
        float radius = do__23(sequence, BEAM_SPREAD_BEGIN, BEAM_SPREAD_END,
                BEAM_CONTRACT_BEGIN, BEAM_CONTRACT_END);
        class_243 target = nearestBossPosition(ctx.do__3());
        // Distance from the camera to a point 10 blocks above the nearest boss, or above the
        // anchor if there is none.
        float targetDistance = (float) target
                .method_1031(0, BEAM_TARGET_HEIGHT, 0).method_1022(ctx.do__4());
        out.add(new PostPass(beamPassName(), u -> u.f4(beamParamsUniform(), targetDistance, strength, radius, 0)));
    }

    /**
     * The lightning spike pass: up to nine camera-relative spike targets,
     * each with its validity in the fourth component (-1 for none).
     */
    private void addRainSpikes(IIII1 ctx, float sequence) {
        // Nothing is drawn before tick 20. fade stays 1 until 244 and reaches 0 at 254, e.g. 249
        // gives 0.5, after which the pass stops.
        if (sequence < 20f) return;

        float fade = 1 - smoothstep((sequence - 244f) / 10f);
        if (fade <= 0) return;
        float pt = ctx.do__3();
        class_243[] spikes = Ill11.do__3(pt);
        if (spikes == null) return;
        float[] validity = Ill11.do__4(pt);

        class_243 cam = ctx.do__4();
        float[] data = do__31(9);
        // Packs nine vec4 slots. A missing spike gets w = -1 and keeps whatever xyz do__31
        // returned; a spike with no validity entry gets w = 0; any other w is clamped to [0, 1].
        for (int i = 0; i < 9; i++) {
            class_243 s = i < spikes.length ? spikes[i] : null;
            if (s == null) {
                data[i * 4 + 3] = -1; // sentinel: no target
                continue;
            }
            data[i * 4] = (float) (s.field_1352 - cam.field_1352);
            data[i * 4 + 1] = (float) (s.field_1351 - cam.field_1351);
            data[i * 4 + 2] = (float) (s.field_1350 - cam.field_1350);
            data[i * 4 + 3] = validity == null || i >= validity.length
                    ? 0 : class_3532.method_15363(validity[i], 0, 1);
        }
        float ramp = 20f;
        // growth runs from 0 at tick 40 to 1 at tick 60.
        float growth = smoothstep((sequence - 20f - ramp) / ramp);
        float erase = sequence - OPENING;
        // From OPENING on, settle rises over 3 ticks while halo decays by exp(-erase / 3); before
        // OPENING both are 0.
        float settle = erase >= 0 ? smoothstep(erase / 3f) : 0;
        float halo = erase >= 0 ? (float) Math.exp(-erase / 3f) : 0;
        // Interpolates the phase by the partial tick, and cubing sharpens the peaks, e.g. 0.5
        // becomes 0.125.
        float warmHalo = 0.5f + 0.5f * (float) Math.cos(phase + phaseStep * pt);
        float halfCycle = erase >= 0 ? warmHalo * warmHalo * warmHalo : 0;
        float filledAngle = Math.min(cyou.rimuru.mrityu.boss.lI1I.IIII.do_(sequence), MAX_FILLED_ANGLE);
        // Each pulse window is offset from its spike tick, e.g. 54 gives marks 72, 80, 84 and 100.
        float t1 = pulseAt(sequence, 54), t2 = pulseAt(sequence, 76),
                t3 = pulseAt(sequence, 92);
        // Guard centre sits at the anchor's x and z, one block above floorY, relative to the
        // camera.
        float guardX = (float) (anchor.field_1352 - cam.field_1352);
        float guardY = (float) (floorY + 1.0 - cam.field_1351);
        float guardZ = (float) (anchor.field_1350 - cam.field_1350);
        // Index 35 is the w of the ninth slot, so a -1 sentinel there becomes a radius of 0.
        float guardRadius = Math.max(data[35], 0);
        IIllI.do_(rainPassName(), u -> {
            u.vec4s(spikesUniform(), data);
            u.f4(rainTimeUniform(), sequence / 20f, growth, 0, fade);
            u.f4(rainParamsUniform(), settle, halo, halfCycle, filledAngle);
            u.f4(rainColorsUniform(), t1, t2, t3, 1);
            u.f4(rainTargetUniform(), guardX, guardY, guardZ, guardRadius);
        });
    }

    /** Rises over the first 16 ticks and falls away from tick 176 over 32 ticks. */
    static float fadeIn(float sequence) {
        // Product of a rise and a fall, e.g. 8 gives 0.5 and 192 gives 1 - 0.5 = 0.5.
        return smoothstep((sequence - 0f) / 16f) * (1 - smoothstep((sequence - 176f) / 32f));
    }

    /**
     * The authored front radius: -1 before the first frame, the table value
     * within it, and a linear extrapolation past the last frame.
     */
    private static float bandOffset(float sequence) {
        // Past the last frame the offset grows by 0.25 per tick from the last radius, e.g. four
        // ticks past it adds 1.
        if (sequence < cyou.rimuru.mrityu.boss.lI1I.IIII.if__3[0]) return -1;
        int[] frames = cyou.rimuru.mrityu.boss.lI1I.IIII.if__3;
        int last = frames[frames.length - 1];
        if (sequence <= last) return cyou.rimuru.mrityu.boss.lI1I.IIII.do_(sequence);
        float[] radii = cyou.rimuru.mrityu.boss.lI1I.IIII.do__4;
        return radii[radii.length - 1] + (sequence - last) * TAIL_SLOPE;
    }

    /** The first spike target, else the fallback point. */
    private class_243 primaryPoint(float pt) {
        // Reads the spike targets for this partial tick and uses the first only when it is
        // present.
        class_243[] spikes = Ill11.do__3(pt);
        return spikes != null && spikes.length > 0 && spikes[0] != null
                ? spikes[0] : fallbackPoint;
    }

    private static float pulseAt(float sequence, int spikeTick) {
        // Four marks at spikeTick + 18, 26, 30 and 46, passed to do__23.
        return do__23(sequence, spikeTick + 18f, spikeTick + 26f, spikeTick + 30f, spikeTick + 46f);
    }

    private static float facingYaw(class_638 world, class_243 cam) {
        return lI1ll.do__2(world);
    }

    /**
     * Hermite step 3x² - 2x³ on the clamped input, e.g. 0.25 gives 0.15625; inputs at or below 0
     * give 0 and at or above 1 give 1.
     */
    private static float smoothstep(float value) {
        float clamped = class_3532.method_15363(value, 0, 1);
        return clamped * clamped * (3 - 2 * clamped);
    }

    /** Decodes an encoded constant into a long, an int or a string. */
    private static Object Stj(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        // Seeds the state from the lookup class name hash times 31 plus the name hash, then XORs a
        // fixed mask; + binds tighter than ^, so the mask applies to the sum.
        int state = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x311e21a3;
        char[] chars = encoded.toCharArray();
        // Steps the state linearly per char and XORs its upper 16 bits into that char, so the
        // result depends on the class name, the name and the position.
        for (int index = 0; index < chars.length; index++) {
            state = state * 1103515245 + 12345;
            chars[index] ^= state >>> 16;
        }
        // A long is built big-endian from the first four chars and an int from the first two;
        // anything else becomes an interned string.
        if (type == long.class) return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        if (type == int.class) return chars[0] << 16 | chars[1];
        return new String(chars).intern();
    }

    /**
     * Cell 0 holds this value; the first call decodes it and later calls reuse it. A link failure
     * is stored too and thrown again on every call, and the same pattern follows for cells 2 to
     * 18.
     */
    private static long startCutoff() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cell 1 caches the handle to the static decoder. A reflective failure is stored as the
     * matching LinkageError, so every caller gets the same error.
     */
    private static MethodHandle decoderHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IntroSequence.class, "", decoderType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches Stj's parameters (Lookup, String, Class, String) returning Object.
     */
    private static MethodType decoderType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Upper bound on the record age that do__19 accepts, cached in cell 2.
     */
    private static long spawnWindow() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Smallest starting age do__19 uses, cached in cell 3.
     */
    private static long minStart() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Full lifetime before the offset is taken off in do__3, cached in cell 4.
     */
    private static long lifetimeTicks() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Clock drift at or beyond which do__6 resyncs, cached in cell 5.
     */
    private static long resyncTolerance() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cells 6 to 18 hold the decoded pass and uniform names used by the render methods, one cell
     * per name.
     */
    private static String ripplePassName() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String rippleTimeUniform() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String rippleOriginUniform() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String windPassName() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String windDirUniform() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String beamPassName() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String beamParamsUniform() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String rainPassName() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String spikesUniform() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String rainTimeUniform() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String rainParamsUniform() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String rainColorsUniform() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String rainTargetUniform() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.constant(decoderHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        return (String) linked.get();
    }

    /** Lazily linked values; a failed link is kept and rethrown on every access. */
    private static final class Linkage {
        /**
         * One slot per cached value, 19 in all, indexed 0 to 18 by the accessors above.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(19);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps the first stored entry, so callers racing on a fresh cell all get
         * the same value or error back.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is a Lookup. Passing the result through
         * identity for the Class at arguments[2] makes a result of the wrong type fail. Errors
         * pass through unchanged, and other throwables are wrapped in BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the exception maps to
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by type, falling back to
         * IncompatibleClassChangeError, with the original cause, or the exception itself,
         * attached.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
