/*
 * Turns boss damage events into on-screen feedback for the local client. do__3 handles a single
 * damage message and do__4 a server batch of hits on tracked entities; do__6 adds a hit marker.
 * Each appends a timestamped record to a static list. do__8 runs per frame: it projects each
 * record's world position to screen pixels, draws it with a pop-in, rise and fade animation, and
 * drops it once its age passes its lifetime. Per-boss tallies sum the local player's damage, and
 * the most recently active one is drawn as a side panel. All state is static, held in plain
 * collections, and do_() clears it.
 */
package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.I1Ill;
import cyou.rimuru.mrityu.Il1lI.I1lII;
import cyou.rimuru.mrityu.Il1lI.II1lI;
import cyou.rimuru.mrityu.Il1lI.IIl11;
import cyou.rimuru.mrityu.Il1lI.lII11;
import cyou.rimuru.mrityu.Il1lI.lII1l;
import cyou.rimuru.mrityu.Il1lI.lIlI1;
import cyou.rimuru.mrityu.Il1lI.lll1I;
import cyou.rimuru.rimulib.client.cinematic.CutsceneDirector;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;

import org.joml.Matrix3x2f;
import org.joml.Vector3fc;

/**
 * Client HUD for boss damage: floating damage numbers, hit markers, tracked-entity popups and a
 * per-boss damage tally.
 */
public final class I1lI {
    /** Popup type used for hit markers. */
    public static final int do_ = 100;

    /**
     * Static-only holder; every entry point is a static method working on the shared lists and
     * maps below.
     */
    private I1lI() { }

    /**
     * One floating number or marker. time is the creation clock in milliseconds, which every age
     * check measures from. type picks the look: 4 is a text tag, do_ (100) is a hit marker, and 1
     * and 3 draw enlarged. self marks damage dealt by the local player, player marks a player
     * source, and stack is the combo level that shifts the number. offX and offY are pixel jitter.
     */
    private record Popup(long amount, class_243 pos, long time, int type, boolean self, boolean player, int stack,
                         float offX, float offY) { }

    /** Single entity-tracked popup (client-only visuals pushed by the server in batches). */
    private record EntityPopup(long amount, UUID uuid, int entityId, class_243 pos, long time, int kind, int stack,
                               float offX, float offY) { }

    /**
     * Filled by do__3 and do__6 and emptied by age in do__8. Only do__3 passes it to lIlI1.for_
     * once it holds more than 40 entries.
     */
    private static final List<Popup> popups = new ArrayList<>();
    /**
     * Trimmed oldest-first to MAX_ENTITY_POPUPS at the end of each do__4 batch, and expired by age
     * in do__8.
     */
    private static final List<EntityPopup> entityPopups = new ArrayList<>();
    private static final int MAX_ENTITY_POPUPS = 48;
    /** uuid -> {last push time, stack level} for stacking consecutive hits. */
    private static final Map<UUID, long[]> entityTimers = new HashMap<>();
    /** Fallback damage scale when the damaged entity is not a boss. */
    private static final double BOSS_HP_ASSUMPTION = 1000.0;

    /**
     * Per-boss panel state. total sums only the local player's damage. lastHit drives the pulse.
     * start is captured once at construction, so the slide-in plays only when the tally is first
     * created. lastSeen decides whether the panel is shown and when the entry is evicted.
     */
    private static final class DamageTally {
        long total;
        long lastHit;
        final long start = class_156.method_658();
        long lastSeen;
        final llIl.IIIl roller = new llIl.IIIl(0.08F);
        final llIl.III1 pulse = new llIl.III1(0.07F);
    }

    /** Damage tallies keyed by boss entity id. */
    private static final Int2ObjectOpenHashMap<DamageTally> tallies = new Int2ObjectOpenHashMap<>();
    /**
     * Paired with constant$2() in do__3: a hit that lands within that many milliseconds of this
     * time extends the combo.
     */
    private static long lastHitTime = constant$0();
    /**
     * Combo level from 0 to 5, shared by every non-tag hit whatever the source or boss.
     */
    private static int comboCount;
    private static long lastRenderTime;

