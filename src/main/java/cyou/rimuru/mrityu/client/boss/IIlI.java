/*
 * Drives client-side pose blending and cue sounds for II1l entities, keeping one Track per entity
 * id in a shared static map. Each do__8 or do__9 call first runs updateEntries, which turns the
 * matching attacks and the entity's state fields into Entry objects with a time, thresholds and
 * fade weights. do__8 then plays cue sounds, while do__9 samples the loaded patterns at each
 * entry's pose parameters and blends them, plus a timeline, into an output rig. do__9 loads the
 * pattern tables lazily through initTables, and the text pieces and masks come from Linkage cells
 * that are resolved once. do_ and do__2 read back what the last update left in a track.
 */
package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.IIIlI;
import cyou.rimuru.mrityu.Il1lI.IIlII;
import cyou.rimuru.mrityu.boss.ll1I;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public final class IIlI {
    /** Name parts of the per-slot patterns, indexed by an entry's slot. */
    private static final String[] NAMES = {text0(), text1(), text2(), text3(), text4(),
        text5()};
    /** Name suffixes of the per-index pattern variants. */
    private static final String[] VARIANTS = {text6(), text7(), text8()};
    /** Order in which free indices are handed out to new attack entries. */
    private static final int[] SLOT_ORDER = {1, 2, 0};
    /**
     * Entry kinds: KIND_ZERO marks entries built from the attack list, KIND_ONE entity-state
     * entries, KIND_TWO new__5 action entries and KIND_FOUR the case_ cue entry; KIND_THREE,
     * KIND_FOUR and KIND_FIVE are also the new__5 values that pick an action recipe.
     */
    private static final int KIND_ZERO = 0, KIND_ONE = 1, KIND_TWO = 2, KIND_THREE = 3, KIND_FOUR = 4, KIND_FIVE = 5;
    private static final int[] NO_SLOTS = {};
    /**
     * An attack whose do__7 equals this value gets entry id 2 and slot KIND_ONE.
     */
    private static final int ANY_KIND = 70;
    /**
     * Recipes per lI1I state, laid out as {slot, id, offset} the way addEntry reads them; a null
     * row means the state creates no entry. For example, else_ gives slot 1, id 18 and offset 92,
     * so its first threshold is offset(92) = max(0, 4 - 92) = 0.
     */
    private static final int[][] TYPE_SLOTS = new int[cyou.rimuru.mrityu.boss.lI1I.values().length][];
    static { TYPE_SLOTS[cyou.rimuru.mrityu.boss.lI1I.else_.ordinal()] = new int[]{1, 18, 0x5c};
        TYPE_SLOTS[cyou.rimuru.mrityu.boss.lI1I.enum_.ordinal()] = new int[]{5, 19, 0x1b};
        TYPE_SLOTS[cyou.rimuru.mrityu.boss.lI1I.long_.ordinal()] = new int[]{2, 20, 0xc};
        TYPE_SLOTS[cyou.rimuru.mrityu.boss.lI1I.try_.ordinal()] = new int[]{2, 21, 6};
        TYPE_SLOTS[cyou.rimuru.mrityu.boss.lI1I.char_.ordinal()] = new int[]{2, 23, 0x18};
        TYPE_SLOTS[cyou.rimuru.mrityu.boss.lI1I.int_.ordinal()] = new int[]{2, 27, 14};
        TYPE_SLOTS[cyou.rimuru.mrityu.boss.lI1I.class_.ordinal()] = new int[]{2, 30, 20}; }
    /**
     * Recipes in the same {slot, id, offset} layout; SLOTS_B has slot -1 because cue entries never
     * index NAMES or patterns by slot, while SLOTS_C..E serve the new__5 values 3, 4 and 5.
     */
    private static final int[] SLOTS_A = {5, 22, 0};
    private static final int[] SLOTS_B = {-1, 17, 0};
    /**
     * Threshold times for case_ cue entries: two gates, at 0 and at 7.
     */
    private static final float[] SEGMENT_OFFSETS = {0f, 7f};
    private static final int[] SLOTS_C = {4, 24, 2};
    private static final int[] SLOTS_D = {3, 25, 0};
    private static final int[] SLOTS_E = {0, 26, 0x142};
    /**
     * Pattern sample positions used by computeParams and clampedByte: the wind-up ramps 0 to 24 to
     * 48, inner stages stay within 48..64, and the last stage runs from 52 up to a cap of 96.
     */
    private static final float PEAK_A = 24f;
    private static final float BYTE_LOW = 48f;
    private static final float OFFSET_52 = 52f;
    private static final float BYTE_HIGH = 64f;
    private static final float SPAN = 96f;
    private static final float LIMIT_58 = 58f;
    private static final float LIMIT_60 = 60f;
    private static final float PAD = 4f;
    private static final float STEP = 6;
    private static final int COUNT_3 = 3;
    private static final float MIN_3 = 3f;
    private static final float PAD_4 = 4;
    private static final float EDGE_8 = 8f;
    private static final float STEP_6 = 6;
    private static final float FLOOR_28 = 28f;
    private static final int COUNT_10 = 10;
    private static final int COUNT_3B = 3;
    private static final float SPAN_96 = 96f;
    private static final float STEP_6B = 6;
    private static final float FLOOR_28B = 28;
    private static final int FLAG_1 = 1, FLAG_2 = 2, FLAG_4 = 4, FLAG_8 = 8, FLAG_16 = 16;
    /**
     * Sound events by name, created on first use by playSound and kept for the life of the class.
     */
    private static final Map<String, class_3414> sounds = new HashMap<>();
    private static final int SLOT_NONE = 0;
    private static final int SLOT_BREAK = 1, SLOT_CATCH = 2, SLOT_CLASS = 3, SLOT_CONST = 4;
    /**
     * Keyed by the entity's else_() id; trackFor clears it wholesale once it holds more than 32
     * tracks.
     */
    private static final Int2ObjectOpenHashMap<Track> tracks = new Int2ObjectOpenHashMap<>();
    private static boolean ready;
    /**
     * Indexed [slot][variant]; initTables replaces both tables at once instead of filling them in
     * place.
     */
    private static Pattern[][] patterns = new Pattern[NAMES.length][VARIANTS.length];
    private static Pattern[] kindPatterns = new Pattern[NAMES.length];
    private static int readyThreshold;
    private static Pattern cuePattern;
    /**
     * May stay null if the resource fails to load, in which case do__9 skips the timeline.
     */
    private static cyou.rimuru.mrityu.boss.rig.III1 timeline;
    /**
     * One scratch rig shared by every applyPart call; each call fills it and blends it into the
     * output before the next call uses it.
     */
    private static cyou.rimuru.mrityu.boss.rig.IIlI sink;

    private IIlI() {}

    /** Snapshot of one live entry as last sampled by do__9. */
    public record IIlI_2(int do_, int if_, int for_, float do__2, float if__2, float for__2, float int_) {}

    /** @return the entries the last do__9 call sampled for this entity, if that call was recent */
    public static List<IIlI_2> do_(cyou.rimuru.mrityu.boss.II1l entity) {
        var track = tracks.get(entity.else_());
        // tickAt includes partial ticks. Snapshots taken at 100.4 are still returned at tick 102
        // (1.6 apart) but not at tick 103; while tickAt is NaN the comparison fails and the list
        // is empty.
        if (track != null && Math.abs(entity.do__8().method_8510() - track.tickAt) <= 2.0) return track.snapshots;
        return List.of();
    }

    /** Speed factor below 1 while an attack entry covering this slot is past one of its thresholds. */
    public static float do__2(int type, int slot) {
        // type is the same else_() id that keys tracks.
        var track = tracks.get(type);
        if (track == null) return 1;
        float factor = 1;
        for (var entry : track.entries) {
            // Indices map two slots each (slot / 2: slots 0–1 give index 0, 2–3 give 1, 4–5 give
            // 2); an entry with index -1 slows every slot, and cue entries never slow any.
            if (entry.done || entry.kind == KIND_FOUR || (entry.index >= 0 && entry.index != slot / 2)) continue;
            float late = lateness(entry);
            // The smallest factor over all entries wins. Lateness 5 gives 0.25, lateness 0 gives
            // 0, and lateness of 20 or more is capped at 0.999, so any late entry pulls the factor
            // below 1; entries before their first threshold (lateness -1) are ignored.
            if (late >= 0) factor = Math.min(factor, Math.min(0.999f, late / 20));
        }
        return factor;
    }

    /**
     * Builds into locals and publishes them afterwards so readyScore never counts a half-filled
     * table; ready is set last, after readyThreshold records the score at load time.
     */
    private static void initTables() {
        var rigs = new Pattern[NAMES.length][VARIANTS.length];
        var kind = new Pattern[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            // Resource paths are joined from decoded text pieces around the slot name, with the
            // variant suffix last for the per-index table; a failed load leaves null, which
            // applyPart skips.
            kind[i] = loadPattern(text10() + NAMES[i] + text9());
            for (int v = 0; v < VARIANTS.length; v++)
                rigs[i][v] = loadPattern(text12() + NAMES[i] + text11() + VARIANTS[v]);
        }
        patterns = rigs;
        kindPatterns = kind;
        cuePattern = loadPattern(text13());
        timeline = I1I1.do__6(text14());
        sink = new cyou.rimuru.mrityu.boss.rig.IIlI(I1I1.do__2().do__3());
        // do__4 compares later scores against this value, so any table that loses patterns or
        // shape makes do__9 reload.
        readyThreshold = readyScore();
        ready = true;
    }

    /** True once the tables were loaded and still hold at least as many patterns as then. */
    public static boolean do__4() {
        return ready && readyScore() >= readyThreshold;
    }

    /** Number of loaded patterns, or -1 if the tables are missing or malformed. */
    private static int readyScore() {
        var r = patterns;
        var k = kindPatterns;
        // Wrong array shapes give -1, which is below any real threshold, so do__4 turns false.
        if (r == null || k == null || r.length != NAMES.length || k.length != NAMES.length) return -1;
        // One point for the cue pattern, one per slot pattern and one per variant; with everything
        // loaded that is 1 + 6 + 18 = 25.
        int score = cuePattern != null ? 1 : 0;
        for (int i = 0; i < NAMES.length; i++) {
            if (r[i] == null || r[i].length != VARIANTS.length) return -1;
            if (k[i] != null) score++;
            for (var p : r[i]) if (p != null) score++;
        }
        return score;
    }

    private static Pattern loadPattern(String path) {
        var timeline = I1I1.do__6(path);
        // Null when I1I1.do__6 finds nothing for the path.
        return timeline == null ? null : new Pattern(timeline);
    }

    /**
     * Splits the source's channel ids by the III1.do__2 predicate: secondary holds the ids it
     * accepts and primary the rest, so applyPart can weight the two groups differently.
     */
    private record Pattern(cyou.rimuru.mrityu.boss.rig.III1 source, int[] primary, int[] secondary) {
        Pattern(cyou.rimuru.mrityu.boss.rig.III1 source) {
            this(source,
                java.util.Arrays.stream(source.do_()).filter(i -> !III1.do__2(i)).toArray(),
                java.util.Arrays.stream(source.do_()).filter(III1::do__2).toArray());
        }
    }

    /**
     * Per-entity state that survives between calls: the live entries, the last snapshots, the
     * sampling and rewind times, and the keys of the last state, action and byte_ objects that
     * created an entry.
     */
    private static final class Track {
        final List<Entry> entries = new ArrayList<>();
        List<IIlI_2> snapshots = List.of();
        double tickAt = Double.NaN;
        double lastTick = Double.NaN;
        /**
         * keyA, keyB and lastKey stop updateEntries from recreating an entry for a key it already
         * used once that entry has been removed; the two longs start from linked constants.
         */
        long keyA = trackKeyA(), keyB = trackKeyB();
        Object lastKey;
        /**
         * Last class_ value seen by do__9, used to detect a jump of more than COUNT_3.
         */
        int lastClass;
        /** Start time of the timeline playback; NaN until set. */
        double anchor = Double.NaN;

        /**
         * Recovers a constant from encoded text. A linear congruential sequence, seeded from the
         * caller class name and the cell name, is XORed into each char; a long is assembled from
         * the first four chars as 16-bit parts, an int from the first two, and any other type
         * becomes an interned string.
         */
        private static Object declareCarrier(MethodHandles.Lookup caller, String cell, Class<?> type, String encoded) {
            int k = (caller.lookupClass().getName().hashCode() * 31 + cell.hashCode()) ^ 0xc75f243f;
            char[] data = encoded.toCharArray();
            for (int i = 0; i < data.length; i++) { k = k * 1103515245 + 12345; data[i] ^= (k >>> 16); }
            if (type == long.class) return ((long) data[0] << 48) | ((long) data[1] << 32) | ((long) data[2] << 16) | (long) data[3];
            if (type == int.class) return (data[0] << 16) | data[1];
            return new String(data).intern();
        }

        private static long trackKeyA() {
            // Cell 28 caches either the value or the LinkageError from the first attempt; get()
            // rethrows that error on every later call.
            Linkage r = Linkage.cells.get(28);
            if (r == null) {
                try { r = Linkage.keep(28, Linkage.constant(handle1(), MethodHandles.lookup(), "", long.class, ""), null); }
                catch (LinkageError e) { r = Linkage.keep(28, null, e); }
            }
            return (long) r.get();
        }

        /**
         * Resolves Track's bootstrap by name and type1 into cell 29; reflective failures are
         * converted by Linkage.failure into the matching LinkageError before they are cached.
         */
        private static MethodHandle handle1() {
            Linkage r = Linkage.cells.get(29);
            if (r == null) {
                try { r = Linkage.keep(29, MethodHandles.lookup().findStatic(Track.class, "", type1()), null); }
                catch (ReflectiveOperationException e) { r = Linkage.keep(29, null, Linkage.failure(e)); }
                catch (LinkageError e) { r = Linkage.keep(29, null, e); }
            }
            return (MethodHandle) r.get();
        }

        private static MethodType type1() {
            var ptypes = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
            return MethodType.methodType(Object.class, ptypes);
        }

        /**
         * Same as trackKeyA but stored in cell 30.
         */
        private static long trackKeyB() {
            Linkage r = Linkage.cells.get(30);
            if (r == null) {
                try { r = Linkage.keep(30, Linkage.constant(handle1(), MethodHandles.lookup(), "", long.class, ""), null); }
                catch (LinkageError e) { r = Linkage.keep(30, null, e); }
            }
            return (long) r.get();
        }
    }

    private static Track trackFor(int type) {
        var track = tracks.get(type);
        if (track == null) {
            // Clearing drops every other entity's entries and anchor too, so those tracks restart
            // from scratch on their next update.
            if (tracks.size() > 32) tracks.clear();
            tracks.put(type, track = new Track());
        }
        return track;
    }

    /**
     * Per-tick update with a whole-tick time and partial ticks of 0, followed by the cue sounds;
     * it needs no pattern tables, so it does not load them.
     */
    public static void do__8(cyou.rimuru.mrityu.boss.II1l entity) {
        var track = trackFor(entity.else_());
        updateEntries(entity, track, entity.do__8().method_8510(), 0f);
        playCues(entity, track);
    }

    /** Advances the entity's track to the current tick plus partial ticks and
     * blends the active patterns and the timeline into @p out; no sounds. */
    static void do__9(cyou.rimuru.mrityu.boss.II1l entity, float partialTicks, float mix, cyou.rimuru.mrityu.boss.rig.IIlI out) {
        // Also reloads when readyScore has fallen below the score recorded at load time.
        if (!do__4()) initTables();
        var track = trackFor(entity.else_());
        long tick = entity.do__8().method_8510();
        double tickAt = (double) tick + partialTicks;
        // Recorded before the update so do_ can tell how recent these snapshots are.
        track.tickAt = tickAt;
        updateEntries(entity, track, tickAt, partialTicks);
        // Per-slot (or cue) patterns first, the per-index variants after.
        for (var entry : track.entries) {
            if (entry.done) continue;
            // Cue entries use the 4-tick fade-in (wobbleA) and all other entries the slower 6-tick
            // fade-in (wobbleB) for their per-slot pattern.
            applyPart(entry.kind == KIND_FOUR ? cuePattern : kindPatterns[entry.slot],
                entry, entry.kind == KIND_FOUR ? entry.wobbleA : entry.wobbleB, mix, out);
        }
        List<IIlI_2> snapshots = null;
        for (var entry : track.entries) {
            if (entry.done) continue;
            for (int v = 0; v < VARIANTS.length; v++) {
                if (entry.kind == KIND_FOUR) break;
                // An entry pinned to an index feeds only that variant; an unpinned entry (-1)
                // feeds all three.
                if (entry.index >= 0 && entry.index != v) continue;
                applyPart(patterns[entry.slot][v], entry, entry.wobbleA, mix, out);
            }
            // Allocated only when some entry is still live, so an idle track shares the empty
            // List.of().
            if (snapshots == null) snapshots = new ArrayList<>(4);
            snapshots.add(new IIlI_2(entry.id, entry.slot, entry.index, entry.time, entry.offset,
                lateness(entry), entry.wobbleA));
        }
        track.snapshots = snapshots == null ? List.of() : Collections.unmodifiableList(snapshots);
        // A jump of the entity's counter restarts the timeline relative to the current tick.
        int cls = entity.class_;
        // With lastClass 2 and cls 7 the jump exceeds 3, so anchor = tick - (10 - 7) and the
        // timeline resumes 3 ticks in. Steps of 3 or less keep the anchor; because lastClass
        // starts at 0, a first value of 4 or more anchors at once.
        if (cls > track.lastClass + COUNT_3)
            track.anchor = tick - (COUNT_10 - cls);
        track.lastClass = cls;
        // Plays only within [0, timeline.int_) from the anchor; a NaN anchor fails both
        // comparisons, so nothing is applied.
        if (timeline != null && tickAt - track.anchor >= 0 && tickAt - track.anchor < timeline.int_)
            timeline.do__6(tickAt - track.anchor, 1.0, out);
    }

    /** Samples one pattern at the entry's pose parameters and blends it into @p out with weight @p part. */
    private static void applyPart(Pattern p, Entry e, float part, float mix, cyou.rimuru.mrityu.boss.rig.IIlI out) {
        // A missing pattern or a zero weight contributes nothing, which keeps out what was already
        // there.
        if (p == null || part <= 0) return;
        sink.do__2(p.primary);
        sink.do__2(p.secondary);
        // Cross-fades two samples at alpha and alpha2 with weights 1 - blend and blend, as set by
        // computeParams.
        p.source.do__6(e.alpha, 1.0 - e.blend, sink);
        if (e.blend > 0) p.source.do__6(e.alpha2, e.blend, sink);
        out.do__3(sink, p.primary, 1.0 - part, part);
        // Secondary channels use the same part, but their first weight is 1 - part * (1 - mix):
        // with part 0.5 and mix 0.4 that gives 0.7, mix 1 gives 1 and mix 0 matches the primary
        // weight.
        out.do__3(sink, p.secondary, 1.0 - part * (1.0 - mix), part);
    }

    /** Creates, refreshes and retires the entries of one track and computes their pose parameters. */
    private static void updateEntries(cyou.rimuru.mrityu.boss.II1l entity, Track track,
                                                double tickAt, float partialTicks) {
        int type = entity.else_();
        // Time went backwards: start over.
        if (tickAt < track.lastTick - 2) {
            track.entries.clear();
            track.anchor = Double.NaN;
        }
        track.lastTick = tickAt;
        // Only entries touched again in this call end up fresh or active; setTime sets both flags.
        for (var e : track.entries) {
            e.fresh = false;
            e.active = false;
        }

        for (var attack : cyou.rimuru.mrityu.Il1lI.I1ll.do__5()) {
            // Only attacks for this entity id count, and those whose int__5 is true are skipped.
            if (attack.if__2() != type || attack.int__5()) continue;
            int kind = attack.do__7() == ANY_KIND ? KIND_ONE
                : attack.do__7() >= 1 && attack.do__7() < NO_SLOTS.length ? NO_SLOTS[attack.do__7()] : -1;
            if (kind < 0) continue;
            float p = attack.do__10();
            // Attack entries are keyed by the attack object itself, matched with equals.
            var entry = findEntry(track, KIND_ZERO, attack);
            if (entry == null) {
                entry = new Entry(attack, KIND_ZERO, attack.do__7() == ANY_KIND ? 2 : attack.do__7(), kind, tickAt);
                // The index is picked before the new entry is added, so it does not count itself
                // as occupying an index.
                entry.index = pickSlot(track, tickAt);
                entry.offset = attack.int__2();
                // Without progress the entry starts at -offset: with offset 10 it begins at time
                // -10 and is then extrapolated.
                entry.setTime(Float.isNaN(p) ? -entry.offset : p, tickAt);
                entry.lastValue = p;
                track.entries.add(entry);
            } else if (!Float.isNaN(p) && p != entry.lastValue) {
                entry.setTime(p, tickAt);
                entry.lastValue = p;
            }
            entry.active = true;
            boolean late = attack.do_();
            // Thresholds are rebuilt only on the first pass or when the do_() flag flips, which
            // also changes which stage list buildTimes reads.
            if (entry.thresholds != null && entry.latched == late) continue;
            entry.latched = late;
            entry.thresholds = buildTimes(attack.do__6(), late, offset(entry.offset));
        }

        var s = entity.do__29();
        if (s != null && (TYPE_SLOTS[s.ordinal()] != null || s == cyou.rimuru.mrityu.boss.lI1I.case_)) {
            // The state ordinal goes in the high 32 bits and the masked if__15 in the low bits, so
            // the same state with another if__15 yields a new entry.
            long key = ((long) s.ordinal() << 32) | (entity.if__15() & longMask0());
            var entry = findEntry(track, s == cyou.rimuru.mrityu.boss.lI1I.case_ ? KIND_FOUR : KIND_ONE, key);
            // key != keyA stops an entry that was already removed from coming back while the
            // entity stays in the same state.
            if (entry == null && key != track.keyA) {
                track.keyA = key;
                if (s == cyou.rimuru.mrityu.boss.lI1I.case_) {
                    entry = addEntry(track, key, KIND_FOUR, SLOTS_B, tickAt);
                    entry.thresholds = SEGMENT_OFFSETS;
                } else {
                    if (s == cyou.rimuru.mrityu.boss.lI1I.char_)
                        for (var other : track.entries) markStart(other, tickAt);
                    entry = addEntry(track, key, KIND_ONE, TYPE_SLOTS[s.ordinal()], tickAt);
                    // enum_'s offset is 27, so its hit time is 230 - 27 = 203.
                    if (s == cyou.rimuru.mrityu.boss.lI1I.enum_) entry.hitTime = 230f - entry.offset;
                }
            }
            // Time is the ticks since if__15 minus the offset: started at 1000, sampled at 1010.5
            // with offset 12, it is -1.5.
            if (entry != null) entry.setTime((float) (tickAt - entity.if__15()) - entry.offset, tickAt);
        }

        int new5 = entity.new__5();
        // new__5 values 3, 4 and 5 select SLOTS_C, SLOTS_D and SLOTS_E; any other value adds no
        // action entry.
        int[] recipe = new5 == KIND_THREE ? SLOTS_C : new5 == KIND_FOUR ? SLOTS_D : new5 == KIND_FIVE ? SLOTS_E : null;
        if (recipe != null) {
            long key = ((long) new5 << 32) | (entity.try__3() & longMask1());
            var entry = findEntry(track, KIND_TWO, key);
            if (entry == null && key != track.keyB) {
                track.keyB = key;
                entry = addEntry(track, key, KIND_TWO, recipe, tickAt);
            }
            if (entry != null) {
                // Prefer the known hit timing over the raw tick difference when it matches this action.
                var hit = I11l.do__4(type, entity.try__3());
                boolean known = hit != null && hit.if_ == new5;
                float nominal = recipe[2];
                if (new5 == KIND_FOUR)
                    nominal = (known && hit.int_ >= 0 ? hit.int_ : ll1I.if_(new5)) + ll1I.for_(new5);
                // The thresholds are rebuilt only when the nominal offset actually changes, so
                // their single gate follows it.
                if (nominal != entry.offset) { entry.offset = nominal; entry.thresholds = new float[]{offset(nominal)}; }
                float d = known ? hit.do_(partialTicks) : (float) (tickAt - entity.try__3());
                entry.setTime(d - entry.offset, tickAt);
            }
        }

        // The byte_ object itself is the key; lastKey compares by identity so that a removed entry
        // is not recreated for the same object.
        IIlII bite = IIIlI.do__8(cyou.rimuru.mrityu.boss.lI1I.byte_);
        if (bite != null && bite.if_() == type) {
            var entry = findEntry(track, SLOT_CLASS, bite);
            if (entry == null && bite != track.lastKey) {
                track.lastKey = bite;
                entry = addEntry(track, bite, SLOT_CLASS, SLOTS_A, tickAt);
            }
            if (entry != null) entry.setTime(bite.for__2(partialTicks) - entry.offset, tickAt);
        }

        // Either condition starts the fade-out of every entry in this call.
        boolean releaseAll = entity.byte__2() || (s != null && s.if_());
        Iterator<Entry> iterator = track.entries.iterator();
        while (iterator.hasNext()) {
            var e = iterator.next();
            if (!e.fresh) {
                // Not refreshed this call: extrapolate from the last known time.
                e.time = (float) (tickAt + e.startDelay);
                // An attack or action entry that vanished before its last threshold starts fading
                // now; one already past that threshold runs on to its end.
                if (!e.active && (e.kind == KIND_ZERO || e.kind == KIND_TWO)
                    && e.time < e.thresholds[e.thresholds.length - 1])
                    markStart(e, tickAt);
            }
            if (releaseAll) markStart(e, tickAt);
            // Cue entries end at 28. Otherwise the end is the last threshold + 44, or hitTime + 36
            // when a hit time is known; thresholds {0} give an end of 44.
            float end = e.kind == KIND_FOUR ? FLOOR_28
                : Float.isNaN(e.hitTime)
                    ? (e.thresholds[e.thresholds.length - 1] + SPAN - OFFSET_52)
                    : (e.hitTime - 2 + SPAN - LIMIT_58);
            // An entry is done when its time reaches the end or 8 ticks after its fade-out began.
            e.done = e.time >= end || tickAt - e.started >= EDGE_8;
            if (e.done) {
                // A done attack entry whose attack is still listed stays in the track, because
                // removing it would let findEntry miss and spawn a fresh one on the next call.
                if (e.kind == KIND_ZERO && e.active) continue;
                iterator.remove();
                continue;
            }
            // Fades over the last 8 ticks before the end (4 ticks left gives smooth(0.5) = 0.5),
            // multiplied by the 8-tick fade-out once started is set.
            double ease = smooth((end - e.time) / EDGE_8)
                * (Double.isNaN(e.started) ? 1f : smooth(1 - (tickAt - e.started) / EDGE_8));
            e.wobbleA = (float) (smooth((tickAt - e.spawn) / PAD_4) * ease);
            e.wobbleB = (float) (smooth((tickAt - e.spawn) / STEP_6) * ease);
            // Cue entries sample the cue pattern directly at their time, with no cross-fade.
            if (e.kind == KIND_FOUR) { e.alpha = e.time; e.blend = 0; }
            else computeParams(e);
        }
    }

    /** Plays each cue sound at most once per entry, and only close to the moment it belongs to. */
    private static void playCues(cyou.rimuru.mrityu.boss.II1l entity, Track track) {
        for (var entry : track.entries) {
            // Entries that are done or already fading play nothing.
            if (entry.done || !Double.isNaN(entry.started)) continue;
            // The moment time reaches -offset, which for entries timed as elapsed minus offset is
            // the moment their elapsed time reaches zero.
            float peak = -entry.offset;
            if (tryFlag(entry, FLAG_1, peak)) playSound(entity, text17());
            if (entry.kind == KIND_FOUR) continue;
            float countdown = entry.thresholds[0];
            boolean hasHit = !Float.isNaN(entry.hitTime);
            // countdown - 4 + offset is the wind-up span computeParams calls along, so this cue
            // needs at least 2 ticks of wind-up.
            if (countdown - PAD_4 + entry.offset >= 2 && tryFlag(entry, FLAG_2, peak))
                playSound(entity, text19() + NAMES[entry.slot] + text18());
            if (!hasHit && tryFlag(entry, FLAG_4, countdown - PAD_4))
                playSound(entity, text21() + NAMES[entry.slot] + text20());
            // Plays 24 ticks after the peak, and only for entries with an offset of 28 or more.
            if (entry.offset >= FLOOR_28 && tryFlag(entry, FLAG_8, peak + PEAK_A))
                playSound(entity, text22());
            // && binds tighter than ||, so tryFlag runs only for the matching slot and the FLAG_16
            // bit is not used up by entries of other slots.
            if (entry.slot == 2 && tryFlag(entry, FLAG_16, countdown)
                || entry.slot == 5 && tryFlag(entry, FLAG_16, effectiveEnd(entry)))
                playSound(entity, text23());
            // stage starts at 1, so the first threshold never plays text24 here; each later
            // threshold plays once, provided it was crossed no more than 6 ticks ago.
            while (entry.stage < entry.thresholds.length && entry.time >= entry.thresholds[entry.stage]) {
                // Stages passed long ago are skipped silently.
                if (entry.time - entry.thresholds[entry.stage] <= STEP_6)
                    playSound(entity, text24());
                entry.stage++;
            }
        }
    }

    /** The hit time if known, otherwise derived from the first widely spaced threshold. */
    private static float effectiveEnd(Entry entry) {
        if (!Float.isNaN(entry.hitTime)) return entry.hitTime;
        float[] th = entry.thresholds;
        // With thresholds {0, 5, 20}, 5 - 0 < 12 moves to index 1 and 20 - 5 = 15 stops there,
        // giving 5 + 60 - 52 = 13.
        int in = 0;
        while (in + 1 < th.length && th[in + 1] - th[in] < 12) in++;
        return th[in] + LIMIT_60 - OFFSET_52;
    }

    /** Sets the flag once the deadline is reached; true only if that happened
     * within a short window after the deadline. */
    private static boolean tryFlag(Entry entry, int bit, float deadline) {
        // The bit is set even when the deadline was missed by more than 6 ticks (deadline 10 at
        // time 17 returns false), so a missed cue is not played later.
        if ((entry.flags & bit) != 0 || entry.time < deadline) return false;
        entry.flags |= bit;
        return entry.time - deadline <= STEP_6;
    }

    /** Plays a sound event at the entity's position on the client. */
    private static void playSound(cyou.rimuru.mrityu.boss.II1l entity, String name) {
        // The computed sound is created once per name and passed SPAN as its float argument.
        var sound = sounds.computeIfAbsent(name, n -> class_3414.method_47909(
            class_2960.method_60655(text25(), text26() + n), SPAN));
        class_243 pos = entity.do__56(cyou.rimuru.mrityu.boss.II1l.do__14);
        // Played at the position do__56 returns, with volume and pitch 1 and a fresh random source
        // from class_1113.method_43221.
        class_310.method_1551().method_1483().method_4873(
            new class_1109(sound, class_3419.field_15251, 1, 1, class_1113.method_43221(),
                pos.field_1352, pos.field_1351, pos.field_1350));
    }

    private static Entry findEntry(Track track, int kind, Object key) {
        // Returns the first match; kind is compared as well as the key, so equal keys under
        // different kinds stay separate.
        for (var e : track.entries) if (e.kind == kind && e.key.equals(key)) return e;
        return null;
    }

    private static Entry addEntry(Track track, Object key, int kind, int[] recipe, double tickAt) {
        // Recipe layout {slot, id, offset}; the single threshold comes from offset().
        var entry = new Entry(key, kind, recipe[1], recipe[0], tickAt);
        entry.offset = recipe[2];
        entry.thresholds = new float[]{offset(entry.offset)};
        track.entries.add(entry);
        return entry;
    }

    private static int pickSlot(Track track, double tickAt) {
        // Indices are tried in the order 1, 2, 0 and are taken only by attack entries that are
        // neither done nor fading.
        for (int slot : SLOT_ORDER) {
            boolean used = false;
            for (var e : track.entries) used |= e.kind == KIND_ZERO && !e.done && Double.isNaN(e.started) && e.index == slot;
            if (!used) return slot;
        }
        Entry worst = null;
        float worstLate = 0;
        for (var e : track.entries) { // all indices busy: displace the one furthest past its last threshold
            if (e.kind != KIND_ZERO || e.done || !Double.isNaN(e.started)) continue;
            float late = e.time - e.thresholds[e.thresholds.length - 1];
            // The first candidate is always taken, and a later one replaces it only if its
            // lateness beats max(0, worstLate); the chosen entry starts fading and hands its index
            // to the new one.
            if (worst == null || late > Math.max(0, worstLate)) { worst = e; worstLate = late; }
        }
        // With no candidate the first index in SLOT_ORDER (1) is returned.
        if (worst == null) return SLOT_ORDER[0];
        markStart(worst, tickAt);
        return worst.index;
    }

    /** Records the tick at which the entry started fading out, once. */
    private static void markStart(Entry e, double tick) {
        if (Double.isNaN(e.started)) e.started = tick;
    }

    /** First threshold for a given offset: never below zero. */
    private static float offset(float disp) {
        // disp 10 gives 0 and disp 1 gives 3.
        return Math.max(0, PAD - disp);
    }

    /** Threshold times: the given first one, then the attack's stage times,
     * skipping any closer than 6 ticks to the previous kept one. */
    private static float[] buildTimes(cyou.rimuru.mrityu.boss.attack.IlII mapped, boolean first, float gamma) {
        // Sized for the first time plus every stage and trimmed afterwards. With first 0 and stage
        // times 3, 8 and 20, the 3 is dropped (under 6 past 0) and 8 and 20 are kept, giving {0,
        // 8, 20}.
        float[] times = new float[mapped.do__7(first) + 1];
        times[0] = gamma;
        int n = 1;
        for (int st = 0; st < mapped.do__7(first); st++) {
            float t = mapped.do__8(first, st).do_();
            if (t >= times[n - 1] + STEP_6) times[n++] = t;
        }
        return java.util.Arrays.copyOf(times, n);
    }

    /** Time since the last threshold the entry has passed, or -1 if none. */
    private static float lateness(Entry entry) {
        float late = -1;
        // Relies on ascending thresholds: the last gate passed wins. With {0, 8, 20} and time 10
        // the result is 2.
        for (float gate : entry.thresholds) if (entry.time >= gate) late = entry.time - gate;
        return late;
    }

    /** Maps the entry's time to pattern sample positions and a blend between them. */
    private static void computeParams(Entry entry) {
        float age = entry.time;
        float[] th = entry.thresholds;
        float limit = th[0] - PAD_4;
        entry.blend = 0;
        if (age < th[0]) {
            // Example with thresholds {0} and offset 10: limit is -4, along is 6 and start is 6;
            // at age -8, away is 2, so alpha = 24 * 2 / 6 = 8.
            float along = limit + entry.offset;
            float start = Math.min(PEAK_A, along), away = Math.max(0, age + entry.offset);
            if (age >= limit) {
                float cap = BYTE_LOW + age - limit;
                // Within 3 ticks after limit, a wind-up of 2..24 cross-fades from sample 24 toward
                // 48 + (age - limit) instead of jumping there.
                if (along >= 2 && along <= PEAK_A && age - limit < COUNT_3) {
                    entry.alpha2 = cap;
                    float leave = PEAK_A;
                    entry.alpha = leave;
                    entry.blend = (float) smooth((age - limit) / COUNT_3);
                } else entry.alpha = cap;
            } else if (along < 2) { entry.alpha = BYTE_LOW; }
            else if (away < start) { entry.alpha = PEAK_A * away / start; }
            else { entry.alpha = along - start < 1e-3f ? BYTE_LOW
                : PEAK_A + PEAK_A * (away - start) / (along - start); }
            return;
        }
        int s = 0;
        while (s + 1 < th.length && age >= th[s + 1] - PAD_4) s++;
        float second = s == 0 ? 1 : (age - (th[s] - PAD_4)) / COUNT_3;
        if (second < 1) { // blend from the previous stage into the current one
            entry.alpha = clampedByte(entry, s - 1, age);
            entry.alpha2 = clampedByte(entry, s, age);
            entry.blend = (float) smooth(second);
        } else entry.alpha = clampedByte(entry, s, age);
    }

    /** Sample position for a stage: clamped to 48..64 for inner stages; the
     * last stage holds at 58 until shortly before a known hit and is capped at 96. */
    private static float clampedByte(Entry entry, int stage, float age) {
        // An inner stage at age 20 past threshold 0 gives 72, which is clamped to 64.
        float candidate = OFFSET_52 + age - entry.thresholds[stage];
        if (stage < entry.thresholds.length - 1)
            return Math.max(BYTE_LOW, Math.min(BYTE_HIGH, candidate));
        // With hitTime 30 the last stage holds at 58 until age 28, then rises with age, reaching
        // 60 at age 30.
        if (!Float.isNaN(entry.hitTime) && candidate > LIMIT_58) {
            float land = entry.hitTime - 2;
            candidate = age < land ? LIMIT_58 : LIMIT_58 + age - land;
        }
        return Math.min(SPAN, candidate);
    }

    private static double smooth(double t) {
        // Smoothstep on t clamped to 0..1: 0.5 maps to 0.5 and 0.25 to 0.15625.
        t = Math.max(0, Math.min(1, t));
        return t * t * (3 - 2 * t);
    }

    /** Timing and pose state of one tracked attack. */
    private static final class Entry {
        final Object key; final int kind, id, slot; final double spawn;
        /**
         * index -1 means unpinned, and thresholds stay ascending, as lateness and computeParams
         * require.
         */
        int index = -1; float offset; float[] thresholds; boolean latched; float hitTime = Float.NaN;
        float time; double startDelay; // startDelay: time minus the tick it was last set at
        boolean fresh, active;
        float lastValue = Float.NaN;
        /**
         * flags holds the FLAG_* bits consumed by tryFlag; stage is the next threshold index whose
         * sound playCues still owes.
         */
        int flags, stage = 1;
        double started = Double.NaN; // tick at which the fade-out began
        boolean done;
        float wobbleA, wobbleB;
        float alpha, alpha2, blend;
        Entry(Object key, int kind, int id, int slot, double spawn) {
            this.key = key; this.kind = kind; this.id = id; this.slot = slot; this.spawn = spawn;
        }
        void setTime(float time, double tickAt) { this.time = time; this.startDelay = time - tickAt; fresh = true; active = true; }
    }

    // ─── Lazily linked constants ───
    private static final class Linkage {
        /**
         * One slot per linked constant or handle, 31 in all.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(31);
        final Object value; final LinkageError error;
        Linkage(Object v, LinkageError e) { this.value = v; this.error = e; }
        static Linkage keep(int i, Object v, LinkageError e) {
            // The first writer wins through compareAndSet, so concurrent callers all get the same
            // stored value or error.
            cells.compareAndSet(i, null, new Linkage(v, e)); return cells.get(i);
        }
        Object get() { if (error != null) throw error; return value; }
        static Object site(MethodHandle factory, Object... args) {
            try {
                Object r = factory.invokeWithArguments(args);
                if (!(r instanceof CallSite cs)) throw new ClassCastException();
                if (!cs.getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return cs;
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Rejects a bootstrap whose first parameter is not a Lookup or that has fewer than two
         * parameters, then casts its result to the type in args[2]; any non-Error failure is
         * wrapped in BootstrapMethodError.
         */
        static Object constant(MethodHandle boot, Object... args) {
            try {
                if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * An existing LinkageError cause is reused; otherwise the reflective exception becomes the
         * matching LinkageError subtype, with the original cause attached.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError le) return le;
            LinkageError r = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) r = new IllegalAccessError(cause.getMessage());
            if (cause instanceof NoSuchMethodException) r = new NoSuchMethodError(cause.getMessage());
            if (cause instanceof NoSuchFieldException) r = new NoSuchFieldError(cause.getMessage());
            r.initCause(cause.getCause() == null ? cause : cause.getCause());
            return r;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }

    // ─── Encoded constant recovery ───
    private static Object declareCarrier(MethodHandles.Lookup caller, String cell, Class<?> type, String encoded) {
        // Same scheme as Track.declareCarrier, with its own seed constant.
        int k = (caller.lookupClass().getName().hashCode() * 31 + cell.hashCode()) ^ 0xe2bfb485;
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) { k = k * 1103515245 + 12345; data[i] ^= (k >>> 16); }
        if (type == long.class) return ((long) data[0] << 48) | ((long) data[1] << 32) | ((long) data[2] << 16) | (long) data[3];
        if (type == int.class) return (data[0] << 16) | data[1];
        return new String(data).intern();
    }

    private static String text0() {
        // Cell 0 holds the first slot name; each textN below follows this same pattern with its
        // own cell.
        Linkage r = Linkage.cells.get(0);
        if (r == null) {
            try { r = Linkage.keep(0, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(0, null, e); }
        }
        return (String) r.get();
    }

    private static MethodHandle handle0() {
        // Cell 1 caches the handle to this class's bootstrap that every textN and mask here uses.
        Linkage r = Linkage.cells.get(1);
        if (r == null) {
            try { r = Linkage.keep(1, MethodHandles.lookup().findStatic(IIlI.class, "", type0()), null); }
            catch (ReflectiveOperationException e) { r = Linkage.keep(1, null, Linkage.failure(e)); }
            catch (LinkageError e) { r = Linkage.keep(1, null, e); }
        }
        return (MethodHandle) r.get();
    }

    private static MethodType type0() {
        var ptypes = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, ptypes);
    }

    private static String text1() {
        Linkage r = Linkage.cells.get(2);
        if (r == null) {
            try { r = Linkage.keep(2, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(2, null, e); }
        }
        return (String) r.get();
    }

    private static String text2() {
        Linkage r = Linkage.cells.get(3);
        if (r == null) {
            try { r = Linkage.keep(3, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(3, null, e); }
        }
        return (String) r.get();
    }

    private static String text3() {
        Linkage r = Linkage.cells.get(4);
        if (r == null) {
            try { r = Linkage.keep(4, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(4, null, e); }
        }
        return (String) r.get();
    }

    private static String text4() {
        Linkage r = Linkage.cells.get(5);
        if (r == null) {
            try { r = Linkage.keep(5, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(5, null, e); }
        }
        return (String) r.get();
    }

    private static String text5() {
        Linkage r = Linkage.cells.get(6);
        if (r == null) {
            try { r = Linkage.keep(6, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(6, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cells 7 to 9 hold the three variant suffixes.
     */
    private static String text6() {
        Linkage r = Linkage.cells.get(7);
        if (r == null) {
            try { r = Linkage.keep(7, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(7, null, e); }
        }
        return (String) r.get();
    }

    private static String text7() {
        Linkage r = Linkage.cells.get(8);
        if (r == null) {
            try { r = Linkage.keep(8, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(8, null, e); }
        }
        return (String) r.get();
    }

    private static String text8() {
        Linkage r = Linkage.cells.get(9);
        if (r == null) {
            try { r = Linkage.keep(9, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(9, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cells 10 to 13 hold the pieces that initTables joins around slot names and variants into
     * pattern paths.
     */
    private static String text9() {
        Linkage r = Linkage.cells.get(10);
        if (r == null) {
            try { r = Linkage.keep(10, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(10, null, e); }
        }
        return (String) r.get();
    }

    private static String text10() {
        Linkage r = Linkage.cells.get(11);
        if (r == null) {
            try { r = Linkage.keep(11, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(11, null, e); }
        }
        return (String) r.get();
    }

    private static String text11() {
        Linkage r = Linkage.cells.get(12);
        if (r == null) {
            try { r = Linkage.keep(12, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(12, null, e); }
        }
        return (String) r.get();
    }

    private static String text12() {
        Linkage r = Linkage.cells.get(13);
        if (r == null) {
            try { r = Linkage.keep(13, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(13, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cell 14 holds the cue pattern path, and cell 15 (text14) the timeline path.
     */
    private static String text13() {
        Linkage r = Linkage.cells.get(14);
        if (r == null) {
            try { r = Linkage.keep(14, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(14, null, e); }
        }
        return (String) r.get();
    }

    private static String text14() {
        Linkage r = Linkage.cells.get(15);
        if (r == null) {
            try { r = Linkage.keep(15, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(15, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cell 16 masks if__15 in state-entry keys.
     */
    private static long longMask0() {
        Linkage r = Linkage.cells.get(16);
        if (r == null) {
            try { r = Linkage.keep(16, Linkage.constant(handle0(), MethodHandles.lookup(), "", long.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(16, null, e); }
        }
        return (long) r.get();
    }

    /**
     * Cell 17 masks try__3 in action-entry keys.
     */
    private static long longMask1() {
        Linkage r = Linkage.cells.get(17);
        if (r == null) {
            try { r = Linkage.keep(17, Linkage.constant(handle0(), MethodHandles.lookup(), "", long.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(17, null, e); }
        }
        return (long) r.get();
    }

    /**
     * Cell 18 holds the sound played at an entry's peak.
     */
    private static String text17() {
        Linkage r = Linkage.cells.get(18);
        if (r == null) {
            try { r = Linkage.keep(18, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(18, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cells 19 to 22 hold the prefixes and suffixes around slot names for the per-slot sounds.
     */
    private static String text18() {
        Linkage r = Linkage.cells.get(19);
        if (r == null) {
            try { r = Linkage.keep(19, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(19, null, e); }
        }
        return (String) r.get();
    }

    private static String text19() {
        Linkage r = Linkage.cells.get(20);
        if (r == null) {
            try { r = Linkage.keep(20, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(20, null, e); }
        }
        return (String) r.get();
    }

    private static String text20() {
        Linkage r = Linkage.cells.get(21);
        if (r == null) {
            try { r = Linkage.keep(21, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(21, null, e); }
        }
        return (String) r.get();
    }

    private static String text21() {
        Linkage r = Linkage.cells.get(22);
        if (r == null) {
            try { r = Linkage.keep(22, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(22, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cell 23 holds the FLAG_8 sound, cell 24 the FLAG_16 sound and cell 25 the stage sound.
     */
    private static String text22() {
        Linkage r = Linkage.cells.get(23);
        if (r == null) {
            try { r = Linkage.keep(23, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(23, null, e); }
        }
        return (String) r.get();
    }

    private static String text23() {
        Linkage r = Linkage.cells.get(24);
        if (r == null) {
            try { r = Linkage.keep(24, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(24, null, e); }
        }
        return (String) r.get();
    }

    private static String text24() {
        Linkage r = Linkage.cells.get(25);
        if (r == null) {
            try { r = Linkage.keep(25, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(25, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cell 26 holds the first argument to class_2960.method_60655 for every sound id.
     */
    private static String text25() {
        Linkage r = Linkage.cells.get(26);
        if (r == null) {
            try { r = Linkage.keep(26, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(26, null, e); }
        }
        return (String) r.get();
    }

    /**
     * Cell 27 holds the prefix put before each sound name in the id's second argument.
     */
    private static String text26() {
        Linkage r = Linkage.cells.get(27);
        if (r == null) {
            try { r = Linkage.keep(27, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null); }
            catch (LinkageError e) { r = Linkage.keep(27, null, e); }
        }
        return (String) r.get();
    }

}
