/*
 * Draws a custom game HUD from static state that persists between frames. It covers a centred bar
 * with up to four item slots and an optional off-hand slot, a status block with health and food or
 * air bars, numbers and stat labels, rising number popups, status-effect icons, banners, a
 * countdown marker, a four-key panel and a crosshair. render (mirrored when lllI.do__9() is true)
 * calls renderHud, which drives animations, keeps the slot-count, health-trail and selection
 * state, and then calls the draw helpers in a fixed order. if__2 draws the crosshair as a separate
 * pass. Most shapes go through drawQuad, which packs a shape id, flag bits and three parameters
 * into the vertex colour drawn with FRAME_LAYER, while flat rectangles and text go through lII11.
 * String, long and int constants are resolved lazily through the constant$ methods and cached in
 * Linkage$.cells.
 */
package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.I1111;
import cyou.rimuru.mrityu.Il1lI.I1l1I;
import cyou.rimuru.mrityu.Il1lI.II1Il;
import cyou.rimuru.mrityu.Il1lI.IIl11;
import cyou.rimuru.mrityu.Il1lI.IlIll;
import cyou.rimuru.mrityu.Il1lI.lI1II;
import cyou.rimuru.mrityu.Il1lI.lI1Il;
import cyou.rimuru.mrityu.Il1lI.lII11;
import cyou.rimuru.mrityu.Il1lI.lII1l;
import cyou.rimuru.mrityu.Il1lI.lIlI1;
import cyou.rimuru.mrityu.Il1lI.lll1I;
import cyou.rimuru.mrityu.boss.ll1I;
import cyou.rimuru.rimulib.client.api.SoundApi;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1109;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_156;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * The constructor is private and every member is static, so all HUD state is shared by every
 * caller. It lives for the whole session, which is why the sentinel fields below are needed to
 * detect the first frame.
 */
public final class Il1I {
    /**
     * Texture identifier built from constant$0 and constant$1 and passed with FRAME_LAYER on every
     * drawQuad call.
     */
    private static final class_2960 FRAME_TEXTURE = class_2960.method_60655(constant$0(), constant$1());
    /**
     * Built once at class initialisation from three identifiers made from constant pairs 6/7, 4/5
     * and 2/3. If any of those constants fails to resolve, the stored LinkageError is thrown here
     * and the class cannot initialise, so every other method becomes unusable.
     */
    private static final lI1II FRAME_LAYER = lI1Il.do_(
            lI1II.do__3(lI1Il.do_, lI1Il.for_)
                    .do_(class_2960.method_60655(constant$6(), constant$7()))
                    .if_(class_2960.method_60655(constant$4(), constant$5()))
                    .for_(class_2960.method_60655(constant$2(), constant$3()))
                    .do__2(I1111.do_)
                    .do__4(class_290.field_1575, class_293.class_5596.field_27382)
                    .do__8()
    );
    /**
     * Built the same way from constants 8 to 13, but passes a single argument to lI1II.do__3 and
     * adds a do__3(false) step that FRAME_LAYER does not have.
     */
    public  static final lI1II BAR_LAYER   = lI1Il.do_(
            lI1II.do__3(lI1Il.do_)
                    .do_(class_2960.method_60655(constant$12(), constant$13()))
                    .if_(class_2960.method_60655(constant$10(), constant$11()))
                    .for_(class_2960.method_60655(constant$8(), constant$9()))
                    .do__2(I1111.do_)
                    .do__3(false)
                    .do__4(class_290.field_1575, class_293.class_5596.field_27382)
                    .do__8()
    );

    /**
     * Shape ids end up in the low four bits of the top colour byte built in drawQuad. The largest
     * value here, 14, still fits in those bits, next to the flag bits 16 and 32 and the always-set
     * 0x80 bit.
     */
    private static final int     SHAPE_BAR       = 0;
    private static final int     SHAPE_SLOT      = 3;
    private static final int     SHAPE_CROSSHAIR = 4;
    private static final int     SHAPE_RING      = 5;
    private static final int     SHAPE_DIAL      = 6;
    private static final int     SHAPE_EFFECT    = 7;
    private static final int     SHAPE_PANEL     = 9;
    private static final int     SHAPE_KEYS      = 11;
    private static final int     SHAPE_CAST      = 12;
    private static final int     SHAPE_HOTBAR    = 14;

    /**
     * Colours are plain 24-bit RGB with no alpha, and do__24 adds the alpha byte when drawing. For
     * example, COLOR_GOLD 15779936 is 0xF0C860 and COLOR_CREAM 16775920 is 0xFFFAF0.
     */
    public  static final int     COLOR_CREAM       = 16775920;
    public  static final int     COLOR_AMBER       = 16769952;
    public  static final int     COLOR_PALE_GOLD   = 16773304;
    public  static final int     COLOR_GOLD        = 15779936;
    public  static final int     COLOR_BRONZE      = 13739336;
    public  static final int     COLOR_BROWN       = 9068580;
    public  static final int     COLOR_DARK_BROWN  = 4861968;
    public  static final int     COLOR_WHITE       = 15922681;
    public  static final int     COLOR_LIGHT_GREY  = 13028566;
    public  static final int     COLOR_GREY        = 9147555;
    public  static final int     COLOR_DARK_GREY   = 4673115;
    public  static final int     COLOR_SILVER      = 15001838;
    public  static final int     COLOR_STEEL       = 11844294;
    public  static final int     COLOR_BLACK       = 723984;

    /**
     * Flag bits are OR-ed with a shape id in drawQuad. FLAG_GLOW_ALT equals FLAG_GLOW | FLAG_ALT
     * (16 + 32 = 48).
     */
    public  static final int     FLAG_NONE      = 0;
    public  static final int     FLAG_GLOW      = 16;
    public  static final int     FLAG_ALT       = 32;
    public  static final int     FLAG_GLOW_ALT  = 48;
    public  static final int     FLAG_SMALL     = 8;
    /**
     * drawBanner compares against these values: STYLE_PLAIN picks grey rules, any other value
     * picks gold and brown rules, STYLE_GOLD picks gold text and STYLE_ALERT adds glow overlays.
     */
    public  static final int     STYLE_PLAIN    = 0;
    public  static final int     STYLE_GOLD     = 1;
    public  static final int     STYLE_ALERT    = 2;

    /**
     * A 26-pixel slot on a 28-pixel step leaves a 2-pixel gap. The selection frames drawn in
     * renderHud (30 and 28 pixels, starting 2 and 1 pixels before the slot) fill exactly that
     * margin.
     */
    private static final float SLOT_SIZE    = 26F;
    private static final float SLOT_STEP    = 28F;
    /**
     * The bar top is screenH - 5 - 34 and slots start PAD_SMALL below it. That leaves 34 - 4 - 26
     * = 4 pixels under each slot.
     */
    private static final float BAR_HEIGHT   = 34F;
    private static final float PAD_SMALL    = 4F;
    private static final float PAD_MID      = 9F;
    private static final float PAD_LARGE    = 6F;
    /**
     * Width in pixels of the health and food bars. Bar fill ratios are multiplied by this width,
     * e.g. 0.5 health gives round(78.5) = 79 pixels.
     */
    private static final float STATUS_WIDTH = 157F;
    /**
     * Vertical offsets from the status top: the text row sits at 14, the 7-pixel health bar covers
     * rows 18 to 24, and the 4-pixel food bar covers rows 26 to 29.
     */
    private static final int    TEXT_ROW    = 14;
    private static final int    HEALTH_ROW  = 18;
    private static final int    FOOD_ROW    = 26;
    /**
     * Effect icons are 18 pixels wide and drawEffects steps 20 pixels between them, leaving a
     * 2-pixel gap.
     */
    private static final int    EFFECT_SIZE = 18;
    /**
     * Drawn across the full bar width before the coloured fill, so the empty part of each bar
     * shows this colour.
     */
    private static final int    COLOR_BAR_BACKGROUND = 1448224;

    /**
     * Two parts of this object are used: the value returned by do_(target) becomes renderHud's
     * visibility, and its do_ field is what introProgress returns when IlI1.do__5 is false.
     */
    private static final llIl.III1 hudAnim       = new llIl.III1(0.10F);
    /**
     * These three arrays are not final so that ensureAnims can replace them. Their length of 4
     * must match slotFlash and the fixed four-iteration loops in renderHud.
     */
    private static llIl.III1[] slotPositions = newAnims(4, 0.11F);
    private static llIl.III1[] slotFades     = newAnims(4, 0.12F);
    private static llIl.III1[] slotSelects   = newAnims(4, 0.05F);
    /**
     * Set to 1 for a newly selected slot and lowered by 6 × delta each frame down to 0. It is
     * squared before use, so the flash fades fast at first.
     */
    private static final float[] slotFlash = new float[4];
    private static final llIl.III1 slotHighlight = new llIl.III1(0.06F);
    private static final llIl.III1 widthAnim     = new llIl.III1(0.11F);
    private static final llIl.III1 healthAnim    = new llIl.III1(0.04F);
    private static final llIl.III1 foodAnim      = new llIl.III1(0.08F);
    private static final llIl.III1 crosshairAnim = new llIl.III1(0.06F);