    /**
     * Resets popups, entity popups, stack timers and tallies. comboCount, lastHitTime and
     * lastRenderTime are left as they are, so a combo window already open can still continue after
     * a reset.
     */
    public static void do_() {
        popups.clear();
        entityPopups.clear();
        entityTimers.clear();
        tallies.clear();
    }

    /** Damage scale for the boss at its current phase, clamped to 1..4. */
    private static double bossScale(cyou.rimuru.mrityu.boss.II1l host) {
        // The phase from if__12 is clamped before do__27 sees it, so phase 0 is treated as 1 and
        // phase 6 as 4.
        return host.do__27(Math.max(1, Math.min(4, host.if__12())));
    }

    /**
     * Types 7 and 4 return early. Every other type becomes a scaled damage number, updates the
     * combo, and feeds the tally of the entity named by do__3().
     */
    public static void do__3(I1Ill message) {
        class_310 client = class_310.method_1551();
        long now = class_156.method_658();
        // Type 7 produces nothing: no popup, no combo change and no tally update.
        if (message.for__2() == 7) return;
        // Type 4 plays a sound at the hit point and adds a text-tag popup. It returns before the
        // combo and tally code, so tags never count toward either.
        if (message.for__2() == 4) {
            class_243 pos = new class_243(message.if__2(), message.for_(), message.int_());
            // Volume is 3.0. Pitch is 0.85 plus a random share of 0.35, so it falls between 0.85
            // and 1.2.
            client.method_1483().method_4873(new class_1109(
                    lll1I.public_.method_14833(), class_3419.field_15251, 3.0F,
                    0.85F + (float) Math.random() * 0.35F, class_1113.method_43221(), false, 0,
                    class_1113.class_1114.field_5476, pos.field_1352, pos.field_1351, pos.field_1350, false));
            // A tag popup is always marked as a player source, and its jitter spans ±9 px
            // horizontally and ±4 px vertically.
            popups.add(new Popup(constant$1(), pos, now, message.for__2(),
                    client.field_1724 != null && message.if_() == client.field_1724.method_5628(),
                    true,
                    0, (float) (Math.random() - 0.5) * 18.0f, (float) (Math.random() - 0.5) * 8.0f));
            return;
        }
        // Bosses scale the raw value by their phase-dependent factor. Any other entity, or an id
        // that resolves to no boss, uses the flat 1000 fallback.
        double scale = (II1lI.do__2(client, message.do__3()) instanceof cyou.rimuru.mrityu.boss.II1l host)
                ? bossScale(host) : BOSS_HP_ASSUMPTION;
        // Small random variance of about ±3% per hit.
        double variance = 1.0 + (Math.random() - 0.5) * 0.06;
        // Example: raw 0.5 × scale 1000 × variance 1.02 = 510. A raw value of 0 still shows as 1
        // because of the floor.
        long amount = Math.max(1, Math.round((double) message.do__4() * scale * variance));
        // self holds only when the source id equals the local player's entity id. With no local
        // player it is false.
        boolean self = client.field_1724 != null && message.if_() == client.field_1724.method_5628();
        // A negative source id skips the world lookup entirely, so the hit is never treated as
        // coming from a player.
        boolean playerSource = client.field_1687 != null && message.if_() >= 0
                && client.field_1687.method_8469(message.if_()) instanceof class_1657;
        // Example: with comboCount at 2, a hit inside the window raises it to 3. At 5 it stays at
        // 5. A hit outside the window drops it back to 0.
        comboCount = now - lastHitTime < constant$2() ? Math.min(comboCount + 1, 5) : 0;
        lastHitTime = now;
        // Random jitter so overlapping damage numbers spread out.
        float offX = (float) (Math.random() - 0.5) * 18.0f;
        float offY = (float) (Math.random() - 0.5) * 10.0f;
        // The combo level goes into the popup as its stack, which drawPopup turns into a diagonal
        // offset of 9 px right and 11 px down per level.
        popups.add(new Popup(amount, new class_243(message.if__2(), message.for_(), message.int_()),
                now, message.for__2(), self, playerSource, comboCount, offX, offY));
        if (popups.size() > 40) lIlI1.for_(popups);
        // A tally is created for the target even when someone else dealt the hit. Its total then
        // stays 0, which keeps it from being selected in do__8 while lastSeen still keeps it
        // alive.
        DamageTally tally = tallies.computeIfAbsent(message.do__3(), k -> new DamageTally());
        // Only the local player's hits add to the total and restart the pulse, and each of them
        // also calls Il1I.if_().
        if (self) {
            tally.total += amount;
            tally.lastHit = now;
            Il1I.if_();
        }
        // Any hit on the target, whoever dealt it, refreshes lastSeen.
        tally.lastSeen = now;
    }

