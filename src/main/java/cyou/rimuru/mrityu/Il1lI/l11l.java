/*
 * Runs a client-side boss attack effect in one of three modes: for_, do_ and if_. It plays sounds
 * at set ticks, adds a full-screen shader pass, sets screen effects such as flash, shake, bloom
 * and vignette, and draws a typed-out title card. The hooks do__6, do__9, do__10 and do__11 all
 * switch on the same mode field. In mode if_, do__6 records matching item entities in
 * markedEntities, and buildIdlePass later reads that map to place up to four targets in its shader
 * pass. Label text and uniform names come from constant$N accessors, each resolved once and then
 * cached in a Linkage$ cell.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.render.PostPass;
import cyou.rimuru.rimulib.client.render.ScreenFx;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_7923;

public final class l11l extends IIlII {
    /**
     * The title code indexes names and labels by variant, which is clamped to 1..4, so entry 0 is
     * not reached that way.
     */
    private static final String[] names = new String[]{constant$0(), constant$1(), constant$2(), constant$3(), constant$4()};
    private static final String[] labels = new String[]{constant$5(), constant$6(), constant$7(), constant$8(), constant$9()};
    private static final int[] colors = new int[]{};
    /**
     * The superclass field do_ cast to the boss enum; every hook branches on it, and the cast
     * throws ClassCastException for any other type.
     */
    private final cyou.rimuru.mrityu.boss.lI1I mode;
    /**
     * Uses the first int of bp.do__8(), or 1 when that array is empty, clamped to 1..4; for
     * example 7 becomes 4 and 0 becomes 1.
     */
    private final int variant;
    private final class_243 basePos;
    /**
     * Set once in the constructor from the local player's position; it gates the tick-386 sound
     * and the final title in mode if_.
     */
    private boolean hasTrigger;
    private static final int TRIGGER_TICK = 386;
    private static final float BASE_FACTOR = 6.0f;
    /**
     * Maps entity id to {first tick seen, last tick seen}. Insertion order is kept, so
     * buildIdlePass fills its target slots with the earliest-seen entities first.
     */
    private final Map<Integer, int[]> markedEntities = new LinkedHashMap<Integer, int[]>();

    l11l(I11Il bp) {
        super(bp);
        this.mode = (cyou.rimuru.mrityu.boss.lI1I) this.do_;
        this.variant = class_3532.method_15340(bp.do__8().length > 0 ? bp.do__8()[0] : 1, 1, 4);
        this.basePos = this.if_;
        class_310 client = class_310.method_1551();
        // With no local player at construction time this is false, and nothing shown sets it
        // later.
        this.hasTrigger = client.field_1724 != null && cyou.rimuru.mrityu.boss.IlII.do__6(client.field_1724.method_19538(), this.do__3);
    }

    /**
     * Builds the effect from the given parameters and hands it to IIIlI.do__2.
     */
    static void do__19(I11Il bp) {
        IIIlI.do__2(new l11l(bp));
    }

    // Origin moved onto the top surface of the terrain at its column.
    private class_243 currentHeightPos() {
        class_310 client = class_310.method_1551();
        // Without a loaded world the origin is returned unchanged.
        if (client.field_1687 == null) {
            return this.do__3;
        }
        // Flooring x and z picks the block column, so x = -0.5 reads column -1. The returned
        // vector keeps the fractional x and z and only replaces y with the heightmap top.
        int top = client.field_1687.method_8624(class_2902.class_2903.field_13203, class_3532.method_15357(this.do__3.field_1352), class_3532.method_15357(this.do__3.field_1350));
        return new class_243(this.do__3.field_1352, top, this.do__3.field_1350);
    }

    @Override
    protected int do__3() {
        return switch (this.mode) {
            case for_ -> 70;
            case do_ -> 160;
            case if_ -> 620;
            default -> this.mode.if__3 + 20;
        };
    }

    @Override
    public class_243 do__5() {
        return this.do__3;
    }

    @Override
    public double do__7() {
        return 480.0;
    }

    /**
     * Falls back to the construction-time origin when do__18 finds no anchor. Otherwise it lerps
     * the anchor's yaw from enum_ to else_ by partialTicks and feeds the interpolated position,
     * that yaw and II1l.do__14 to II1l.do__57.
     */
    private class_243 particlePos(class_638 world, float partialTicks) {
        cyou.rimuru.mrityu.boss.II1l anchor = this.do__18(world);
        if (anchor == null) {
            return this.basePos;
        }
        float yaw = class_3532.method_17821(partialTicks, anchor.enum_, anchor.else_);
        return cyou.rimuru.mrityu.boss.II1l.do__57(anchor.do__12(partialTicks), yaw, cyou.rimuru.mrityu.boss.II1l.do__14);
    }

    /**
     * Queues a one-shot positioned sound: not repeating, zero delay, a fresh random seed, and
     * absolute world coordinates (the final false) rather than listener-relative ones.
     */
    private void playSound(class_3414 sound, class_243 pos, float volume, float pitch) {
        class_310.method_1551().method_1483().method_4873(new class_1109(sound.method_14833(), class_3419.field_15248, volume, pitch, class_1113.method_43221(), false, 0, class_1113.class_1114.field_5476, pos.field_1352, pos.field_1351, pos.field_1350, false));
    }

    @Override
    protected void do__6(class_310 client, class_638 world, int age) {
        // A partial tick of 1.0 makes the lerp return the anchor's current yaw, so sounds follow
        // the latest pose.
        class_243 pos = this.particlePos(world, 1.0f);
        switch (this.mode) {
            case for_: {
                // for_ acts only on the tick where age is exactly 0.
                if (age != 0) break;
                this.playSound(lll1I.byte_, pos, 8.0f, 1.0f);
                IIIlI.do__9(pos, 0.6f, 80.0);
                break;
            }
            case do_: {
                if (age == 0) {
                    // Variants 1 and 2 share lll1I.case_; variant 3 uses char_ and variant 4 uses
                    // else_.
                    this.playSound(this.variant <= 2 ? lll1I.case_ : (this.variant == 3 ? lll1I.char_ : lll1I.else_), pos, 10.0f, 1.0f);
                }
                // The same IIIlI.do__9 call as in for_, made later (tick 90) and with larger
                // arguments (1.2 and 90 instead of 0.6 and 80).
                if (age != 90) break;
                IIIlI.do__9(pos, 1.2f, 90.0);
                break;
            }
            case if_: {
                if (age == 0) {
                    this.playSound(lll1I.implements_, this.particlePos(world, 1.0f), 8.0f, 1.0f);
                }
                // The late cue plays at the player's position, or at the origin when no player
                // exists, and only for a client that was flagged at construction.
                if (age == 386 && this.hasTrigger) {
                    class_243 playerPos = client.field_1724 != null ? client.field_1724.method_19538() : this.do__3;
                    this.playSound(lll1I.enum_, playerPos, 4.0f, 1.0f);
                }
                // Called on every if_ tick; trackTargets itself ignores ticks before 234.
                this.trackTargets(world, age);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void do__9(IIII1 ctx, List<PostPass> out) {
        // bossVec holds 16 vec4 slots. tuneVec carries age in x, and for_ also sets y. fxVec and
        // lookVec stay zero on this path.
        float age = this.do__22(ctx);
        class_638 world = ctx.do__2().field_1687;
        cyou.rimuru.mrityu.boss.II1l anchor = this.do__18(world);
        float[] bossVec = new float[64];
        float[] tuneVec = new float[4];
        float[] fxVec = new float[4];
        float[] lookVec = new float[4];
        tuneVec[0] = age;
        class_243 particlePos = this.particlePos(world, ctx.do__3());
        int shaderMode;
        switch (this.mode) {
            case for_: {
                shaderMode = 17;
                // Slot 0 is the particle position and slot 1 is the terrain-top origin; both go
                // through ctx.do_ before packing, with w set to 0.
                l11l.setVec4(bossVec, 0, ctx.do_(particlePos), 0.0f);
                l11l.setVec4(bossVec, 1, ctx.do_(this.currentHeightPos()), 0.0f);
                tuneVec[1] = 30.0f;
                break;
            }
            case do_: {
                shaderMode = 7;
                l11l.setVec4(bossVec, 0, ctx.do_(particlePos), 0.0f);
                // Slot 1 uses the anchor's interpolated position and slot 2 uses
                // anchor.do__56(II1l.if__7); without an anchor they fall back to the origin and to
                // the origin raised by 12.5.
                l11l.setVec4(bossVec, 1, ctx.do_(anchor != null ? anchor.do__12(ctx.do__3()) : this.do__3), 0.0f);
                l11l.setVec4(bossVec, 2, ctx.do_(anchor != null ? anchor.do__56(cyou.rimuru.mrityu.boss.II1l.if__7) : this.do__3.method_1031(0.0, 12.5, 0.0)), 0.0f);
                break;
            }
            case if_: {
                // Mode if_ adds its own pass and returns, so nothing below runs for it.
                this.buildIdlePass(ctx, out, age);
                return;
            }
            default:
                // Any other mode adds no shader pass.
                return;
        }
        // Converts ticks to seconds at 20 ticks per second, so age 90 gives 4.5.
        float time = age / 20.0f;
        float spread = this.if__2;
        float modeValue = shaderMode;
        float variantValue = this.mode == cyou.rimuru.mrityu.boss.lI1I.if_ ? 4.0f : this.variant;
        // The lambda reads bossVec and the other arrays when the uniforms are applied, not now, so
        // writing to them after this point would change what the shader sees.
        PostPass pass = new PostPass(l11l.constant$10(), uniforms -> {
            uniforms.vec4s(l11l.constant$11(), bossVec);
            uniforms.f4(l11l.constant$12(), time, spread, modeValue, variantValue);
            uniforms.f4(l11l.constant$13(), tuneVec[0], tuneVec[1], tuneVec[2], tuneVec[3]);
            uniforms.f4(l11l.constant$14(), fxVec[0], fxVec[1], fxVec[2], fxVec[3]);
            uniforms.f4(l11l.constant$15(), lookVec[0], lookVec[1], lookVec[2], lookVec[3]);
        });
        out.add(pass);
    }

    /**
     * Writes slot n at indices 4n to 4n+3; slot 2 lands at 8..11. A 64-float array allows slots
     * 0..15.
     */
    private static void setVec4(float[] arr, int slot, class_243 pos, float w) {
        arr[slot * 4] = (float) pos.field_1352;
        arr[slot * 4 + 1] = (float) pos.field_1351;
        arr[slot * 4 + 2] = (float) pos.field_1350;
        arr[slot * 4 + 3] = w;
    }

    /**
     * Compares registry ids rather than item instances; a stack matches when its item id equals
     * that of llllI.if__2 or equals l1Il.do__2.
     */
    private static boolean isTargetItem(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return id.equals(class_7923.field_41178.method_10221(llllI.if__2)) || id.equals(cyou.rimuru.mrityu.boss.l1Il.do__2);
    }

    // Records the first and latest tick each nearby matching item entity was seen.
    private void trackTargets(class_638 world, int age) {
        // Tracking starts at tick 234 and needs a world.
        if (age < 234 || world == null) {
            return;
        }
        // A zero-size box at the origin grown by 24, 40 and 24 on each side, giving a 48 by 80 by
        // 48 search volume.
        class_238 box = new class_238(this.do__3, this.do__3).method_1009(24.0, 40.0, 24.0);
        // Keeps item entities that pass method_5740 and whose stack passes isTargetItem.
        List<class_1542> items = world.method_8390(class_1542.class, box, e -> e.method_5740() && l11l.isTargetItem(e.method_6983()));
        for (class_1542 item : items) {
            // The first sighting stores {age, age}, and each later sighting overwrites only the
            // last-seen tick: an item first seen at 240 and again at 250 holds {240, 250}. Entries
            // are never removed.
            this.markedEntities.computeIfAbsent(item.method_5628(), k -> new int[]{age, age})[1] = age;
        }
    }

    /**
     * Delegates the scale curve to I1I1.do__18.
     */
    private static float easeScale(float age) {
        return cyou.rimuru.mrityu.client.boss.I1I1.do__18(age);
    }

    /**
     * Packs slot 0 with the anchor position, slot 1 with the particle position, slots 2-5 with
     * target positions (w = ticks since first seen) and slots 6-9 with target visibility in x.
     */
    private void buildIdlePass(IIII1 ctx, List<PostPass> out, float age) {
        class_638 world = ctx.do__2().field_1687;
        cyou.rimuru.mrityu.boss.II1l anchor = this.do__18(world);
        float pt = ctx.do__3();
        class_243 anchorPos = anchor != null ? anchor.do__12(pt) : this.do__3;
        class_243 particlePos = this.particlePos(world, pt);
        float[] bossVec = new float[64];
        l11l.setVec4(bossVec, 0, ctx.do_(anchorPos), 0.0f);
        l11l.setVec4(bossVec, 1, ctx.do_(particlePos), 0.0f);
        // Marks the four target slots as empty until filled below.
        for (int i = 0; i < 4; ++i) {
            bossVec[(2 + i) * 4 + 3] = -1.0f;
        }
        int count = 0;
        for (Map.Entry e : this.markedEntities.entrySet()) {
            // Stops after four targets; later map entries are ignored for this frame.
            if (count >= 4 || world == null) break;
            class_1297 ent = world.method_8469((Integer) e.getKey());
            // Ids whose entity is no longer in the world are skipped but stay in the map.
            if (ent == null) continue;
            int[] times = (int[]) e.getValue();
            // Counts as recent when last seen on this tick or the one before; at age 300.4 the
            // cutoff is 299.
            boolean recent = times[1] >= (int) age - 1;
            // Visibility falls linearly over 30 ticks after the last sighting: last seen at 270
            // and age 285 gives 0.5, and at 300 it reaches 0 and the target is skipped.
            float appear = recent ? 1.0f : Math.max(0.0f, 1.0f - (age - times[1]) / 30.0f);
            if (appear <= 0.0f) continue;
            // The target point is the entity's interpolated position raised by 0.3, and w is its
            // age since first seen.
            l11l.setVec4(bossVec, 2 + count, ctx.do_(ent.method_30950(pt).method_1031(0.0, 0.3, 0.0)), age - times[0]);
            // The visibility value goes in the x of slot 6 + count, pairing with the position in
            // slot 2 + count.
            bossVec[(6 + count) * 4] = appear;
            ++count;
        }
        // Ramps from 0 at tick 30 toward the 1.6 cap at tick 350; age 130 gives 0.5.
        float r0 = class_3532.method_15363((age - 30.0f) / 200.0f, 0.0f, 1.6f);
        float fade = this.do__23(age, 10.0f, 50.0f, 200.0f, 260.0f);
        float phase2 = age / 20.0f;
        float spread = this.if__2;
        float scale = l11l.easeScale(age);
        PostPass pass = new PostPass(l11l.constant$16(), uniforms -> {
            uniforms.vec4s(l11l.constant$17(), bossVec);
            uniforms.f4(l11l.constant$18(), phase2, spread, age, scale);
            // Besides r0 and fade, this vec4 carries the fixed values 24 and 6; the last two vec4s
            // are all zero.
            uniforms.f4(l11l.constant$19(), r0, fade, 24.0f, 6.0f);
            uniforms.f4(l11l.constant$20(), 0.0f, 0.0f, 0.0f, 0.0f);
            uniforms.f4(l11l.constant$21(), 0.0f, 0.0f, 0.0f, 0.0f);
        });
        out.add(pass);
    }

    @Override
    public void do__10(IIII1 ctx, ScreenFx fx) {
        float age = this.do__22(ctx);
        // Effects fade out with the viewer's distance from the origin.
        float gate = (float) class_3532.method_15350(1.0 - ctx.do__4().method_1022(this.do__3) / 160.0, 0.0, 1.0);
        switch (this.mode) {
            case for_: {
                float f = this.do__23(age, 0.0f, 4.0f, 24.0f, 34.0f) * 0.55f * gate;
                this.do__24(fx, f, 0.0f);
                break;
            }
            case do_: {
                float cut = this.do__23(age, 18.0f, 20.0f, 26.0f, 34.0f);
                this.do__24(fx, cut * 0.7f * gate, 0.0f);
                // Seconds since tick 90; age 100 gives 0.5.
                float f = (age - 90.0f) / 20.0f;
                IIl11.do__4(f + 0.5f, 0.5f, 1.2f, 0.7f * gate);
                // Flash and shake last only 1.5 seconds after tick 90. The flash decays fast: at f
                // = 0.1 its strength is 0.45 times e^-1, about 0.166, before gating.
                if (f >= 0.0f && f < 1.5f) {
                    fx.addFlash(colors[this.variant], (float) Math.exp(-f * 10.0) * 0.45f * gate);
                    // Math.max keeps a stronger shake or bloom already set by other effects
                    // instead of overwriting it.
                    fx.shake = Math.max(fx.shake, (float) Math.exp(-f * 3.0) * 0.8f * gate);
                }
                fx.bloom = Math.max(fx.bloom, this.do__23(age, 66.0f, 70.0f, 100.0f, 130.0f) * 0.7f * gate);
                break;
            }
            case if_: {
                float appear = this.do__23(age, 0.0f, 30.0f, 190.0f, 250.0f);
                // Bloom and vignette share the same appear value for their fade-in and fade-out.
                fx.bloom = Math.max(fx.bloom, 0.35f * appear * gate);
                fx.addVignette(723984, 0.18f * appear * gate);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void do__11(class_332 graphics, IIII1 ctx) {
        // Draws the title overlay; each mode opens its own time window through do__23.
        float age = this.do__22(ctx);
        int sw = graphics.method_51421();
        int sh = graphics.method_51443();
        switch (this.mode) {
            case for_: {
                float a = this.do__23(age, 2.0f, 8.0f, 40.0f, 60.0f);
                // The title wraps labels[variant] in two constants, and the subtitle appends a
                // constant to names[variant]; alpha is capped at 0.9.
                l11l.drawLabel(graphics, sw, sh, l11l.constant$23() + labels[this.variant] + l11l.constant$22(), names[this.variant] + l11l.constant$24(), colors[this.variant], a * 0.9f);
                break;
            }
            case do_: {
                float a = this.do__23(age, 70.0f, 76.0f, 110.0f, 140.0f);
                // The do_ title is the variant's name with spaces between its letters.
                l11l.drawLabel(graphics, sw, sh, l11l.spaceOut(names[this.variant]), l11l.constant$25() + labels[this.variant], colors[this.variant], a);
                break;
            }
            case if_: {
                // The if_ title is drawn only for a flagged client; its window opens at tick 386,
                // the same tick as the late sound cue.
                if (!this.hasTrigger) break;
                float a = this.do__23(age, 386.0f, 396.0f, 560.0f, 600.0f);
                l11l.drawLabel(graphics, sw, sh, l11l.constant$26(), l11l.constant$27(), colors[4], a);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Puts one space between each pair of characters: "ABC" becomes "A B C", and an empty string
     * stays empty.
     */
    private static String spaceOut(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); ++i) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    // Title typed out character by character over an expanding bar with a subtitle.
    private static void drawLabel(class_332 g, int sw, int sh, String title, String sub, int accent, float a) {
        // Skips drawing below 0.01 alpha.
        if (a <= 0.01f) {
            return;
        }
        // Reveals characters faster than the alpha rises: with 10 characters, a = 0.5 shows
        // min(10, 8 + 1) = 9, and the full title appears once a reaches about 0.56.
        int shown = Math.min(title.length(), (int) (a * title.length() * 1.6f) + 1);
        float cx = Math.round(sw / 2.0f);
        // The width is measured at scale 1 and the scale fitted to 90% of the screen, capped at
        // 2.4; a 400-pixel screen and a 200-pixel title give 1.8. Math.max avoids dividing by
        // zero.
        float titleScale = Math.min(2.4f, sw * 0.9f / Math.max(1.0f, lII11.do__5(g, lII11.IIII.do_, title, 1.0f, 0.8f)));
        float titleW = lII11.do__5(g, lII11.IIII.do_, title, titleScale, 0.8f * titleScale);
        float titleY = Math.round(sh * 0.36f + lII11.IIII.do_.do__4 * titleScale);
        // Only the revealed prefix is drawn, but it is placed by the full title width, so the left
        // edge stays fixed while characters appear.
        cyou.rimuru.mrityu.client.boss.Il1I.do__14(g, lII11.IIII.do_, title.substring(0, shown), Math.round(cx - titleW / 2.0f), titleY, 0.0f, titleScale, 0.8f * titleScale, 16775920, a);
        // The bar is the subtitle width plus 24, at least 140 and at most the screen width minus
        // 16.
        float barFull = Math.min(sw - 16.0f, Math.max(140.0f, lII11.do__5(g, lII11.IIII.if_, sub, 1.05f, 1.2f) + 24.0f));
        // The bar opens fully once a reaches about 0.714 (1.4a hits 1), and it can overshoot
        // slightly through smoothStep.
        float barHalf = Math.round(barFull * l11l.smoothStep(class_3532.method_15363(a * 1.4f, 0.0f, 1.0f)) / 2.0f);
        // Below 2 pixels of half-width, neither the bar nor the subtitle is drawn.
        if (barHalf < 2.0f) {
            return;
        }
        float barY = titleY + 7.0f;
        cyou.rimuru.mrityu.client.boss.Il1I.do__7(g, cx - barHalf, barY, barHalf * 2.0f, 16.0f, 0, 8, 0.0f, 1.0f, a * 0.92f);
        // Two 3-pixel caps sit just outside both ends of the bar.
        cyou.rimuru.mrityu.client.boss.Il1I.do__12(g, cx - barHalf - 3.0f, barY - 1.0f, 3.0f, 18.0f, a);
        cyou.rimuru.mrityu.client.boss.Il1I.do__12(g, cx + barHalf, barY - 1.0f, 3.0f, 18.0f, a);
        // The subtitle fades in while the bar grows from 60% to 100% of its full width; at 80% the
        // alpha is half of a.
        float textAlpha = a * class_3532.method_15363((barHalf * 2.0f / barFull - 0.6f) / 0.4f, 0.0f, 1.0f);
        cyou.rimuru.mrityu.client.boss.Il1I.do__14(g, lII11.IIII.if_, sub, cx, barY + 13.0f, 0.5f, 1.05f, 1.2f, 15779936, textAlpha);
        IIl11.do__2(g, cx - barHalf, barY, barHalf * 2.0f, 3.0f, accent, 0.2f * a);
        IIl11.do_(g, cx, barY + 1.0f, 1.5f, 0.5f * a);
    }

    /**
     * A cubic through 0 at t = 0 and 1 at t = 1 that overshoots in between: t = 0.5 gives u = -0.5
     * and 1 + 0.25 × 0.1 = 1.025.
     */
    private static float smoothStep(float t) {
        float u = t - 1.0f;
        return 1.0f + u * u * (2.2f * u + 1.2f);
    }

    // Decodes an encoded constant, keyed by the calling class and the constant's name.
    private static Object p(MethodHandles.Lookup caller, String name, Class<?> type, String data) {
        // Operator precedence makes this (classHash × 31 + nameHash) XOR the mask, so the same
        // data decodes differently under another class or name.
        int seed = caller.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xb6dd6d7a;
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A linear congruential step per character; its upper 16 bits are XORed into the char,
            // keeping only the low 16 bits.
            seed = seed * 1103515245 + 12345;
            chars[i] ^= seed >>> 16;
        }
        // Longs take the first four chars as 16-bit parts and ints the first two; any other type
        // yields an interned String.
        if (type == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Returns the cached value or rethrows the cached error. Otherwise it resolves through
     * Linkage$.constant and stores either the result or the LinkageError, so a failure repeats on
     * every later call.
     */
    private static String constant$0() {
        Linkage$ site = Linkage$.cells.get(0);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(0, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(0, null, e).get();
        }
    }

    /**
     * Cell 1 caches the lookup of the static method p; reflective failures are turned into
     * LinkageErrors by failure so they can be cached the same way.
     */
    private static MethodHandle handle$0() {
        Linkage$ site = Linkage$.cells.get(1);
        if (site != null) return (MethodHandle) site.get();
        try {
            MethodHandle m = MethodHandles.lookup().findStatic(l11l.class, "", l11l.type$0());
            return (MethodHandle) Linkage$.keep(1, m, null).get();
        }
        catch (ReflectiveOperationException e) {
            return (MethodHandle) Linkage$.keep(1, null, Linkage$.failure(e)).get();
        }
        catch (LinkageError e) {
            return (MethodHandle) Linkage$.keep(1, null, e).get();
        }
    }

    /**
     * (Lookup, String, Class, String) returning Object, which matches the parameters of p.
     */
    private static MethodType type$0() {
        Class<?>[] clsArray = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, clsArray);
    }

    /**
     * From here on constant$N uses cell N + 1, because cell 1 holds the handle; constant$27 ends
     * at cell 28.
     */
    private static String constant$1() {
        Linkage$ site = Linkage$.cells.get(2);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(2, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(2, null, e).get();
        }
    }

    private static String constant$2() {
        Linkage$ site = Linkage$.cells.get(3);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(3, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(3, null, e).get();
        }
    }

    private static String constant$3() {
        Linkage$ site = Linkage$.cells.get(4);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(4, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(4, null, e).get();
        }
    }

    private static String constant$4() {
        Linkage$ site = Linkage$.cells.get(5);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(5, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(5, null, e).get();
        }
    }

    private static String constant$5() {
        Linkage$ site = Linkage$.cells.get(6);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(6, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(6, null, e).get();
        }
    }

    private static String constant$6() {
        Linkage$ site = Linkage$.cells.get(7);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(7, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(7, null, e).get();
        }
    }

    private static String constant$7() {
        Linkage$ site = Linkage$.cells.get(8);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(8, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(8, null, e).get();
        }
    }

    private static String constant$8() {
        Linkage$ site = Linkage$.cells.get(9);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(9, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(9, null, e).get();
        }
    }

    private static String constant$9() {
        Linkage$ site = Linkage$.cells.get(10);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(10, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(10, null, e).get();
        }
    }

    /**
     * This constant names the post pass built in do__9.
     */
    private static String constant$10() {
        Linkage$ site = Linkage$.cells.get(11);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(11, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(11, null, e).get();
        }
    }

    /**
     * constant$11 to constant$15 name the uniforms set in do__9.
     */
    private static String constant$11() {
        Linkage$ site = Linkage$.cells.get(12);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(12, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(12, null, e).get();
        }
    }

    private static String constant$12() {
        Linkage$ site = Linkage$.cells.get(13);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(13, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(13, null, e).get();
        }
    }

    private static String constant$13() {
        Linkage$ site = Linkage$.cells.get(14);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(14, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(14, null, e).get();
        }
    }

    private static String constant$14() {
        Linkage$ site = Linkage$.cells.get(15);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(15, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(15, null, e).get();
        }
    }

    private static String constant$15() {
        Linkage$ site = Linkage$.cells.get(16);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(16, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(16, null, e).get();
        }
    }

    /**
     * This constant names the post pass built in buildIdlePass; constant$17 to constant$21 name
     * its uniforms.
     */
    private static String constant$16() {
        Linkage$ site = Linkage$.cells.get(17);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(17, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(17, null, e).get();
        }
    }

    private static String constant$17() {
        Linkage$ site = Linkage$.cells.get(18);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(18, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(18, null, e).get();
        }
    }

    private static String constant$18() {
        Linkage$ site = Linkage$.cells.get(19);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(19, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(19, null, e).get();
        }
    }

    private static String constant$19() {
        Linkage$ site = Linkage$.cells.get(20);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(20, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(20, null, e).get();
        }
    }

    private static String constant$20() {
        Linkage$ site = Linkage$.cells.get(21);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(21, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(21, null, e).get();
        }
    }

    private static String constant$21() {
        Linkage$ site = Linkage$.cells.get(22);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(22, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(22, null, e).get();
        }
    }

    private static String constant$22() {
        Linkage$ site = Linkage$.cells.get(23);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(23, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(23, null, e).get();
        }
    }

    /**
     * constant$22 to constant$27 supply the fixed pieces of the title and subtitle text in do__11.
     */
    private static String constant$23() {
        Linkage$ site = Linkage$.cells.get(24);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(24, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(24, null, e).get();
        }
    }

    private static String constant$24() {
        Linkage$ site = Linkage$.cells.get(25);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(25, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(25, null, e).get();
        }
    }

    private static String constant$25() {
        Linkage$ site = Linkage$.cells.get(26);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(26, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(26, null, e).get();
        }
    }

    private static String constant$26() {
        Linkage$ site = Linkage$.cells.get(27);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(27, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(27, null, e).get();
        }
    }

    private static String constant$27() {
        Linkage$ site = Linkage$.cells.get(28);
        if (site != null) return (String) site.get();
        try {
            return (String) Linkage$.keep(28, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null).get();
        }
        catch (LinkageError e) {
            return (String) Linkage$.keep(28, null, e).get();
        }
    }

    // Caches each resolved constant, or the error raised while resolving it.
    private static final class Linkage$ {
        /**
         * 29 cells: cell 0 and cells 2..28 hold constants, and cell 1 holds the method handle.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(29);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty cell and then returns whatever the cell holds,
         * so racing threads all get the first stored result.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown on every read instead of retrying the resolution.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs a bootstrap handle and insists that it returns a CallSite whose target type equals
         * arguments[2]. Errors pass through unchanged, and any other throwable is wrapped in
         * BootstrapMethodError.
         */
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
         * Requires a bootstrap whose first of at least two parameters is a Lookup. The result
         * passes through an identity handle of the requested type, so a mismatched result fails
         * with a cast error that is wrapped in BootstrapMethodError.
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
         * Returns a LinkageError cause directly. Otherwise it maps IllegalAccess, NoSuchMethod and
         * NoSuchField exceptions to their matching errors, uses IncompatibleClassChangeError for
         * anything else, and attaches the underlying cause.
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

        /**
         * Because T is erased, this throws any Throwable, checked ones included, without declaring
         * it.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