    /**
     * Only renderHud changes this. When the slot count grows it updates at once, but when it
     * shrinks it updates only inside the II1Il.do_ callback, so disappearing slots keep drawing
     * until that callback runs.
     */
    private static int visibleSlots = 4;
    /**
     * True from the moment a shrink starts until its callback runs. While true, renderHud ignores
     * any new target slot count in either direction.
     */
    private static boolean scrollingOut;
    /**
     * -1 means no previous frame, so the first frame does not trigger a selection flash.
     */
    private static int lastSelected = -1;
    /**
     * trailHealth marks how far the brown damage trail reaches. lastHealthRatio starts at -1 as a
     * sentinel so that the first frame copies the current health into both instead of showing a
     * trail.
     */
    private static float trailHealth = 1F;
    private static float lastHealthRatio = -1F;
    /**
     * Deadline on the class_156.method_658() clock. The trail holds its position until this time
     * and only then drains.
     */
    private static long trailUntil;
    /**
     * Starts from constant$14 and is overwritten by if_(). if__2 measures the 260 ms hit flash
     * from this value.
     */
    private static long lastHitTime = constant$14();
    /**
     * One label per key square in drawKeys. The index order matches keyPositions there: top key
     * first, then bottom-left, bottom-centre and bottom-right.
     */
    private static final String[] LABELS = { constant$15(), constant$16(), constant$17(), constant$18() };

    private Il1I() {
    }

    /**
     * Makes count fresh animation objects that all share the same speed argument.
     */
    private static llIl.III1[] newAnims(int count, float speed) {
        llIl.III1[] anims = new llIl.III1[count];
        for (int i = 0; i < count; i++) anims[i] = new llIl.III1(speed);
        return anims;
    }

    /**
     * Must run before any slot array is indexed. renderHud calls it first, so an array replaced
     * with null, a wrong length or a null element is rebuilt before the four-element loops read
     * it.
     */
    private static void ensureAnims() {
        if (!isAnimsReady(slotPositions)) slotPositions = newAnims(4, 0.11F);
        if (!isAnimsReady(slotFades)) slotFades = newAnims(4, 0.12F);
        if (!isAnimsReady(slotSelects)) slotSelects = newAnims(4, 0.05F);
    }

    /**
     * Accepts only a non-null array of exactly 4 entries with no null element. An empty array
     * fails the length test.
     */
    private static boolean isAnimsReady(llIl.III1[] anims) {
        if (anims == null || anims.length != 4) return false;
        for (llIl.III1 anim : anims) if (anim == null) return false;
        return true;
    }

    public static void init() {
    }

    /**
     * Records the current clock value. The crosshair pass in if__2 turns it into a hit flash that
     * fades linearly over 260 ms.
     */
    static void if_() {
        lastHitTime = class_156.method_658();
    }

    /**
     * Maps an alpha of 0 to 1 onto 16 integer levels for a colour channel in drawQuad. For
     * example, 0.5 becomes round(7.5) = 8, and values outside the range are clamped to 0 or 15.
     */
    private static int alphaLevel(float alpha) {
        return class_3532.method_15340(Math.round(alpha * 15F), 0, 15);
    }

    /**
     * Staggered intro easing. Seconds since IlI1.for__3, minus delay, divided by 0.55 and clamped
     * to 0 to 1, gives t, and the result is 1 - (1 - t)³. For example, with delay 0.1 and 0.375 s
     * elapsed, t = 0.5 and the result is 0.875. Each caller passes a larger delay so the HUD parts
     * appear one after another.
     */
    private static float introProgress(float delay) {
        // When IlI1.do__5 is false the stagger is skipped and every part uses the same hudAnim
        // value.
        if (!IlI1.do__5) return hudAnim.do_;
        float animation = 1F - class_3532.method_15363(
                ((class_156.method_658() - IlI1.for__3) / 1000F - delay) / 0.55F, 0F, 1F);
        return 1F - animation * animation * animation;
    }

    // Shape, flags and the three parameters are packed into the vertex colour read by the frame shader.
    static void drawQuad(class_332 graphics,
                                 int shape, int flags,
                                 float x, float y,
                                 float width, float height,
                                 float u, float v,
                                 int red, int green,
                                 int blue) {
        // Width and height are rounded to at least one whole pixel. The pose is then scaled by
        // width / w and height / h, so the integer-sized draw still covers the exact float size,
        // e.g. width 26.4 gives w = 26 and a scale of about 1.015.
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        // u and v are clamped to 0 to 1 and stored as 12-bit steps, e.g. u = 0.5 becomes
        // round(2047.5) = 2048. Values of 0 and 1 become exactly 0 and 4095.
        int uScaled = Math.round(class_3532.method_15363(u, 0F, 1F) * 4095F);
        int vScaled = Math.round(class_3532.method_15363(v, 0F, 1F) * 4095F);
        // The top byte is 0x80 | flags | shape and the low three bytes are the clamped red, green
        // and blue arguments. For example, SHAPE_SLOT with FLAG_GLOW gives a top byte of 0x93.
        int config = (0x80 | flags | shape) << 24 | class_3532.method_15340(red, 0, 255) << 16
                | class_3532.method_15340(green, 0, 255) << 8 | class_3532.method_15340(blue, 0, 255);
        class_4587 pose = graphics.method_51448();
        pose.method_22903();
        pose.method_46416(x, y, 0F);
        pose.method_22905(width / w, height / h, 1F);
        // The scaled u and v are multiplied by the integer size before being passed as texture
        // coordinates, with the region and texture size both w × h. The shader can then recover
        // the raw 0 to 4095 step by dividing by the size.
        lII1l.do_(graphics, FRAME_LAYER, FRAME_TEXTURE, 0, 0,
                (float) uScaled * w, (float) vScaled * h, w, h, w, h, config);
        // Pops the pose pushed above. Without this, the translate and scale would leak into every
        // later draw in the frame.
        pose.method_22909();
    }

    /**
     * Draws a SHAPE_PANEL quad. The red byte carries the full alpha (round(alpha × 255), not
     * alphaLevel), green carries tint × 8 and blue is passed through. Nothing is drawn when alpha
     * ≤ 0.004 or fill ≤ 0.
     */
    public static void do__7(class_332 graphics,
                                 float x, float y, float width, float height,
                                 int flags, int blue, float tint, float fill, float alpha) {
        if (alpha <= 0.004F || fill <= 0F) return;
        float h = Math.max(1, Math.round(height));
        // A fill of 0.999 or more is sent as u = 0, and any smaller fill is raised to at least
        // 1/4095, so u = 0 can only mean a complete panel. v = h / 4095 makes vScaled equal the
        // pixel height, e.g. 12 for the banner panel.
        drawQuad(graphics, SHAPE_PANEL, flags, x, y, width, h,
                fill >= 0.999F ? 0F : Math.max(fill, 0.00024420026F),
                h / 4095F, Math.round(alpha * 255F), Math.round(tint * 8F), blue);
    }

    /**
     * Draws a SHAPE_RING quad whose side is the rounded diameter but never below 4. u carries the
     * rotation, v carries the side, red the alpha level, green the clamped fill byte and blue the
     * caller's value.
     */
    public static void do__8(class_332 graphics, float cx, float cy, float radius, float rotation, float fill, int blue, int flags, float alpha) {
        if (alpha <= 0.02F) return;
        float side = Math.max(4F, Math.round(radius * 2F));
        // Only the fractional part of rotation is kept, e.g. -0.25 - floor(-0.25) = 0.75. A
        // rotation that keeps falling therefore wraps smoothly through 0 to 1.
        drawQuad(graphics, SHAPE_RING, flags, cx - side / 2F, cy - side / 2F,
                side, side, rotation - (float) Math.floor(rotation), side / 4095F,
                alphaLevel(alpha), Math.round(class_3532.method_15363(fill, 0F, 1F) * 255F), blue);
    }

    /**
     * Draws a SHAPE_DIAL quad at least 5 pixels wide with no flags. The wrapped fraction of phase
     * goes into the green byte and u is passed through unclamped (drawQuad clamps it).
     */
    public static void drawDial(class_332 graphics, float cx, float cy, float size, float u, float phase, int blue, float alpha) {
        if (alpha <= 0.02F) return;
        float side = Math.max(5F, Math.round(size));
        float frac = phase - (float) Math.floor(phase);
        drawQuad(graphics, SHAPE_DIAL, 0, cx - side / 2F, cy - side / 2F,
                side, side, u, side / 4095F,
                alphaLevel(alpha), Math.round(frac * 255F), blue);
    }

    /**
     * Draws a SHAPE_BAR quad. The rounded height goes in v, the fill byte in green and the wrapped
     * phase byte in blue. Nothing is drawn when alpha ≤ 0.02 or fill ≤ 0.
     */
    public static void drawBar(class_332 graphics, float x, float y, float w, float h, float fill, float phase, float alpha) {
        if (alpha <= 0.02F || fill <= 0F) return;
        float frac = phase - (float) Math.floor(phase);
        drawQuad(graphics, SHAPE_BAR, 0, x, y, w, h,
                0F, Math.round(h) / 4095F,
                alphaLevel(alpha), Math.round(class_3532.method_15363(fill, 0F, 1F) * 255F),
                Math.round(frac * 255F));
    }

    /**
     * Rounds mc.method_1522().field_1481 / 180 to at least 1 and divides it by method_4495 of
     * mc.method_22683(). For example, 1920 / 180 = 10.67 rounds to 11, and with a divisor of 4 the
     * result is 2.75.
     */
    public static float guiScale(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        return (float) Math.max(1, Math.round(mc.method_1522().field_1481 / 180F))
                / (float) mc.method_22683().method_4495();
    }

