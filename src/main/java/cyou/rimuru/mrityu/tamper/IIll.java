package cyou.rimuru.mrityu.tamper;

import cyou.rimuru.mrityu.vault.II1I;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The player-HP store: a player near a boss is bound to it and gets an HP pool of
 * {@code l1l1.do_} (vanilla health times {@code l1l1.if_}); damage, death, respawn and release
 * go through it. Each player's state is saved as a tagged blob.
 */
public final class IIll {
    private static final float MAX = cyou.rimuru.mrityu.boss.l1l1.do_;
    private static final float SCALE = cyou.rimuru.mrityu.boss.l1l1.if_;
    /** Ticks after a hurt during which only damage above the last one counts, as in vanilla. */
    private static final int HURT_COOLDOWN = 10;

    private final Map<UUID, Slot> slots = new HashMap<>();
    private final List<III1> reports = new ArrayList<>();
    private MinecraftServer server;
    private long tick;

    IIll() {}

    /** Takes the server the store works for. */
    public synchronized void do_(MinecraftServer server) {
        if (this.server != server) slots.clear();
        this.server = server;
    }

    /** Whether the store is ready for {@code server}. */
    public synchronized boolean do__2(MinecraftServer server) {
        return server != null && server == this.server && server.method_3760() != null;
    }

    /** One server tick. */
    public synchronized void if_(MinecraftServer server) {
        if (server == this.server) tick++;
    }

