/*
 * Sounds are played and tracked through the client's sound manager on behalf of one owner, set
 * with setOwner. Each play path gets its sound event from loadEvent, which builds a registry path
 * from the owner key and the sound id and caches one event per path and whole-block range in a
 * static map. The sound is then handed to addSound, which keeps the most recent 64 instances so
 * stopAll can stop them. Loops are stored per owner key and id, and each loop reads the owner's
 * progress value on every tick to fade itself in and out. String and number constants come from
 * lazy decoding methods, and each result is cached once in a shared slot array.
 */
package cyou.rimuru.mrityu.Il1lI;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1101;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Plays and tracks the sounds of one owner: positional one-shots, listener-relative
 * sounds, tier-gated pulses and fading loops.
 */
public final class II1l {
    /** Id suffix per pulse tier. */
    private static final String[] SIZE_SUFFIXES = new String[] {constant0(), constant1(), constant2()};

    /**
     * Starts as a decoded default and is replaced by setOwner. It prefixes every registry path and
     * every loop key, so changing the owner changes which cached events and loops later calls
     * reach.
     */
    private String ownerKey = constant4();
    private IlIl owner;
    /**
     * Holds one-shot instances in start order, oldest first. addSound trims the list to 64 entries
     * and stopAll stops whatever is still in it.
     */
    private final List<class_1113> activeSounds = new ArrayList<>();
    /**
     * Keyed by owner key, a separator and the sound id, so each key holds at most one loop at a
     * time.
     */
    private final Map<String, SoundLoop> activeLoops = new HashMap<>();
    /** Range in blocks set per sound id. */
    private final Map<String, Float> radii = new HashMap<>();
    /** Sound events cached per id and range. */
    private static final Map<String, class_3414> soundEvents = new HashMap<>();
    /** Range used when nothing else applies. */
    private static final float DEFAULT_RANGE = 96f;
    /** The pulse last started; a higher tier inside the gap stops it. */
    private class_1113 lastPulse = null;
    /**
     * World time at which the current pulse gap opened. It is reset only when the previous gap has
     * expired, so a higher tier replacing a pulse inside the gap does not extend that gap.
     */
    private long lastPulseTime = constant5();
    /** Tier of the pulse last started. */
    private int lastPulseTier = -1;
    /** Cap on suppressed positional sounds per world tick. */
    private static final int MAX_CALLS_PER_TICK = 6;
    /**
     * Static, so the per-tick counter is shared by every instance. The cap of six applies to all
     * owners together, not to each owner.
     */
    private static long lastTick = constant3();
    private static int callsThisTick = 0;

    /**
     * Package-private. Until setOwner runs, plays use the decoded default key, the default range
     * and position, and are never suppressed.
     */
    II1l() {}

    /** One-shot tiered pulse. Inside the gap only a higher tier may replace the current pulse. */
    public void spawnPulse(final class_243 pos, final IIl1 type, final float speed) {
        final class_310 mc = class_310.method_1551();
        // Without a loaded world, time reads as 0, so the gap is measured against 0 until a world
        // exists.
        final long now = mc.field_1687 == null ? 0L : mc.field_1687.method_8510();
        // For example, speed 5 is not below 3 but is below 8, so it gives tier 1. Any speed of 8
        // or more gives tier 2.
        final int tier = speed < 3.0f ? 0 : speed < 8.0f ? 1 : 2;
        final boolean expired = (now - lastPulseTime) >= constant6();
        // Inside the gap, an equal or lower tier is dropped. For example, after a tier 1 pulse,
        // another tier 1 or a tier 0 is ignored until the gap has passed.
        if (!expired && tier <= lastPulseTier) return;
        // The id joins a decoded prefix, the lowercased enum name, a separator and the suffix for
        // this tier. Locale.ROOT keeps the lowercasing the same in every locale.
        final String id = constant8() + type.name().toLowerCase(Locale.ROOT) + constant7() + SIZE_SUFFIXES[tier];
        final class_2960 rid = class_2960.method_60655(constant9(), id);
        // a missing clip is skipped
        if (mc.method_1483().method_4869(rid) == null) return;
        // a higher tier inside the gap stops the pulse still playing
        if (!expired && lastPulse != null) {
            // The previous pulse is stopped only after the clip lookup has succeeded, so a missing
            // clip never silences the pulse already playing.
            mc.method_1483().method_4870(lastPulse);
        }
        if (expired) lastPulseTime = now;
        lastPulseTier = tier;
        // The cache key ends in the literal 96, which matches DEFAULT_RANGE. Pulses therefore
        // always use the default range and ignore both setRange and the owner's range.
        final class_3414 event = soundEvents.computeIfAbsent(id + constant10() + 96, k ->
                class_3414.method_47909(rid, DEFAULT_RANGE));
        lastPulse = new class_1109(event, class_3419.field_15251, 1.0f, 1.0f,
                class_1113.method_43221(), pos.field_1352, pos.field_1351, pos.field_1350);
        addSound(lastPulse);
    }