    /**
     * Bevelled block: a bronze base with 1-pixel gold left, brown right, pale-gold top and
     * dark-brown bottom edges. The top and bottom rows span the full width and are drawn last, so
     * they own the corners.
     */
    public static void do__12(class_332 graphics, float x, float y, float width, float height, float alpha) {
        if (alpha <= 0.01F) return;
        lII11.do__18(graphics, x, y, width, height, do__24(COLOR_BRONZE, alpha));
        lII11.do__18(graphics, x, y + 1F, 1F, height - 2F, do__24(COLOR_GOLD, alpha));
        lII11.do__18(graphics, x + width - 1F, y + 1F, 1F, height - 2F, do__24(COLOR_BROWN, alpha));
        lII11.do__18(graphics, x, y, width, 1F, do__24(COLOR_PALE_GOLD, alpha));
        lII11.do__18(graphics, x, y + height - 1F, width, 1F, do__24(COLOR_DARK_BROWN, alpha));
    }

    /**
     * Two-tone 1-pixel outline. The top row and left column use topLeft, and the bottom row (from
     * x + 1) and right column (rows y + 1 to y + height - 2) use bottomRight, so no pixel is drawn
     * twice.
     */
    public static void do__13(class_332 graphics, float x, float y, float width, float height, int topLeft, int bottomRight, float alpha) {
        lII11.do__18(graphics, x, y, width, 1F, do__24(topLeft, alpha));
        lII11.do__18(graphics, x, y + 1F, 1F, height - 1F, do__24(topLeft, alpha));
        lII11.do__18(graphics, x + 1F, y + height - 1F, width - 1F, 1F, do__24(bottomRight, alpha));
        lII11.do__18(graphics, x + width - 1F, y + 1F, 1F, height - 2F, do__24(bottomRight, alpha));
    }

    /**
     * Returns 0 without drawing when alpha ≤ 0.01; otherwise returns lII11.do__8's result. The
     * colour is forced opaque before wrapping, and the separate alpha argument controls fading.
     */
    public static float do__14(class_332 graphics, lII11.IIII font, String text, float x, float y, float anchor, float size, float tracking, int color, float alpha) {
        if (alpha <= 0.01F) return 0F;
        // -16053232 equals 0xFF000000 | COLOR_BLACK (-16777216 + 723984), the opaque black value
        // passed to lII11.do__8 after alpha.
        return lII11.do__8(graphics, font, text, x, y, anchor, size, tracking,
                lII11.IIll.do_(0xFF000000 | color), alpha, -16053232, 1F);
    }

    /**
     * Integer-positioned variant with anchor 0 and size 1, where the caller chooses the scale.
     */
    private static void drawTextAt(class_332 graphics, lII11.IIII font, String text, int x, int y, float tracking, int color, float alpha, float scale) {
        lII11.do__8(graphics, font, text, x, y, 0F, 1F, tracking,
                lII11.IIll.do_(0xFF000000 | color), alpha, -16053232, scale);
    }

    /**
     * Rounds the measured width up, so right-aligned text never overlaps what follows.
     */
    private static int textWidth(class_332 graphics, lII11.IIII font, String text, float tracking) {
        return (int) Math.ceil(lII11.do__5(graphics, font, text, 1F, tracking));
    }

    // Digits are centred in a fixed-width cell so changing numbers don't shift the layout.
    private static int drawDigits(class_332 graphics, lII11.IIII font, String text, int x, int y, int color, float alpha, float scale) {
        // Every digit uses the width of the constant$19 string as its cell, while other characters
        // advance by their own width. The return value is the total advance in pixels.
        int digitWidth = textWidth(graphics, font, constant$19(), 0F);
        int cursor = x;
        for (int i = 0; i < text.length(); i++) {
            String glyph = text.substring(i, i + 1);
            int glyphWidth = textWidth(graphics, font, glyph, 0F);
            boolean digit = Character.isDigit(text.charAt(i));
            // A digit narrower than the cell is centred with integer division. For example, a
            // 4-pixel glyph in a 6-pixel cell is drawn 1 pixel right of the cursor, and the cursor
            // then moves on by 6.
            drawTextAt(graphics, font, glyph,
                    digit ? cursor + (digitWidth - glyphWidth) / 2 : cursor,
                    y, 0F, color, alpha, scale);
            cursor += digit ? digitWidth : glyphWidth;
        }
        return cursor - x;
    }

    /**
     * Draws the value with fixed-width digits, cream when low and gold otherwise. When stats is
     * non-null and stats.do__3() is true, it adds a timer string and a row of nine pips to the
     * right. renderHud passes stats only in boss mode.
     */
    public static void drawHealthNumber(class_332 graphics,
                                 int x, int y,
                                 long value, boolean low,
                                 I1l1I stats, float time,
                                 long now, float alpha) {
        if (alpha <= 0.01F) return;
        float fontScale = lII11.do_(graphics);
        // Half the font scale, rounded and never below 1, used for the smaller timer text.
        float smallScale = Math.max(1F, Math.round(fontScale * 0.5F));
        int numberWidth = drawDigits(graphics, lII11.IIII.do_,
                String.format(Locale.ROOT, constant$20(), Long.valueOf(value)), x, y,
                low ? COLOR_CREAM : COLOR_GOLD, alpha, fontScale);

        if (stats == null || !stats.do__3()) return;
        float remaining = stats.if_() - time;
        int charges = stats.do__4();
        // Ready needs nine or more charges, no remaining time and a positive stats.for_(). Only
        // then does blinking happen.
        boolean ready = charges >= 9 && remaining <= 0F && stats.for_() > 0;
        // Fraction of a 20-unit refill window that has passed, e.g. 5 units left gives 0.75 and
        // round(6.75) = 7 highlighted pips. With more than 20 units left the value is negative and
        // no pip is highlighted.
        float refill = stats.new_() > 0 ? 1F - Math.max(0F, stats.new_() - time) / 20F : 0F;
        // When ready, all pips switch to cream together whenever the clock divided by constant$21
        // is a multiple of constant$22.
        boolean blink = ready && now / constant$21() % constant$22() == 0L;

        int cursor = x + numberWidth + 3;
        // While time remains, shows remaining / 20 rounded up followed by constant$23, e.g. 41
        // gives 3. Otherwise shows constant$24 followed by stats.for_().
        String timer = remaining > 0F
                ? (int) Math.ceil(remaining / 20F) + constant$23()
                : constant$24() + stats.for_();
        drawTextAt(graphics, lII11.IIII.for_, timer, cursor, y, 0F,
                remaining > 0F ? COLOR_LIGHT_GREY : (ready ? COLOR_CREAM : COLOR_GOLD),
                alpha, smallScale);
        // The pip row starts after the width of the constant$25 string, not the actual timer text,
        // so the pips stay in place when the timer text changes width.
        int pipsX = cursor + textWidth(graphics, lII11.IIII.for_, constant$25(), 0F) + 3;

        int pipsTop = y - 6;
        int filled = Math.round(refill * 9F);
        // Each pip is 3 pixels wide on a 4-pixel stride, with a 2-pixel top colour over a 1-pixel
        // bottom colour. Lit pips (index < charges) are gold and brown, unlit ones dark grey and
        // black, and refill or blink overrides both with cream and bronze.
        for (int i = 0; i < 9; i++) {
            boolean lit = i < charges;
            int top = lit ? COLOR_GOLD : COLOR_DARK_GREY;
            int bottom = lit ? COLOR_BROWN : COLOR_BLACK;
            if (i < filled || blink) {
                top = COLOR_CREAM;
                bottom = COLOR_BRONZE;
            }
            lII11.do__18(graphics, pipsX + i * 4, pipsTop, 3F, 2F, do__24(top, alpha));
            lII11.do__18(graphics, pipsX + i * 4, pipsTop + 2, 3F, 1F, do__24(bottom, alpha));
        }
    }

    /**
     * Draws an amber segment just right of the health fill, byte_() / 4000 of the bar width long.
     * It returns without drawing when stats.do__3() is false, byte_() ≤ 0 or the case_() time has
     * passed lllI.do__6().
     */
    private static void drawChargeOverlay(class_332 graphics, int x, int y, int width, float fill, float alpha) {
        I1l1I stats = lllI.do__5();
        float fade = stats.case_() - lllI.do__6();
        if (!stats.do__3() || stats.byte_() <= 0 || fade <= 0F) return;
        // Example: width 157, fill 0.5 and byte_() 400 give start x + 79 and end x + round(157 ×
        // 0.6) = x + 94, a 15-pixel segment. Both ends are clamped to the bar.
        int start = x + Math.round(width * class_3532.method_15363(fill, 0F, 1F));
        int end = x + Math.round(width
                * class_3532.method_15363(fill + stats.byte_() / 4000F, 0F, 1F));
        // Passing end as the clip limit leaves the segment uncut. Its alpha rises from 0.3 to 0.7
        // as the remaining fade time grows from 0 to 60.
        fillClipped(graphics, end, start, y, end - start, 7, COLOR_AMBER,
                alpha * (0.3F + 0.4F * class_3532.method_15363(fade / 60F, 0F, 1F)));
    }

