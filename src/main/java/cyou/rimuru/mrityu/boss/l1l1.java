/*
 * Keeps a separate hit-point pool, held by `tamper`, for server players fighting a boss: the pool
 * tops out at 4000 and vanilla damage is scaled by 200 into it. Around that pool the class drives
 * death handling, respawn, return-to-spawn leashing, boss-bar packets and persistence. do_()
 * registers the hooks; each server start tick runs do__29, and each end tick runs if__10, which
 * calls do__30 and then tickAll. Vanilla hits (do__13), boss hits (do__12) and per-tick damage
 * (applyTamperDamage) all go through tamper.do__17 and then finishDamage. UUID-keyed static maps
 * hold the shared state and are cleared whenever a different server instance starts or the current
 * one stops.
 */
package cyou.rimuru.mrityu.boss;

import com.mojang.serialization.Codec;

import cyou.rimuru.mrityu.Il1lI.I1lI1;
import cyou.rimuru.mrityu.Il1lI.I1lIl;
import cyou.rimuru.mrityu.Il1lI.I1llI;
import cyou.rimuru.mrityu.Il1lI.lI11l;
import cyou.rimuru.mrityu.Il1lI.lI1lI;
import cyou.rimuru.mrityu.Il1lI.lIllI;
import cyou.rimuru.mrityu.Il1lI.lll11;
import cyou.rimuru.mrityu.Il1lI.lllII;
import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.mixin.LivingEntityHurtAccess;
import cyou.rimuru.mrityu.mixin.PlayerDropAccess;
import cyou.rimuru.mrityu.mixin.port.LivingEntityAccess;
import cyou.rimuru.rimulib.net.RimuNet;

import it.unimi.dsi.fastutil.doubles.DoubleDoubleImmutablePair;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1676;
import net.minecraft.class_174;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2668;
import net.minecraft.class_274;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_4208;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_5712;
import net.minecraft.class_8043;
import net.minecraft.class_8103;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.minecraft.class_9014;
import net.minecraft.server.MinecraftServer;

/**
 * 玩家 HP 外接 BOSS。
 */
public final class l1l1 {
    /** 玩家最大 HP 上限。 */
    public static final float do_ = 4000.0F;

    /** 玩家扣血倍率 */
    public static final float if_ = 200.0F;

    /** 最低生命值保底 */
    public static final float for_ = 1.0F;

    /**
     * Read during class initialisation through constant$0, so a linkage failure there surfaces as
     * an error while this class is being initialised.
     */
    static final int do__2 = constant$0();

    public static final float int_ = 200.0F;

    public static final int if__2 = constant$1();

    private static final double SEARCH_RADIUS = 128.0;

    /**
     * The one instance that every pool read and write in this class goes through; the player's
     * vanilla health is only mirrored from it.
     */
    private static final cyou.rimuru.mrityu.tamper.IIll tamper = cyou.rimuru.mrityu.tamper.IIlI.do_;

    /**
     * Persistent per-player attachment holding the byte array produced by tamper.do__32; saveOne
     * writes it, and getPlayerState removes it when tamper.do__33 rates its bytes as 2.
     */
    private static final AttachmentType<IIlI> ATTACHMENT = AttachmentRegistry.createPersistent(
        class_2960.method_60655(constant$2(), constant$3()), IIlI.CODEC);

    /**
     * Per-UUID sync cache; created on demand by getPlayerState and syncBossBar and dropped on
     * disconnect.
     */
    private static final Map<UUID, PlayerState> playerStates = new HashMap<>();
    /**
     * The death snapshot of each player that tamper.do__6 reports; entries are pruned every tick
     * in tickOnlinePlayers once do__6 no longer holds.
     */
    private static final Map<UUID, DeathRecord> deathRecords = new HashMap<>();
    /**
     * Filled from the network receiver and drained on the server thread, so every access is
     * guarded by synchronizing on this set.
     */
    private static final Set<UUID> pendingRespawns = new HashSet<>();
    /**
     * Respawn leash per player: for 20 counted ticks after respawnPlayer, teleportReturnPlayers
     * pulls the player back if they stray beyond the radius.
     */
    private static final Map<UUID, ReturnPoint> returnPoints = new HashMap<>();
    /**
     * Leash radius used when the respawn result is incomplete but the player still has a stored
     * spawn point; FAR_RADIUS is used otherwise.
     */
    private static final double NEAR_RADIUS = 32.0;
    private static final double FAR_RADIUS = 96.0;
    /**
     * Players whose pool a zero-or-negative health write emptied in do__8; their death is handled
     * on the next tick rather than inside the health setter.
     */
    private static final List<class_3222> pendingDeaths = new ArrayList<>();
    /**
     * Last version that saveOne wrote for each UUID, so unchanged data is not written again;
     * initServer seeds it from the stored entries.
     */
    private static final Map<UUID, Long> savedVersions = new HashMap<>();

    /**
     * Greater than zero while this class itself writes vanilla health, so do__8 and if__3 let
     * those writes pass; a counter rather than a flag keeps nested writes marked.
     */
    private static int internalHealthWrites;
    /**
     * Marks the server that initServer last completed for; every hook compares against it, and a
     * mismatch makes the tick methods initialise again.
     */
    private static MinecraftServer currentServer;
    /**
     * Failed initialisation attempts in a row; initServer throws once this passes 600 and resets
     * it to 0 on success.
     */
    private static int startupAttempts;
    /**
     * Incremented once per successful end tick in tickAll; DeathRecord, ReturnPoint and save
     * pacing all measure time in this count, not in server ticks.
     */
    private static int tickCounter;
    /**
     * Set through do__40; while true, deluge hits from do__12 carry flag 8 as well as flag 4.
     */
    private static boolean piercingHits;
    private static boolean damageDirty;
    private static int lastSaveTick;
    /**
     * Pool HP lost since the last save; finishDamage forces saveAll once it reaches
     * SAVE_DAMAGE_THRESHOLD, and saveAll and tickGlobal reset it.
     */
    private static float accumulatedDamage;

    private static final float SAVE_DAMAGE_THRESHOLD = 1000F;

    /**
     * Server tick at which each boss was first seen cooling down; isOnCooldown measures its
     * 300-tick pause from this value.
     */
    private static final Map<UUID, Integer> cooldownStart = new HashMap<>();

    /**
     * Server tick up to which do__4 reports a player as protected; set by do__3 and removed lazily
     * once it has passed.
     */
    private static final Map<UUID, Long> protectedUntil = new HashMap<>();

    // 为 true 时受击反馈改为只发受击倾斜包，不播受击音
    private static boolean suppressFeedback;

    private l1l1() {}