    void setOwner(final IlIl o) {
        owner = o;
        // Loops started under the old key stay in activeLoops and are still reached by stopLoops,
        // because stopLoops walks every value in the map.
        ownerKey = o == null ? constant11() : o.do__8();
    }

    private float ownerRange() {
        if (owner == null) return DEFAULT_RANGE;
        // Gives 160 blocks when the owner's reported kind equals one particular enum constant, and
        // 96 for every other kind.
        return owner.do_.do__13() == cyou.rimuru.mrityu.boss.attack.IlII.IlIl.for_ ? 160f : DEFAULT_RANGE;
    }

    private float rangeFor(final String id) {
        final Float declared = radii.get(id);
        // A range set through setRange for this id wins over the owner range.
        return declared == null ? ownerRange() : declared;
    }

    /** Sets the range in blocks for a sound id, at least 8. */
    public II1l setRange(final String id, final float blocks) {
        // Clamped so that a request for 4 blocks stores 8. The call returns this, so several
        // ranges can be set in one chained statement.
        radii.put(id, Math.max(8f, blocks));
        return this;
    }

    private class_243 ownerPos() {
        // With no owner this falls back to a fixed default position. Otherwise the position comes
        // from the owner's own fields.
        return owner == null ? class_243.field_1353 : owner.do__5.int_(owner.do__14.do__5(I111.IIII.for_));
    }

    /**
     * Plays at full volume and normal pitch at the owner's position.
     */
    public void play(final String id) { play(id, 1f, 1f); }

    public void play(final String id, final float volume, final float pitch) {
        // Routes through playInternal, so suppression, the call cap and volume scaling apply here
        // too.
        playInternal(id, volume, pitch, ownerPos());
    }

    // with an owner, pos is mapped through the owner before playing
    public void play(final String id, final float volume, final float pitch, final class_243 pos) {
        // Unlike playAt, the given position is first passed through the owner before the sound
        // plays.
        playInternal(id, volume, pitch, owner == null ? pos : owner.do__5.int_(pos));
    }

    // pos is used as given
    public void playAt(final String id, final float volume, final float pitch, final class_243 pos) {
        playInternal(id, volume, pitch, pos);
    }

    /** Listener-relative sound without a world position. */
    public void playGlobal(final String id, final float volume, final float pitch) {
        // A suppressed owner drops listener-relative sounds entirely. There is no quieter path and
        // no per-tick budget here.
        if (isSuppressed()) return;
        // Passes the event's id rather than the event itself, with no attenuation and a relative
        // position at offset zero, so the sound plays at the listener at any distance.
        addSound(new class_1109(loadEvent(ownerKey, id, rangeFor(id)).method_14833(),
                class_3419.field_15251, volume, pitch, class_1113.method_43221(),
                false, 0, class_1113.class_1114.field_5478, 0d, 0d, 0d, true));
    }