    /**
     * Handle a server batch of tracked-entity damage events. Each entry becomes a popup anchored to
     * the tracked entity, and consecutive hits on the same entity stack. The stack level is computed
     * client-side from the timestamp delta.
     */
    public static void do__4(I1lII payload) {
        class_310 client = class_310.method_1551();
        // Without a local player the whole batch is dropped, and the stack timers are not updated.
        if (client.field_1724 == null) return;
        long now = class_156.method_658();
        // When this option check is true, entries carrying the local player's own uuid are
        // skipped.
        boolean hideFirstPerson = client.field_1690.method_31044().method_31034();
        // The payload is a set of parallel arrays indexed by i. do__4 holds uuids, if_ holds three
        // coordinates per entry, for_ holds amounts, do__5 holds entity ids and do__6 holds kinds.
        // So if_ must hold at least three times as many values as there are uuids.
        for (int i = 0; i < payload.do__4().length; i++) {
            UUID uuid = payload.do__4()[i];
            if (hideFirstPerson && uuid.equals(client.field_1724.method_5667())) continue;
            // Coordinates arrive in eighths of a block, so a raw 100 becomes 12.5.
            class_243 tracked = new class_243(payload.if_()[i * 3] / 8.0,
                                       payload.if_()[i * 3 + 1] / 8.0,
                                       payload.if_()[i * 3 + 2] / 8.0);
            // Each slot holds {last push time, stack level}. A new slot starts with time
            // constant$3() and stack 0.
            long[] slot = entityTimers.computeIfAbsent(uuid, k -> new long[]{constant$3(), 0L});
            // Example: stack 2 and a hit inside the constant$4() window gives 3, capped at
            // constant$5(). A gap longer than the window resets it to 0.
            int stack = (now - slot[0]) < constant$4()
                    ? (int) Math.min(constant$5(), slot[1] + 1L) : 0;
            slot[0] = now;
            slot[1] = stack;
            // Deterministic per-popup sway from the uuid + push-time (no Math.random).
            float offX = (uuid.getLeastSignificantBits() + now) % constant$6() - 3.0f;
            float offY = (uuid.getMostSignificantBits() + now) % constant$7() - 2.0f;
            entityPopups.add(new EntityPopup(payload.for_()[i], uuid, payload.do__5()[i],
                    tracked, now, payload.do__6()[i], stack, offX, offY));
        }
        while (entityPopups.size() > MAX_ENTITY_POPUPS) entityPopups.remove(0);
        // Drop timers of entities that have not been hit for a while.
        entityTimers.values().removeIf(t -> now - t[0] > constant$8());
    }