    /**
     * Must run once at mod start-up; each call registers another copy of every handler below.
     */
    public static void do_() {
        ServerTickEvents.START_SERVER_TICK.register(l1l1::do__29);
        ServerTickEvents.END_SERVER_TICK.register(l1l1::if__10);
        // The payload itself is ignored; only the sender's UUID is queued, and
        // processPendingRespawns acts on it on the server thread.
        RimuNet.receive(I1llI.do_, (payload, ctx) -> {
            class_3222 player = ctx.player();
            if (player != null) synchronized (pendingRespawns) {
                pendingRespawns.add(player.method_5667());
            }
        });
        // Returning false cancels vanilla damage, which happens exactly when do__13 has applied
        // the hit to the pool; any other entity or world gets true, so vanilla damage proceeds.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !(entity instanceof class_3222 player
            && player.method_37908() instanceof class_3218 world && do__13(world, player, source, amount)));
        // Events from a server other than currentServer are ignored. Off the server thread, the
        // save is scheduled with execute, and currentServer is checked again when it runs because
        // the server may have changed in between.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (server != currentServer) return;
            UUID id = handler.field_14140.method_5667();
            if (server.method_18854()) {
                saveOne(server, id);
                playerStates.remove(id);
            } else server.execute(() -> { if (server == currentServer) { saveOne(server, id); playerStates.remove(id); } });
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Saves the ids tamper.do__12 lists and every id saved before, iterating over a copy
            // because saveOne writes into savedVersions; then it empties every map so a later
            // server in the same process starts clean.
            if (!cyou.rimuru.mrityu.tamper.II1l.do_() || server != currentServer) return;
            for (UUID id : tamper.do__12()) saveOne(server, id);
            for (UUID id : new ArrayList<>(savedVersions.keySet())) saveOne(server, id);
            playerStates.clear(); deathRecords.clear(); pendingDeaths.clear(); savedVersions.clear();
            protectedUntil.clear(); cooldownStart.clear(); returnPoints.clear();
            synchronized (pendingRespawns) { pendingRespawns.clear(); }
            BossForce.clear();
        });
    }

    /**
     * True only for a server player whose pool tamper.do__3 reports as active.
     */
    public static boolean do__2(class_1297 entity) {
        return entity instanceof class_3222 player && tamper.do__3(player.method_5667());
    }

    /**
     * Protection runs through the tick now + ticks inclusive: at tick 1000 with ticks 40, do__4 is
     * true through tick 1040 and false from 1041.
     */
    static void do__3(class_3222 player, int ticks) {
        protectedUntil.put(player.method_5667(), (long) player.method_37908().method_8503().method_3780() + ticks);
    }

    /**
     * Expired entries are removed here on read rather than by a sweep, so the map only shrinks
     * when it is queried.
     */
    static boolean do__4(class_3222 player) {
        Long until = protectedUntil.get(player.method_5667());
        if (until == null) return false;
        if (player.method_37908().method_8503().method_3780() > until) {
            protectedUntil.remove(player.method_5667());
            return false;
        }
        return true;
    }

    /**
     * Raw pool value from tamper.do__4; do__6 treats a negative result as "no pool value".
     */
    public static float do__5(class_3222 player) {
        return tamper.do__4(player.method_5667());
    }

    /**
     * Health fraction in [0, 1]. With a pool of 1000 it gives 1000 / 4000 = 0.25. Without a pool
     * value it uses vanilla health over max health, with max floored at 1 so a max of 0 cannot
     * divide by zero.
     */
    public static float do__6(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            float health = tamper.do__4(serverPlayer.method_5667());
            if (health >= 0) return class_3532.method_15363(health / do_, 0F, 1F);
        }
        return player.method_6032() / Math.max(1F, player.method_6063());
    }

    /**
     * Value from tamper.if__2 when it is not negative, otherwise vanilla health.
     */
    public static float if_(class_3222 player) {
        float shown = tamper.if__2(player.method_5667());
        return shown >= 0 ? shown : player.method_6032();
    }

    public static UUID do__7(class_3222 player) {
        return tamper.do__5(player.method_5667());
    }

    /**
     * False while tamper.do__6 or do__19 holds. An active player counts as alive while the pool is
     * above 0; any other player by tracked vanilla health, and a tracked value of 0 or less also
     * calls tamper.for__3.
     */
    static boolean if__2(class_3222 player) {
        if (tamper.do__6(player)) return false;
        if (tamper.do__19(player)) return false;
        if (tamper.do__3(player.method_5667())) return tamper.do__4(player.method_5667()) > 0;
        float vanillaHealth = readTrackedHealth(player);
        if (vanillaHealth <= 0) {
            tamper.for__3(player);
            return false;
        }
        return true;
    }

    /**
     * Reads the health slot straight from the data-tracker entries that lI11l.do_ returns,
     * bounds-checking the id. A missing array, a missing entry, a non-Float value or NaN all give
     * 0, which callers read as dead.
     */
    private static float readTrackedHealth(class_3222 player) {
        class_2945.class_2946[] entries = lI11l.do_(player);
        int healthId = LivingEntityAccess.mrityu$healthId().comp_2327;
        Object value = entries != null && healthId >= 0 && healthId < entries.length && entries[healthId] != null
            ? entries[healthId].field_13338 : null;
        return value instanceof Float health && !Float.isNaN(health) ? health : 0F;
    }

    /**
     * Hook on a health write. It returns false, letting the write through, for this class's own
     * writes, for non-players and for players that are not active or are under do__6. For every
     * active player it returns true and discards the write.
     */
    public static boolean do__8(class_1297 entity, float amount) {
        if (internalHealthWrites > 0 || !(entity instanceof class_3222 player)) return false;
        if (!(tamper.do__3(player.method_5667()) && !tamper.do__6(player))) return false;
        // A write of 0 or less is taken as a kill: Float.MAX_VALUE is applied with flags 6. When
        // the result reports the flag that finishDamage uses to start death handling, the bar is
        // zeroed, the player is queued in pendingDeaths and everything is saved at once.
        if (amount <= 0) {
            UUID bossId = tamper.do__5(player.method_5667());
            cyou.rimuru.mrityu.tamper.IIll.IIIl result = tamper.do__17(player, bossId, Float.MAX_VALUE, 6);
            if (result != null && result.if__2()) {
                syncBossBar(player, 0, false, null);
                pendingDeaths.add(player);
                saveAll(player.method_37908().method_8503(), true);
            }
            return true;
        }
        return true;
    }

    /**
     * Like do__2, but false while this class is writing health itself.
     */
    public static boolean if__3(class_1297 entity) {
        return internalHealthWrites == 0 && do__2(entity);
    }

    /**
     * Writes through the counter so do__8 ignores these changes; finally keeps the counter
     * balanced even if a setter throws.
     */
    private static void setHealthInternal(class_3222 player, float health, float absorption) {
        internalHealthWrites++;
        try {
            player.method_6033(health);
            player.method_6073(absorption);
        } finally {
            internalHealthWrites--;
        }
    }

    /**
     * Active players have the value handed to tamper.do__18. Others are clamped to [for_, max]:
     * with max 20, a request of 0.2 becomes 1 and 50 becomes 20.
     */
    public static void do__10(class_3222 player, float health) {
        if (tamper.do__3(player.method_5667())) {
            tamper.do__18(player, health);
            return;
        }
        internalHealthWrites++;
        try {
            player.method_6033(Math.min(player.method_6063(), Math.max(for_, health)));
        } finally {
            internalHealthWrites--;
        }
    }

    /**
     * True when lll1.do__23 exempts the hit, or when IlII.do__9 does for a source that is not
     * IlI1; do__13 then leaves the hit to vanilla.
     */
    public static boolean do__11(class_1297 entity, class_1282 source) {
        if (lll1.do__23(entity, source)) return true;
        return !do__23(source) && IlII.do__9(entity, source);
    }

    /**
     * Boss-originated damage whose amount is already in pool units, so unlike do__13 it is not
     * multiplied by if_. It returns false without applying anything when Il1l.do_ rejects the
     * player, or when an inactive player fails IlII.do__5 for this boss.
     */
    static boolean do__12(class_3218 world, class_3222 player, class_5321<class_8110> source, II1l boss, float amount, boolean direct) {
        if (!Il1l.do_(player)) return false;
        UUID playerId = player.method_5667();
        if (boss != null && !tamper.do__3(playerId)) {
            if (!IlII.do__5(boss, player)) return false;
        }

        // While IIll1.for__2 holds and the player is not exempt, the hit is capped so the pool
        // keeps at least 1. For example, a pool of 250 and a hit of 600 give cap 249 and leave 1;
        // a pool of 1 or less gets no damage. An unknown pool counts as 4000.
        if (IIll1.for__2() && !IIll1.if__5(player)) {
            float curH = tamper.do__4(playerId);
            if (curH < 0) curH = do_;
            float cap = curH - 1.0F;
            if (cap <= 0F) return false;
            amount = Math.min(amount, cap);
        }

        // The explicit boss wins; otherwise the boss the player is already engaged with, and
        // otherwise the nearest eligible boss, which may be null.
        UUID bossId = boss != null ? boss.do__2()
            : tamper.do__3(playerId) ? tamper.do__5(playerId) : findNearestBoss(world, player);
        final boolean deluge = source == lllII.if_;
        // Flag bits: 1 always, 2 for direct, 4 for a deluge source, 8 for deluge while
        // piercingHits is set; a direct piercing deluge gives 15.
        cyou.rimuru.mrityu.tamper.IIll.IIIl result = tamper.do__17(player, bossId, amount, 1 | (direct ? 2 : 0) | (deluge ? 4 : 0) | (deluge && piercingHits ? 8 : 0));
        if (result == null) return false;
        class_1282 damageSource = null;
        try {
            // A failure here is only logged and a null source is passed on; finishDamage runs each
            // step that uses the source inside its own catch.
            damageSource = lllII.do__2(world, source, boss);
        } catch (RuntimeException e) {
            MrityuDemo.LOGGER.warn(constant$4(), new Object[]{e});
        }
        finishDamage(world, player, damageSource, amount, result);
        return true;
    }

    /**
     * Vanilla damage path. Nothing is applied, and vanilla handling continues, when the player is
     * inactive, under do__6 or exempt through do__11.
     */
    public static boolean do__13(class_3218 world, class_3222 player, class_1282 damageSource, float amount) {
        UUID playerId = player.method_5667();
        if (!tamper.do__3(playerId) || tamper.do__6(player) || do__11(player, damageSource)) return false;
        // 非有限伤害按上限处理，乘以倍率后仍为有限值
        if (Float.isNaN(amount) || Float.isInfinite(amount)) amount = 1.7014118E36F;
        if (amount <= 0F) return false;

        boolean fromBoss = do__23(damageSource);
        // Only non-boss damage can be refused by shouldDenyDamage; refused hits are neither scaled
        // nor applied.
        if (!fromBoss && shouldDenyDamage(world, player, damageSource, amount)) return false;

        // Boss sources get 1, plus 4 when piercing. Other sources get 4 for damage type
        // field_44869 and 2 for tag field_42969, without bit 1.
        int flags = fromBoss
            ? 1 | (isPiercingBossDamage(damageSource) ? 4 : 0)
            : (damageSource.method_49708(class_8111.field_44869) ? 4 : 0) | (damageSource.method_48789(class_8103.field_42969) ? 2 : 0);
        // Converts to pool units: a vanilla hit of 5 removes 1000 pool HP.
        float scaledDamage = amount * if_;
        cyou.rimuru.mrityu.tamper.IIll.IIIl result = tamper.do__17(player, tamper.do__5(playerId), scaledDamage, flags);
        if (result == null) return false;
        finishDamage(world, player, damageSource, scaledDamage, result);
        return true;
    }

    /**
     * Damage type field_42343 is refused unless difficulty is field_5807, once the pool is at or
     * below 200 (difficulty field_5802) or 2000 (otherwise). Type field_42349 with no causing
     * entity, an amount of at most 1 and effect field_5899 is refused at a pool of 200 or less.
     */
    private static boolean shouldDenyDamage(class_3218 world, class_3222 player, class_1282 source, float amount) {
        float current = tamper.do__4(player.method_5667());
        if (source.method_49708(class_8111.field_42343)) {
            class_1267 difficulty = world.method_8407();
            return difficulty != class_1267.field_5807 && current <= (difficulty == class_1267.field_5802 ? 1F : 10F) * if_;
        }
        return source.method_49708(class_8111.field_42349) && source.method_5529() == null
            && amount <= 1F && player.method_6059(class_1294.field_5899) && current <= if_;
    }

    /**
     * Result values do_() and if_() are the pool before and after the hit. Three hits losing 400
     * each reach 1200 and force a save on the third. Death handling comes last so the hit's
     * effects and packets go out before the reset.
     */
    private static void finishDamage(class_3218 world, class_3222 player, class_1282 source, float amount, cyou.rimuru.mrityu.tamper.IIll.IIIl result) {
        accumulatedDamage += Math.max(0F, result.do_() - result.if_());
        if (result.if__2() || accumulatedDamage >= SAVE_DAMAGE_THRESHOLD) saveAll(world.method_8503(), result.if__2());
        // Each stage has its own catch, so a failure in hit effects cannot skip the bar sync, the
        // side effects or death handling.
        try { applyDamageEffects(world, player, source, amount, result); }
        catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$5(), new Object[]{e}); }
        try { applyDamageSideEffects(world, player, source, result); }
        catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$6(), new Object[]{e}); }
        if (result.do_() > result.if_()) damageDirty = true;
        if (result.if__2()) handleDeath(player, source, result.do__2());
    }

    /** 在抑制受击反馈的状态下执行；结束后恢复旧值 */
    static boolean do__15(BooleanSupplier action) {
        boolean prev = suppressFeedback;
        suppressFeedback = true;
        try { return action.getAsBoolean(); }
        finally { suppressFeedback = prev; }
    }

    /**
     * Runs fullyRestore first when result.for_() is set. Vanilla bookkeeping then gets the hit
     * converted back to vanilla units (1000 pool HP becomes 5), capped at half of Float.MAX_VALUE.
     */
    private static void applyDamageEffects(class_3218 world, class_3222 player, class_1282 source, float amount, cyou.rimuru.mrityu.tamper.IIll.IIIl result) {
        if (result.for_()) {
            fullyRestore(player);
        }
        float actualDamage = Math.min(amount / if_, Float.MAX_VALUE * 0.5F);
        LivingEntityHurtAccess hurt = (LivingEntityHurtAccess) player;
        // Feeds the damage tracker, exhaustion, the two lIllI hooks and the entity's last-damage
        // source and time, so death messages and other mechanics see the hit as if vanilla had
        // applied it.
        player.method_6066().method_5547(source, actualDamage);
        player.method_7322(source.method_5528());
        lIllI.do__5(player, source);
        lIllI.do__6(player, source);
        hurt.mrityu$setLastDamageSource(source);
        hurt.mrityu$setLastDamageStamp(world.method_8510());

        // Only when result.do__2() is set are the hurt timers set (20, then 10 copied into a
        // second field) and the hurt animation sent: through the chunk manager as class_8043 while
        // feedback is suppressed, otherwise as the world damage event.
        if (result.do__2()) {
            player.field_6008 = 20;
            player.field_6254 = 10;
            player.field_6235 = player.field_6254;
            if (suppressFeedback) world.method_14178().method_18751(player, new class_8043(player));
            else world.method_48760(player, source);
            if (!source.method_48789(class_8103.field_42255)) player.field_6037 = true;
            // Knockback for IlI1 sources, or for sources without tag field_45065. A projectile's
            // direction from lIllI.do_ is negated; otherwise the vector runs from the player to
            // the source position. With neither, both components stay 0.
            if (source instanceof IlI1 || !source.method_48789(class_8103.field_45065)) {
                double knockbackX = 0D;
                double knockbackZ = 0D;
                if (source.method_5526() instanceof class_1676 projectile) {
                    DoubleDoubleImmutablePair pair = lIllI.do_(projectile, player, source);
                    knockbackX = -pair.leftDouble();
                    knockbackZ = -pair.rightDouble();
                } else if (source.method_5510() != null) {
                    knockbackX = source.method_5510().method_10216() - player.method_23317();
                    knockbackZ = source.method_5510().method_10215() - player.method_23321();
                }
                player.method_6005(0.4000000059604645D, knockbackX, knockbackZ);
                player.method_48761(knockbackX, knockbackZ);
            }
        }

        // 统计值按 ×10 取整，过大时跳过
        if (actualDamage < 3.4028235E37F) {
            // A hit of 2.35 is recorded as round(23.5) = 24.
            player.method_7339(class_3468.field_15388, Math.round(actualDamage * 10F));
        }
        player.method_32876(class_5712.field_28736);
        // Criteria and AFTER_DAMAGE listeners receive the vanilla-unit amount for both dealt and
        // taken damage with blocked set to false; a failing listener is only logged.
        class_174.field_1209.method_22467(player, source, actualDamage, actualDamage, false);
        if (source.method_5529() instanceof class_3222 attacker) {
            class_174.field_1199.method_9097(attacker, player, source, actualDamage, actualDamage, false);
        }
        try {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(player, source, actualDamage, actualDamage, false);
        } catch (RuntimeException e) {
            MrityuDemo.LOGGER.warn(constant$7(), new Object[]{e});
        }
    }

    /**
     * Sends the bar with the lost HP, rounded, as the hurt value; hurt particles only for boss
     * damage, and the source position as the hurt origin.
     */
    private static void applyDamageSideEffects(class_3218 world, class_3222 player, class_1282 source, cyou.rimuru.mrityu.tamper.IIll.IIIl result) {
        boolean fromBoss = do__23(source);
        float actualDamage = result.do_() - result.if_();
        syncBossBar(player, Math.round(actualDamage), fromBoss, source.method_5510());
        if (fromBoss) ll1l.do__2(world, player, source, actualDamage, result.if__2());
        III11.do__5(player, result);
        // 本次受击使 HP 跌破 1000 且仍存活
        if (result.do_() >= 1000F && result.if_() < 1000F && result.if_() > 0F)
            IIl1.do__12(player);
        // Hurt sound only for non-lethal hits that also set result.do__2(), and not while feedback
        // is suppressed.
        if (!result.if__2() && result.do__2() && !suppressFeedback) {
            ((LivingEntityHurtAccess) player).mrityu$playHurtSound(source);
        }
    }

    /**
     * Returns at once when tamper.if__3 already reports the player. Otherwise it snapshots the
     * death spot, marks the player through tamper.if__4, plays the death sound if asked, resets
     * the player and only then builds the death message. The message is broadcast under gamerule
     * field_19398 and sent through sendDeathInfo.
     */
    private static void handleDeath(class_3222 player, class_1282 source, boolean playSound) {
        if (tamper.if__3(player)) return;

        DeathRecord record = new DeathRecord(player, source != null ? source : getDeathSource(player));
        deathRecords.put(player.method_5667(), record);
        tamper.if__4(player);
        if (playSound) try {
            LivingEntityHurtAccess access = (LivingEntityHurtAccess) player;
            lIllI.do__4(player, access.mrityu$deathSound());
        } catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$8(), new Object[]{e}); }
        try { resetPlayerAfterDeath(player, record); }
        catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$9(), new Object[]{e}); }
        record.deathMessage = getDeathMessage(player);
        try {
            if (player.method_37908().method_8450().method_8355(class_1928.field_19398))
                player.method_37908().method_8503().method_3760().method_43514(record.deathMessage, false);
        } catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$10(), new Object[]{e}); }
        sendDeathInfo(player, record);
        MrityuDemo.LOGGER.info(constant$11(), new Object[]{player.method_5477().getString()});
    }

    /**
     * Vanilla-like death bookkeeping without removing the entity: it dismounts, stops motion and
     * records the death location as the current block.
     */
    private static void resetPlayerAfterDeath(class_3222 player, DeathRecord record) {
        class_3218 world = (class_3218) player.method_37908();
        player.method_5848(); player.method_6021(); player.method_5646(); player.method_18799(class_243.field_1353);
        player.method_43120(Optional.of(class_4208.method_19443(world.method_27983(), player.method_24515())));
        // Drops happen unless the player is a spectator or gamerule field_19389 is on. XP orbs are
        // min(level × 7, 100): level 5 drops 35, level 30 drops 100; level, progress and total are
        // then zeroed.
        if (!player.method_7325() && !world.method_8450().method_8355(class_1928.field_19389)) {
            ((PlayerDropAccess) player).mrityu$destroyVanishingCursedItems();
            player.method_31548().method_7388();
            int xp = Math.min(player.field_7520 * 7, 100);
            if (xp > 0) class_1303.method_31493(world, player.method_19538(), xp);
            player.field_7520 = 0; player.field_7510 = 0F; player.field_7495 = 0;
        }
        player.method_7281(class_3468.field_15421);
        player.method_7266(class_3468.field_15419.method_14956(class_3468.field_15400));
        player.method_7266(class_3468.field_15419.method_14956(class_3468.field_15429));
        class_1297 killer = record.source == null ? null : record.source.method_5529();
        // Statistic for the killer's entity type, only when the recorded source has a causing
        // entity.
        if (killer != null) player.method_7259(class_3468.field_15411.method_14956(killer.method_5864()));
        world.method_14170().method_1162(class_274.field_1456, player, class_9014::method_55413);
    }

    /**
     * The tracker's message, or on failure a translatable text built from constant$13 and the
     * player's display name.
     */
    private static class_2561 getDeathMessage(class_3222 player) {
        try { return player.method_6066().method_5548(); }
        catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$12(), new Object[]{e}); return class_2561.method_43469(constant$13(), player.method_5476()); }
    }

    /**
     * A deluge source with no boss; null on failure, which DeathRecord accepts.
     */
    private static class_1282 getDeathSource(class_3222 player) {
        try { return lllII.do__2((class_3218) player.method_37908(), lllII.if_, (II1l) null); }
        catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$14(), new Object[]{e}); return null; }
    }

    /**
     * Elapsed counted ticks since the death snapshot, clamped at 0. Others get kind 1 with
     * constant$15. The dying player gets kind 1 with the message's own translation key and its
     * arguments as strings when the message is translatable, or kind 3 with the whole message text
     * otherwise.
     */
    private static void sendDeathInfo(class_3222 player, DeathRecord record) {
        int startTick = Math.max(0, tickCounter - record.startTick);
        I1lIl general = new I1lIl(player.method_5628(), 1, startTick, constant$15(), List.of());
        I1lIl personal = general;
        if (record.deathMessage != null && record.deathMessage.method_10851() instanceof class_2588 text) {
            List<String> args = new ArrayList<>();
            for (Object arg : text.method_11023()) args.add(arg instanceof class_2561 message ? message.getString() : String.valueOf(arg));
            personal = new I1lIl(player.method_5628(), 1, startTick, text.method_11022(), args);
        } else if (record.deathMessage != null) personal = new I1lIl(player.method_5628(), 3, startTick, constant$16(), List.of(record.deathMessage.getString()));
        broadcastInfo(player, general, personal);
    }

    /**
     * Kind 0 with zero elapsed ticks; sent after respawn to clear client-side death info.
     */
    private static void sendEmptyInfo(class_3222 player) {
        I1lIl empty = new I1lIl(player.method_5628(), 0, 0, constant$17(), List.of());
        broadcastInfo(player, empty, empty);
    }

    /**
     * Receivers are the player and anyone in the same world within 128 blocks (16384 = 128
     * squared) whose connection accepts the I1lIl channel.
     */
    private static void broadcastInfo(class_3222 player, I1lIl general, I1lIl personal) {
        for (class_3222 receiver : ((class_3218) player.method_37908()).method_18456())
            if ((receiver == player || receiver.method_5858(player) <= 16384D) && RimuNet.canSend(receiver, I1lIl.do__4))
                RimuNet.send(receiver, receiver == player ? personal : general);
    }

    /**
     * Pulls the player back if they moved more than 1 block (squared distance > 1) from the death
     * spot in the same dimension, then zeroes the bar. Info is resent every 20 counted ticks: 0,
     * 20, 40 and so on after death.
     */
    private static void keepAtDeathSpot(class_3222 player, DeathRecord record) {
        if (player.method_37908().method_27983() == record.world && player.method_19538().method_1025(record.position) > 1D)
            try { player.field_13987.method_14363(record.position.field_1352, record.position.field_1351, record.position.field_1350, record.yaw, record.pitch); }
            catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$18(), new Object[]{e}); }
        syncBossBar(player, 0, false, null);
        if ((tickCounter - record.startTick) % 20 == 0) sendDeathInfo(player, record);
    }

    /**
     * The queue is copied and cleared under the lock and then processed outside it, so the network
     * thread is not blocked by teleports. Only online, connected players for whom both do__6 and
     * if__3 hold are respawned.
     */
    private static void processPendingRespawns(MinecraftServer server) {
        List<UUID> ids;
        synchronized (pendingRespawns) { if (pendingRespawns.isEmpty()) return; ids = new ArrayList<>(pendingRespawns); pendingRespawns.clear(); }
        for (UUID id : ids) {
            class_3222 player = server.field_4550.method_14602(id);
            if (player == null || player.field_13987 == null || !tamper.do__6(player) || !tamper.if__3(player)) continue;
            try { respawnPlayer(player); } catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$19(), new Object[]{e}); }
        }
    }

    /**
     * Respawn target from the vanilla respawn computation. When comp_2825 is false but the player
     * still has a stored spawn point, the leash radius is 32 instead of 96. If do__6 still holds
     * after tamper.do__8, the respawn is aborted and only logged.
     */
    private static void respawnPlayer(class_3222 player) {
        class_5454 respawn = player.method_60590(false, class_5454.field_52245);
        boolean complete = respawn.comp_2825();
        boolean nearBed = !complete && player.method_26280() != null;
        class_3218 world = respawn.comp_2820(); class_243 spawnPos = respawn.comp_2821();
        float yaw = respawn.comp_2823(); float pitch = respawn.comp_2824();
        tamper.do__8(player);
        if (tamper.do__6(player)) { MrityuDemo.LOGGER.warn(constant$20(), new Object[]{player.method_5477().getString()}); return; }
        deathRecords.remove(player.method_5667()); resetPlayerStats(player); player.method_5848();
        // Teleport to the computed target; the class_2668 packet is sent only for a complete
        // result. The leash is then set to expire 20 counted ticks from now.
        player.method_14251(world, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, yaw, pitch);
        if (complete) player.field_13987.method_14364(new class_2668(class_2668.field_25645, 0F));
        returnPoints.put(player.method_5667(), new ReturnPoint(world, spawnPos, yaw, pitch, nearBed ? NEAR_RADIUS : FAR_RADIUS, tickCounter + 20));
        syncBossBar(player, 0, false, null); sendEmptyInfo(player);
        MrityuDemo.LOGGER.info(constant$21(), new Object[]{player.method_5477().getString()});
    }

    /**
     * Health is restored through setHealthInternal so do__8 does not intercept it; food goes to 20
     * and saturation to 5, and fire, air, velocity and timers are reset.
     */
    private static void resetPlayerStats(class_3222 player) {
        player.method_6012(); setHealthInternal(player, player.method_6063(), 0F);
        player.method_7344().method_7580(20); player.method_7344().method_7581(5F);
        player.method_5646(); player.method_32317(0); player.method_5855(player.method_5748()); player.method_38785();
        player.method_18799(class_243.field_1353); player.method_6097(0); player.method_21755(0); player.field_6213 = 0;
        player.field_6235 = 0;
    }

    /**
     * An entry is dropped when the player is offline, the leash has expired, or the player is
     * under do__6, protected or carried by BossForce. Within the horizontal radius in the right
     * world, nothing happens. With radius 32, a player at dx 20, dz 30 has 400 + 900 = 1300 > 1024
     * and is pulled back. The entry stays until expiry.
     */
    private static void teleportReturnPlayers(MinecraftServer server) {
        if (returnPoints.isEmpty()) return;
        Iterator<Map.Entry<UUID, ReturnPoint>> it = returnPoints.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, ReturnPoint> entry = it.next(); ReturnPoint point = entry.getValue();
            class_3222 player = server.field_4550.method_14602(entry.getKey());
            if (player == null || tickCounter > point.expiry || tamper.do__6(player) || do__4(player) || BossForce.carried(player)) { it.remove(); continue; }
            double dx = player.method_23317() - point.pos.field_1352; double dz = player.method_23321() - point.pos.field_1350;
            if (player.method_37908().method_27983() == point.world && dx * dx + dz * dz <= point.radius * point.radius) continue;
            class_3218 world = server.method_3847(point.world); if (world == null) { it.remove(); continue; }
            MrityuDemo.LOGGER.info(constant$22(), new Object[]{player.method_5477().getString()});
            try { player.method_5848(); player.method_14251(world, point.pos.field_1352, point.pos.field_1351, point.pos.field_1350, point.yaw, point.pitch); }
            catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$23(), new Object[]{e}); }
        }
    }

    /**
     * Order matters: respawns and leashes first, then queued deaths are drained from a copy
     * because handleDeath may queue more. Every player in the array is then given a fresh death
     * snapshot and marked through tamper.if__4.
     */
    private static void tickOnlinePlayers(MinecraftServer server, class_3222[] players) {
        processPendingRespawns(server);
        teleportReturnPlayers(server);
        List<class_3222> drain = new ArrayList<>(pendingDeaths);
        pendingDeaths.clear();
        for (class_3222 player : drain) if (tamper.do__6(player)) handleDeath(player, null, false);
        for (class_3222 player : players) {
            DeathRecord record = new DeathRecord(player, getDeathSource(player));
            record.deathMessage = getDeathMessage(player);
            deathRecords.put(player.method_5667(), record);
            tamper.if__4(player);
            sendDeathInfo(player, record);
        }
        // Drops snapshots of players no longer under do__6. Listed players who are online and lack
        // if__3 get full death handling with sound; the rest are held at their death spot.
        deathRecords.values().removeIf(record -> !tamper.do__6(record.player));
        List<class_3222> online = server.field_4550.method_14571();
        for (class_3222 p : tamper.do__7()) if (online.contains(p)) {
            if (!tamper.if__3(p)) { handleDeath(p, null, true); continue; }
            DeathRecord record = deathRecords.get(p.method_5667());
            // The snapshot is rebuilt when the stored one belongs to another entity instance of
            // the same UUID, so a rejoined player is not held to a stale object.
            if (record == null || record.player != p) { record = new DeathRecord(p, getDeathSource(p)); record.deathMessage = getDeathMessage(p); deathRecords.put(p.method_5667(), record); }
            keepAtDeathSpot(p, record);
        }
    }

    /**
     * Boss damage is recognised only by the source being an IlI1.
     */
    static boolean do__23(class_1282 source) {
        return source instanceof IlI1;
    }

    private static boolean isPiercingBossDamage(class_1282 source) {
        return source instanceof IlI1 boss && boss.do_();
    }

    /**
     * Applies only to source lllII.do_. On difficulty field_5801 or field_5805, min(amount/2 +
     * 200, amount): 1000 gives 700, while 300 stays 300 because 350 > 300. field_5807 gives ×1.5;
     * if reading the difficulty throws, it counts as field_5807.
     */
    static float do__24(class_3218 world, class_5321<class_8110> source, float amount) {
        if (source != lllII.do_) return amount;
        class_1267 difficulty;
        try {
            difficulty = world.method_8407();
        } catch (RuntimeException e) {
            difficulty = class_1267.field_5807;
        }
        if (difficulty == class_1267.field_5801 || difficulty == class_1267.field_5805) {
            return Math.min(amount / 2F + if_, amount);
        }
        return difficulty == class_1267.field_5807 ? amount * 1.5F : amount;
    }

    /**
     * Releases a boss: after l1II.do__20, each online player from tamper.do__31 whose tracked
     * health is above 0 gets the stored health clamped to [1, max], and absorption capped at
     * method_52541; the bar is then resynced.
     */
    static void do__25(MinecraftServer server, UUID bossId) {
        l1II.do__20(bossId);
        for (cyou.rimuru.mrityu.tamper.IIll.IIII state : tamper.do__31(bossId)) {
            class_3222 player = server.field_4550.method_14602(state.do_());
            if (player != null) {
                if (readTrackedHealth(player) > 0) setHealthInternal(player, Math.min(player.method_6063(), Math.max(for_, state.do__2())), Math.min(state.if_(), player.method_52541()));
                syncBossBar(player, 0, false, null);
            }
        }
    }

    /**
     * The health write is skipped when tracked health is 0 or less, so this never revives a dead
     * player; the bar is synced either way.
     */
    private static void fullyRestore(class_3222 player) {
        if (readTrackedHealth(player) > 0) setHealthInternal(player, player.method_6063(), 0F);
        syncBossBar(player, 0, false, null);
        MrityuDemo.LOGGER.info(constant$24(), new Object[]{player.method_5477().getString(), Math.round(tamper.do__4(player.method_5667())), Math.round(do_)});
    }

    /**
     * Does nothing when tamper.do__16 returns no stored state; otherwise it writes back the stored
     * vanilla health and absorption, clamped as in do__25.
     */
    private static void restoreFromBoss(class_3222 player) {
        cyou.rimuru.mrityu.tamper.IIll.IIII state = tamper.do__16(player);
        if (state == null) return;
        if (readTrackedHealth(player) > 0) setHealthInternal(player, Math.min(player.method_6063(), Math.max(for_, state.do__2())), Math.min(state.if_(), player.method_52541()));
        syncBossBar(player, 0, false, null);
        MrityuDemo.LOGGER.info(constant$25(), new Object[]{player.method_5477().getString(), Math.round(tamper.do__4(player.method_5667()))});
    }

    /**
     * Nearest eligible boss by II1l.do__17, or null when none qualify; null is passed to
     * tamper.do__17 as the boss id.
     */
    private static UUID findNearestBoss(class_3218 world, class_3222 player) {
        II1l nearest = null;
        for (II1l boss : IllI.do__9(world)) {
            if (!isEligibleBoss(boss)) continue;
            if (nearest == null || boss.do__17(player) < nearest.do__17(player)) nearest = boss;
        }
        return nearest == null ? null : nearest.do__2();
    }

    /**
     * Eligible when try_() is false and const_ is below 240; tickAll and findNearestBoss both
     * filter with this.
     */
    private static boolean isEligibleBoss(II1l boss) {
        return !boss.try_() && boss.const_ < 240;
    }

    private static void initServer(MinecraftServer server) {
        Class<?>[] deps = {
            class_1309.class, class_1297.class,
            class_1657.class, class_3222.class,
            class_1661.class, class_3244.class,
            class_3218.class, class_3324.class,
            MinecraftServer.class };
        // Throws when III1.do_ reports fewer than 34 for the listed classes; the call is repeated
        // only to build the message.
        if (cyou.rimuru.mrityu.tamper.III1.do_(deps) < 34) throw new IllegalStateException(constant$29() + cyou.rimuru.mrityu.tamper.III1.do_(deps) + constant$28() + 34 + constant$27() + deps.length + constant$26());
        tamper.do_(server);
        // When tamper.do__2 is not ready, the method returns and the next tick tries again; after
        // 600 failed attempts in a row it throws.
        if (!tamper.do__2(server)) {
            if (++startupAttempts > 600) throw new IllegalStateException(constant$30());
            return;
        }
        startupAttempts = 0;
        currentServer = server;
        // Only a completed initialisation sets currentServer and wipes per-server state, so a
        // half-started server keeps retrying.
        playerStates.clear(); deathRecords.clear(); pendingDeaths.clear(); savedVersions.clear(); protectedUntil.clear(); returnPoints.clear();
        synchronized (pendingRespawns) { pendingRespawns.clear(); }
        List<UUID> corrupted = new ArrayList<>();
        // Stored entries rated 2 by do__33 are collected and deleted after the loop, not during
        // iteration over the store's map. Every other entry's version is recorded so saveOne skips
        // it until it changes.
        for (Map.Entry<UUID, byte[]> entry : IIII1.do__2(server).do__4().entrySet()) {
            if (tamper.do__33(entry.getKey(), entry.getValue()) == 2) {
                MrityuDemo.LOGGER.warn(constant$31(), new Object[]{entry.getKey()}); corrupted.add(entry.getKey());
            } else savedVersions.put(entry.getKey(), tamper.do__11(entry.getKey()));
        }
        for (UUID id : corrupted) IIII1.do__2(server).do__6(id);
        try {
            II1II.do_(server);
        } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$32(), new Object[]{e}); }
    }

    /**
     * Refreshes only when the entity instance or world differs from the cached one, and on a
     * refresh tamper.int__2 is called. On a new entity instance, a stored attachment rated 2 is
     * removed, IlII.do__7 runs for an active player not on the ground, and the bar cache is reset
     * so the next sync is sent.
     */
    private static PlayerState getPlayerState(class_3222 player, class_3218 world) {
        PlayerState state = playerStates.computeIfAbsent(player.method_5667(), id -> new PlayerState());
        if (state.player == player && state.world == world) return state;
        boolean firstOrRecreated = state.player != player;
        state.player = player; state.world = world; state.startTick = world.method_8503().method_3780();
        if (firstOrRecreated) {
            IIlI saved = player.getAttached(ATTACHMENT);
            if (saved != null && saved.toBytes().length > 0 && tamper.do__33(player.method_5667(), saved.toBytes()) == 2) {
                MrityuDemo.LOGGER.warn(constant$33(), new Object[]{player.method_5477().getString()}); player.removeAttached(ATTACHMENT);
            }
            if (tamper.do__3(player.method_5667()) && !player.method_24828()) IlII.do__7(player);
            state.lastHealthBar = -1; syncBossBar(player, 0, false, null);
        }
        tamper.int__2(player);
        return state;
    }

    /**
     * Writes nothing for a negative version, an unchanged version or null data. The version is
     * recorded only after the store write, so a write that throws is retried on the next save.
     */
    private static void saveOne(MinecraftServer server, UUID id) {
        long version = tamper.do__11(id);
        Long saved = savedVersions.get(id);
        if (version < 0 || (saved != null && saved == version)) return; // 版本未变则无需写盘
        byte[] data = tamper.do__32(id);
        if (data == null) return;
        IIII1.do__2(server).do__5(id, data);
        class_3222 player = server.field_4550.method_14602(id);
        if (player != null) player.setAttached(ATTACHMENT, new IIlI(data));
        savedVersions.put(id, version);
    }

    /**
     * Start-of-tick hook: initialises when the server differs, then always calls tamper.if_, even
     * if initialisation is still pending.
     */
    public static void do__29(MinecraftServer server) {
        if (currentServer != server) initServer(server);
        tamper.if_(server);
    }

    /**
     * lll11.do__2 runs only after do__30 reports a ready server and a finished tick.
     */
    public static void if__10(MinecraftServer server) {
        if (!do__30(server)) return;
        try { lll11.do__2(server); }
        catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$34(), new Object[]{e}); }
    }

    /** 状态推进；服务器未就绪时返回 false。 */
    public static boolean do__30(MinecraftServer server) {
        // After a failed initialisation currentServer still differs, so the tick is skipped and
        // false is returned.
        if (currentServer != server) {
            initServer(server);
            if (currentServer != server) return false;
        }
        class_3222[] players = tamper.do__22(server);
        // A null player array from tamper.do__22 also skips the tick and counts as not ready.
        if (players == null) return false;
        try {
            tickAll(server, players);
        } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$35(), new Object[]{e}); }
        return true;
    }

    /**
     * Each stage has its own catch so one failure cannot stop the others. fullSync is true on
     * every 20th counted tick: it is true when the counter goes from 19 to 20.
     */
    private static void tickAll(MinecraftServer server, class_3222[] players) {
        try {
            tickOnlinePlayers(server, players);
        } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$36(), new Object[]{e}); }

        boolean fullSync = ++tickCounter % 20 == 0;
        // Worlds and their player lists are copied because ticking can teleport players and change
        // those collections.
        for (class_3218 world : new ArrayList<>(server.field_4589.values())) {
            List<II1l> bosses;
            try {
                bosses = IllI.do__9(world);
                bosses.removeIf(boss -> !isEligibleBoss(boss));
            } catch (RuntimeException e) {
                MrityuDemo.LOGGER.error(constant$37(), new Object[]{e});
                bosses = new ArrayList<>();
            }

            for (class_3222 player : new ArrayList<>(world.field_18261)) {
                try {
                    tickPlayer(server, world, bosses, player, fullSync);
                } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$38(), new Object[]{e}); }
                try { if (!tamper.do__6(player)) applyTamperDamage(world, player); }
                catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$39(), new Object[]{e}); }
                try { III11.do__9(player); }
                catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$40(), new Object[]{e}); }
            }
        }
        try {
            tickGlobal(server, fullSync);
        } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$41(), new Object[]{e}); }
    }

    /**
     * The player's state is fetched before the do__6 check, so a dead player's entity and world
     * are still tracked.
     */
    private static void tickPlayer(MinecraftServer server, class_3218 world, List<II1l> bosses, class_3222 player, boolean fullSync) {
        UUID playerId = player.method_5667();
        PlayerState state = getPlayerState(player, world);
        if (tamper.do__6(player)) return;

        UUID currentBossId = tamper.do__5(playerId);
        // On full-sync ticks a boss id that IllI.do__13 no longer finds is released through do__25
        // unless tamper.for_ holds, and the current id is read again.
        if (fullSync && currentBossId != null && !IllI.do__13(server, currentBossId) && !tamper.for_(playerId)) {
            do__25(server, currentBossId);
            currentBossId = tamper.do__5(playerId);
        }
        boolean active = tamper.do__3(playerId);
        UUID nearestBossId = null;
        double nearestDistance = Double.MAX_VALUE;
        // IlII.do__2 is compared with 400 × 400, so it is read as a squared distance; bosses
        // farther than 400 blocks or with char__3 set are ignored.
        for (II1l boss : bosses) {
            if (boss.char__3()) continue;
            double distance = IlII.do__2(boss, player);
            if (distance <= 400D * 400D && distance < nearestDistance) { nearestDistance = distance; nearestBossId = boss.do__2(); }
        }

        // With no boss in range, or under do__19, an active player's vanilla values are restored
        // unless do__4 still protects them.
        if (nearestBossId == null || tamper.do__19(player)) {
            if (active && !do__4(player)) restoreFromBoss(player);
            return;
        }

        // While engaged with the nearest boss, vanilla health is pinned to max and absorption to
        // 0, so vanilla hits never show on the vanilla bar.
        if (active && nearestBossId.equals(currentBossId)) {
            if (readTrackedHealth(player) != player.method_6063() || player.method_6067() != 0F)
                setHealthInternal(player, player.method_6063(), 0F);
        } else {
            // Otherwise a dead player is handed to tamper.for__3. When do__15 returns 1, the
            // player is fully restored, and within 60 server ticks of the state refresh int__2 is
            // called again.
            if (readTrackedHealth(player) <= 0) { tamper.for__3(player); return; }
            if (tamper.do__15(player, nearestBossId) == 1) {
                fullyRestore(player);
                if (server.method_3780() - state.startTick <= 60) tamper.int__2(player);
            }
        }

        // Flags from tamper.do__21 go to III11.for_; bit 4 forces a bar sync outside full-sync
        // ticks.
        int barFlags = tamper.do__21(player);
        III11.for_(player, barFlags);
        if (fullSync || (barFlags & 4) != 0) syncBossBar(player, 0, false, null);
    }

    /**
     * Each report from tamper.do__35 is logged, passed to TamperWatch by player, or by message
     * alone when the player cannot be found, and escalated through do__5 when do__4 is set.
     */
    private static void tickGlobal(MinecraftServer server, boolean fullSync) {
        try { BossForce.tidy(server); } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$42(), new Object[]{e}); }
        try { II1II.if_(server); ll11.do__3(server); } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$43(), new Object[]{e}); }
        for (cyou.rimuru.mrityu.tamper.IIll.III1 report : tamper.do__35()) {
            class_3222 player = null;
            try { player = report.do_() == null || server.field_4550 == null ? null : server.field_4550.method_14602(report.do_()); }
            catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$44(), new Object[]{e}); }
            MrityuDemo.LOGGER.warn(constant$45(), new Object[]{report.do_(), report.do__2()});
            if (player != null) TamperWatch.do__10(constant$46() + report.do__2(), player);
            else TamperWatch.trespass(constant$47() + report.do__2());
            if (report.do__4()) TamperWatch.do__5(server, null, constant$48(), report.do__3(), player);
        }
        // Everything below runs only on full-sync ticks.
        if (!fullSync) return;

        for (UUID id : tamper.do__12()) saveOneSafe(server, id);
        for (UUID id : new ArrayList<>(savedVersions.keySet())) saveOneSafe(server, id);
        // A world save for damage runs at most once per 100 counted ticks, so at the earliest on
        // the fifth full-sync tick after the previous one.
        if (damageDirty && tickCounter - lastSaveTick >= 100) {
            damageDirty = false; accumulatedDamage = 0F; lastSaveTick = tickCounter;
            try { lI1lI.do__9(IIII1.do__3(server)); } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$49(), new Object[]{e}); }
        }
    }

    /**
     * Logs instead of throwing so one failing UUID does not stop the save loops.
     */
    private static void saveOneSafe(MinecraftServer server, UUID id) {
        try { saveOne(server, id); } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$50(), new Object[]{e}); }
    }

    /**
     * Works only on the current server's own thread. An immediate save calls method_125 on the
     * store; otherwise the save is handed to lI1lI.do__9.
     */
    private static void saveAll(MinecraftServer server, boolean immediate) {
        if (server == null || server != currentServer || !server.method_18854()) return;
        accumulatedDamage = 0F;
        for (UUID id : tamper.do__12()) saveOneSafe(server, id);
        try {
            if (immediate) IIII1.do__3(server).method_125(); else lI1lI.do__9(IIII1.do__3(server));
        } catch (RuntimeException e) { MrityuDemo.LOGGER.error(constant$51(), new Object[]{e}); }
    }

    /**
     * The pause starts at the tick a cooldown is first seen. Starting at 5000, damage pauses
     * through 5299 and resumes at 5300 while the cooldown lasts. A null boss, a missing server or
     * a throwing check counts as not cooling, and removing the entry restarts the window for the
     * next cooldown.
     */
    private static boolean isOnCooldown(UUID bossId) {
        MinecraftServer srv = currentServer;
        II1l boss = (bossId == null || srv == null) ? null : IllI.do__11(bossId);
        boolean coolingDown;
        try { coolingDown = boss != null && boss.do__39().for__3(); }
        catch (RuntimeException e) { coolingDown = false; }
        if (!coolingDown) { cooldownStart.remove(bossId); return false; }
        int now = srv.field_4572;
        int startTick = cooldownStart.computeIfAbsent(bossId, k -> now);
        // 冷却开始后的 300 tick 内暂停伤害
        return now - startTick < 300;
    }

    /**
     * Per-tick pool damage from tamper.for__2, skipped at 0 or less, under do__19 or during the
     * boss cooldown pause; it uses flags 15 and a deluge source.
     */
    private static void applyTamperDamage(class_3218 world, class_3222 player) {
        float damage = tamper.for__2(player.method_5667());
        if (damage <= 0 || tamper.do__19(player)) return;
        UUID bossId = tamper.do__5(player.method_5667());
        if (isOnCooldown(bossId)) return;
        cyou.rimuru.mrityu.tamper.IIll.IIIl result = tamper.do__17(player, bossId, damage, 15);
        if (result == null) return;
        class_1282 damageSource = null;
        try {
            damageSource = lllII.do__2(world, lllII.if_, bossId == null ? null : IllI.do__11(bossId));
        } catch (RuntimeException e) { MrityuDemo.LOGGER.warn(constant$52(), new Object[]{e}); }
        MrityuDemo.LOGGER.info(constant$53(), new Object[]{player.method_5477().getString()});
        finishDamage(world, player, damageSource, damage, result);
    }

    /**
     * False for a null boss; otherwise the answer of tamper.do__20 for that boss id.
     */
    static boolean do__35(class_3222 player, II1l boss) {
        return boss != null && tamper.do__20(player, boss.do__2());
    }

    /**
     * Marks damage as dirty before delegating, so the next full-sync tick can save.
     */
    static boolean do__36(Object world, UUID bossId, UUID playerId, float damage, int flags, boolean damageCounter, boolean active) {
        damageDirty = true;
        return tamper.do__26(world, bossId, playerId, damage, flags, damageCounter, active);
    }

    static void do__37(UUID bossId, UUID playerId, float damage, boolean active) {
        tamper.do__27(bossId, playerId, damage, active);
    }

    static void do__38(Object world, UUID bossId, UUID playerId, boolean on) {
        tamper.do__28(world, bossId, playerId, on);
    }

    static boolean do__39(UUID bossId, UUID playerId) {
        return tamper.do__9(bossId, playerId);
    }

    /**
     * Read by do__12 when it builds deluge flags.
     */
    static void do__40(boolean v) { piercingHits = v; }

    static int do__41(UUID playerId) {
        return tamper.do__14(playerId);
    }

    public static void do__42(class_3222 player) {
        tamper.do__19(player);
    }

    /**
     * Does nothing when the client cannot receive the bar channel. The bar value is the pool
     * rounded up: 1234.2 gives 1235, and a negative pool gives 0. Kind bits: 1 active, 2
     * particles, 4 origin present.
     */
    private static void syncBossBar(class_3222 player, int hurtValue, boolean emitHurtParticles, class_243 hurtOrigin) {
        if (!RimuNet.canSend(player, I1lI1.do__3)) return;
        UUID id = player.method_5667();
        boolean active = tamper.do__3(id);
        int healthBar = class_3532.method_15386(Math.max(0F, tamper.do__4(id)));
        int kind = (active ? 1 : 0) | (emitHurtParticles ? 2 : 0) | (hurtOrigin != null ? 4 : 0);
        PlayerState state = playerStates.computeIfAbsent(id, ignored -> new PlayerState());
        long now = player.method_37908().method_8503().method_3780();
        // 无受击且血条与状态未变时限制发送频率
        if (hurtValue <= 0 && state.lastHealthBar == healthBar && state.wasActive == active && now - state.lastSyncTick < constant$54()) return;
        state.lastHealthBar = healthBar;
        state.wasActive = active;
        state.lastSyncTick = now;
        // The packet carries the bar value, the 4000 maximum, the hurt value clamped at 0, kind,
        // and the origin coordinates or zeros.
        RimuNet.send(player, new I1lI1(healthBar, Math.round(do_), Math.max(0, hurtValue), kind,
            hurtOrigin == null ? 0F : (float) hurtOrigin.field_1352, hurtOrigin == null ? 0F : (float) hurtOrigin.field_1351, hurtOrigin == null ? 0F : (float) hurtOrigin.field_1350));
    }

    // 常量解码，由方法句柄按名查找后调用
    private static Object u(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        // Seed is (hash of the lookup class name × 31 + hash of the name) XOR a fixed key, so
        // renaming the class or a constant's name changes every value read through it. Each char
        // is XORed with the high 16 bits of a linear congruential step that wraps on int overflow.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x79c7d5bd;
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            seed = seed * 1103515245 + 12345;
            chars[index] ^= seed >>> 16;
        }
        // Longs take four chars, high to low, and ints take two: chars 0x0001 and 0x0002 give the
        // int 0x00010002 = 65538; any other type becomes an interned String.
        if (type == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Each constant is resolved once and cached in its own cell: constant$0 uses cell 0, handle$0
     * uses cell 1, and constant$k for k from 1 to 54 uses cell k + 1. A failure is cached too and
     * rethrown on every later call.
     */
    private static int constant$0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (int) linked.get();
    }

    /**
     * Looks up a static method of this class with the signature from type$0; failed reflective
     * lookups are turned into LinkageErrors by Linkage.failure before being cached.
     */
    private static MethodHandle handle$0() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(l1l1.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Signature (Lookup, String, Class, String) returning Object, the shape of u.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static int constant$1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (int) linked.get();
    }

    private static String constant$2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$5() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$6() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$7() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$8() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$9() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$10() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$11() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$12() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$13() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$14() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$15() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$16() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$17() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$18() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$19() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$20() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$21() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$22() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$23() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$24() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$25() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$26() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$27() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$28() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$29() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$30() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$31() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$32() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$33() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$34() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$35() {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$36() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$37() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$38() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$39() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$40() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$41() {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$42() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$43() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$44() {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$45() {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$46() {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$47() {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$48() {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$49() {
        Linkage linked = Linkage.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage.keep(50,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(50, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$50() {
        Linkage linked = Linkage.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage.keep(51,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(51, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$51() {
        Linkage linked = Linkage.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage.keep(52,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(52, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$52() {
        Linkage linked = Linkage.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage.keep(53,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(53, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$53() {
        Linkage linked = Linkage.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage.keep(54,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(54, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * The only long constant, read by syncBossBar as its throttle interval.
     */
    private static long constant$54() {
        Linkage linked = Linkage.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage.keep(55,
                    Linkage.constant(handle$0(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(55, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * lastHealthBar starts at -1, a value syncBossBar never produces, so the first sync is never
     * throttled.
     */
    private static final class PlayerState {
        class_3222 player;
        class_1937 world;
        int startTick;
        int lastHealthBar = -1;
        boolean wasActive;
        long lastSyncTick;
    }

    /**
     * Snapshots the dimension, position, rotation and tickCounter when built; keepAtDeathSpot
     * holds the player to this spot, and deathMessage is filled in afterwards.
     */
    private static final class DeathRecord {
        final class_3222 player;
        final class_1282 source;
        final class_5321<class_1937> world;
        final class_243 position;
        final float yaw;
        final float pitch;
        final int startTick;
        class_2561 deathMessage;

        DeathRecord(class_3222 player, class_1282 source) {
            this.player = player;
            this.source = source;
            this.world = player.method_37908().method_27983();
            this.position = player.method_19538();
            this.yaw = player.method_36454();
            this.pitch = player.method_36455();
            this.startTick = tickCounter;
        }
    }

    /**
     * Holds the world key rather than the world, so teleportReturnPlayers resolves it each time
     * and drops the entry when the world is gone.
     */
    private static final class ReturnPoint {
        final class_5321<class_1937> world;
        final class_243 pos;
        final float yaw;
        final float pitch;
        final double radius;
        final int expiry;

        ReturnPoint(class_3218 world, class_243 pos, float yaw, float pitch, double radius, int expiry) {
            this.world = world.method_27983();
            this.pos = pos;
            this.yaw = yaw;
            this.pitch = pitch;
            this.radius = radius;
            this.expiry = expiry;
        }
    }

    /**
     * Stored form of a player's data. The codec field is optional and defaults to an empty buffer;
     * decoding copies the buffer's remaining bytes through a duplicate so its position is left
     * unchanged, and encoding wraps the array without copying.
     */
    private record IIlI(byte[] bytes) {
        static final Codec<IIlI> CODEC = Codec.BYTE_BUFFER.optionalFieldOf(constant$55(), ByteBuffer.allocate(0)).xmap(buffer -> {
            byte[] bytes = new byte[buffer.remaining()]; buffer.duplicate().get(bytes); return new IIlI(bytes);
        }, value -> ByteBuffer.wrap(value.toBytes())).codec();

        public byte[] toBytes() { return bytes; }

        // 常量解码，由方法句柄按名查找后调用
        private static Object B(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
            // Same scheme as u with another key; here the lookup class is this nested record, so
            // its seed differs from the outer class's.
            int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xb9433b20;
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                seed = seed * 1103515245 + 12345;
                chars[index] ^= seed >>> 16;
            }
            if (type == long.class) {
                return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
            }
            if (type == int.class) {
                return chars[0] << 16 | chars[1];
            }
            return new String(chars).intern();
        }

        /**
         * Uses cell 56; handle$1 uses cell 57, the last of the 58 cells.
         */
        private static String constant$55() {
            Linkage linked = Linkage.cells.get(56);
            if (linked == null) {
                try {
                    linked = Linkage.keep(56,
                        Linkage.constant(handle$1(), MethodHandles.lookup(), "", String.class, ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(56, null, error);
                }
            }
            return (String) linked.get();
        }

        private static MethodHandle handle$1() {
            Linkage linked = Linkage.cells.get(57);
            if (linked == null) {
                try {
                    linked = Linkage.keep(57, MethodHandles.lookup().findStatic(IIlI.class, "", type$1()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(57, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(57, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType type$1() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
            return MethodType.methodType(Object.class, parameters);
        }
    }

    /**
     * Once-per-slot cache of resolved values or linkage errors shared by every constant and handle
     * accessor.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(58);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) { this.value = value; this.error = error; }

        /**
         * compareAndSet keeps the first stored result, and returning the cell's content makes
         * racing callers all see that same value or error.
         */
        static Linkage keep(int id, Object value, LinkageError error) {
            cells.compareAndSet(id, null, new Linkage(value, error));
            return cells.get(id);
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Invokes the factory and requires a CallSite whose target type equals args[2]; other
         * Errors are rethrown as is, and anything else is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle factory, Object... args) {
            try {
                Object site = factory.invokeWithArguments(args);
                if (!(site instanceof CallSite callSite)) {
                    throw new ClassCastException();
                }
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a factory whose first parameter is a Lookup. Its result is passed through
         * identity of the class in args[2], so a value that does not convert to that type fails,
         * wrapped as BootstrapMethodError.
         */
        static Object constant(MethodHandle factory, Object... args) {
            try {
                if (factory.type().parameterCount() < 2
                    || factory.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(factory.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Returns an existing LinkageError cause as is; otherwise it maps access, method and field
         * lookup failures to the matching error and defaults to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError cause) return cause;
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any throwable unchecked by casting it to the type parameter; the declared
         * return type is never produced.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