    private void playInternal(final String id, float volume,
            final float pitch, final class_243 pos) {
        // Unsuppressed calls skip both the distance check and the per-tick cap.
        if (isSuppressed()) {
            if (!withinCallLimit(pos)) return;
            // a suppressed owner still plays nearby sounds, only quieter
            volume *= 0.32f;
        }
        // The range chosen by rangeFor becomes part of the event cache key in loadEvent.
        addSound(new class_1109(loadEvent(ownerKey, id, rangeFor(id)),
                class_3419.field_15251, volume, pitch, class_1113.method_43221(),
                pos.field_1352, pos.field_1351, pos.field_1350));
    }

    private boolean isSuppressed() {
        // With no owner this is never true.
        return owner != null && !owner.new__3();
    }

    private static boolean withinCallLimit(final class_243 pos) {
        final class_310 mc = class_310.method_1551();
        // Without a world or a player, every suppressed sound is refused.
        if (mc.field_1687 == null || mc.field_1724 == null) return false;
        // only within 48 blocks of the player
        if (mc.field_1724.method_19538().method_1022(pos) > 48d) return false;
        final long now = mc.field_1687.method_8510();
        // The counter resets on the first call in each new world tick. Calls rejected by the
        // distance check never reach this point, so they do not count.
        if (now != lastTick) {
            lastTick = now;
            callsThisTick = 0;
        }
        // The post-increment lets the first six calls in a tick through, with counts 0 to 5. The
        // seventh call and any later ones in that tick return false.
        return callsThisTick++ < MAX_CALLS_PER_TICK;
    }

    private void addSound(final class_1113 sound) {
        // The new sound is recorded before it plays. When it is the 65th entry, the oldest one is
        // removed and stopped first.
        activeSounds.add(sound);
        if (activeSounds.size() > 64) {
            class_310.method_1551().method_1483().method_4870(activeSounds.remove(0));
        }
        class_310.method_1551().method_1483().method_4873(sound);
    }

    /** Plays once the owner accepts the trigger and its do__10() is at most 6 past it. */
    public void playIfInRange(final float triggerRange, final String id,
            final float volume, final float pitch) {
        // For example, with a trigger of 20, an owner value of 25 exceeds it by 5 and plays, while
        // 27 exceeds it by 7 and is skipped. With no owner, nothing plays.
        if (owner != null && owner.do__11(triggerRange) && owner.do__10() - triggerRange <= 6f)
            play(id, volume, pitch);
    }

    public void playIfInRange(final float triggerRange, final String id) {
        playIfInRange(triggerRange, id, 1f, 1f);
    }

    /**
     * Uses the given position as is, whereas playIfInRangeAt maps it through the owner first.
     */
    public void playAtIfInRange(final float triggerRange, final String id,
            final float volume, final float pitch, final class_243 pos) {
        if (owner != null && owner.do__11(triggerRange) && owner.do__10() - triggerRange <= 6f)
            playAt(id, volume, pitch, pos);
    }

    public void playGlobalIfInRange(final float triggerRange, final String id,
            final float volume, final float pitch) {
        if (owner != null && owner.do__11(triggerRange) && owner.do__10() - triggerRange <= 6f)
            playGlobal(id, volume, pitch);
    }

    public void playIfInRangeAt(final float triggerRange, final String id,
            final float volume, final float pitch, final class_243 pos) {
        if (owner != null && owner.do__11(triggerRange) && owner.do__10() - triggerRange <= 6f)
            play(id, volume, pitch, pos);
    }

    public void startLoop(final String id, final float startRange, final float endRange,
            final float volume) {
        // A null position makes the loop follow the owner's position on every tick.
        startLoop(id, startRange, endRange, volume, null);
    }