    /**
     * Draws one tracked-entity popup: it pops in over the first 100 ms, rises, and fades out over
     * the last 30% of its life.
     */
    private static void drawEntityPopup(class_332 graphics, class_327 tr, EntityPopup p,
                                        long age, float baseX, float baseY) {
        // Progress is measured against a fixed 1050 ms, while removal in do__8 uses constant$14().
        // Appear reaches 1 at 100 ms, so pop shrinks from 1.9 to 1.0. For example, at 50 ms pop is
        // 1.45.
        float t = age / 1050.0f;
        float appear = class_3532.method_15363(age / 100.0f, 0.0f, 1.0f);
        float pop = 1.0f + (1.0f - appear) * 0.9f;
        // Fading starts at t = 0.7 (735 ms) and completes at t = 1. At 892 ms, t is about 0.85, so
        // fade and alpha are both about 0.5.
        float fade = class_3532.method_15363((t - 0.7f) / 0.3f, 0.0f, 1.0f);
        float alpha = appear * (1.0f - fade);
        // Returning here also skips the impulse call below, so invisible popups send nothing to
        // IIl11.
        if (alpha < 0.02f) return;
        float rise = 1.0f - (1.0f - t) * (1.0f - t); // ease-out quad drives an 18px float
        // Kinds 1 and 2 draw larger (1.5 instead of 1.15). Kind 2 also gets a tag, and kind 3 uses
        // the gold palette.
        boolean crit = p.kind == 1 || p.kind == 2;
        boolean gold = p.kind == 3;
        float base = (crit ? 1.5f : 1.15f) * pop * (1.0f - fade * 0.25f);
        // Each stack level moves the number 8 px right and 10 px down. Rounding keeps the glyphs
        // on whole pixels.
        float x = Math.round(baseX + p.offX + p.stack * 8.0f);
        float y = Math.round(baseY + p.offY + p.stack * 10.0f - rise * 18.0f);
        // Alpha is mapped to 0–255 for drawText, which itself skips anything below 4.
        int a = (int) (alpha * 255);
        int pk = gold ? 0xFFF0B8 : 0xFFFAF0;
        int lp = gold ? 0xD1A548 : 0xFFE3A0;
        drawText(graphics, tr, Long.toString(p.amount), x, y, base, pk, lp, 0x0B0C10, a);
        if (p.kind == 2) { // tag rides above and decays with the number
            drawText(graphics, tr, constant$9(), x, y - base * 9.0f - 1.0f, Math.max(1.0f, base * 0.55f),
                    0xFFF0B8, 0xF0C860, 0x0B0C10, a);
        }
        // ring falls from 1 to 0 over 260 ms and is squared before scaling. At 130 ms it is 0.5,
        // which gives 0.25 × 0.3 = 0.075 for a crit. The call repeats on every frame while the age
        // is under constant$10().
        if (!gold && age < constant$10()) { // decaying impulse on fresh hits
            float ring = 1.0f - age / 260.0f;
            IIl11.do__3(ring * ring * (crit ? 0.3f : 0.12f));
        }
    }

    /**
     * Hit markers carry no jitter or stack, and they bypass the 40-entry limit that do__3 applies.
     */
    public static void do__6(class_243 hit) {
        popups.add(new Popup(constant$11(), hit, class_156.method_658(), do_, false, true, 0, 0.0f, 0.0f));
    }

    /**
     * The same value ends a popup in do__8 and normalizes its progress t in drawPopup, so changing
     * it stretches the whole animation.
     */
    private static long lifetime(Popup popup) {
        return popup.type() == do_ ? constant$12() : constant$13();
    }

    /**
     * Each frame draws, in order: world popups, tracked-entity popups, then at most one tally.
     * Expired entries are removed along the way.
     */
    public static void do__8(class_332 graphics, float partialTick) {
        class_310 client = class_310.method_1551();
        long now = class_156.method_658();
        float dt = Math.min((now - lastRenderTime) / 1000.0f, 0.1f);
        lastRenderTime = now;
        // Skip when there is no world or the HUD is hidden.
        if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) return;
        class_327 tr = client.field_1772;
        int sw = graphics.method_51421();
        int sh = graphics.method_51443();
        // halfTanY is the tangent of half the vertical field of view after CutsceneDirector.fov
        // adjusts the configured value. For 70° that is tan 35°, about 0.700.
        class_4184 camera = client.field_1773.method_19418();
        double halfTanY = Math.tan(Math.toRadians(CutsceneDirector.fov(
                ((Integer) client.field_1690.method_41808().method_41753()).floatValue())) * 0.5);