    /**
     * Cuts the rectangle at clipX, which is how bars reveal left to right during the intro.
     * Nothing is drawn when the cut leaves no width, the height is 0 or less, or alpha ≤ 0.004.
     */
    private static void fillClipped(class_332 graphics, int clipX, int x, int y, int width, int height, int color, float alpha) {
        int maxX = Math.min(x + width, clipX);
        if (maxX > x && height > 0 && alpha > 0.004F) {
            lII11.do__18(graphics, x, y, maxX - x, height, do__24(color, alpha));
        }
    }

    /**
     * The body is drawn first, then the 1-pixel top and bottom rows over it. All three share one
     * clip so they are revealed together, and a zero width draws nothing.
     */
    private static void fillBar(class_332 graphics, int clipX, int x, int y, int width, int height, int top, int body, int bottom) {
        fillClipped(graphics, clipX, x, y, width, height, body, 1F);
        fillClipped(graphics, clipX, x, y, width, 1, top, 1F);
        fillClipped(graphics, clipX, x, y + height - 1, width, 1, bottom, 1F);
    }

    /**
     * Blends each 8-bit channel separately and drops alpha. For example, halfway from COLOR_GOLD
     * 0xF0C860 to COLOR_CREAM 0xFFFAF0 gives 0xF8E1A8 (247.5 rounds to 248).
     */
    private static int lerpColor(int from, int to, float progress) {
        return (Math.round(class_3532.method_16439(progress, from >> 16 & 0xFF, to >> 16 & 0xFF)) << 16)
                | (Math.round(class_3532.method_16439(progress, from >> 8 & 0xFF, to >> 8 & 0xFF)) << 8)
                | Math.round(class_3532.method_16439(progress, from & 0xFF, to & 0xFF));
    }

    /**
     * Right-aligns the value at right, then places the grey label 3 pixels to its left using a
     * different font and tracking 0.6. It returns the span from the label's left edge to right, so
     * the caller can place the next stat further left.
     */
    private static int drawStat(class_332 graphics, String label, String value, int right, int y, int color, float alpha, float scale) {
        int valueX = right - textWidth(graphics, lII11.IIII.for_, value, 0F);
        drawTextAt(graphics, lII11.IIII.for_, value, valueX, y, 0F, color, alpha, scale);
        int labelX = valueX - (3 + textWidth(graphics, lII11.IIII.if_, label, 0.6F));
        drawTextAt(graphics, lII11.IIII.if_, label, labelX, y, 0.6F, COLOR_GREY, alpha, scale);
        return right - labelX;
    }

    /**
     * Puts round(alpha × 255), clamped to 0 to 255, in the top byte over the low 24 bits of rgb.
     * For example, alpha 0.5 gives 0x80 and alpha 1.2 gives 0xFF.
     */
    public static int do__24(int rgb, float alpha) {
        return class_3532.method_15340(Math.round(alpha * 255F), 0, 255) << 24 | (rgb & 0xFFFFFF);
    }

    /**
     * Draws a centred 132 × 30 SHAPE_CAST quad for the boss's current cast when it matches the
     * given phase and ll1I.do__8(phase) holds. It returns y + 32 when something is drawn and y
     * otherwise, so the caller can stack the next element below.
     */
    static float drawCastBar(class_332 graphics, cyou.rimuru.mrityu.boss.II1l boss, int phase,
                             float x, float width, float y, float alpha, float partialTick) {
        I11l.IIII cast = I11l.do__3(boss.else_());
        if (cast != null && cast.if_ == phase && ll1I.do__8(phase)) {
            float elapsed = cast.do_(partialTick);
            int duration = cast.if__2();
            // The bar stays up for 4 units past the duration and ends earlier at cast.int_ when
            // that is 0 or more. A negative int_ disables that early stop.
            if (!(elapsed >= duration + 4) && (cast.int_ < 0 || !(elapsed >= cast.int_))) {
                float remaining = Math.max(0F, (duration - elapsed) / 20F);
                // Progress is measured against ll1I.if_(phase), not the cast's own duration. For
                // example, duration 100, elapsed 70 and if_ 100 give remaining 1.5 and progress
                // 0.7.
                float progress = class_3532.method_15363(1F - remaining / (ll1I.if_(phase) / 20F), 0F, 1F);
                // Glow switches on in the last 3 units, and FLAG_ALT is added when cast.for_() is
                // true.
                int flags = (remaining <= 3F ? FLAG_GLOW : 0) | (cast.for_() ? FLAG_ALT : 0);
                int level = Math.round(class_3532.method_15363(elapsed / 12F, 0F, 1F) * 15F);
                // Ramps from 0 to 1 over the last 6 units before the duration, e.g. 3 units left
                // gives 0.5. It stays at 1 during the 4-unit overrun.
                float finish = class_3532.method_15363(1F - (duration - elapsed) / 6F, 0F, 1F);
                float left = x + (width - 132F) / 2F;
                drawQuad(graphics, SHAPE_CAST, flags, left, y + 1F, 132F, 30F, progress, 0F, level,
                        Math.round(progress * 255F), Math.round(finish * 255F));
                if (remaining <= 3F) {
                    // The intensity grows from 0 to 0.45 over the last 3 units, e.g. 0.225 with
                    // 1.5 units left.
                    IIl11.do__3((1F - remaining / 3F) * 0.45F);
                }
                // The alpha argument only scales this overlay. The quad itself fades in through
                // level, which ramps over the first 12 units.
                IIl11.do__2(graphics, left + 14F, y + 15F, 4F, 4F, COLOR_PALE_GOLD, 0.2F * alpha);
                if (finish > 0F) {
                    IIl11.do__2(graphics, left + 32F, y + 9F, 94F, 14F, COLOR_CREAM, 0.35F * finish);
                }
                return y + 32F;
            }
            return y;
        }
        return y;
    }

    /**
     * When lllI.do__9() is true, the whole HUD is mirrored left to right around the screen width.
     */
    public static void render(class_332 graphics, class_9779 deltaTracker) {
        if (lllI.do__9()) {
            class_4587 pose = graphics.method_51448();
            pose.method_22903();
            // Translating by the width and then scaling x by -1 maps each x to width - x, so
            // layout code needs no changes.
            pose.method_46416(graphics.method_51421(), 0F, 0F);
            pose.method_22905(-1F, 1F, 1F);
            // finally pops the pose even if renderHud throws, so the mirror never leaks into later
            // rendering.
            try {
                renderHud(graphics, deltaTracker);
            } finally {
                pose.method_22909();
            }
            return;
        }
        renderHud(graphics, deltaTracker);
    }

