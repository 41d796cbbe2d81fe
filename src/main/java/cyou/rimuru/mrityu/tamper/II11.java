package cyou.rimuru.mrityu.tamper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The boss store: the state of every boss fight (shield, tier, charge, position, slots), kept
 * apart from the puppets so that a puppet can be checked against it and rebuilt from it.
 * Each write raises the revision.
 */
public final class II11 {
    public static final II11 do__8 = new II11();

    /** Energy of a fresh boss: {@code boss.II1l.MAX_ENERGY}. */
    private static final float ENERGY = 2000.0F;

    private final Map<UUID, IlII.IIII> entries = new LinkedHashMap<>();
    private final List<IlII.IIIl> reports = new ArrayList<>();
    private boolean armed;
    private int revision;
    private int syncedRevision = -1;

    private II11() {}

    /** Revision: how many writes the store took. */
    public synchronized int if__9() {
        return revision;
    }

    /** Arms the store for a fresh start: drops all entries and reports. */
    public synchronized void do__2() {
        entries.clear();
        reports.clear();
        armed = true;
        revision++;
    }

    /** Whether the store takes writes. */
    public synchronized boolean do__9() {
        return armed;
    }

    /** Whether guard reports are held back (the store is not armed). */
    public synchronized boolean if__3() {
        return !armed;
    }

    /**
     * Enters a boss record: 0 when it is new (it takes tier, defeat and loot from the payload), 1 when
     * the same stamp and payload are stored, 2 when they differ from the stored ones (the stored entry stays).
     */
    public synchronized int do__19(UUID id, long stamp, byte[] payload, int stage) {
        IlII.IIII entry = entries.get(id);
        if (entry == null) {
            entry = new IlII.IIII(id, stamp, payload.clone(), stage, ENERGY);
            cyou.rimuru.mrityu.boss.I111 record = cyou.rimuru.mrityu.boss.lIII.do__23(payload);
            if (record != null) {
                entry.tier = Math.max(1, record.do__8);
                entry.defeated = record.for__3 > 0;
                entry.looted = entry.defeated && record.for__4;
            }
            entries.put(id, entry);
            revision++;
            return 0;
        }
        if (entry.stamp == stamp && Arrays.equals(entry.payload, payload)) return 1;
        reports.add(new IlII.IIIl(id, "stored record differs", stamp));
        return 2;
    }

    public synchronized IlII.IIII do__20(UUID id) {
        return entries.get(id);
    }

    public synchronized boolean new_(UUID id) {
        return entries.containsKey(id);
    }

    public synchronized Iterable<UUID> do__21() {
        return new ArrayList<>(entries.keySet());
    }

    public synchronized Iterable<byte[]> do__7() {
        List<byte[]> payloads = new ArrayList<>();
        for (IlII.IIII entry : entries.values()) payloads.add(entry.payload.clone());
        return payloads;
    }

    /** The stored payload, empty when none. */
    public synchronized byte[] for__4(UUID id) {
        IlII.IIII entry = entries.get(id);
        return entry == null ? new byte[0] : entry.payload.clone();
    }

    /** Sets the energy (a boss not held yet is entered); the shield keeps its share of it. */
    public synchronized IlII.IIII do__18(UUID id, float energy) {
        if (!entries.containsKey(id)) do__19(id, 0L, new byte[0], 0);
        if__6(id, energy);
        return entries.get(id);
    }

    public synchronized void if__6(UUID id, float energy) {
        IlII.IIII entry = entries.get(id);
        if (entry == null || !(energy > 0F) || energy == entry.energy) return;
        entry.shield = entry.energy > 0F ? entry.shield / entry.energy * energy : energy;
        entry.energy = energy;
        revision++;
    }

    /** Stores the place of a boss whose place is not held. */
    public synchronized void do__22(UUID id, class_3218 world, double x, double y, double z) {
        IlII.IIII entry = entries.get(id);
        if (entry == null || entry.locked) return;
        entry.dimension = world.method_27983();
        entry.x = x;
        entry.y = y;
        entry.z = z;
        revision++;
    }

    public synchronized void for__6(UUID id, float yaw) {
        IlII.IIII entry = entries.get(id);
        if (entry != null && !entry.locked) entry.yaw = yaw;
    }

    /** The yaw the boss was defeated at, NaN while it stands. */
    public synchronized float do__38(UUID id) {
        IlII.IIII entry = entries.get(id);
        return entry == null || !entry.defeated ? Float.NaN : entry.yaw;
    }

    /** Per tick: a broken shield comes back whole; derives the flags from tier, defeat and loot. */
    public synchronized void do__23(UUID id) {
        IlII.IIII entry = entries.get(id);
        if (entry == null) return;
        if (entry.shield <= 0F && !entry.defeated) entry.shield = entry.energy;
        entry.enraged = entry.tier >= 2 && !entry.defeated;
        entry.catchable = entry.tier >= 4 && (!entry.defeated || entry.looted);
        entry.locked = entry.defeated;
    }

    /**
     * A hit on the shield; the hit that takes it from above 0 down to 0 raises the tier (up to 4) and leaves it
     * at 0 until the next {@link #do__23} brings it back whole; a hit on the broken shield raises nothing.
     */
    public synchronized void do__24(UUID id, class_3222 attacker, float damage, boolean tampered) {
        IlII.IIII entry = entries.get(id);
        if (entry == null || entry.defeated || !(damage > 0F)) return;
        if (tampered) {
            entry.flagged = true;
            reports.add(new IlII.IIIl(id, "tampered hit", attacker == null ? null : attacker.method_5667()));
        }
        float left = Math.max(0F, entry.shield - damage);
        if (left <= 0F && entry.shield > 0F && entry.tier < 4) {
            entry.tier++;
        }
        revision++;
        do__23(id);
        entry.shield = left;
    }