        // Expired entries are removed through the iterator. Entries behind the camera stay in the
        // list and are simply not drawn this frame.
        Iterator<Popup> it = popups.iterator();
        while (it.hasNext()) {
            Popup popup = it.next();
            long age = now - popup.time();
            if (age > lifetime(popup)) { it.remove(); continue; }
            float[] s = project(camera, popup.pos(), halfTanY, sw, sh);
            if (s != null) drawPopup(graphics, tr, popup, age, s[0], s[1]);
        }
        // Tracked-entity damage numbers — re-project from the tracked entity's current position.
        Iterator<EntityPopup> eit = entityPopups.iterator();
        while (eit.hasNext()) {
            EntityPopup ep = eit.next();
            long age = now - ep.time();
            // Entity popups expire after constant$14() ms, separate from the 1050 ms used to pace
            // their animation.
            if (age > constant$14()) { eit.remove(); continue; }
            // The uuid comparison below ensures that an id now used by a different entity falls
            // back to the stored snapshot position instead of following the wrong entity.
            class_1297 host = client.field_1687.method_8469(ep.entityId());
            // Anchor: prefer the tracked entity's live position (handles smooth movement); fall
            // back to the snapshot if the entity left the world.
            class_243 anchor = (host != null && host.method_5667().equals(ep.uuid()))
                    ? host.method_30950(partialTick).method_1031(0.0, host.method_17682() * 0.85, 0.0)
                    : ep.pos();
            // The anchor sits at 85% of the entity's height above its interpolated position.
            float[] s = project(camera, anchor, halfTanY, sw, sh);
            if (s != null) drawEntityPopup(graphics, tr, ep, age, s[0], s[1]);
        }
        // Damage tallies — show the most recently active one.
        DamageTally current = null;
        // A boss that resolves, fails both try_() and case__3(), and passes IlII.do__5 for the
        // local player counts as seen this frame even without new hits.
        for (var entry : tallies.int2ObjectEntrySet()) {
            cyou.rimuru.mrityu.boss.II1l host = II1lI.do__3(client, entry.getIntKey());
            DamageTally tally = entry.getValue();
            if (host != null && !host.try_() && !host.case__3() && cyou.rimuru.mrityu.boss.IlII.do__5(host, client.field_1724)) {
                tally.lastSeen = now;
            }
            // Candidates must have been seen within constant$15() ms and carry a positive total.
            // The one with the latest lastSeen wins.
            if (now - tally.lastSeen < constant$15() && tally.total > 0L
                    && (current == null || tally.lastSeen > current.lastSeen)) current = tally;
        }
        // Tallies not seen for more than constant$16() ms are evicted. This runs after selection,
        // so it never invalidates the reference in current.
        tallies.values().removeIf(t -> now - t.lastSeen > constant$16());
        if (current != null) {
            // The panel fades linearly over the final second before constant$17() ms pass without
            // the boss being seen. With 500 ms left, exitAlpha is 0.5.
            float exitAlpha = class_3532.method_15363((constant$17() - (now - current.lastSeen)) / 1000.0f, 0.0f, 1.0f);
            drawTally(graphics, current, now, sw, sh, exitAlpha);
        }
    }

    /** Project a world point to screen, or null when behind/too close to the camera. */
    private static float[] project(class_4184 camera, class_243 world, double halfTanY, int sw, int sh) {
        // depth is the distance along the view direction. Points closer than 0.3 blocks in front
        // of the camera, or behind it, return null.
        class_243 delta = world.method_1020(camera.method_19326());
        Vector3fc forward = camera.method_19335();
        Vector3fc up = camera.method_19336();
        Vector3fc left = camera.method_35689();
        double depth = delta.field_1352 * forward.x() + delta.field_1351 * forward.y() + delta.field_1350 * forward.z();
        if (depth < 0.3) return null;
        // Negating the left axis gives a rightward coordinate. Dividing by depth × halfTanY makes
        // the top and bottom screen edges ±1.
        double screenX = -(delta.field_1352 * left.x() + delta.field_1351 * left.y() + delta.field_1350 * left.z())
                / (depth * halfTanY);
        double screenY = (delta.field_1352 * up.x() + delta.field_1351 * up.y() + delta.field_1350 * up.z())
                / (depth * halfTanY);
        // Both axes use sh/2 pixels per unit, so horizontal spacing matches vertical spacing on
        // wide screens. For example, screenY = 1 maps to y = 0, and screenX = 0 maps to sw/2.
        return new float[]{(float) (sw / 2.0 + screenX * sh / 2.0), (float) (sh / 2.0 - screenY * sh / 2.0)};
    }

    private static void drawPopup(class_332 graphics, class_327 tr, Popup popup, long age, float baseX, float baseY) {
        // Progress runs from 0 to 1 over the popup's lifetime. The expiry check in do__8 stops it
        // from going past 1.
        float t = (float) age / lifetime(popup);
        // Pop in over the first 110 ms.
        float appear = class_3532.method_15363(age / 110.0f, 0.0f, 1.0f);
        // Scale starts at 2.1× and settles to 1× after 110 ms.
        float pop = 1.0f + (1.0f - appear) * 1.1f;
        float fade = class_3532.method_15363((t - 0.72f) / 0.28f, 0.0f, 1.0f); // soft fade over the final 28%
        float alpha = appear * (1.0f - fade);
        if (alpha < 0.02f) return;
        float rise = 1.0f - (1.0f - t) * (1.0f - t); // ease-out quad, gentle 22px float
        // Types 1 and 3 get the 1.25× enlargement and the gold palette.
        boolean big = popup.type() == 1 || popup.type() == 3;
        // Example: a self hit that is big gets 2.0 × 1.25 = 2.5, before pop and a shrink of up to
        // 25% during the fade.
        float base = popup.self() ? 2.0f : popup.player() ? 1.45f : 1.3f;
        if (big) base *= 1.25f;
        float scale = base * (pop * (1.0f - fade * 0.25f));
        int a = (int) (alpha * 255);
        // Hit markers scale the label by the ratio of two measured text widths. The denominator is
        // floored at 1 so a zero width cannot divide by zero.
        if (popup.type() == do_) {
            // Hit marker: the small label is sized relative to the main glyph's width.
            float markerScale = 2.1f * pop;
            float labelScale = markerScale * lII11.do__5(graphics, lII11.IIII.do_, constant$18(), markerScale * 0.68f, markerScale * 0.68f * 0.6f)
                    / Math.max(lII11.do__5(graphics, lII11.IIII.do_, constant$19(), markerScale * 0.68f, markerScale * 0.68f * 0.6f), 1.0f);
            float x = Math.round(baseX), y = Math.round(baseY - rise * 14.0f);
            // The label sits above and slightly right of the marker, offset by half the combined
            // glyph heights plus 2 px.
            float cy = lII11.IIII.do_.do__4 * 0.68f * (markerScale + labelScale) * 0.5f + 2.0f;
            drawText(graphics, tr, constant$20(), x + (cy * 0.2f), y - cy, labelScale, 0xFFFAF0, 0xF2F5F9, 0x0B0C10, a);
            drawText(graphics, tr, constant$21(), x, y, markerScale, 0xF2F5F9, 0xC6CCD6, 0x0B0C10, a);
            return;
        }
        if (popup.type() == 4) { // text tag instead of a number
            float x = Math.round(baseX + popup.offX());
            float y = Math.round(baseY + popup.offY() - rise * 14.0f);
            drawText(graphics, tr, constant$22(), x, y, 1.3f * pop, 0xF2F5F9, 0xC6CCD6, 0x0B0C10, a);
            return;
        }
        // Colours: the local player's hits are the brightest, player or big hits are gold, and all
        // other hits are grey.
        int fill;
        int shadow;
        if (popup.self()) { fill = 0xFFFAF0; shadow = 0xFFF0B8; }
        else if (popup.player() || big) { fill = 0xFFF0B8; shadow = big ? 0xF0C860 : 0xD1A548; }
        else { fill = 0xE4E8EE; shadow = 0xB4BAC6; }
        String text = Long.toString(popup.amount());
        // The same stacking as entity popups, but with a 9 px by 11 px step and a 22 px rise.
        float x = Math.round(baseX + popup.offX() + popup.stack() * 9.0f);
        float y = Math.round(baseY + popup.offY() + popup.stack() * 11.0f - rise * 22.0f);
        drawText(graphics, tr, text, x, y, scale, fill, shadow, 0x0B0C10, a);
        // Only the local player's big hits get the 2×2 dot. It is drawn at half the text alpha,
        // half the measured text width plus 0.2 em right of x, and half an em up.
        if (popup.self() && big) {
            // Small gold accent beside the number.
            float glyph = 0.68f * scale;
            float em = lII11.IIII.do_.do__4 * glyph;
            IIl11.do__2(graphics,
                    Math.round(x + lII11.do__5(graphics, lII11.IIII.do_, text, glyph, glyph * 0.6f) * 0.5f + em * 0.2f) - 1.0f,
                    Math.round(y - em * 0.5f) - 1.0f, 2.0f, 2.0f, 0xFFF0B8, 0.5f * alpha);
        }
        if (popup.type() == 3) { // tag lands just above the number
            drawText(graphics, tr, constant$23(), x, y - scale * 9.0f - 1.0f, Math.max(1.0f, scale * 0.55f),
                    0xFFF0B8, 0xF0C860, 0x0B0C10, a);
        }
    }

    /**
     * Shared damage-number renderer: gradient-filled, outlined text with a slight italic shear.
     * Skipped when nearly transparent.
     */
    public static void do__13(class_332 g, class_327 tr, String text, float cx, float cy,
                                float scale, int fill, int shadow, int outline, int alpha) {
        // Alpha here is already on the 0–255 scale, so values below 4 are skipped.
        if (alpha < 4) return;
        float s = scale * 0.68f;
        class_4587 m = g.method_51448();
        // The pose push must stay paired with the pop at the end, or the translation and shear
        // leak into later HUD drawing.
        m.method_22903();
        // The text is moved down by half a glyph height so that cy marks its vertical centre.
        m.method_46416(cx, cy + lII11.IIII.do_.do__4 * s * 0.5f, 0.0f);
        // This matrix maps x to x − 0.2y, so rows above the origin (negative y) shift right and
        // the glyphs lean forward.
        lII1l.do__6(m, new Matrix3x2f(1.0f, 0.0f, -0.2f, 1.0f, 0.0f, 0.0f));
        // The gradient runs from fill to shadow. An opaque alpha byte is forced onto each colour,
        // and transparency comes only from the alpha / 255 argument.
        lII11.do__8(g, lII11.IIII.do_, text, 0.0f, 0.0f, 0.5f, s, s * 0.6f,
                lII11.IIll.do__2(0xFF000000 | fill, 0xFF000000 | shadow), alpha / 255f,
                0xFF000000 | outline, 1f);
        m.method_22909();
    }

    /**
     * Private forwarder to do__13 with the same arguments.
     */
    private static void drawText(class_332 g, class_327 tr, String text, float cx, float cy,
                                 float scale, int fill, int shadow, int outline, int alpha) {
        do__13(g, tr, text, cx, cy, scale, fill, shadow, outline, alpha);
    }

    /**
     * Damage tally for the most recently engaged boss. Slides in from the right with an
     * ease-out-back overshoot and fades with {@code exitAlpha}.
     */
    private static void drawTally(class_332 g, DamageTally tally, long now, int sw, int sh, float exitAlpha) {
        // Below this alpha the panel is skipped entirely, which also stops the pulse and roller
        // from advancing.
        if (exitAlpha < 0.02f) return;
        // The panel is right-aligned at sw − 10. It slides from 28 px right over 320 ms. At t =
        // 0.5 the ease returns about 1.088, so the offset rounds to −2: a slight overshoot left
        // before it settles.
        float x = sw - 10f + Math.round((1 - easeOutBack((now - tally.start) / 320f)) * 28f);
        // The panel sits 16 px below the value from II11.do__6(), but never higher than 24% of the
        // screen height.
        float y = Math.round(Math.max(II11.do__6() + 16f, sh * 0.24f));
        // The pulse target is 1 while the last own hit is newer than constant$24() ms, and 0
        // otherwise. The eased result enlarges the total by up to 0.12.
        float idle = tally.pulse.do_(now - tally.lastHit < constant$24() ? 1.0f : 0.0f);
        String label = constant$25();
        float lw = Math.round(lII11.do__5(g, lII11.IIII.if_, label, 0.78f, 1.2f));
        // The background width follows the rounded label width plus 16 px of padding.
        Il1I.do__7(g, x - lw - 16f, y, lw + 16f, 11f, 0, 8, 2.5f, 1f, exitAlpha * 0.92f);
        Il1I.do__14(g, lII11.IIII.if_, label, x - 6f, y + 7.8f, 1f, 0.78f, 1.2f, 0xFFFAF0, exitAlpha);
        // Rolling total under the label, with an underline matching its width.
        lII11.if_(g,
                x - tally.roller.do_(g, lII11.IIII.do_, tally.total, x - 2f, y + 32f, 1.55f + 0.12f * idle,
                        0xF0C860, exitAlpha, 0xFF0B0C10, 1.0f) - 2f,
                x, y + 35f, 1f, Il1I.do__24(0xD1A548, exitAlpha * 0.9f));
    }

    /**
     * Back-easing with c1 = 1.70158: it returns 0 at t = 0 and 1 at t = 1, and overshoots above 1
     * in between. t is clamped first, so later times hold at 1.
     */
    private static float easeOutBack(float t) { t = Math.max(0f, Math.min(1f, t)); float c1 = 1.70158f, c3 = c1 + 1f; float k = t - 1f; return 1 + c3 * k * k * k + c1 * k * k; }

    /** Decodes an obfuscated constant; bootstrap for the constant$ accessors below. */
    private static Object DjS(MethodHandles.Lookup lookup, String s, Class c, String s1) {
        // Because + binds tighter than ^, the seed is (classHash × 31 + s.hashCode()) XOR
        // 0x4acd77ce.
        int i = lookup.lookupClass().getName().hashCode() * 31 + s.hashCode() ^ 0x4acd77ce;
        char[] cs = s1.toCharArray();
        for (int i1 = 0; i1 < cs.length; i1++) {
            // Each step is a linear congruential update that wraps on int overflow. Its upper 16
            // bits are XORed into the next char.
            i = i * 1103515245 + 12345;
            cs[i1] ^= i >>> 16;
        }
        // A long is packed from the first four chars, most significant first, so s1 must hold at
        // least four chars. An int uses two chars, and any other type yields an interned string.
        if (c == long.class) {
            return (long) cs[0] << 48 | (long) cs[1] << 32 | (long) cs[2] << 16 | cs[3];
        }
        if (c == int.class) {
            return cs[0] << 16 | cs[1];
        }
        return new String(cs).intern();
    }

    /**
     * Cell 0 is filled on the first call by running the bootstrap through Linkage$.constant. A
     * LinkageError is cached in place of the value, so every later call rethrows it instead of
     * retrying.
     */
    private static long constant$0() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cell 1 caches the bootstrap handle that every constant accessor shares. Reflective lookup
     * failures are turned into LinkageErrors by failure before being cached.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(I1lI.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The signature (Lookup, String, Class, String) → Object matches DjS's parameters.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * From here on, constant$n uses cell n + 1, because cell 1 belongs to handle$0. So constant$25
     * ends at cell 26.
     */
    private static long constant$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$2() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$3() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$5() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$6() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$7() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$8() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * String-typed accessors follow the same pattern but ask the bootstrap for String.class.
     */
    private static String constant$9() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        return (String) linked.get();
    }

    private static long constant$10() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$11() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$12() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$13() {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        return (long) linked.get();
    }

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

    private static long constant$15() {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$16() {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$17() {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        return (long) linked.get();
    }

    private static String constant$18() {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$19() {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$20() {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$21() {
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$22() {
        Linkage$ linked = Linkage$.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage$.keep(23,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(23, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$23() {
        Linkage$ linked = Linkage$.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage$.keep(24,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(24, null, error);
            }
        }
        return (String) linked.get();
    }

    private static long constant$24() {
        Linkage$ linked = Linkage$.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage$.keep(25,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(25, null, error);
            }
        }
        return (long) linked.get();
    }

    private static String constant$25() {
        Linkage$ linked = Linkage$.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage$.keep(26,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(26, null, error);
            }
        }
        return (String) linked.get();
    }

    /** Lazily linked constant cells, each resolved once through the bootstrap. */
    private static final class Linkage$ {
        /**
         * There are 27 slots: cell 0 for constant$0, cell 1 for the handle, and cells 2–26 for
         * constant$1 to constant$25.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(27);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets the first result stored win. A thread that loses the race returns the
         * stored cell, not its own result, so all callers see one outcome.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown on every access, never cleared.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The bootstrap must produce a CallSite whose target type equals arguments[2]. Errors
         * propagate unchanged, and any other throwable is wrapped in a BootstrapMethodError.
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
         * The bootstrap must take a Lookup first and at least two parameters. Its result passes
         * through an identity handle of the requested type, so a value of the wrong type fails
         * here as a BootstrapMethodError.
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
         * A LinkageError cause is returned as is. Otherwise the exception maps to the matching
         * error: access to IllegalAccessError, missing method to NoSuchMethodError, missing field
         * to NoSuchFieldError, and anything else to IncompatibleClassChangeError.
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
         * The unchecked cast lets any throwable, checked or not, escape without a throws clause.
         * The return type only lets callers write throw pass(x); the method never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