    /**
     * Per-frame body of the HUD. It updates the slot-count, health-trail, selection and popup
     * state, then draws the bar, status block, popups, slots, item name, effects, countdown, keys,
     * the IlIll overlay and banners, in that order.
     */
    private static void renderHud(class_332 graphics, class_9779 deltaTracker) {
        ensureAnims();

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // Without a player nothing is drawn, and no state (trail, selection, popups) advances.
        if (player == null) return;

        long now = class_156.method_658();
        float delta = llIl.do_();
        class_327 font = client.field_1772;
        int screenW = graphics.method_51421();
        int screenH = graphics.method_51443();
        // Visibility heads toward 1 while IlI1.do__5 is true and toward 0 otherwise, and it fades
        // text, popups and frames.
        float visibility = hudAnim.do_(IlI1.do__5 ? 1F : 0F);

        int targetSlots = IlI1.do__10();
        // While IlI1.do__5 is false the target is the current count, so neither the shrink nor the
        // grow branch runs.
        if (!IlI1.do__5) {
            targetSlots = visibleSlots;
        }
        float centerX = screenW / 2F;
        float barY = screenH - 5F - BAR_HEIGHT;
        float slotY = barY + PAD_SMALL;
        // When shrinking, one particle rectangle is made per disappearing slot at its current
        // animated position, 30 × 30 to match the selection frame. visibleSlots keeps the old
        // count until II1Il.do_ calls back.
        if (targetSlots < visibleSlots && !scrollingOut) {
            scrollingOut = true;
            List particles = new ArrayList<>();
            for (int i = targetSlots; i < visibleSlots; i++) {
                particles.add(new II1Il.IIlI(slotPositions[i].do_ - 2F, slotY - 2F, 30F, 30F, 3, 4));
            }
            final int finalTarget = targetSlots;
            // The callback is the only place a shrink is applied. It also clears scrollingOut and
            // plays two sounds, so until it runs, later target changes are ignored.
            II1Il.do_(particles, centerX, screenH - 4F, 3, () -> {
                visibleSlots = finalTarget;
                scrollingOut = false;
                client.method_1483().method_4873(
                        SoundApi.effects(class_1109.method_4757(lll1I.strictfp_, 1.0F, 0.75F)));
                client.method_1483().method_4873(
                        SoundApi.effects(class_1109.method_4757(lll1I.private_, 0.85F, 0.6F)));
            });
        } else if (targetSlots > visibleSlots && !scrollingOut) {
            for (int slot = visibleSlots; slot < targetSlots; slot++) {
                slotPositions[slot].do__3(slotPositions[Math.max(0, slot - 1)].do_);
                slotFades[slot].do__3(0F);
            }
            visibleSlots = targetSlots;
        }
        int slotCount = visibleSlots;

        class_1799 offHand = player.method_6079();
        float offHandWidth = offHand.method_7960() ? 0F : 32F;
        // For example, 4 slots and no off-hand give 4 + 0 + 110 + 9 + 157 + 6 = 286 pixels. An
        // off-hand item adds 32.
        float slotsWidth = slotCount * SLOT_STEP - 2F;
        float targetWidth = PAD_SMALL + offHandWidth + slotsWidth + PAD_MID + STATUS_WIDTH + PAD_LARGE;
        float barWidth = Math.round(widthAnim.do__2(targetWidth, delta));
        // The frame is centred on the animated width, but slots are placed from the target width,
        // so slots go straight to their final spots while the frame resizes.
        float barX = Math.round(centerX - barWidth / 2F);
        float slotsX = Math.round(centerX - targetWidth / 2F) + PAD_SMALL + offHandWidth;

        // Positions are computed for all four slots even when fewer are shown, because the
        // selection highlight indexes this array.
        float[] slotX = new float[4];
        for (int slot = 0; slot < 4; slot++) {
            slotX[slot] = slotsX + slot * SLOT_STEP;
            if (slot < slotCount) {
                slotPositions[slot].do__2(slotX[slot], delta);
            }
        }

        float intro = introProgress(0.1F);
        int hotbarShade = Math.round(167.5F);
        // The hotbar frame uses the same mapping as do__7: intro ≥ 0.999 is sent as 0 and smaller
        // values at least 1/4095. 0.008302809 is 34 / 4095, the bar height, and green is
        // round(167.5) = 168.
        drawQuad(graphics, SHAPE_HOTBAR, 0, barX, barY, barWidth, BAR_HEIGHT,
                intro >= 0.999F ? 0F : Math.max(intro, 0.00024420026F), 0.008302809F,
                0, hotbarShade, 0);
        float statusWidth = STATUS_WIDTH;
        float statusX = barX + barWidth - PAD_LARGE - statusWidth;
        float statusY = barY;

        // maxHealth is kept at 1 or more so the ratios below never divide by zero. Boss mode takes
        // the ratio from lI11.do__3() instead of the player.
        float maxHealth = Math.max(player.method_6063(), 1F);
        boolean bossMode = lI11.do_();
        float health = bossMode ? lI11.do__3()
                : class_3532.method_15363(player.method_6032() / maxHealth, 0F, 1F);

        // The first frame sees the -1 sentinel and starts the trail at the current health, so no
        // trail flashes on load.
        if (lastHealthRatio < 0F) {
            lastHealthRatio = health;
            trailHealth = health;
        }
        // A drop of more than 0.0001 keeps the trail at the higher of its value and the previous
        // ratio and restarts the hold for constant$26. Repeated hits therefore extend one trail
        // rather than stacking.
        if (health < lastHealthRatio - 0.0001F) {
            trailHealth = Math.max(trailHealth, lastHealthRatio);
            trailUntil = now + constant$26();
        }
        lastHealthRatio = health;
        // After the hold, the trail falls by 0.5 × delta each frame but never below health. For
        // example, going from 0.8 to 0.5 with a delta of 0.05 takes 12 frames.
        if (now > trailUntil) {
            trailHealth = Math.max(health, trailHealth - 0.5F * delta);
        }

        // Falls linearly from 1 to 0 over 400 ms after IlI1.int_.
        float hitFlash = Math.max(0F, 1F - (now - IlI1.int_) / 1000F / 0.4F);
        // The flash needs a non-empty popup list and a true do__3() on the element lIlI1.do_
        // returns from it. Checking isEmpty first guards that call.
        boolean flashing = !IlI1.if__3.isEmpty() && lIlI1.do_(IlI1.if__3).do__3() && hitFlash > 0F;
        boolean poisoned = player.method_6059(class_1294.field_5899)
                || player.method_6059(class_1294.field_5920);
        boolean low = health <= 0.3F;
        // Boss mode shows no absorption line.
        float absorption = bossMode ? 0F
                : class_3532.method_15363(player.method_6067() / maxHealth, 0F, 1F);

        int x = (int) statusX;
        int y = (int) statusY;
        int width = (int) statusWidth;

        float shownHealth = healthAnim.do__2(health, delta);
        // Each bar is cut at a point that sweeps across with its own intro delay (0.25 for health,
        // 0.35 for food), so the two reveal one after the other.
        int healthClip = x + Math.round(width * introProgress(0.25F));
        int healthPixels = Math.round(width * class_3532.method_15363(shownHealth, 0F, 1F));
        int trailPixels = Math.round(width * class_3532.method_15363(trailHealth, 0F, 1F));

        fillClipped(graphics, healthClip, x, y + HEALTH_ROW, width, 7, COLOR_BAR_BACKGROUND, 1F);
        // The brown trail fills only the gap between current health and the trail, drawn before
        // the fill.
        if (trailPixels > healthPixels) {
            fillClipped(graphics, healthClip, x + healthPixels, y + HEALTH_ROW, trailPixels - healthPixels, 7,
                    COLOR_BROWN, 1F);
        }
        // Colour priority is poisoned first, then low, then normal. The hit flash then blends all
        // three shades toward cream by hitFlash.
        int bodyColor = poisoned ? COLOR_LIGHT_GREY : (low ? COLOR_CREAM : COLOR_GOLD);
        int topColor = poisoned ? COLOR_WHITE : (low ? COLOR_CREAM : COLOR_PALE_GOLD);
        int bottomColor = poisoned ? COLOR_GREY : COLOR_BRONZE;
        if (flashing) {
            bodyColor = lerpColor(bodyColor, COLOR_CREAM, hitFlash);
            topColor = lerpColor(topColor, COLOR_CREAM, hitFlash);
            bottomColor = lerpColor(bottomColor, COLOR_CREAM, hitFlash);
        }
        fillBar(graphics, healthClip, x, y + HEALTH_ROW, healthPixels, 7, topColor, bodyColor, bottomColor);
        // Absorption is shown as a 1-pixel white line over the top row of the health bar, width ×
        // absorption long.
        fillClipped(graphics, healthClip, x, y + HEALTH_ROW, Math.round(width * absorption), 1, COLOR_WHITE, 1F);

        class_1702 food = player.method_7344();
        // The bar switches to air whenever the player is in water or air is below maximum. Both
        // the bar and the right-hand stat use the same flag.
        boolean showAir = player.method_5777(class_3486.field_15517)
                || player.method_5669() < player.method_5748();
        boolean hungry = player.method_6059(class_1294.field_5903);
        float air = class_3532.method_15363((float) player.method_5669() / player.method_5748(), 0F, 1F);
        float shownFood = foodAnim.do__2(food.method_7586() / 20F, delta);
        int foodClip = x + Math.round(width * introProgress(0.35F));
        // Air replaces food both in fill and colours. Food is food.method_7586() / 20, smoothed by
        // foodAnim.
        int foodPixels = Math.round(width * class_3532.method_15363(showAir ? air : shownFood, 0F, 1F));

        fillClipped(graphics, foodClip, x, y + FOOD_ROW, width, 4, COLOR_BAR_BACKGROUND, 1F);
        if (showAir) {
            fillBar(graphics, foodClip, x, y + FOOD_ROW, foodPixels, 4, COLOR_WHITE, COLOR_LIGHT_GREY, COLOR_GREY);
        } else {
            fillBar(graphics, foodClip, x, y + FOOD_ROW, foodPixels, 4, COLOR_PALE_GOLD,
                    hungry ? COLOR_BRONZE : COLOR_GOLD, hungry ? COLOR_BROWN : COLOR_BRONZE);
        }

        // Text waits until the intro reaches 0.4 and is fully shown at 0.8, and it is also scaled
        // by visibility.
        float textAlpha = visibility * class_3532.method_15363((intro - 0.4F) / 0.4F, 0F, 1F);
        float textScale = Math.max(1F, Math.round(lII11.do_(graphics) * 0.5F));
        if (textAlpha > 0.02F) {
            // Outside boss mode the number is health plus absorption passed through
            // class_3532.method_15386, and stats is null so no pips appear.
            drawHealthNumber(graphics, x, y + TEXT_ROW,
                    bossMode ? (long) lI11.do__2()
                            : class_3532.method_15386(player.method_6032() + player.method_6067()),
                    low, bossMode ? lllI.do__5() : null, lllI.do__6(), now, textAlpha);
            if (bossMode) {
                drawChargeOverlay(graphics, x, y + HEALTH_ROW, width, health, textAlpha);
            }
            int right = x + width;
            // The first stat shows air / 20 (air is clamped at 0) or the food level. The second
            // stat sits 8 pixels left of it and appears only outside boss mode with a positive
            // method_6096() value.
            int statRight = right - (drawStat(graphics, showAir ? constant$27() : constant$28(),
                    Integer.toString(showAir ? Math.max(0, player.method_5669()) / 20 : food.method_7586()),
                    right, y + TEXT_ROW, showAir ? COLOR_WHITE : COLOR_GOLD, textAlpha, textScale) + 8);
            if (!bossMode && player.method_6096() > 0) {
                drawStat(graphics, constant$29(), Integer.toString(player.method_6096()),
                        statRight, y + TEXT_ROW, COLOR_WHITE, textAlpha, textScale);
            }
        }

        // Popups older than constant$30 are removed from the shared list in place, so the list
        // only shrinks here during rendering.
        Iterator iterator = IlI1.if__3.iterator();
        while (iterator.hasNext()) {
            IlI1.IIII popup = (IlI1.IIII) iterator.next();
            long age = now - popup.do__2();
            if (age > constant$30()) {
                iterator.remove();
                continue;
            }
            float progress = age / 1200F;
            // Fades in over the first 80 ms and out over the last 30% of a 1200-unit progress,
            // multiplied by visibility.
            float popupAlpha = visibility * class_3532.method_15363(age / 80F, 0F, 1F)
                    * (1F - class_3532.method_15363((progress - 0.7F) / 0.3F, 0F, 1F));
            String text = popup.if_()
                    ? String.format(Locale.ROOT, constant$31(), Integer.valueOf(Math.round(popup.do_())))
                    : String.format(Locale.ROOT, constant$32(), Float.valueOf(popup.do_()));
            // Rises up to 16 pixels with an ease-out curve 1 - (1 - p)², e.g. half progress gives
            // 12 pixels.
            int popupY = Math.round(statusY - 3F - (1F - (1F - progress) * (1F - progress)) * 16F);
            // The sideways offset comes from the popup's own timestamp modulo constant$33, times
            // 3, so each popup stays in one place while popups created at different times spread
            // apart.
            int popupX = x + 40 + (int) (popup.do__2() % constant$33()) * 3
                    - textWidth(graphics, lII11.IIII.for_, text, 0F) / 2;
            drawTextAt(graphics, lII11.IIII.for_, text, popupX, popupY, 0F, COLOR_CREAM, popupAlpha, textScale);
            if (popup.do__3()) {
                do__14(graphics, lII11.IIII.if_, constant$34(),
                        popupX + textWidth(graphics, lII11.IIII.for_, text, 0F) / 2F,
                        popupY - 9F, 0.5F, 0.62F, 0.8F, COLOR_CREAM, popupAlpha);
            }
        }

        // The selection is clamped to the last shown slot. With zero slots it becomes -1, and the
        // guards below then skip the flash and the highlight.
        int selected = Math.min(player.method_31548().field_7545, slotCount - 1);
        // A flash is triggered only by a change after the first frame.
        if (selected != lastSelected && lastSelected >= 0 && selected >= 0) {
            slotFlash[selected] = 1F;
        }
        lastSelected = selected;
        for (int slot = 0; slot < 4; slot++) {
            slotSelects[slot].do__2(slot == selected ? 1F : 0F, delta);
            slotFlash[slot] = Math.max(0F, slotFlash[slot] - delta * 6F);
        }

        float slotsIntro = introProgress(0.45F);
        for (int slot = 0; slot < slotCount; slot++) {
            // Fades are staggered by slot, e.g. slotsIntro 0.5 targets 0.65 for slot 0 and 0.35
            // for slot 3. The factor of 1.3 lets every slot reach 1 before the intro ends.
            float fade = slotFades[slot].do__2(
                    class_3532.method_15363(slotsIntro * 1.3F - slot * 0.1F, 0F, 1F), delta);
            float sx = Math.round(slotPositions[slot].do_);
            float selection = slotSelects[slot].do_;
            float sy = slotY;
            class_1799 stack = player.method_31548().method_5438(slot);
            // Empty slots report no cooldown. Otherwise the cooldown for the stack's item at the
            // current partial tick goes to the shader as v.
            float cooldown = stack.method_7960() ? 0F : player.method_7357().method_7905(
                    stack.method_7909(), deltaTracker.method_60637(true));
            float flash = slotFlash[slot] * slotFlash[slot];
            // Selection goes in u, cooldown in v, fade level in red and the squared flash in blue.
            // Filled slots add FLAG_GLOW.
            drawQuad(graphics, SHAPE_SLOT, stack.method_7960() ? 0 : FLAG_GLOW, sx, sy, SLOT_SIZE, SLOT_SIZE,
                    selection, cooldown, alphaLevel(fade), 0, Math.round(flash * 255F));
            // Items appear only after the slot has faded past 0.6. The rounded flash moves the
            // item down by at most 1 pixel.
            if (!stack.method_7960() && fade > 0.6F) {
                class_4587 pose = graphics.method_51448();
                pose.method_22903();
                pose.method_46416(sx + 5F, sy + 5F + Math.round(flash), 0F);
                graphics.method_51423(player, stack, 0, 0, slot + 1);
                graphics.method_51431(font, stack, 0, 0);
                pose.method_22909();
            }
        }
        // Two nested outlines follow slotHighlight, which glides toward the selected slot's x
        // instead of jumping.
        if (slotCount > 0 && selected >= 0) {
            float highlightX = Math.round(slotHighlight.do__2(slotX[selected], delta));
            float frameAlpha = visibility * slotsIntro;
            do__13(graphics, highlightX - 2F, slotY - 2F, 30F, 30F,
                    COLOR_PALE_GOLD, COLOR_BROWN, frameAlpha);
            do__13(graphics, highlightX - 1F, slotY - 1F, 28F, 28F,
                    COLOR_GOLD, COLOR_BRONZE, frameAlpha);
        }
        // The off-hand slot is drawn at the left pad with FLAG_GLOW_ALT, and only when that hand
        // holds something.
        if (!offHand.method_7960()) {
            float offX = barX + PAD_SMALL;
            drawQuad(graphics, SHAPE_SLOT, FLAG_GLOW_ALT, offX, slotY, SLOT_SIZE, SLOT_SIZE, 0F, 0F,
                    alphaLevel(slotsIntro), 0, 0);
            class_4587 pose = graphics.method_51448();
            pose.method_22903();
            pose.method_46416(offX + 5F, slotY + 5F, 0F);
            graphics.method_51423(player, offHand, 0, 0, 0);
            graphics.method_51431(font, offHand, 0, 0);
            pose.method_22909();
        }

        long sinceSwap = now - IlI1.try_;
        class_1799 mainHand = player.method_6047();
        // The item name shows for constant$35 after IlI1.try_, fading in over 120 ms and out over
        // 500 ms after constant$36. It is centred over the slot row.
        if (!mainHand.method_7960() && sinceSwap < constant$35()) {
            float nameAlpha = class_3532.method_15363(sinceSwap / 120F, 0F, 1F)
                    * (1F - class_3532.method_15363((sinceSwap - constant$36()) / 500F, 0F, 1F));
            String name = mainHand.method_7964().getString().toUpperCase(Locale.ROOT);
            int nameX = Math.round(barX + PAD_SMALL + offHandWidth + slotsWidth / 2F
                    - textWidth(graphics, lII11.IIII.if_, name, 0.6F) / 2F);
            drawTextAt(graphics, lII11.IIII.if_, name, nameX, (int) barY - 5, 0.6F, COLOR_CREAM,
                    nameAlpha * visibility, textScale);
        }

        drawEffects(graphics, player, x + width, y, visibility, textScale);
        drawCountdown(graphics, screenW, screenH, now);
        drawKeys(graphics, screenW, screenH);
        // The IlIll overlay is drawn only after IllI.if__2() is set and until IllI.do__5() passes
        // it by constant$37.
        if (IllI.if__2() > 0L && IllI.do__5() < IllI.if__2() + constant$37()) {
            IlIll.do__3(graphics, IllI.do__5(), IllI.if__2(), IllI.if__3(), IllI.do__6(), screenW, screenH);
        }

        // The notice banner fades in over 300 ms and out over 700 ms after constant$39, 44 pixels
        // above the slots.
        long sinceNotice = now - IlI1.new_;
        if (sinceNotice < constant$38()) {
            float noticeAlpha = class_3532.method_15363(sinceNotice / 300F, 0F, 1F)
                    * (1F - class_3532.method_15363((sinceNotice - constant$39()) / 700F, 0F, 1F));
            drawBanner(graphics, class_2561.method_43471(constant$40()).getString(), centerX, slotY - 44F,
                    STYLE_GOLD, noticeAlpha);
        }
        long sinceAlert = now - IlI1.if__2;
        // The alert banner sits 24 pixels above the notice banner, so both can show at once. It
        // also passes its age in seconds to IIl11.do__4.
        if (sinceAlert < constant$41()) {
            float alertAlpha = class_3532.method_15363(sinceAlert / 150F, 0F, 1F)
                    * (1F - class_3532.method_15363((sinceAlert - constant$42()) / 800F, 0F, 1F));
            IIl11.do__4(sinceAlert / 1000F, 0.12F, 0.7F, 0.8F);
            drawBanner(graphics, class_2561.method_43471(constant$43()).getString(), centerX, slotY - 68F,
                    STYLE_ALERT, alertAlpha);
        }
    }