    /** Starts a loop while the owner is between start and end; a null pos follows the owner. */
    public void startLoop(final String id, final float startRange, final float endRange,
            final float volume, final class_243 pos) {
        if (isSuppressed()) return;
        if (owner == null) return;
        final float now = owner.do__10();
        final String key = ownerKey + constant12() + id;
        final SoundLoop existing = activeLoops.get(key);
        // A loop starts only while the owner value is in the range from start to end, excluding
        // end. For example, with start 10 and end 30, a value of 12 starts it. A live loop under
        // the same key blocks a second one, while one that has finished is replaced.
        if (now >= startRange && now < endRange && (existing == null || existing.method_4793())) {
            final SoundLoop loop = new SoundLoop(loadEvent(ownerKey, id, rangeFor(id)),
                    owner, startRange, endRange, volume, pos);
            // Putting the new loop in the map replaces the finished entry, so stopLoop and
            // stopLoops reach only the newest loop for this key.
            activeLoops.put(key, loop);
            class_310.method_1551().method_1483().method_4873(loop);
        }
    }

    public void stopLoop(final String id) {
        // Removes the entry under the owner key plus id and stops it. If there is no entry,
        // nothing happens.
        final SoundLoop loop = activeLoops.remove(ownerKey + constant13() + id);
        if (loop != null) loop.stop();
    }

    void stopLoops() {
        // Every loop is stopped before the map is cleared, so none is left playing untracked.
        for (final SoundLoop loop : activeLoops.values()) loop.stop();
        activeLoops.clear();
    }

    void stopAll() {
        final class_1144 sounds = class_310.method_1551().method_1483();
        // Stops the tracked one-shots, which include pulses, then the loops.
        for (final class_1113 sound : activeSounds) sounds.method_4870(sound);
        activeSounds.clear();
        stopLoops();
    }

    static class_3414 loadEvent(final String ownerKey, final String id,
            final float range) {
        // The registry path is a decoded prefix, the owner key, a separator and the id. The same
        // path is used for both the cache key and the identifier.
        final String registry = constant15() + ownerKey + constant14() + id;
        // The range is cut to whole blocks in the cache key. For example, 20.2 and 20.7 share the
        // key ending in 20, and whichever is requested first fixes the range stored in the event.
        return soundEvents.computeIfAbsent(registry + constant16() + (int) range,
                k -> class_3414.method_47909(class_2960.method_60655(constant17(), registry), range));
    }

    /**
     * A repeating moving sound whose volume and position are recomputed on every tick from the
     * owner, until it marks itself done.
     */
    static final class SoundLoop extends class_1101 {
        private final IlIl owner;
        private final float start;
        private final float end;
        private final float volume;
        private final class_243 pos;

        SoundLoop(final class_3414 event, final IlIl owner, final float start,
                final float end, final float volume, final class_243 pos) {
            super(event, class_3419.field_15251, class_1113.method_43221());
            this.owner = owner;
            this.start = start;
            this.end = end;
            this.volume = volume;
            this.pos = pos;
            // The sound is set to repeat with no delay and starts almost silent. The position is
            // set right away, so the first frame already plays at the right spot.
            field_5446 = true;
            field_5451 = 0;
            field_5442 = 0.001f;
            updatePosition();
        }

        void stop() {
            method_24876();
        }

        private void updatePosition() {
            // A position given at start stays fixed. Otherwise the position is taken from the
            // owner in the same way as ownerPos.
            final class_243 target = pos != null ? pos
                    : owner.do__5.int_(owner.do__14.do__5(I111.IIII.for_));
            field_5439 = target.field_1352;
            field_5450 = target.field_1351;
            field_5449 = target.field_1350;
        }

        // fades in over 4 after start and out over 4 after end
        @Override public void method_16896() {
            // The loop ends at once when the owner's flag is set, whatever the owner's progress.
            if (owner.new__2) {
                method_24876();
                return;
            }
            final float now = owner.do__10();
            // The loop keeps playing for 4 units past end so that the fade-out can finish, then
            // ends.
            if (now >= end + 4f) {
                method_24876();
                return;
            }
            updatePosition();
            // For example, at start plus 2 the fade-in argument is 0.5. At end plus 2 the fade-out
            // argument is (-2 / 4) + 1, which is also 0.5.
            final float in = IllI.do_((now - start) / 4f);
            final float out = IllI.do_((end - now) / 4f + 1f);
            // The volume never drops below 0.001, so the loop stays registered and audible at a
            // minimal level while faded out.
            field_5442 = Math.max(0.001f, volume * Math.min(in, out));
        }
    }