    /**
     * Verdict on a hit at the last tier: 4 ignore (no boss or already defeated), 0 deflect, 2 the
     * charge cycles are done and the boss is defeated, 3 accepted.
     */
    public synchronized int do__25(UUID id, class_3222 attacker, boolean fail) {
        IlII.IIII entry = entries.get(id);
        if (entry == null || entry.defeated) return 4;
        if (fail) return 0;
        revision++;
        if (++entry.hits < Math.max(1, entry.cycles)) return 3;
        entry.hits = 0;
        entry.defeated = true;
        do__23(id);
        return 2;
    }

    /** Adds {@code percent} of the energy to the shield. */
    public synchronized void do__26(UUID id, float percent) {
        IlII.IIII entry = entries.get(id);
        if (entry == null || entry.defeated) return;
        entry.shield = Math.min(entry.energy, entry.shield + entry.energy * percent / 100F);
        revision++;
    }

    /** Sets the charge cycles, 1..4. */
    public synchronized void do__27(UUID id, int cycles) {
        IlII.IIII entry = entries.get(id);
        if (entry == null) return;
        entry.cycles = Math.max(1, Math.min(4, cycles));
        revision++;
    }

    /** Back to the first tier with a whole shield. */
    public synchronized void if__5(UUID id) {
        IlII.IIII entry = entries.get(id);
        if (entry == null) return;
        entry.shield = entry.energy;
        entry.tier = 1;
        entry.cycles = 0;
        entry.hits = 0;
        entry.flagged = false;
        entry.defeated = false;
        entry.looted = false;
        revision++;
        do__23(id);
    }

    public synchronized long do__44(UUID id, int slot, long fallback) {
        IlII.IIII entry = entries.get(id);
        return entry == null || (entry.set & 1 << slot) == 0 ? fallback : entry.slots[slot];
    }

    public synchronized void do__45(UUID id, int slot, long value) {
        IlII.IIII entry = entries.get(id);
        if (entry == null) return;
        entry.slots[slot] = value;
        entry.set |= 1 << slot;
        revision++;
    }

    /** May the boss turn aggressive. */
    public synchronized boolean int_(UUID id) {
        IlII.IIII entry = entries.get(id);
        return entry != null && !entry.defeated;
    }

    /** Is the fight over. */
    public synchronized boolean try_(UUID id) {
        IlII.IIII entry = entries.get(id);
        return entry != null && entry.defeated;
    }

    /** May the boss start a charge. */
    public synchronized boolean byte_(UUID id) {
        IlII.IIII entry = entries.get(id);
        return entry != null && !entry.defeated && entry.tier < 4;
    }

    /** May a flagged boss punish. */
    public synchronized boolean case_(UUID id) {
        IlII.IIII entry = entries.get(id);
        return entry != null && entry.flagged;
    }

    /** May the defeated boss drop its loot: true once per defeat, after which the entry is catchable. */
    public synchronized boolean char_(UUID id) {
        IlII.IIII entry = entries.get(id);
        if (entry == null || !entry.defeated || entry.looted) return false;
        entry.looted = true;
        revision++;
        do__23(id);
        return true;
    }

    /** Ends a defeated boss's entry; false while it stands. */
    public synchronized boolean else_(UUID id) {
        if (!try_(id)) return false;
        entries.remove(id);
        revision++;
        return true;
    }

    /** May the boss follow {@code player}. */
    public synchronized boolean if__2(UUID id, class_3222 player) {
        IlII.IIII entry = entries.get(id);
        return entry != null && !entry.locked && !entry.defeated && player != null;
    }

    /** Binds the boss to its host player (null unbinds). */
    public synchronized void do__6(UUID id, class_3222 host) {
        IlII.IIII entry = entries.get(id);
        if (entry != null) entry.host = host == null ? null : host.method_5667();
    }

    public synchronized UUID do__8(UUID id) {
        IlII.IIII entry = entries.get(id);
        return entry == null ? null : entry.host;
    }

    /** Whether a held boss stands in {@code world}. */
    public synchronized boolean do__4(class_3218 world) {
        for (IlII.IIII entry : entries.values()) {
            if (entry.locked && entry.dimension == world.method_27983()) return true;
        }
        return false;
    }

    /** Whether a sync is due: every 20 ticks, or when the store changed since the last one. */
    public synchronized boolean do__5(int tick) {
        if (tick % 20 != 0 && revision == syncedRevision) return false;
        syncedRevision = revision;
        return true;
    }

    /** Takes the puppet counts of a tick; more puppets than entries is reported. */
    public synchronized void do__35(int tick, int total, int loaded, int guarded, int recovered) {
        if (total > entries.size()) {
            reports.add(new IlII.IIIl(null, "more puppets than stored bosses", total - entries.size()));
        }
    }

    /** Hands out the reports gathered since the last call. */
    public synchronized Iterable<IlII.IIIl> do__39() {
        List<IlII.IIIl> out = new ArrayList<>(reports);
        reports.clear();
        return out;
    }
}
