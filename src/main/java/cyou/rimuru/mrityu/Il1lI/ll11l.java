/*
 * Runs a server-side ritual in which players raise a shared charge to 64 by using an item at a
 * core block, which starts a timed fight that summons a boss. When nobody is charging, the charge
 * drains. Every server tick, onTick does a one-time recovery after a grace period, then runs decay
 * and the fight. It then turns the charge or fight progress into a light mask, writes it into
 * blocks, and syncs it by packet to players within FAR_RANGE. All state is static and shared by
 * every player; reset clears it when a server starts or stops, or when a different server instance
 * ticks. Numeric and text constants come from the constant$ accessors, which decode them through
 * boi once and cache the result in Linkage$.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuNet;
import cyou.rimuru.rimulib.skill.SkillSet;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2626;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side state of the charging ritual at the matrix core and of the boss fight it
 * starts.
 */
public final class ll11l {
    /**
     * Range around the matrix within which players receive ritual packets.
     */
    static final double FAR_RANGE = 512;
    /**
     * Radius used by blocksDamage and by the startup pass that stages spawn points for bosses near
     * the matrix.
     */
    private static final double NEAR_RANGE = 64;
    /**
     * Delay after server start before onTick's one-time recovery runs; at 20 ticks per second this
     * is one second.
     */
    private static final int SECOND_TICKS = 20;
    /**
     * Players this close or closer to the source are skipped by broadcastSound.
     */
    private static final double MIN_SEND_DIST = 6;
    private static final int SHORT_DELAY = 40;
    private static final int LONG_DELAY = 100;
    private static final int EXTRA_TICKS = 20;
    private static final int EXTRA_COUNT = 10;
    private static final int RETRY_TICKS = 20;
    private static final int BIG_DELAY = 200;
    private static final double SCALE = 2;
    /**
     * Width of the first light row in computeMask; visible charge levels at or above it no longer
     * replay the step sound in tickCharge.
     */
    private static final int LEVEL_LIMIT = 12;
    /**
     * Bit offset of the eight small lights in the mask, so they occupy bits 16 to 23.
     */
    private static final int SMALL_COUNT = 16;
    private static final int LOW_12_BITS = 4095;
    private static final int LOW_8_BITS = 255;
    /**
     * Equals 0xFF0FFF, which sets bits 0 to 11 (the twelve-light row) and 16 to 23 (the eight
     * small lights); this matches the mask a fight produces once both rows are full.
     */
    private static final int ALL_LIT_MASK = 16715775;

    /**
     * onTick compares each ticking server with this field and calls reset when they differ, so
     * state never carries over between server instances.
     */
    private static MinecraftServer currentServer;
    /**
     * Server tick count before which the startup recovery in onTick stays deferred; it is 0 when
     * reset received a null server.
     */
    private static int graceUntilTick;
    /**
     * Set once the startup recovery has run, so that block runs at most once per reset.
     */
    private static boolean started;
    /**
     * Shared charge from 0 to 64. tickCharge adds to it, tickDecay drains it, and reaching 64
     * starts the fight.
     */
    private static int chargeLevel;
    /**
     * Level tick of the most recent charging use; tickDecay waits constant$11 ticks past it before
     * draining.
     */
    private static long lastChargeTick;
    /**
     * True while a drain is in progress; any new charging use clears it.
     */
    private static boolean decayActive;
    /**
     * Earliest tick at which tickDecay removes the next charge point.
     */
    private static long nextDecayTick;
    /**
     * Maps each player to the tick of their last charging use. tickDecay drops entries older than
     * the current tick, and any remaining entry blocks decay.
     */
    private static final Map<UUID, Long> lastAttemptByPlayer = new HashMap<>();
    /**
     * Per-player tick of the last "busy" warning, which rate-limits warnPlayer.
     */
    private static final Map<UUID, Long> lastWarnByPlayer = new HashMap<>();
    /**
     * Tick the current fight began. The code treats any value of zero or more as a fight in
     * progress and anything below zero as none.
     */
    private static long activeStartTick = constant$0();
    /**
     * Set once tickBossFight has picked the fight's boss, so the pick happens once per fight.
     */
    private static boolean bossSpawned;
    /**
     * Players who already received the ritual info packet in this fight; completeCharge and the
     * fight's end clear it.
     */
    private static final Set<UUID> notifiedPlayers = new HashSet<>();
    /**
     * Boss chosen for the current fight; isActiveBoss and takeSpawnPos compare against it by
     * identity.
     */
    private static cyou.rimuru.mrityu.boss.II1l activeBoss;
    /**
     * Spawn points staged by boss id (do__2); takeSpawnPos removes each one on first use.
     */
    private static final Map<UUID, class_243> pendingSpawnPos = new HashMap<>();
    /**
     * While the level tick is below this, onTick keeps calling ll111.do__12 periodically even with
     * zero charge.
     */
    private static long nextEventTick = constant$1();