    /**
     * Decodes text into a String, an int or a long, depending on the requested type. Its
     * parameters match bootstrapType.
     */
    private static Object decodeText(final MethodHandles.Lookup caller, final String name,
            final Class<?> type, final String text) {
        // The seed depends on the calling class name and the requested name, so the same text
        // decodes differently for each caller and name.
        int state = (caller.lookupClass().getName().hashCode() * 31 + name.hashCode()) ^ 0xE7CD3373;
        final char[] characters = text.toCharArray();
        for (int i = 0; i < characters.length; i++) {
            // Each character advances a linear congruential state and is XORed with the high 16
            // bits of that state.
            state = state * 1103515245 + 12345;
            characters[i] ^= state >>> 16;
        }
        if (type == Long.TYPE) {
            // Packs the first four characters into a long, most significant first. For example,
            // the chars 0x0001, 0, 0 and 0x0002 give 0x0001000000000002.
            return ((long) characters[0] << 48) | ((long) characters[1] << 32)
                    | ((long) characters[2] << 16) | characters[3];
        }
        // Packs the first two characters into an int, with the first character in the high half.
        if (type == Integer.TYPE) return (characters[0] << 16) | characters[1];
        // Interning returns one shared String instance for equal decoded text.
        return new String(characters).intern();
    }

    /**
     * Reads slot 0 and decodes only on first use. Like every constant method, it stores either the
     * value or the LinkageError, so a failure is thrown again on each later call.
     */
    private static String constant0() {
        Linkage cell = Linkage.cells.get(0);
        if (cell == null) {
            try {
                cell = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(0, null, error);
            }
        }
        return (String) cell.get();
    }

    /**
     * The bootstrap handle is resolved once and kept in slot 1. It is shared by every constant
     * method.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage cell = Linkage.cells.get(1);
        if (cell == null) {
            try {
                cell = Linkage.keep(1, MethodHandles.lookup().findStatic(II1l.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A failed reflective lookup is turned into a matching LinkageError before it is
                // stored.
                cell = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                cell = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    /**
     * The bootstrap signature: a lookup, a name, a requested type and the encoded text, returning
     * an Object.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class<?>[] {MethodHandles.Lookup.class, String.class, Class.class, String.class});
    }

    private static String constant1() {
        Linkage cell = Linkage.cells.get(2);
        if (cell == null) {
            try {
                cell = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(2, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant2() {
        Linkage cell = Linkage.cells.get(3);
        if (cell == null) {
            try {
                cell = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(3, null, error);
            }
        }
        return (String) cell.get();
    }

    /**
     * Returns a long decoded through the same path, and it seeds lastTick. The constants in slots
     * 6 and 7 work the same way and supply the starting pulse time and the pulse gap.
     */
    private static long constant3() {
        Linkage cell = Linkage.cells.get(4);
        if (cell == null) {
            try {
                cell = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(4, null, error);
            }
        }
        return (long) cell.get();
    }

    private static String constant4() {
        Linkage cell = Linkage.cells.get(5);
        if (cell == null) {
            try {
                cell = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(5, null, error);
            }
        }
        return (String) cell.get();
    }

    private static long constant5() {
        Linkage cell = Linkage.cells.get(6);
        if (cell == null) {
            try {
                cell = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(6, null, error);
            }
        }
        return (long) cell.get();
    }

    private static long constant6() {
        Linkage cell = Linkage.cells.get(7);
        if (cell == null) {
            try {
                cell = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(7, null, error);
            }
        }
        return (long) cell.get();
    }