    /**
     * Centres an upper-cased label in a panel 18 pixels wider than the text, with 1-pixel rules
     * above and below and 3 × 14 bevelled caps on both ends.
     */
    public static void drawBanner(class_332 graphics, String text, float centerX, float y, int style, float alpha) {
        if (alpha <= 0.01F) return;
        String upper = text.toUpperCase(Locale.ROOT);
        float width = Math.round(lII11.do__5(graphics, lII11.IIII.if_, upper, 0.85F, 0.8F) + 18F);
        float left = Math.round(centerX - width / 2F);
        // Fill 1 reaches do__7 as u = 0, a complete panel, at 94% of the banner alpha.
        do__7(graphics, left, y - 9F, width, 12F, 0, 0, 0F, 1F, alpha * 0.94F);
        lII11.do__18(graphics, left, y - 9F, width, 1F,
                do__24(style == STYLE_PLAIN ? COLOR_LIGHT_GREY : COLOR_GOLD, alpha));
        lII11.do__18(graphics, left, y + 2F, width, 1F,
                do__24(style == STYLE_PLAIN ? COLOR_DARK_GREY : COLOR_BROWN, alpha));
        do__12(graphics, left - 3F, y - 10F, 3F, 14F, alpha);
        do__12(graphics, left + width, y - 10F, 3F, 14F, alpha);
        do__14(graphics, lII11.IIII.if_, upper, centerX, y, 0.5F, 0.85F, 0.8F,
                style == STYLE_GOLD ? COLOR_GOLD : COLOR_CREAM, alpha);
        // Only STYLE_ALERT adds the cream wash over the text and the amber glows on the caps.
        if (style == STYLE_ALERT) {
            IIl11.do__2(graphics, left, y - 8F, width, 10F, COLOR_CREAM, 0.3F * alpha);
            IIl11.do__2(graphics, left - 3F, y - 5F, 3F, 4F, COLOR_AMBER, 0.5F * alpha);
            IIl11.do__2(graphics, left + width, y - 5F, 3F, 4F, COLOR_AMBER, 0.5F * alpha);
        }
    }