    /**
     * Mask last written by updateLights; an equal mask skips the block pass unless renew is set.
     */
    private static int lastMask = -1;
    /**
     * Matrix id last synced; MIN_VALUE differs from -1, which syncClients sends when there is no
     * matrix.
     */
    private static int lastSyncedId = Integer.MIN_VALUE;
    private static int lastSyncedMask = -1;
    private static int lastSyncedCharge = -1;
    /**
     * computeState only returns 0 to 3, so the -1 start makes the first syncClients call after a
     * reset count as changed.
     */
    private static int lastSyncedState = -1;
    /**
     * Players who were in range on the previous sync. A player missing from it gets a packet even
     * when nothing changed.
     */
    private static final Set<UUID> syncedPlayers = new HashSet<>();

    /**
     * All members are static, so instances are never needed.
     */
    private ll11l() {
    }

    /**
     * Registers lifecycle, tick and damage callbacks.
     */
    public static void do_() {
        ServerLifecycleEvents.SERVER_STARTED.register(ll11l::reset);
        // Passing null clears all state and leaves currentServer null, so the next server to tick
        // is treated as new.
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> reset(null));
        ServerTickEvents.END_SERVER_TICK.register(ll11l::onTick);
        // ALLOW_DAMAGE cancels damage when the callback returns false, hence the negation of
        // blocksDamage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((e, s, a) -> !blocksDamage(e));
    }

    /**
     * Returns every field to its initial value, then calls the reset entry points of ll1Il and
     * ll111. Callers are the lifecycle events and onTick when the server instance changes.
     */
    private static void reset(MinecraftServer server) {
        currentServer = server;
        // Grace is measured on the server's tick counter, not the level's, matching the comparison
        // in onTick.
        graceUntilTick = server == null ? 0 : server.method_3780() + SECOND_TICKS;
        started = false;
        chargeLevel = 0;
        lastChargeTick = 0;
        decayActive = false;
        nextDecayTick = 0;
        lastAttemptByPlayer.clear();
        lastWarnByPlayer.clear();
        activeStartTick = constant$2();
        bossSpawned = false;
        notifiedPlayers.clear();
        activeBoss = null;
        pendingSpawnPos.clear();
        ll1Il.do_();
        nextEventTick = constant$3();
        lastMask = -1;
        lastSyncedId = Integer.MIN_VALUE;
        lastSyncedMask = -1;
        lastSyncedCharge = -1;
        lastSyncedState = -1;
        syncedPlayers.clear();
        ll111.do_();
    }

    /**
     * Whether charging may begin at {@code pos}; warns the player when the ritual is busy.
     */
    static boolean tryActivateAt(class_3222 player, class_2338 pos) {
        // Rejects silently unless the player is in the compared dimension, a matrix exists
        // (data.do__2) and ll111.do__2 is false.
        class_3218 level = (class_3218) player.method_37908();
        l1III data = l1III.do_(level.method_8503());
        if (level.method_27983() != class_1937.field_25179 || !data.do__2()
                || ll111.do__2()) {
            return false;
        }
        // Only the exact core block derived from the stored matrix id is accepted; any other
        // position returns false without a warning.
        if (!pos.equals(l1IIl.do__2(data.do__3()))) {
            return false;
        }
        // isIdle returns true when the ritual is busy; in that case the player is warned (subject
        // to cooldown) and refused.
        if (isIdle(level, data)) {
            warnPlayer(player, level, pos, level.method_8510());
            return false;
        }
        return true;
    }

    /**
     * Advances the charge while a player keeps using the item at the core.
     */
    static void tickCharge(class_3222 player, class_1799 stack, int useTicks) {
        class_3218 level = (class_3218) player.method_37908();
        l1III data = l1III.do_(level.method_8503());
        long tick = level.method_8510();
        // core stays null when there is no matrix, and the invalid check below relies on that
        // before the core is used.
        class_2338 core = data.do__2()
                ? l1IIl.do__2(data.do__3()) : null;
        boolean invalid = core == null ? true : ll111.do__2();
        if (!invalid && level.method_27983() != class_1937.field_25179) {
            invalid = true;
        }
        // The player must stay within 36 of the core centre by method_5707's measure, or the use
        // is stopped.
        if (!invalid && player.method_5707(class_243.method_24953(core)) > 36) {
            invalid = true;
        }
        if (invalid) {
            // Ends the player's item use so charging cannot continue from an invalid position.
            player.method_6021();
            return;
        }
        if (isIdle(level, data)) {
            warnPlayer(player, level, core, tick);
            player.method_6021();
            return;
        }
        // Recorded on every use tick, not only on charge steps, so tickDecay sees an active
        // charger and does not start draining.
        lastAttemptByPlayer.put(player.method_5667(), tick);
        lastChargeTick = tick;
        decayActive = false;
        // The charge rises only when useTicks is a multiple of 4. From 0, one charger reaches 64
        // after 64 such steps; several chargers add to the same level.
        if (useTicks % 4 != 0) {
            return;
        }
        chargeLevel = Math.min(64, chargeLevel + 1);
        // Changes the core block's state on every charge step; see clearBlockState.
        clearBlockState(level, core);
        broadcastSound(level, core, lll1I.IIlI,
                1.0F);
        int visible = l1IIl.int__2(chargeLevel);
        // A level-up is the step where chargeLevel lands exactly on the threshold l1IIl.if__3
        // returns for the new visible level, so the level-up sound plays once per level.
        boolean levelUp = visible > 0
                && chargeLevel == l1IIl.if__3(visible - 1);
        if (levelUp) {
            broadcastSound(level, core, lll1I.do__2[visible - 1],
                    1.5F);
        }
        // The step sound plays on the very first charge point and on level-ups below LEVEL_LIMIT.
        if (chargeLevel == 1 || (levelUp && visible < LEVEL_LIMIT)) {
            broadcastSound(level, core, lll1I.IIll,
                    1.0F);
        }
        // Reaching the 64 cap ends charging and starts the fight in the same tick.
        if (chargeLevel >= 64) {
            completeCharge(player, stack, level, data, tick);
        }
    }

    /**
     * Whether the ritual is busy and cannot be charged.
     */
    private static boolean isIdle(class_3218 level, l1III data) {
        // Busy if a fight is running, a persisted spawn cycle exists (data.do__4 of zero or more),
        // any boss is listed, or either of the two external checks is true.
        return activeStartTick >= 0
                || data.do__4() >= 0
                || !cyou.rimuru.mrityu.boss.IllI.do__10().isEmpty()
                || ll1Il.do__2()
                || cyou.rimuru.mrityu.boss.IIIII.do__21(level);
    }

    /**
     * Tells the player once (per cooldown) that charging is impossible right now.
     */
    private static void warnPlayer(class_3222 player, class_3218 level, class_2338 core, long tick) {
        // A missing entry means this player has never been warned, so the warning goes out;
        // otherwise it is suppressed for constant$4 ticks.
        Long last = lastWarnByPlayer.get(player.method_5667());
        if (last != null && tick - last < constant$4()) {
            return;
        }
        lastWarnByPlayer.put(player.method_5667(), tick);
        // Uses the level's own sound call, not broadcastSound, so listeners close to the core also
        // hear it.
        playSound(level, core, lll1I.II11,
                1.0F);
        // Shows the translatable message keyed by constant$5, with the boolean flag set to true.
        player.method_7353(class_2561.method_43471(constant$5()), true);
    }

    /**
     * Detonates the ritual: consumes one star, persists the spawn cycle, and announces.
     */
    private static void completeCharge(class_3222 player, class_1799 stack, class_3218 level,
                                       l1III data, long tick) {
        // The item is consumed unless the player's ability flag field_7477 is set.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        // Stops other players who are still using an l1IlI item at the core. This must run before
        // lastAttemptByPlayer is cleared below, since that map is the source of the ids.
        for (UUID id : lastAttemptByPlayer.keySet()) {
            class_3222 other = level.method_8503().method_3760().method_14602(id);
            if (other != null && other != player && other.method_6115()
                    && other.method_6030().method_7909() instanceof l1IlI) {
                other.method_6021();
            }
        }
        player.method_6021();

        // Resets the charging state and opens the fight at this tick. Clearing notifiedPlayers
        // lets notifyNearby below reach everyone in range again.
        lastAttemptByPlayer.clear();
        chargeLevel = 0;
        decayActive = false;
        activeStartTick = tick;
        bossSpawned = false;
        activeBoss = null;
        // Extends the period in which onTick keeps calling ll111.do__12, measured from the fight's
        // start.
        nextEventTick = tick + constant$6() + constant$7();
        notifiedPlayers.clear();
        // Persists the start tick and the completing player's id into data before anything else is
        // announced.
        data.do__8(tick, player.method_5667());
        notifyNearby(level, data);
        // Logs the completing player's name and the tick, using the format from constant$8.
        MrityuDemo.LOGGER.info(constant$8(), player.method_5477().getString(), tick);
    }

    private static void onTick(MinecraftServer server) {
        // The first tick of a new server instance resets all state before any of it is read.
        if (server != currentServer) {
            reset(server);
        }
        // All ritual work happens in the level returned by method_30002, and tick here is that
        // level's time.
        class_3218 end = server.method_30002();
        l1III data = l1III.do_(server);
        long tick = end.method_8510();

        // Runs once, after the grace delay, to recover from persisted state.
        if (!started && server.method_3780() >= graceUntilTick) {
            started = true;
            boolean dirty = false;
            // When ll1Il.do__18 reports recovery, each listed boss in this level and within
            // NEAR_RANGE gets its spawn point raised to the surface and staged.
            if (ll1Il.do__18(end)) {
                dirty = true;
                for (cyou.rimuru.mrityu.boss.II1l b : cyou.rimuru.mrityu.boss.IllI.do__10()) {
                    if (b.do__8() == end && l1IIl.do__5(
                            b.do__11(), NEAR_RANGE)) {
                        pendingSpawnPos.put(b.do__2(), surfacePos(end, b.do__11()));
                    }
                }
            }
            // A persisted spawn cycle without a running fight means the fight was lost; a boss is
            // planned directly instead.
            if (data.do__4() >= 0 && activeStartTick < 0) {
                maybeSpawnBoss(end, data);
                dirty = true;
            }
            if (dirty && data.do__2()) {
                ll111.do__5(end, data);
            }
        }

        // The pre-update mask and awake flag are handed to ll111.do__4 before decay and the fight
        // change state this tick.
        boolean awake = anyAwake();
        ll111.do__4(end, data, tick, computeMask(tick, awake));

        if (data.do__2()) {
            // Every constant$9 ticks, ll111.do__12 runs while any charge remains or before
            // nextEventTick.
            if (tick % constant$9() == 0 && (chargeLevel > 0 || tick < nextEventTick)) {
                ll111.do__12(end);
            }
            tickDecay(end, data, tick);
            tickBossFight(end, data, tick);
            // awake is re-read because tickBossFight may have spawned or removed a boss.
            awake = anyAwake();
        }

        // The mask is recomputed after this tick's state changes; it drives the block lights and
        // the client sync.
        int mask = computeMask(tick, awake);
        if (data.do__2()) {
            // Every constant$10 ticks, renew forces the block pass even when the mask is
            // unchanged.
            updateLights(end, data.do__3(),
                    mask, tick % constant$10() == 0);
        }

        syncClients(end, data, tick, mask, computeState(awake));
    }

    /**
     * Plans a boss when none exists and stages its spawn point.
     */
    private static void maybeSpawnBoss(class_3218 level, l1III data) {
        // A boss is planned only when none is listed; data.if__2 is called either way.
        if (cyou.rimuru.mrityu.boss.IllI.do__10().isEmpty()) {
            // Without a stored matrix, the id is derived from method_31607 through l1IIl.do_.
            int matrix = data.do__2()
                    ? data.do__3() : l1IIl.do_(level.method_31607());
            cyou.rimuru.mrityu.boss.II1l chosen = pickBoss(level, matrix);
            if (chosen != null) {
                pendingSpawnPos.put(chosen.do__2(), surfacePos(level, chosen.do__11()));
            }
        }
        data.if__2();
    }

    /**
     * Raises a spawn point to at least two blocks above the surface of its column.
     */
    private static class_243 surfacePos(class_3218 level, class_243 down) {
        // Takes the top Y of the column from the field_13203 heightmap. Example: a point at Y 60
        // over surface 70 rises to 72, while a point at Y 80 stays at 80.
        int surfaceY = level.method_8624(class_2902.class_2903.field_13203,
                class_3532.method_15357(down.field_1352),
                class_3532.method_15357(down.field_1350));
        return new class_243(down.field_1352, Math.max(down.field_1351, surfaceY + 2), down.field_1350);
    }

    /**
     * True as soon as any listed boss reports new__2; false when none is listed.
     */
    private static boolean anyAwake() {
        for (cyou.rimuru.mrityu.boss.II1l b : cyou.rimuru.mrityu.boss.IllI.do__10()) {
            if (b.new__2()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the charge drain step by step once nobody is charging it.
     */
    private static void tickDecay(class_3218 level, l1III data, long tick) {
        // Entries hold the tick of the player's last use. One written this tick survives, but one
        // not refreshed is dropped on the next tick.
        lastAttemptByPlayer.values().removeIf(deadline -> deadline < tick);
        // Draining needs charge above zero, no fight, no current charger, and constant$11 ticks
        // since the last charge.
        if (chargeLevel <= 0 || activeStartTick >= 0
                || !lastAttemptByPlayer.isEmpty()
                || tick - lastChargeTick < constant$11()) {
            return;
        }
        class_2338 core = l1IIl.do__2(data.do__3());
        // On the first draining tick, the start sound plays and nextDecayTick is set to now, so
        // the first point drops immediately.
        if (!decayActive) {
            decayActive = true;
            nextDecayTick = tick;
            broadcastSound(level, core, lll1I.II1I,
                    1.2F);
        }
        if (tick < nextDecayTick) {
            return;
        }
        // Each further point drops after constant$12 more ticks.
        nextDecayTick = tick + constant$12();
        int visible = l1IIl.int__2(chargeLevel);
        chargeLevel--;
        clearBlockState(level, core);
        // The drop sound plays only when a point moves the charge below a visible level boundary.
        if (l1IIl.int__2(chargeLevel) < visible) {
            broadcastSound(level, core, lll1I.IIl1,
                    1.0F);
        }
        // At zero, draining stops until the charge is raised again.
        if (chargeLevel <= 0) {
            chargeLevel = 0;
            decayActive = false;
        }
    }

    /**
     * Drives the fight: notify nearby players, summon the instance shortly after the
     * ritual completes, and wind everything down once the duration runs out.
     */
    private static void tickBossFight(class_3218 level, l1III data, long tick) {
        // Does nothing without a fight; all steps below are timed by ticks elapsed since
        // activeStartTick.
        if (activeStartTick < 0) {
            return;
        }
        long elapsed = tick - activeStartTick;
        // After constant$13 ticks the fight ends: activeStartTick takes constant$14's value, and
        // the boss and notified set are cleared.
        if (elapsed >= constant$13()) {
            activeStartTick = constant$14();
            activeBoss = null;
            notifiedPlayers.clear();
            return;
        }
        // Runs every tick so players who arrive mid-fight still get the info packet once.
        notifyNearby(level, data);
        // After constant$15 ticks the boss is picked once, and data.if__2 is called.
        if (!bossSpawned && elapsed >= constant$15()) {
            bossSpawned = true;
            activeBoss = pickBoss(level, data.do__3());
            data.if__2();
        }
        // ll1Il.do__3 runs up to constant$16 ticks in, or later while ll1Il.do__2 holds.
        if (bossSpawned && (elapsed <= constant$16() || ll1Il.do__2())) {
            ll1Il.do__3(level, data.do__3(), elapsed, activeBoss);
        }
        // From constant$17 ticks on, every tick calls ll111.do__5 (if a matrix exists) and forgets
        // the boss.
        if (elapsed >= constant$17()) {
            if (data.do__2()) {
                ll111.do__5(level, data);
            }
            activeBoss = null;
        }
    }

    /**
     * Whether {@code boss} is the boss planned by the current ritual.
     */
    public static boolean isActiveBoss(cyou.rimuru.mrityu.boss.II1l boss) {
        // Compares by identity, so an equal but distinct boss object does not match.
        return activeBoss != null && activeBoss == boss;
    }

    /**
     * Takes the spawn point staged for {@code boss}; the ritual's boss without a staged
     * point gets one derived from the fight clock. Returns null otherwise.
     */
    public static class_243 takeSpawnPos(cyou.rimuru.mrityu.boss.II1l boss) {
        // Removing the staged point makes it single-use.
        class_243 staged = pendingSpawnPos.remove(boss.do__2());
        if (staged != null) {
            return staged;
        }
        if (isActiveBoss(boss) && activeStartTick >= 0) {
            // Without a staged point, the fight's boss gets its point from ll1Il.do__12 using
            // ticks elapsed in the boss's own level.
            return ll1Il.do__12(
                    boss.do__8().method_8510()
                            - activeStartTick);
        }
        return null;
    }

    /**
     * Loads the chunks around the matrix position and plans a boss there.
     */
    private static cyou.rimuru.mrityu.boss.II1l pickBoss(class_3218 level, int matrix) {
        class_243 position = l1IIl.do__3(matrix);
        // Chunk coordinates are floor(x) >> 4. Example: x = -17.5 gives floor -18, then -2.
        int cx = class_3532.method_15357(position.field_1352) >> 4;
        int cz = class_3532.method_15357(position.field_1350) >> 4;
        // Requests the 3 by 3 chunks around the point through method_8497 before IllI.do__7 plans
        // the boss there.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.method_8497(cx + x, cz + z);
            }
        }
        cyou.rimuru.mrityu.boss.II1l boss = cyou.rimuru.mrityu.boss.IllI.do__7(level,
                position, l1IIl.do__4());
        // Logs one of two texts depending on whether planning returned null.
        MrityuDemo.LOGGER.info(constant$18(), boss == null ? constant$19() : constant$20());
        return boss;
    }

    /**
     * Sends the ritual info packet once to each player in range.
     */
    private static void notifyNearby(class_3218 level, l1III data) {
        // The packet is built lazily, only if at least one player needs it, and then shared by all
        // recipients.
        I11Il packet = null;
        for (class_3222 player : level.method_18456()) {
            if (l1IIl.do__5(player.method_19538(), FAR_RANGE)
                    && notifiedPlayers.add(player.method_5667())) {
                if (packet == null) {
                    packet = buildInfoPacket(level, data);
                }
                RimuNet.send(player, packet);
            }
        }
    }

    private static I11Il buildInfoPacket(class_3218 level, l1III data) {
        int matrix = data.do__3();
        UUID stealer = data.do__5();
        // A stealer who is not online, or no stored id, gives -1 as the entity id.
        class_3222 player = stealer == null ? null
                : level.method_8503().method_3760().method_14602(stealer);
        class_243 side = l1IIl.do__3(matrix);
        class_243 end = l1IIl.if_(matrix);
        // Carries the skill index, entity id, the two positions derived from the matrix,
        // l1IIl.do__4, the fight start tick and the matrix id.
        return new I11Il(SkillSet.indexOf(cyou.rimuru.mrityu.boss.lI1I.catch_),
                player == null ? -1 : player.method_5628(),
                side.field_1352, side.field_1351, side.field_1350,
                end.field_1352, end.field_1351, end.field_1350,
                l1IIl.do__4(), activeStartTick, new int[]{
                matrix}, 0, 1.0F, 1.0F);
    }

    /**
     * The light mask for this tick: two timed rows during a fight, everything lit while a
     * boss is awake, otherwise one light per visible charge level.
     */
    private static int computeMask(long tick, boolean busy) {
        // During a fight, two rows light one bit per tick after their own offsets. `<<` binds
        // tighter than `|`, so the eight-light row moves to bits 16 and up before the OR.
        if (activeStartTick >= 0) {
            long elapsed = tick - activeStartTick;
            return litBits(elapsed - constant$21(), LEVEL_LIMIT)
                    | litBits(elapsed - constant$22(), 8) << SMALL_COUNT;
        }
        // An awake boss without a fight lights every light.
        if (busy) {
            return ALL_LIT_MASK;
        }
        // Otherwise the lowest n bits are lit for visible level n; level 3 gives 0b111.
        return (1 << l1IIl.int__2(chargeLevel)) - 1;
    }

    /**
     * Mask of the lowest lights switched on after {@code activeTicks}, one per tick, capped
     * at {@code total}.
     */
    private static int litBits(long activeTicks, int total) {
        // count = activeTicks + 1. For example, -1 gives 0 lit lights, 0 gives 1 light (0b1), and
        // 11 with total 12 gives 4095.
        long count = activeTicks + 1;
        if (count <= 0) {
            return 0;
        }
        if (count >= total) {
            return (1 << total) - 1;
        }
        return (1 << (int) count) - 1;
    }

    /**
     * Returns 2 during a fight, 3 with an awake boss, 1 while charged, and 0 otherwise, in that
     * priority order.
     */
    private static int computeState(boolean busy) {
        if (activeStartTick >= 0) {
            return 2;
        }
        if (busy) {
            return 3;
        }
        return chargeLevel > 0 ? 1 : 0;
    }

    /**
     * Writes the light mask into the matrix blocks and sends changed blocks to watching
     * players; {@code renew} forces a pass even when the mask is unchanged.
     */
    private static void updateLights(class_3218 level, int matrix, int mask, boolean renew) {
        // The pass is skipped when the mask is unchanged, unless renew is set.
        if (mask == lastMask && !renew) {
            return;
        }
        lastMask = mask;
        LongOpenHashSet touched = new LongOpenHashSet();
        cyou.rimuru.mrityu.boss.Il1I.do__7(() -> {
            class_2338.class_2339 pen = new class_2338.class_2339();
            // The 24 columns pair up on mask bits 0 to 11 via i >> 1. Each column has two base
            // positions from l1IIl.do__16, and each is 45 blocks tall.
            for (int i = 0; i < 24; i++) {
                boolean on = (mask >> (i >> 1) & 1) != 0;
                for (int j = 0; j < 2; j++) {
                    class_2338 base = l1IIl.do__16(i, j,
                            0, matrix);
                    class_1923 chunk = new class_1923(base);
                    // Columns whose chunk method_21730 returns null are skipped.
                    if (level.method_14178().method_21730(chunk.field_9181, chunk.field_9180) == null) {
                        continue;
                    }
                    List<class_3222> watchers = level.method_39425(chunk.method_8324())
                            ? List.of() : level.method_14178().field_17254.method_17210(chunk, false);
                    for (int y = 0; y < 45; y++) {
                        pen.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
                        // A block update goes out only for blocks setFlag actually changed, and
                        // only to this chunk's watchers; the chunk is then recorded for
                        // ll111.do__7.
                        if (setFlag(level, pen, ll1lI.try_, on) && !watchers.isEmpty()) {
                            class_2626 update =
                                    new class_2626(pen.method_10062(), level.method_8320(pen));
                            for (class_3222 p : watchers) {
                                p.field_13987.method_14364(update);
                            }
                            touched.add(chunk.method_8324());
                        }
                    }
                }
            }
            // The eight small lights use mask bits 16 to 23 at positions from l1IIl.do__19. No
            // block packets are sent for them here.
            for (int i = 0; i < 8; i++) {
                boolean on = (mask >> (SMALL_COUNT + i) & 1) != 0;
                for (class_2338 pos : l1IIl.do__19(i, matrix)) {
                    if (level.method_14178().method_21730(pos.method_10263() >> 4,
                            pos.method_10260() >> 4) != null) {
                        setFlag(level, pos, ll1lI.new_, on);
                    }
                }
            }
        });
        if (!touched.isEmpty()) {
            ll111.do__7(level, touched.toLongArray());
        }
    }

    private static boolean setFlag(class_3218 level, class_2338 pos, class_2248 block, boolean on) {
        class_2680 state = level.method_8320(pos);
        // Returns false for another block type, or when the flag already matches, so callers only
        // act on real changes. Writes use update flag 2.
        if (!state.method_27852(block)
                || state.method_11654(ll1ll.do_) == on) {
            return false;
        }
        level.method_8652(pos, state.method_11657(ll1ll.do_, on), 2);
        return true;
    }

    private static void syncClients(class_3218 level, l1III data, long tick, int mask, int state) {
        int matrix = data.do__2() ? data.do__3() : -1;
        // changed covers the matrix id, mask, charge and state; heartbeat resends to everyone
        // every constant$23 ticks.
        boolean changed = matrix != lastSyncedId
                || mask != lastSyncedMask
                || chargeLevel != lastSyncedCharge
                || state != lastSyncedState;
        boolean heartbeat = tick % constant$23() == 0;
        I11lI packet = null;
        Set<UUID> inRange = new HashSet<>();
        for (class_3222 player : level.method_18456()) {
            if (!l1IIl.do__5(player.method_19538(), FAR_RANGE)) {
                continue;
            }
            inRange.add(player.method_5667());
            // A player who is in range, already synced, and has no change or heartbeat is skipped.
            // New arrivals always get a packet.
            if (!changed && !heartbeat && syncedPlayers.contains(player.method_5667())) {
                continue;
            }
            if (packet == null) {
                packet = new I11lI(matrix, mask, chargeLevel, state);
            }
            RimuNet.send(player, packet);
        }
        // The synced set is replaced by those in range now, so a player who leaves and returns is
        // sent the state again.
        syncedPlayers.clear();
        syncedPlayers.addAll(inRange);
        lastSyncedId = matrix;
        lastSyncedMask = mask;
        lastSyncedCharge = chargeLevel;
        lastSyncedState = state;
    }

    /**
     * Whether damage to a player near the ritual is cancelled early in the fight.
     */
    private static boolean blocksDamage(class_1309 entity) {
        // Only players in the compared dimension during a fight qualify.
        if (activeStartTick < 0 || !(entity instanceof class_3222 player)
                || player.method_37908().method_27983() != class_1937.field_25179) {
            return false;
        }
        long elapsed = player.method_37908().method_8510() - activeStartTick;
        // Protection covers the first constant$24 ticks after the fight starts.
        if (elapsed < 0 || elapsed >= constant$24()) {
            return false;
        }
        // A player is protected within NEAR_RANGE of the matrix, or where ll111.do__13 accepts
        // their x and z.
        return l1IIl.do__5(player.method_19538(), NEAR_RANGE) || ll111.do__13(
                player.method_23317(), player.method_23321());
    }

    private static void clearBlockState(class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // Only acts when the block is ll1lI.byte_. It writes method_28493 applied to property
        // ll11I.do_, with update flag 2.
        if (state.method_27852(ll1lI.byte_)) {
            cyou.rimuru.mrityu.boss.Il1I.do__7(() -> level.method_8652(
                    pos, state.method_28493(ll11I.do_), 2));
        }
    }

    private static void playSound(class_3218 level, class_2338 pos,
                                  class_3414 sound, float volume) {
        // Plays at the block's centre with no excluded player.
        level.method_43128(null, pos.method_10263() + 0.5,
                pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sound, class_3419.field_15245, volume, 1.0F);
    }

    /**
     * Sends {@code sound} to players within its range but farther than
     * {@link #MIN_SEND_DIST}.
     */
    private static void broadcastSound(class_3218 level, class_2338 pos,
                                       class_3414 sound, float volume) {
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;
        // The audible radius comes from the sound at this volume. Squared distances are compared:
        // a player 5 blocks away gives 25, which is not above 36, so they are skipped.
        double radius = sound.method_43044(volume);
        double min = MIN_SEND_DIST;
        class_2767 packet = new class_2767(class_7923.field_41172.method_47983(sound),
                class_3419.field_15245, x, y, z, volume, 1.0F, level.method_8409().method_43055());
        for (class_3222 player : level.method_18456()) {
            double d = player.method_5649(x, y, z);
            if (d <= radius * radius && d > min * min) {
                player.field_13987.method_14364(packet);
            }
        }
    }

    /**
     * Bootstrap that decodes the class's constants; the key depends on this class's name.
     */
    private static Object boi(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        // The seed combines the class name's hash, times 31, with the constant's name hash; `+`
        // binds tighter than `^`, so the XOR applies to the sum.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x17e7844f;
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each character is XORed with the upper 16 bits of a linear congruential state
            // advanced once per character.
            seed = seed * 1103515245 + 12345;
            chars[index] ^= seed >>> 16;
        }
        if (type == long.class) {
            // Longs take the first four characters as 16-bit words, highest first; ints take the
            // first two. Anything else becomes an interned String.
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Each constant$ accessor links its value once through Linkage$.constant. Later calls return
     * the cached value, or rethrow the cached error.
     */
    private static long constant$0() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Looks up a static method of this class whose signature (type$0) matches boi's. Reflective
     * failures become LinkageErrors via failure and are cached in cell 1.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(ll11l.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The parameter types are Lookup, String, Class and String, returning Object, which is the
     * bootstrap shape Linkage$.constant checks.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * From constant$1 on, accessor n uses cell n + 1, since cell 1 holds the handle.
     */
    private static long constant$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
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
                linked = Linkage$.keep(3, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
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
                linked = Linkage$.keep(4, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cooldown in ticks between warnings to the same player.
     */
    private static long constant$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Translation key of the busy warning.
     */
    private static String constant$5() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static long constant$6() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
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
                linked = Linkage$.keep(8, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Log format for completed charges, taking a player name and a tick.
     */
    private static String constant$8() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Period of the ll111.do__12 calls in onTick.
     */
    private static long constant$9() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Period of forced light passes.
     */
    private static long constant$10() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Quiet ticks after the last charge before draining starts.
     */
    private static long constant$11() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Ticks between drained points.
     */
    private static long constant$12() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Fight length in ticks.
     */
    private static long constant$13() {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Value that activeStartTick takes when a fight ends.
     */
    private static long constant$14() {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Ticks after the fight starts before the boss is picked.
     */
    private static long constant$15() {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Last elapsed tick at which ll1Il.do__3 runs unconditionally.
     */
    private static long constant$16() {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Elapsed tick from which the fight's wind-down runs.
     */
    private static long constant$17() {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * This and the next two strings form pickBoss's log line.
     */
    private static String constant$18() {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        String.class, ""), null);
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
                linked = Linkage$.keep(20, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        String.class, ""), null);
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
                linked = Linkage$.keep(21, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Offset before the twelve-light row starts filling.
     */
    private static long constant$21() {
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Offset before the small-light row starts filling.
     */
    private static long constant$22() {
        Linkage$ linked = Linkage$.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage$.keep(23, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(23, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Heartbeat period of syncClients.
     */
    private static long constant$23() {
        Linkage$ linked = Linkage$.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage$.keep(24, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(24, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Length in ticks of the damage protection window.
     */
    private static long constant$24() {
        Linkage$ linked = Linkage$.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage$.keep(25, Linkage$.constant(handle$0(), MethodHandles.lookup(), "",
                        long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(25, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Caches each linked constant or handle, or the error its linkage raised.
     */
    private static final class Linkage$ {
        /**
         * Holds 26 cells, indices 0 to 25, which is exactly the number of cells the accessors use.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(26);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage$ keep(int cell, Object value, LinkageError error) {
            // compareAndSet means the first stored result wins; a racing caller gets that stored
            // cell, not its own.
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A failed linkage rethrows the same cached error on every later call.
                throw error;
            }
            return value;
        }

        /**
         * Checks that the bootstrap produced a CallSite whose target type equals arguments[2].
         * Errors pass through, and any other Throwable is wrapped in BootstrapMethodError.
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

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters, starting with a Lookup.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through an identity handle for the requested type means a
                // value that does not convert fails here, surfacing as BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as is. Otherwise the error subtype follows the
            // exception class, defaulting to IncompatibleClassChangeError.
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
         * Throws any Throwable without declaring it: the cast to T is erased at runtime. The
         * return type lets callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