    private static String constant7() {
        Linkage cell = Linkage.cells.get(8);
        if (cell == null) {
            try {
                cell = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(8, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant8() {
        Linkage cell = Linkage.cells.get(9);
        if (cell == null) {
            try {
                cell = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(9, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant9() {
        Linkage cell = Linkage.cells.get(10);
        if (cell == null) {
            try {
                cell = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(10, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant10() {
        Linkage cell = Linkage.cells.get(11);
        if (cell == null) {
            try {
                cell = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(11, null, error);
            }
        }
        return (String) cell.get();
    }

    /**
     * Supplies the owner key that setOwner uses when it is given null.
     */
    private static String constant11() {
        Linkage cell = Linkage.cells.get(12);
        if (cell == null) {
            try {
                cell = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(12, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant12() {
        Linkage cell = Linkage.cells.get(13);
        if (cell == null) {
            try {
                cell = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(13, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant13() {
        Linkage cell = Linkage.cells.get(14);
        if (cell == null) {
            try {
                cell = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(14, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant14() {
        Linkage cell = Linkage.cells.get(15);
        if (cell == null) {
            try {
                cell = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(15, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant15() {
        Linkage cell = Linkage.cells.get(16);
        if (cell == null) {
            try {
                cell = Linkage.keep(16, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(16, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant16() {
        Linkage cell = Linkage.cells.get(17);
        if (cell == null) {
            try {
                cell = Linkage.keep(17, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(17, null, error);
            }
        }
        return (String) cell.get();
    }

    private static String constant17() {
        Linkage cell = Linkage.cells.get(18);
        if (cell == null) {
            try {
                cell = Linkage.keep(18, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                cell = Linkage.keep(18, null, error);
            }
        }
        return (String) cell.get();
    }

    /**
     * A write-once cache of decoded constants, each stored with the error its decoding raised, if
     * any.
     */
    private static final class Linkage {
        /**
         * Nineteen slots, one for each index from 0 to 18 used by the methods above.
         */
        private static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(19);
        private final Object value;
        private final LinkageError error;
        private Linkage(Object v, LinkageError e) { value = v; error = e; }
        private static Linkage keep(int i, Object v, LinkageError e) {
            // Only the first value stored in a slot is kept. A thread that loses the race returns
            // the value already stored, so every caller sees the same result.
            cells.compareAndSet(i, (Linkage) null, new Linkage(v, e));
            return cells.get(i);
        }
        /**
         * Throws the stored error instead of returning a value, so a failed constant fails in the
         * same way every time it is read.
         */
        private Object get() { if (error != null) throw error; return value; }
        private static Object site(MethodHandle b, Object... a) { try { Object s = b.invokeWithArguments(a); if (!(s instanceof CallSite cs)) throw new ClassCastException(); if (!cs.getTarget().type().equals(a[2])) throw new WrongMethodTypeException(); return s; } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); } }
        /**
         * The bootstrap handle is rejected unless its first parameter is a Lookup. Its result is
         * passed through an identity handle of the requested type, so it is cast, or unboxed for
         * primitives. Errors are thrown unchanged and other throwables are wrapped in
         * BootstrapMethodError.
         */
        private static Object constant(MethodHandle b, Object... a) { try { if (b.type().parameterCount() < 2 || b.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError(); return MethodHandles.identity((Class<?>) a[2]).invoke(b.invokeWithArguments(a)); } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); } }
        /**
         * Returns the cause when it is already a LinkageError. Otherwise it maps access, method
         * and field lookup failures to the matching errors, and anything else to
         * IncompatibleClassChangeError.
         */
        private static LinkageError failure(ReflectiveOperationException e) { if (e.getCause() instanceof LinkageError le) return le; LinkageError m = new IncompatibleClassChangeError(e.getMessage()); if (e instanceof IllegalAccessException) m = new IllegalAccessError(e.getMessage()); if (e instanceof NoSuchMethodException) m = new NoSuchMethodError(e.getMessage()); if (e instanceof NoSuchFieldException) m = new NoSuchFieldError(e.getMessage()); m.initCause(e.getCause() != null ? e.getCause() : e); return m; }
        private static <T extends Throwable> RuntimeException pass(Throwable e) throws T { throw (T) e; }
    }
}