    /**
     * A doubled icon draws two copies with mode 2, offset 0.45 × size either side of centre;
     * otherwise one copy with mode 0.
     */
    private static void drawIcon(class_332 graphics, float x, float y, float size, boolean doubled, int color) {
        if (doubled) {
            lII11.do__20(graphics, x - size * 0.45F, y, size, 2, color);
            lII11.do__20(graphics, x + size * 0.45F, y, size, 2, color);
        } else {
            lII11.do__20(graphics, x, y, size, 0, color);
        }
    }

    /**
     * While IlI1.if__3() is 0 or more, draws a rotating ring, a doubled icon and, unless
     * IlI1.do__6() is true, the formatted countdown text. After that, a single icon fades out over
     * 1.6 seconds.
     */
    private static void drawCountdown(class_332 graphics, int screenW, int screenH, long now) {
        float elapsed = IlI1.do__7();
        float countdown = IlI1.if__3();
        boolean active = countdown >= 0F;
        // Inactive and outside 0 to 1.6 seconds elapsed means nothing is drawn. A negative elapsed
        // value also hides it.
        if (!active && (elapsed < 0F || elapsed > 1.6F)) return;
        // Placed at 30% of screen height, or 28 pixels below the lower of II11.do__6() and
        // llII.do__3() if that is further down.
        float y = Math.max(screenH * 0.3F, Math.max(II11.do__6(), llII.do__3()) + 28F);
        float centerX = screenW / 2F;
        if (active) {
            float alpha = class_3532.method_15363(elapsed / 0.3F, 0F, 1F);
            // -now / 4000 turns the ring once every 4000 ms, with do__8 wrapping the value into 0
            // to 1.
            do__8(graphics, centerX, y - 8F, 15F, -now / 4000F, 0F, 4, FLAG_ALT, alpha);
            drawIcon(graphics, centerX, y - 8F, 14F, true, do__24(COLOR_GOLD, alpha));
            IIl11.do__2(graphics, centerX - 8F, y - 13F, 16F, 10F, COLOR_PALE_GOLD, 0.2F * alpha);
            if (!IlI1.do__6()) {
                String text = String.format(Locale.ROOT, constant$44(),
                        countdown > 0F ? constant$45() : constant$46(), Float.valueOf(countdown));
                do__14(graphics, lII11.IIII.for_, text, centerX, y + 20F, 0.5F, 1.3F, 0F, COLOR_GOLD,
                        0.95F * alpha);
                do__14(graphics, lII11.IIII.if_, constant$47(), centerX, y + 32F, 0.5F, 0.8F, 0.8F,
                        COLOR_CREAM, 0.9F * alpha);
            }
        } else if (!IlI1.do__6()) {
            drawIcon(graphics, centerX - 6F, y - 4F, 12F, false,
                    do__24(COLOR_GOLD, 1F - class_3532.method_15363(elapsed / 1.6F, 0F, 1F)));
        }
    }

    /**
     * Draws a 112 × 92 panel 6 pixels from the right and 52 from the bottom while IllI.do__3() is
     * true. It opens over 220 ms, and its contents are drawn only once it is half open.
     */
    private static void drawKeys(class_332 graphics, int screenW, int screenH) {
        if (!IllI.do__3()) return;
        float progress = IllI.do__4();
        long age = IllI.do__5();
        float alpha = class_3532.method_15363(age / 150F, 0F, 1F);
        if (age < constant$48()) {
            IIl11.do__4(age / 1000F, 0.1F, 0.6F, 0.6F);
        }
        float panelW = 112F;
        float panelH = 92F;
        float panelX = screenW - 6F - panelW;
        float panelY = screenH - 52F - panelH;
        float open = class_3532.method_15363(age / 220F, 0F, 1F);
        // Glows while the age is below constant$49. progress goes to the shader as u and the panel
        // height as v.
        drawQuad(graphics, SHAPE_KEYS, age < constant$49() ? FLAG_GLOW : 0, panelX, panelY, panelW, panelH,
                progress, panelH / 4095F, alphaLevel(open), 1, 0);
        if (open < 0.5F) return;
        do__14(graphics, lII11.IIII.if_, constant$50(), panelX + 7F, panelY + 13F, 0F, 0.7F, 0.6F,
                COLOR_CREAM, alpha);
        do__14(graphics, lII11.IIII.for_, String.format(Locale.ROOT, constant$51(), Float.valueOf(IllI.if_())),
                panelX + panelW - 7F, panelY + 13F, 1F, 0.68F, 0F, COLOR_GOLD, alpha);
        float keySize = 18F;
        float keysCenter = panelX + panelW / 2F;
        float keysTop = panelY + 20F;
        // Inverted-T layout of 18-pixel squares with 2-pixel gaps: one key centred on top and
        // three below, at centre - 29, centre - 9 and centre + 11.
        float[][] keyPositions = {
                {keysCenter - keySize / 2F, keysTop},
                {keysCenter - keySize / 2F - keySize - 2F, keysTop + keySize + 2F},
                {keysCenter - keySize / 2F, keysTop + keySize + 2F},
                {keysCenter + keySize / 2F + 2F, keysTop + keySize + 2F}};
        for (int key = 0; key < 4; key++) {
            float keyX = Math.round(keyPositions[key][0]);
            float keyY = Math.round(keyPositions[key][1]);
            do__7(graphics, keyX, keyY, keySize, keySize, 0, 0, 0F, 1F, alpha);
            do__13(graphics, keyX - 1F, keyY - 1F, keySize + 2F, keySize + 2F, COLOR_WHITE, COLOR_DARK_GREY, alpha);
            do__14(graphics, lII11.IIII.for_, LABELS[key], keyX + 4F, keyY + 8F, 0F, 0.7F, 0F, COLOR_CREAM, alpha);
            // Key state 0 maps to mode 3, 1 to 2 and 2 to 1, and any other state maps to 0.
            int state = IllI.do__7(key);
            lII11.do__20(graphics, keyX + keySize - 5.5F, keyY + keySize - 6F, 6F,
                    state == 0 ? 3 : state == 1 ? 2 : state == 2 ? 1 : 0, do__24(COLOR_GOLD, alpha));
        }
        String status;
        // IllI.if__4() values 0 to 3 each pick their own status string, and anything else falls
        // back to constant$56.
        switch (IllI.if__4()) {
            case 0:
                status = constant$52();
                break;
            case 1:
                status = constant$53();
                break;
            case 2:
                status = constant$54();
                break;
            case 3:
                status = constant$55();
                break;
            default:
                status = constant$56();
                break;
        }
        lII11.do__18(graphics, panelX + 6F, panelY + panelH - 14F, panelW - 12F, 1F, do__24(COLOR_BROWN, alpha));
        do__14(graphics, lII11.IIII.if_, status, keysCenter, panelY + panelH - 6F, 0.5F, 0.7F, 0.6F,
                COLOR_GOLD, alpha);
    }