    /** Online players whose stored death must be announced again; null while not ready. */
    public synchronized class_3222[] do__22(MinecraftServer server) {
        if (!do__2(server)) return null;
        List<class_3222> out = new ArrayList<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            Slot slot = slots.get(player.method_5667());
            if (slot != null && slot.announce) {
                slot.announce = false;
                slot.player = player;
                out.add(player);
            }
        }
        return out.toArray(new class_3222[0]);
    }

    /** Whether the player is bound to a boss. */
    public synchronized boolean do__3(UUID id) {
        Slot slot = slots.get(id);
        return slot != null && slot.boss != null;
    }

    /** HP of a bound player, -1 otherwise. */
    public synchronized float do__4(UUID id) {
        return do__3(id) ? slots.get(id).health : -1F;
    }

    /** HP of a bound player in vanilla health, -1 otherwise. */
    public synchronized float if__2(UUID id) {
        return do__3(id) ? slots.get(id).health / SCALE : -1F;
    }

    /** The boss the player is bound to. */
    public synchronized UUID do__5(UUID id) {
        Slot slot = slots.get(id);
        return slot == null ? null : slot.boss;
    }

    /** Whether the player is dead in the store. */
    public synchronized boolean do__6(class_3222 player) {
        return for_(player.method_5667());
    }

    public synchronized boolean for_(UUID id) {
        Slot slot = slots.get(id);
        return slot != null && slot.dead;
    }

    /** Whether the player is out of the fight's rules (spectator or creative). */
    public synchronized boolean do__19(class_3222 player) {
        return player.method_7325() || player.method_7337();
    }

    /** Remembers the online player object of a stored player. */
    public synchronized void int__2(class_3222 player) {
        Slot slot = slots.get(player.method_5667());
        if (slot != null) slot.player = player;
    }

    /** Binds the player to {@code boss}: 1 when this is a new binding (full HP), else 0. */
    public synchronized int do__15(class_3222 player, UUID boss) {
        Slot slot = slot(player);
        if (boss == null || boss.equals(slot.boss) || slot.dead) return 0;
        bind(slot, player, boss);
        return 1;
    }

    public synchronized boolean do__20(class_3222 player, UUID boss) {
        return boss != null && boss.equals(do__5(player.method_5667()));
    }

    /**
     * Damage to a bound player (an unbound one is bound to {@code boss} first); null when the
     * player is neither bound nor given a boss, or is dead. During the hurt cooldown only damage
     * above the last hurt counts, without hurt feedback, unless flag 2 is set.
     */
    public synchronized IIIl do__17(class_3222 player, UUID boss, float amount, int flags) {
        Slot slot = slot(player);
        if (slot.dead) return null;
        boolean fresh = false;
        if (slot.boss == null) {
            if (boss == null) return null;
            bind(slot, player, boss);
            fresh = true;
        }
        boolean cooling = tick - slot.lastHurt < HURT_COOLDOWN && (flags & 2) == 0;
        float applied = cooling ? Math.max(0F, amount - slot.lastDamage) : amount;
        if (cooling) slot.lastDamage = Math.max(slot.lastDamage, amount);
        else {
            slot.lastHurt = tick;
            slot.lastDamage = amount;
        }
        float before = slot.health;
        slot.health = Math.max(0F, before - applied);
        boolean dead = slot.health <= 0F;
        if (dead) {
            slot.dead = true;
            slot.deathHandled = false;
        }
        changed(slot);
        return new IIIl(before, slot.health, dead, fresh, !cooling);
    }

    /** Sets the HP of a bound player from a vanilla health value. */
    public synchronized void do__18(class_3222 player, float health) {
        Slot slot = slots.get(player.method_5667());
        if (slot == null || slot.boss == null || slot.dead) return;
        slot.health = Math.max(0F, Math.min(MAX, health * SCALE));
        changed(slot);
    }

    /** The player died a vanilla death: the binding ends. */
    public synchronized void for__3(class_3222 player) {
        Slot slot = slots.get(player.method_5667());
        if (slot == null || slot.boss == null) return;
        slot.boss = null;
        changed(slot);
    }

    /** Whether the player's death was handled (dropped, announced). */
    public synchronized boolean if__3(class_3222 player) {
        Slot slot = slots.get(player.method_5667());
        return slot != null && slot.dead && slot.deathHandled;
    }

    public synchronized void if__4(class_3222 player) {
        Slot slot = slots.get(player.method_5667());
        if (slot == null || !slot.dead) return;
        slot.deathHandled = true;
        changed(slot);
    }

    /** Dead players, as last seen online. */
    public synchronized Iterable<class_3222> do__7() {
        List<class_3222> out = new ArrayList<>();
        for (Slot slot : slots.values()) if (slot.dead && slot.player != null) out.add(slot.player);
        return out;
    }

    /** Respawn: a dead player comes back with full HP. */
    public synchronized void do__8(class_3222 player) {
        Slot slot = slots.get(player.method_5667());
        if (slot == null || !slot.dead) return;
        slot.dead = false;
        slot.deathHandled = false;
        slot.health = MAX;
        changed(slot);
    }

    /** Releases the player; returns the vanilla state to restore, null when not bound. */
    public synchronized IIII do__16(class_3222 player) {
        Slot slot = slots.get(player.method_5667());
        if (slot == null || slot.boss == null || slot.dead) return null;
        return release(slot);
    }

    /** Releases every living player bound to {@code boss}. */
    public synchronized List<IIII> do__31(UUID boss) {
        List<IIII> out = new ArrayList<>();
        for (Slot slot : slots.values()) if (boss != null && boss.equals(slot.boss) && !slot.dead) out.add(release(slot));
        return out;
    }

    /** HP-bar flags: 1 bound, 2 dead, 4 changed since the last call. */
    public synchronized int do__21(class_3222 player) {
        Slot slot = slots.get(player.method_5667());
        if (slot == null) return 0;
        int flags = (slot.boss != null ? 1 : 0) | (slot.dead ? 2 : 0);
        int shown = flags | (slot.version != slot.shownVersion ? 4 : 0);
        slot.shownVersion = slot.version;
        return shown;
    }

    /** Queues boss damage for a bound player; false when not active or not bound to that boss. */
    public synchronized boolean do__26(Object world, UUID boss, UUID player, float damage, int flags,
                                       boolean counts, boolean active) {
        Slot slot = slots.get(player);
        if (!active || slot == null || boss == null || !boss.equals(slot.boss) || !(damage > 0F)) return false;
        slot.pending += damage;
        if (counts) slot.hits++;
        return true;
    }

    public synchronized void do__27(UUID boss, UUID player, float damage, boolean active) {
        do__26(null, boss, player, damage, 0, false, active);
    }

    /** Marks the player as standing in the boss's hazard, or not. */
    public synchronized void do__28(Object world, UUID boss, UUID player, boolean on) {
        Slot slot = slots.get(player);
        if (slot != null) slot.hazard = on ? boss : null;
    }

    public synchronized boolean do__9(UUID boss, UUID player) {
        Slot slot = slots.get(player);
        return slot != null && boss != null && boss.equals(slot.hazard);
    }

    /** Hits counted for the player. */
    public synchronized int do__14(UUID player) {
        Slot slot = slots.get(player);
        return slot == null ? 0 : slot.hits;
    }

    /** Takes the queued damage of the player. */
    public synchronized float for__2(UUID player) {
        Slot slot = slots.get(player);
        if (slot == null) return 0F;
        float pending = slot.pending;
        slot.pending = 0F;
        return pending;
    }

    /** Players whose state changed since it was made. */
    public synchronized Iterable<UUID> do__12() {
        List<UUID> out = new ArrayList<>();
        for (Slot slot : slots.values()) if (slot.version > 0) out.add(slot.id);
        return out;
    }

    /** Version of the player's state, -1 when none. */
    public synchronized long do__11(UUID id) {
        Slot slot = slots.get(id);
        return slot == null ? -1L : slot.version;
    }

    /** The player's state as a tagged blob, null when none. */
    public synchronized byte[] do__32(UUID id) {
        Slot slot = slots.get(id);
        if (slot == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(slot.version);
            out.writeBoolean(slot.boss != null);
            if (slot.boss != null) {
                out.writeLong(slot.boss.getMostSignificantBits());
                out.writeLong(slot.boss.getLeastSignificantBits());
            }
            out.writeFloat(slot.health);
            out.writeBoolean(slot.dead);
            out.writeBoolean(slot.deathHandled);
            out.writeFloat(slot.savedHealth);
            out.writeFloat(slot.savedAbsorption);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return II1I.do_(counter(id), bytes.toByteArray());
    }

    /**
     * Loads a saved blob: 0 loaded, 1 kept the newer state in memory, 2 the blob is corrupted
     * (its tag does not verify or it does not parse).
     */
    public synchronized int do__33(UUID id, byte[] blob) {
        byte[] payload = II1I.if_(counter(id), blob);
        if (payload == null) return corrupted(id, blob);
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload))) {
            long version = in.readLong();
            UUID boss = in.readBoolean() ? new UUID(in.readLong(), in.readLong()) : null;
            float health = in.readFloat();
            boolean dead = in.readBoolean();
            boolean handled = in.readBoolean();
            float savedHealth = in.readFloat();
            float savedAbsorption = in.readFloat();
            Slot known = slots.get(id);
            if (known != null && known.version >= version) return 1;
            Slot slot = new Slot(id);
            slot.version = version;
            slot.boss = boss;
            slot.health = Math.max(0F, Math.min(MAX, health));
            slot.dead = dead;
            slot.deathHandled = handled;
            slot.announce = dead && handled;
            slot.savedHealth = savedHealth;
            slot.savedAbsorption = savedAbsorption;
            slots.put(id, slot);
            return 0;
        } catch (IOException e) {
            return corrupted(id, blob);
        }
    }

    /** Hands out the reports gathered since the last call. */
    public synchronized Iterable<III1> do__35() {
        List<III1> out = new ArrayList<>(reports);
        reports.clear();
        return out;
    }

    private int corrupted(UUID id, byte[] blob) {
        reports.add(new III1(id, "stored HP record fails its tag", blob == null ? 0 : blob.length, true));
        return 2;
    }

    /** The tag counter binds a blob to its player. */
    private static long counter(UUID id) {
        return id.getMostSignificantBits() ^ id.getLeastSignificantBits();
    }

    private Slot slot(class_3222 player) {
        return slots.computeIfAbsent(player.method_5667(), Slot::new);
    }

    private void bind(Slot slot, class_3222 player, UUID boss) {
        if (slot.boss == null) {
            slot.savedHealth = player.method_6032();
            slot.savedAbsorption = player.method_6067();
            slot.health = MAX;
        }
        slot.boss = boss;
        slot.player = player;
        changed(slot);
    }

    private IIII release(Slot slot) {
        slot.boss = null;
        changed(slot);
        return new IIII(slot.id, slot.savedHealth, slot.savedAbsorption);
    }

    private static void changed(Slot slot) {
        slot.version++;
    }

    private static final class Slot {
        final UUID id;
        class_3222 player;
        UUID boss;
        UUID hazard;
        float health = MAX;
        boolean dead;
        boolean deathHandled;
        boolean announce;
        float savedHealth;
        float savedAbsorption;
        long version;
        long shownVersion;
        long lastHurt = Long.MIN_VALUE / 2;
        float lastDamage;
        float pending;
        int hits;

        Slot(UUID id) {
            this.id = id;
        }
    }

    /** Outcome of a damage: HP before and after, death, full restore of the vanilla bar, hurt feedback. */
    public record IIIl(float do_, float if_, boolean if__2, boolean for_, boolean do__2) {}

    /** A released player's vanilla health and absorption. */
    public record IIII(UUID do_, float do__2, float if_) {}

    /** A report of the store: the player, what happened, a detail and whether it is serious. */
    public record III1(UUID do_, String do__2, Object do__3, boolean do__4) {}
}