    /**
     * Draws the crosshair only when a player exists and
     * client.field_1690.method_31044().method_31034() is true. It should be called separately from
     * render, since renderHud does not draw it.
     */
    public static void if__2(class_332 graphics, class_9779 deltaTracker) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null && client.field_1690.method_31044().method_31034()) {
            int screenW = graphics.method_51421();
            int screenH = graphics.method_51443();
            // Targeting means I11I.do_ found something within 160.0. It sets FLAG_GLOW and drives
            // crosshairAnim toward 1.
            boolean targeting = I11I.do_(client, 160.0) != null;
            float attackCooldown = player.method_7261(deltaTracker.method_60637(true));
            // Falls from 1 to 0 over 260 ms after the last if_() call.
            float hit = Math.max(0F, 1F - (class_156.method_658() - lastHitTime) / 260F);
            int flags = (targeting ? FLAG_GLOW : 0) | (player.method_31549().field_7479 ? FLAG_ALT : 0);
            float lock = crosshairAnim.do_(targeting ? 1F : 0F);
            // A 40 × 40 quad centred on the screen. The attack cooldown goes in u, the lock amount
            // in v, the intro level in red and the hit byte in green.
            drawQuad(graphics, SHAPE_CROSSHAIR, flags, screenW / 2F - 20F, screenH / 2F - 20F, 40F, 40F,
                    attackCooldown, lock, alphaLevel(introProgress(0.35F)), Math.round(hit * 255F), 0);
            // Strength is the largest of 0.2, 0.45 once the lock passes 0.9, and 0.6 × hit, all
            // scaled by the intro.
            IIl11.do_(graphics, screenW / 2F, screenH / 2F, 1F,
                    Math.max(0.2F, Math.max(lock > 0.9F ? 0.45F : 0F, 0.6F * hit)) * introProgress(0.35F));
        }
    }

    public static void for__2(class_332 graphics, class_9779 deltaTracker) {
    }

    /**
     * Lays effect icons out leftward from right, 21 pixels above top. Effects whose method_5592()
     * is false are skipped and do not take a position.
     */
    private static void drawEffects(class_332 graphics, class_746 player, int right, int top, float alpha, float scale) {
        int iconX = right - EFFECT_SIZE;
        int iconY = top - EFFECT_SIZE - 3;
        float intro = introProgress(0.5F);
        int count = 0;
        for (class_1293 effect : (Collection<class_1293>) (Collection) player.method_6026()) {
            if (!effect.method_5592()) {
                continue;
            }
            // On the eighth shown effect, the row restarts at the right edge 20 pixels higher.
            if (count == 7) {
                iconX = right - EFFECT_SIZE;
                iconY -= 20;
            }
            // Effects flagged by method_48559() count as full; others are measured against 1200
            // duration units, clamped to 1.
            float remaining = effect.method_48559() ? 1F
                    : class_3532.method_15363(effect.method_5584() / 1200F, 0F, 1F);
            boolean beneficial = ((class_1291) effect.method_5579().comp_349()).method_5573();
            // Ambient effects (method_5591) glow, and the green byte is 255 for beneficial types
            // and 0 otherwise.
            drawQuad(graphics, SHAPE_EFFECT, effect.method_5591() ? FLAG_GLOW : 0, iconX, iconY, 18F, 18F,
                    remaining, 0F, alphaLevel(intro), beneficial ? 255 : 0, 0);
            // Sprites and level numbers wait until the intro passes 0.4. The number shows only for
            // an amplifier above 0, as amplifier + 1.
            if (intro > 0.4F) {
                class_4587 pose = graphics.method_51448();
                pose.method_22903();
                pose.method_46416(iconX + 1F, iconY + 1F, 0F);
                graphics.method_25298(0, 0, 0, 16, 16,
                        class_310.method_1551().method_18505().method_18663(effect.method_5579()));
                pose.method_22909();
                if (effect.method_5578() > 0) {
                    String level = Integer.toString(effect.method_5578() + 1);
                    drawTextAt(graphics, lII11.IIII.for_, level,
                            iconX + EFFECT_SIZE - 1 - textWidth(graphics, lII11.IIII.for_, level, 0F),
                            iconY + EFFECT_SIZE - 2, 0F, COLOR_GOLD, alpha, scale);
                }
            }
            iconX -= 20;
            count++;
        }
    }

    // Bootstrap that decodes a stored constant, keyed by this class and the call-site name.
    private static Object mKU(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // The seed mixes the lookup class name and the call-site name. Renaming the class or a
        // call site therefore changes every decoded value.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x67ed8d79;
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each character is XOR-ed with the upper bits of a linear congruential step. The char
            // assignment keeps only the low 16 bits of seed >>> 16.
            seed = seed * 1103515245 + 12345;
            chars[index] ^= seed >>> 16;
        }
        // A long is packed from the first four characters, high first, and an int from the first
        // two. Any other type returns the whole interned string.
        if (type == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Resolves once and caches in cell 0. A LinkageError is cached too, so every later call
     * rethrows the same error instead of retrying.
     */
    private static String constant$0() {
        // Cell 0 belongs to this constant and cell 1 to handle$0. Every later constant$n uses cell
        // n + 1, giving 57 constants plus the handle in 58 cells.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Looks up the static decoding method with the type from type$0 and caches the handle, or the
     * failure, in cell 1.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(Il1I.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into the matching LinkageError by
                // Linkage$.failure, so callers deal with only one error kind.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches mKU's signature: Lookup, String, Class and String parameters, returning Object.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String constant$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$2() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$3() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$5() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$6() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$7() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$8() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$9() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$10() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$11() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$12() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$13() {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Long constants pass long.class, so mKU packs four characters and Linkage$.constant unboxes
     * the result. This one seeds lastHitTime.
     */
    private static long constant$14() {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * constant$15 to constant$18 fill LABELS in key order during class initialisation.
     */
    private static String constant$15() {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$16() {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$17() {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$18() {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Reference glyph whose width sets the digit cell in drawDigits.
     */
    private static String constant$19() {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Format string applied to the health value with Locale.ROOT.
     */
    private static String constant$20() {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * constant$21 and constant$22 set the blink rhythm of ready pips in drawHealthNumber.
     */
    private static long constant$21() {
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$22() {
        Linkage$ linked = Linkage$.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage$.keep(23,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(23, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * constant$23 and constant$24 are the timer suffix and prefix, and constant$25 sets the fixed
     * pip offset.
     */
    private static String constant$23() {
        Linkage$ linked = Linkage$.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage$.keep(24,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(24, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$24() {
        Linkage$ linked = Linkage$.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage$.keep(25,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(25, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$25() {
        Linkage$ linked = Linkage$.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage$.keep(26,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(26, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Hold time before the health trail starts draining.
     */
    private static long constant$26() {
        Linkage$ linked = Linkage$.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage$.keep(27,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(27, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * constant$27 and constant$28 label the air or food stat, and constant$29 labels the second
     * stat.
     */
    private static String constant$27() {
        Linkage$ linked = Linkage$.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage$.keep(28,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(28, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$28() {
        Linkage$ linked = Linkage$.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage$.keep(29,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(29, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$29() {
        Linkage$ linked = Linkage$.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage$.keep(30,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(30, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Popup lifetime, after which popups are removed from IlI1.if__3.
     */
    private static long constant$30() {
        Linkage$ linked = Linkage$.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage$.keep(31,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(31, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * constant$31 formats whole-number popups and constant$32 float popups.
     */
    private static String constant$31() {
        Linkage$ linked = Linkage$.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage$.keep(32,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(32, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$32() {
        Linkage$ linked = Linkage$.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage$.keep(33,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(33, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Modulus for the per-popup sideways offset.
     */
    private static long constant$33() {
        Linkage$ linked = Linkage$.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage$.keep(34,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(34, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Extra label drawn above popups whose do__3() is true.
     */
    private static String constant$34() {
        Linkage$ linked = Linkage$.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage$.keep(35,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(35, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * constant$35 is how long the item name shows, and constant$36 is when its fade-out starts.
     */
    private static long constant$35() {
        Linkage$ linked = Linkage$.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage$.keep(36,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(36, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$36() {
        Linkage$ linked = Linkage$.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage$.keep(37,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(37, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Window after IllI.if__2() during which the IlIll overlay is drawn.
     */
    private static long constant$37() {
        Linkage$ linked = Linkage$.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage$.keep(38,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(38, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * constant$38 is the notice banner's lifetime and constant$39 its fade-out start. constant$40
     * is its translation key.
     */
    private static long constant$38() {
        Linkage$ linked = Linkage$.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage$.keep(39,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(39, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$39() {
        Linkage$ linked = Linkage$.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage$.keep(40,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(40, null, error);
            }
        }
        return (long) linked.get();
    }

    private static String constant$40() {
        Linkage$ linked = Linkage$.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage$.keep(41,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(41, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * constant$41 and constant$42 time the alert banner, and constant$43 is its translation key.
     */
    private static long constant$41() {
        Linkage$ linked = Linkage$.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage$.keep(42,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(42, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$42() {
        Linkage$ linked = Linkage$.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage$.keep(43,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(43, null, error);
            }
        }
        return (long) linked.get();
    }

    private static String constant$43() {
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * constant$44 is the countdown format, constant$45 and constant$46 the first argument chosen
     * by sign, and constant$47 the caption below.
     */
    private static String constant$44() {
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$45() {
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage$.keep(46,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$46() {
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$47() {
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage$.keep(48,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * constant$48 limits the IIl11.do__4 call and constant$49 the panel glow in drawKeys.
     */
    private static long constant$48() {
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage$.keep(49,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$49() {
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * constant$50 is the key panel title and constant$51 the format for IllI.if_().
     */
    private static String constant$50() {
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$51() {
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage$.keep(52,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * constant$52 to constant$56 are the status texts for IllI.if__4() values 0 to 3 and the
     * fallback.
     */
    private static String constant$52() {
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$53() {
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$54() {
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(55, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$55() {
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage$.keep(56,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(56, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$56() {
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(57, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Immutable holder for one resolved value or the LinkageError from resolving it. Only one of
     * the two is meaningful.
     */
    private static final class Linkage$ {
        /**
         * One cell per constant and handle, filled at most once by compareAndSet.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(58);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * If two threads resolve the same cell at once, the first stored holder wins and both get
         * that one back. A value and an error therefore never replace each other.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows a stored error on every call, so a failed constant fails the same way each
         * time.
         */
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
         * Checks that the decoding handle takes a Lookup first, then invokes it with lookup, name,
         * type and encoded string.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through identity of the requested class converts it to that
                // type. A long.class request unboxes, and a mismatch throws, which is wrapped as
                // BootstrapMethodError unless it is already an Error.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Returns a LinkageError cause unchanged. Otherwise it maps access, method and field
         * exceptions to their matching errors, with IncompatibleClassChangeError for the rest.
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
            // The new error's cause is the original exception's cause when there is one, else the
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
