/*
 * Keeps a static, server-wide registry of entities (an ordered list, an int-id map, and a uuid map
 * that holds only II1l instances) and drives them from Fabric lifecycle, tick, connection and
 * world events. The first world tick of a server adopts it: start builds II1l entries from the
 * records lIII.do__2 returns, and from then on currentServer gates every handler. Each world tick
 * runs that world's entities, writes II1l state back into records through for__2, and sends I1IlI
 * packets to players by horizontal distance, using a band between NEAR_RANGE and FAR_RANGE. When
 * II11.do__8.do__5 allows it, syncAll compares tracked puppets with stored records, rebuilds the
 * missing ones and reports counts. SERVER_STOPPING saves every puppet, and SERVER_STOPPED clears
 * all shared state.
 */
package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.I11I1;
import cyou.rimuru.mrityu.Il1lI.I1IlI;
import cyou.rimuru.mrityu.Il1lI.lll11;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Server-side registry of puppets and their tracking by nearby players. */
public final class IllI {

    /**
     * Read once at class initialisation through the cached lookup in cell 0 of Linkage.
     */
    public static final int CONSTANT = constInt0();
    /**
     * Horizontal (XZ) distance at or within which a player who is not yet tracking an entity
     * starts tracking it in updateWorld.
     */
    public static final double NEAR_RANGE = 512.0;
    /**
     * A player already tracking an entity is dropped only beyond this distance, so between 512 and
     * 576 blocks the player's current state is kept.
     */
    private static final double FAR_RANGE = 576;
    /**
     * One 4096th of a block; coordinate changes no larger than this do not mark an entity dirty in
     * updateWorld.
     */
    private static final double EPSILON = 1.0 / 4096;

    /**
     * Every tracked entity in insertion order; onWorldTick prunes the removed ones after each
     * world update, and loops that may change it iterate a copy.
     */
    private static final List<Illl> entities = new ArrayList<>();
    /**
     * Same entities keyed by else_(), kept in step with the list by track, isActive, reconcile and
     * the prune in onWorldTick.
     */
    private static final Int2ObjectMap<Illl> entitiesById = new Int2ObjectOpenHashMap<>();
    /**
     * Only II1l entries, keyed by do__2(); insertion order is kept, so do__9 and do__10 list
     * puppets in tracking order, and track lets at most one live owner hold each uuid.
     */
    private static final Map<UUID, II1l> byUuid = new LinkedHashMap<>();
    /**
     * Starting id comes from cell 2; nextId hands out the current value and increments.
     */
    private static int idCounter = constInt1();
    /**
     * The adopted server: every handler returns early for any other server, start sets it and
     * SERVER_STOPPED clears it last.
     */
    private static MinecraftServer currentServer;
    /**
     * Set by start when lIII.do__5() is true, so adoptServer can tell that start is running a
     * second time for the same server.
     */
    private static MinecraftServer previousServer;
    /**
     * Weak keys let unloaded world objects be collected even if they were marked.
     */
    private static final Map<class_3218, Boolean> markedWorlds = new WeakHashMap<>();
    /**
     * Revision from II11.do__8.if__9 as of the last start or report; syncAll reports each change
     * once.
     */
    private static int lastRevision;
    /**
     * Counts puppets that reconcile rebuilt; it is reported by reportStats, and SERVER_STOPPED
     * does not reset it.
     */
    private static int recovered;
    /**
     * World time of the last throttled warning, initially read from cell 3.
     */
    private static long lastWarnTime = constLong2();
    /**
     * Counts consecutive server ticks that meet the held-puppet condition in onServerTick; reset
     * when the condition fails or the server is not adopted.
     */
    private static int tickCounter;

    private IllI() {}

    /**
     * Each Fabric register call adds a listener, so a second call here would make every handler
     * run twice per event.
     */
    public static void do_() {
        // Saves every puppet while its world still exists; the copy keeps the loop stable if a
        // callee changes byUuid.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            if (server != currentServer
                    || (!server.method_3750() && server.method_3806())
                    || !cyou.rimuru.mrityu.tamper.II1l.do_()) return;
            for (II1l puppet : List.copyOf(byUuid.values())) for__2(puppet);
        });
        // Cleanup runs only for the adopted server and only when method_3750 is true;
        // currentServer is cleared after the subsystem calls, so they still see the server as
        // current.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            if (server != currentServer || !server.method_3750() || !cyou.rimuru.mrityu.tamper.II1l.do_()) return;
            entities.clear();
            entitiesById.clear();
            byUuid.clear();
            markedWorlds.clear();
            previousServer = null;
            Il1I.do__3();
            lIII.for_();
            l11I.do_();
            currentServer = null;
        });
        // These two set-up calls run before the tick listeners below are registered.
        lIII.do_();
        IIII.do_();
        ServerTickEvents.END_SERVER_TICK.register(IllI::onServerTick);
        // Held worlds, and every world until the server is adopted, are ticked from the world tick.
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // For an adopted server, onServerTick ticks only the worlds where do__4 is false, so
            // each world reaches onWorldTick by one path per tick.
            if (world.method_8503() != currentServer || cyou.rimuru.mrityu.tamper.II11.do__8.do__4(world)) onWorldTick(world);
        });
        // Clearing the player from every tracking set makes the next updateWorld send that player
        // a kind 0 packet again if it is in range.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> forgetPlayer(handler.method_32311()));
        // The old and new player objects share a uuid, so the second call mostly repeats the
        // first; both are cleared in case either differs.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            forgetPlayer(oldPlayer);
            forgetPlayer(newPlayer);
        });
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register(
                (player, from, to) -> forgetPlayer(player));
        // onWorldLoad points entities at a fresh world instance when a dimension is loaded again.
        ServerWorldEvents.LOAD.register(IllI::onWorldLoad);
    }

    /** Rebinds entities whose dimension was loaded again as a new world instance. */
    private static void onWorldLoad(MinecraftServer server, class_3218 world) {
        // Acts only when the loaded object is the instance the server holds under that registry
        // key, so a stale duplicate is ignored.
        if (server != currentServer || !lIII.do__5()
                || server.method_3847(world.method_27983()) != world) return;
        for (Illl entity : List.copyOf(entities)) {
            // Entities already in this instance, or in a different dimension, are left alone; the
            // rest hold an older object for the same dimension key.
            if (entity.do__8() == world || entity.do__8().method_27983() != world.method_27983()) continue;
            entity.do__3 = world;
            if (entity instanceof II1l puppet) puppet.do__39().int__5();
        }
        lIII.do__6(world);
    }

    /**
     * currentServer is set before any puppet is built, because restore and other callees read it.
     */
    private static void start(MinecraftServer server) {
        currentServer = server;
        lastRevision = cyou.rimuru.mrityu.tamper.II11.do__8.if__9();
        int restored = 0;
        for (I111 record : lIII.do__2(server)) {
            // A uuid that is already live, or that still has an entry in II11.do__8.do__7(), is
            // skipped so one record never yields two puppets.
            if (isActive(record.do__4) || hasRecord(record.do__4)) continue;
            II1l puppet = II1l.do__20(server, record, nextId());
            // A record that cannot be built has its stored data dropped through discard instead of
            // being retried each start.
            if (puppet == null) {
                discard(record);
                continue;
            }
            track(puppet);
            restored++;
        }
        // Logs the restored count only when at least one puppet came back.
        if (restored > 0) {
            TamperWatch.do_.info(constString3(), restored);
        }
        // previousServer is set only when lIII.do__5() is true, so adoptServer can report a second
        // start for the same server.
        if (lIII.do__5()) previousServer = server;
        lIII.if__2();
    }

    /** Restores a recorded puppet unless it is already active or still stored. */
    static void restore(I111 record) {
        if (isActive(record.do__4) || hasRecord(record.do__4)) return;
        // Uses currentServer, so this only works after start has adopted a server.
        II1l puppet = II1l.do__20(currentServer, record, nextId());
        if (puppet == null) {
            discard(record);
            return;
        }
        track(puppet);
        TamperWatch.trespass(constString4());
    }

    /**
     * Each decoded store entry whose uuid is not live gets a puppet built two blocks above the
     * online, living player that II11.do__8.do__8 maps to it, and that player's uuid is passed to
     * do__47.
     */
    private static void attachOnlinePlayers() {
        for (byte[] data : cyou.rimuru.mrityu.tamper.II11.do__8.do__7()) {
            I111 record = lIII.do__23(data);
            // Entries that fail to decode, and uuids that are already active, are skipped.
            if (record == null || isActive(record.do__4)) continue;
            UUID uuid = cyou.rimuru.mrityu.tamper.II11.do__8.do__8(record.do__4);
            class_3222 player = uuid == null ? null
                    : currentServer.method_3760().method_14602(uuid);
            // Skips players who are offline, not alive, not in a server world, or standing in the
            // IIIlI.do_ dimension.
            if (player == null || !player.method_5805()
                    || !(player.method_37908() instanceof class_3218 world)
                    || world.method_27983() == IIIlI.do_) continue;
            II1l puppet = II1l.do__21(currentServer, record,
                    nextId(), world, player.method_19538().method_1031(0, 2, 0));
            if (puppet == null) continue;
            track(puppet);
            puppet.do__39().do__47(player.method_5667());
        }
    }

    /**
     * Decodes every stored entry on each call, so the cost grows with the store; entries that fail
     * to decode never match.
     */
    private static boolean hasRecord(UUID uuid) {
        for (byte[] data : cyou.rimuru.mrityu.tamper.II11.do__8.do__7()) {
            I111 record = lIII.do__23(data);
            if (record != null && record.do__4.equals(uuid)) return true;
        }
        return false;
    }

    /**
     * Has a side effect: an entry whose for__4() is false is purged from all three structures, so
     * callers can then build a fresh puppet for the uuid.
     */
    private static boolean isActive(UUID uuid) {
        II1l puppet = byUuid.get(uuid);
        if (puppet == null) return false;
        if (puppet.for__4()) return true;
        // Removal is by uuid, so any other Illl that reports the same uuid leaves the list too.
        entities.removeIf(entity -> entity.do__2().equals(uuid));
        entitiesById.values().removeIf(entity -> entity.do__2().equals(uuid));
        byUuid.remove(uuid);
        return false;
    }

    /**
     * Only removes the lIII record when II11.do__8.for__4 returns a non-empty array for the uuid.
     */
    private static void discard(I111 record) {
        if (cyou.rimuru.mrityu.tamper.II11.do__8.for__4(record.do__4).length > 0) {
            lIII.do__19(record.do__4);
        }
    }

    /**
     * Ids are never reused; after Integer.MAX_VALUE the int increment wraps to negative values.
     */
    public static int nextId() {
        return idCounter++;
    }

    /**
     * Returns null, building nothing, when l11l.do__7 says no; otherwise it creates a puppet with
     * a random uuid.
     */
    public static II1l do__7(class_3218 world, class_243 pos, float yaw) {
        if (l11l.do__7(constString5())) return null;
        II1l puppet = new II1l(world, UUID.randomUUID(), nextId());
        puppet.new_(pos);
        puppet.if__3(yaw);
        puppet.enum_ = yaw;
        puppet.char_ = yaw;
        // Position and yaw are set before track and for__2, so the first stored record already
        // holds the spawn spot.
        puppet.byte__4();
        track(puppet);
        for__2(puppet);
        return puppet;
    }

    /**
     * Adds an entity to the list and id map; for II1l it also enforces the one-live-owner-per-uuid
     * rule.
     */
    static void track(Illl entity) {
        // Worlds with field_9236 set are never registered, so only server-side entities are
        // tracked.
        if (entity.do__8().field_9236) return;
        if (entity instanceof II1l puppet) {
            II1l owner = byUuid.get(puppet.do__2());
            // The uuid can be taken when it is free, held by this same instance, or held by an
            // owner whose for__4() is false; otherwise the attempt is reported and nothing is
            // added.
            if (puppet.for__4() && (owner == null || owner == puppet || !owner.for__4())) {
                byUuid.put(puppet.do__2(), puppet);
            } else {
                TamperWatch.trespass(constString6());
                return;
            }
        }
        entities.add(entity);
        entitiesById.put(entity.else_(), entity);
    }

    /**
     * Scans byUuid, so the result holds only II1l entries in that exact world object that are not
     * removed.
     */
    public static List<II1l> do__9(class_1937 world) {
        List<II1l> result = new ArrayList<>();
        for (II1l puppet : byUuid.values()) {
            if (puppet.do__8() == world && !puppet.try_()) result.add(puppet);
        }
        return result;
    }

    /**
     * Narrows do__9 to the puppets whose new__2() is true.
     */
    public static List<II1l> if__4(class_1937 world) {
        List<II1l> result = new ArrayList<>();
        for (II1l puppet : do__9(world)) {
            if (puppet.new__2()) result.add(puppet);
        }
        return result;
    }

    /** Every puppet not yet removed, across all dimensions. */
    public static List<II1l> do__10() {
        List<II1l> result = new ArrayList<>();
        for (II1l puppet : byUuid.values()) {
            if (!puppet.try_()) result.add(puppet);
        }
        return result;
    }

    /**
     * Unlike do__9 this scans the full entity list, so non-II1l entities are included.
     */
    public static List<Illl> entitiesIn(class_1937 world) {
        List<Illl> result = new ArrayList<>();
        for (Illl entity : entities) {
            if (entity.do__8() == world && !entity.try_()) result.add(entity);
        }
        return result;
    }

    /**
     * A null uuid, an unknown uuid or a removed puppet all give null.
     */
    public static II1l do__11(UUID uuid) {
        II1l puppet = uuid == null ? null : byUuid.get(uuid);
        return puppet != null && !puppet.try_() ? puppet : null;
    }

    /**
     * The id must also belong to the given world object; an id from another world returns null.
     */
    public static Illl entityById(class_1937 world, int entityId) {
        Illl entity = entitiesById.get(entityId);
        return entity == null || entity.try_() || entity.do__8() != world ? null : entity;
    }

    /** True if the uuid belongs to a live puppet or to a stored one. */
    public static boolean do__13(MinecraftServer server, UUID uuid) {
        return do__11(uuid) != null || cyou.rimuru.mrityu.tamper.II11.do__8.new_(uuid);
    }

    /**
     * Sets the flag that for__2 consumes, which leads to lIII.do__24(0, true); if the save exits
     * early the flag waits for a later one.
     */
    static void do__14(II1l puppet) {
        puppet.if__8 = true;
        for__2(puppet);
    }

    /**
     * The flag makes for__2 call lIII.do__24 with 2 when catch_() is true and 1 otherwise, for
     * example 2 for a puppet whose catch_() is true.
     */
    static void if__5(II1l puppet) {
        puppet.for__7 = true;
        for__2(puppet);
    }

    /** Writes the puppet's current state into its stored record. */
    static void for__2(II1l puppet) {
        // Nothing is written unless lIII.do__5() holds and the puppet is live, has for__4() true
        // and sits in a server world.
        if (!lIII.do__5() || puppet.try_() || !puppet.for__4()
                || !(puppet.do__8() instanceof class_3218 world)) return;
        if (l11l.do__7(constString7())) return;
        // When the store refuses the write, do__21 stays set, so onWorldTick calls this again on
        // the next tick instead of waiting up to 20 ticks.
        if (!cyou.rimuru.mrityu.tamper.II11.do__8.do__9()) {
            puppet.do__21 = true;
            return;
        }
        puppet.do__21 = false;
        I111 record = lIII.do__18(puppet.do__2());
        // Outside the IIIlI.do_ dimension the record takes the live dimension key, position and
        // yaw directly.
        if (world.method_27983() != IIIlI.do_) {
            record.do__5 = world.method_27983();
            record.do__6 = puppet.do__11();
            record.do__7 = puppet.byte_();
        } else {
            IIIlI.IIII map = IIIlI.do__2(puppet);
            if (map != null) {
                record.do__5 = map.do__3;
                record.do__6 = map.do__4;
                record.do__7 = map.do__5;
            } else if (record.do__5 == null) {
                record.do__5 = class_1937.field_25179;
                record.do__6 = puppet.do__11();
                record.do__7 = puppet.byte_();
            }
        }
        // if__2 is stored as 0 whenever do__39().if__6() is true; otherwise it takes try__2().
        record.if__2 = puppet.do__39().if__6() ? 0 : puppet.try__2();
        record.for__2 = puppet.int__4();
        record.do__8 = puppet.if__12();
        // do__9 is cleared on every save.
        record.do__9 = null;
        record.do__10 = puppet.do__39().try__4();
        record.if__3 = puppet.do__39().byte__3();
        record.if__4 = puppet.do__39().do__46();
        record.for__3 = puppet.const_;
        record.for__4 = puppet.catch_();
        record.int__2 = puppet.for__5();
        record.int_ = IIIlI.do__3(puppet);
        lIII.do__29(puppet, record);
        // Both flags are reset before do__24 runs, so one request is passed on once; rebind takes
        // precedence, giving 2 or 1, and a plain if__8 gives 0.
        if (puppet.for__7 || puppet.if__8) {
            boolean rebind = puppet.for__7;
            puppet.for__7 = false;
            puppet.if__8 = false;
            lIII.do__24(rebind ? puppet.catch_() ? 2 : 1 : 0, true);
        }
    }

    /**
     * Moves a live puppet to a world, position and yaw, then saves it; l11l.do__7 can block the
     * move.
     */
    static void moveTo(II1l puppet, class_3218 toWorld, class_243 pos, float yaw) {
        if (puppet.try_() || l11l.do__7(constString8())) return;
        // Leaving a world sends the removal packet only to players who were tracking the puppet
        // there, and drops its markers except lll1 ones.
        if (puppet.do__8() instanceof class_3218 fromWorld && fromWorld != toWorld) {
            // Untrack the puppet for the players of the old world and drop its markers there.
            var out = I1IlI.do_(puppet.else_(), puppet.do__3());
            for (class_3222 player : fromWorld.method_18456()) {
                if (puppet.do__8.remove(player.method_5667())) sendTo(player, out);
            }
            lll11.do__5(fromWorld, marker -> marker.if_.equals(puppet.do__2()) && !(marker instanceof lll1));
        }
        // Clearing the tracking set makes players in the target world receive a kind 0 packet on
        // their next updateWorld.
        puppet.do__8.clear();
        puppet.do__3 = toWorld;
        puppet.new_(pos);
        puppet.if__3(yaw);
        puppet.else_ = yaw;
        puppet.goto_ = yaw;
        for__2(puppet);
    }

    /** Moves the puppet and puts it back into its previous world if the move is rejected. */
    static boolean do__16(II1l puppet, class_3218 toWorld, class_243 pos, float yaw) {
        // The previous world, position and yaw are captured before moveTo changes them.
        if (!(puppet.do__8() instanceof class_3218 fallback)) return false;
        class_243 fromPos = puppet.do__11();
        float fromYaw = puppet.byte_();
        moveTo(puppet, toWorld, pos, yaw);
        // do__23 decides whether the new dimension key is accepted; on refusal the puppet is put
        // back and saved again.
        if (puppet.do__23(toWorld.method_27983())) return true;
        // Tracking is cleared again, so players in the old world get a fresh kind 0 packet after
        // the rollback.
        puppet.do__8.clear();
        puppet.do__3 = fallback;
        puppet.new_(fromPos);
        puppet.if__3(fromYaw);
        for__2(puppet);
        return false;
    }

    /** Drops and saves the record of a released puppet, once the store no longer holds it. */
    static void int_(II1l puppet) {
        // lIII.do__31 and do__24(0, true) run only once II11.do__8.new_ no longer knows the uuid
        // and lIII.do__5() holds.
        if (l11l.do__7(constString9())) return;
        if (!cyou.rimuru.mrityu.tamper.II11.do__8.new_(puppet.do__2()) && lIII.do__5()) {
            lIII.do__31(puppet);
            lIII.do__24(0, true);
        }
    }

    /** Reconciles the tracked puppets against the stored records. */
    private static void reconcile() {
        // Walks each uuid in II11.do__8.do__21(); a puppet counts as healthy only if it is mapped,
        // has for__4() true and is still in the entity list.
        for (UUID uuid : cyou.rimuru.mrityu.tamper.II11.do__8.do__21()) {
            II1l puppet = byUuid.get(uuid);
            // For a healthy puppet the only changes made are a swap to the current world instance
            // and a rescue out of the IIIlI.do_ dimension.
            if (puppet != null && puppet.for__4() && entities.contains(puppet)) {
                // Resolve the world from the registry rather than trusting the cached object.
                if (puppet.do__8() instanceof class_3218 world) {
                    if (currentServer.method_3847(world.method_27983()) != world) {
                        var actual = currentServer.method_3847(world.method_27983());
                        if (actual != null) {
                            puppet.do__3 = actual;
                            TamperWatch.trespass(constString10());
                        }
                    }
                }
                // The rescue applies only when there is no map entry and byte__2() is false, and
                // only if the stored dimension exists and is not IIIlI.do_ itself.
                if (puppet.do__8().method_27983() == IIIlI.do_ && IIIlI.do__2(puppet) == null
                        && !puppet.byte__2()) {
                    // Stuck in the special dimension without a map entry: move it back to the stored spot.
                    I111 squad = lIII.if__4(uuid);
                    class_3218 squadLevel = squad.do__5 == null
                            ? null : currentServer.method_3847(squad.do__5);
                    if (squadLevel != null && squadLevel.method_27983() != IIIlI.do_) {
                        moveTo(puppet, squadLevel, squad.do__6, squad.do__7);
                        TamperWatch.trespass(constString11());
                    }
                }
                continue;
            }
            // The puppet is missing or stale: drop it and rebuild it from its record.
            entities.removeIf(entity -> entity.do__2().equals(uuid));
            entitiesById.values().removeIf(entity -> entity.do__2().equals(uuid));
            byUuid.remove(uuid);
            I111 record = lIII.if__4(uuid);
            cyou.rimuru.mrityu.tamper.IlII.IIII status = cyou.rimuru.mrityu.tamper.II11.do__8.do__20(uuid);
            // A status from II11.do__8.do__20 overrides the record's location only when try_()
            // holds and its dimension exists on this server and is not IIIlI.do_; its yaw is used
            // only if finite, and do__10 is set.
            if (status != null && status.try_() && status.do__4() != null
                    && status.do__4() != IIIlI.do_
                    && currentServer.method_3847(status.do__4()) != null) {
                record.do__5 = status.do__4();
                record.do__6 = new class_243(status.do__5(), status.if__4(), status.for__2());
                float slainYaw = cyou.rimuru.mrityu.tamper.II11.do__8.do__38(uuid);
                if (java.lang.Float.isFinite(slainYaw)) record.do__7 = slainYaw;
                record.do__10 = true;
            }
            // A record that cannot be built is left for the next pass; no discard happens here.
            II1l restored = II1l.do__20(currentServer, record, nextId());
            if (restored == null) continue;
            track(restored);
            recovered++;
            IIIlI.for__2(restored);
            TamperWatch.trespass(constString12());
        }
        // Records that the store no longer knows go through restore, which checks again for live
        // or stored duplicates.
        for (I111 record : lIII.do__17()) {
            if (!cyou.rimuru.mrityu.tamper.II11.do__8.new_(record.do__4)) restore(record);
        }
    }

    /** Reports the puppet counts of this tick. */
    private static void reportStats(MinecraftServer server) {
        // total counts puppets that are not removed, loaded counts those whose new__2() is true in
        // a loaded server-world position, and guarded counts the loaded ones that llII.do_ returns
        // an entry for.
        int total = 0;
        int loaded = 0;
        int guarded = 0;
        for (II1l puppet : byUuid.values()) {
            if (puppet.try_()) continue;
            total++;
            // do__19 may log a throttled warning as a side effect of these checks.
            if (!puppet.new__2() || !(puppet.do__8() instanceof class_3218 world)
                    || !do__19(world, puppet.do__13())) continue;
            loaded++;
            if (llII.do_(puppet.do__2()) != null) guarded++;
        }
        cyou.rimuru.mrityu.tamper.II11.do__8.do__35(server.method_3780(),
                total, loaded, guarded, recovered);
    }

    /** True unless a server world runs below the normal tick rate. */
    static boolean do__17(class_1937 world) {
        // The rate is compared against 20, so a server world at 10 gives false, and any other
        // world object gives true.
        return !(world instanceof class_3218 level) || level.method_54719().method_54748() >= 20;
    }

    /** True if any live entity of this server stands in a loaded area. */
    public static boolean hasActivePuppetIn(MinecraftServer server) {
        // Returns false for any server that was not adopted; do__19 may log a throttled warning
        // here too.
        if (server != currentServer) return false;
        for (Illl entity : entities) {
            if (entity.try_() || !(entity.do__8() instanceof class_3218 world)
                    || !do__19(world, entity.do__13())) continue;
            return true;
        }
        return false;
    }

    static boolean do__19(class_3218 world, class_2338 pos) {
        // Loaded if the position itself is, or if all surrounding chunks are.
        if (world.method_37118(pos)) return true;
        // The nine chunks around the position's chunk are checked; for chunk (3, -2) that means x
        // 2..4 and z -3..-1, stopping at the first one not loaded.
        class_1923 chunk = new class_1923(pos);
        boolean surrounded = true;
        loop:
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (!world.method_14178().method_37114(
                        class_1923.method_8331(chunk.field_9181 + dx, chunk.field_9180 + dz))) {
                    surrounded = false;
                    break loop;
                }
            }
        }
        if (surrounded) return true;
        // IIIIl.do__3 is a final check that still counts the position as loaded, but each such
        // case goes through the throttled warning.
        if (IIIIl.do__3(world, pos)) {
            throttleWarning(world);
            return true;
        }
        return false;
    }

    private static void throttleWarning(class_3218 world) {
        long now = world.method_8510();
        // Warns at most once per constLong13() of world time; if the time went backwards, now is
        // below lastWarnTime, so the warning fires at once and resets the baseline.
        if (now - lastWarnTime < constLong13() && now >= lastWarnTime) return;
        lastWarnTime = now;
        TamperWatch.trespass(constString14());
    }

    /**
     * Handles the worlds that onWorldTick does not reach through END_WORLD_TICK, and watches held
     * worlds for puppets.
     */
    private static void onServerTick(MinecraftServer server) {
        if (server != currentServer) {
            tickCounter = 0;
            return;
        }
        // IIIlI.do__19 also runs from onWorldTick for the overworld, so it can run twice in one
        // server tick.
        IIIlI.do__19(server);
        boolean puppetsHeld = false;
        for (class_3218 world : server.method_3738()) {
            // True when any held world (do__4 true) still has a live tracked entity.
            puppetsHeld |= cyou.rimuru.mrityu.tamper.II11.do__8.do__4(world) && hasTrackedIn(world);
        }
        // The count grows only while puppets are held, lll11.do_() differs from the current tick
        // count and players are online; it reports at 200, 400 and so on, and resets otherwise.
        if (puppetsHeld && lll11.do_() != server.method_3780()
                && !server.method_3760().method_14571().isEmpty()) {
            if (++tickCounter % 200 == 0) {
                TamperWatch.trespass(constString15());
            }
        } else tickCounter = 0;
        // Worlds that are not held but have tracked entities get their update here; a marked world
        // that also has players is reported on every such tick.
        for (class_3218 world : server.method_3738()) {
            if (!cyou.rimuru.mrityu.tamper.II11.do__8.do__4(world) && hasTrackedIn(world)) {
                onWorldTick(world);
                if (markedWorlds.containsKey(world) && !world.method_18456().isEmpty()) {
                    TamperWatch.trespass(constString16());
                }
            }
        }
    }

    private static boolean hasTrackedIn(class_3218 world) {
        for (Illl entity : entities) {
            if (entity.do__8() == world && !entity.try_()) return true;
        }
        return false;
    }

    /**
     * Starts tracking for the world's server unless the server is null, method_3750 is true or
     * method_18854 is false; returns whether start ran.
     */
    static boolean adoptServer(class_3218 world) {
        MinecraftServer server = world.method_8503();
        if (server == null || server.method_3750() || !server.method_18854()) return false;
        // An adopted server is started again whenever lIII.do__5() is false, so start can repeat
        // on later world ticks until it holds.
        if (server == currentServer && lIII.do__5()) return false;
        // Read before start, because start may overwrite previousServer.
        boolean relaunch = previousServer == server;
        start(server);
        if (relaunch) TamperWatch.trespass(constString17());
        return true;
    }

    /**
     * Marks are only read in onServerTick and cleared when the server stops.
     */
    static void markWorld(class_3218 world) {
        markedWorlds.put(world, Boolean.TRUE);
    }

    /**
     * Runs when II11.do__8.do__5 accepts the tick: it reports any revision change, forwards store
     * entries, then reconciles, attaches and reports counts.
     */
    private static void syncAll(MinecraftServer server) {
        int revision = cyou.rimuru.mrityu.tamper.II11.do__8.if__9();
        // Each change is reported once, because the new value becomes the baseline.
        if (revision != lastRevision) {
            lastRevision = revision;
            TamperWatch.trespass(constString18());
        }
        // Each entry's uuid is resolved to a live puppet when there is one, and null is passed
        // otherwise.
        for (cyou.rimuru.mrityu.tamper.IlII.IIIl entry : cyou.rimuru.mrityu.tamper.II11.do__8.do__39()) {
            TamperWatch.do__5(server,
                    entry.do_() == null ? null : do__11(entry.do_()), entry.do__2(), entry.do__3(), null);
        }
        lIII.do__7(server.method_3780());
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.field_13987 != null) {
                I11I1.do_(player.field_13987.field_45013);
            }
        }
        // reconcile runs before attachOnlinePlayers, so isActive there already sees the rebuilt
        // puppets and does not build duplicates.
        reconcile();
        attachOnlinePlayers();
        reportStats(server);
    }

    /** Ticks the entities of one world and updates their tracking. */
    static void onWorldTick(class_3218 world) {
        // Runs one world's update: adopt, sync when due, tick entities, save puppets, send
        // tracking packets, then prune removed entries.
        MinecraftServer server = world.method_8503();
        if (server.method_3750() || !server.method_18854()) return;
        // Called on every world tick; it does nothing once the server is current and lIII.do__5()
        // holds.
        adoptServer(world);
        if (server != currentServer) return;
        if (cyou.rimuru.mrityu.tamper.II11.do__8.do__5(server.method_3780())) syncAll(server);
        llIl.do__4(world);
        // Iterates a copy, because ticking or moving an entity can change the list; a world with
        // no live tracked entity skips the loop.
        for (Illl entity : hasTrackedIn(world)
                ? List.copyOf(entities) : List.<Illl>of()) {
            if (entity.do__8() != world || entity.try_()) continue;
            if (entity instanceof II1l puppet) {
                puppet.do__22();
                // When IIIlI.for_ is true the puppet is saved and skips its tick this time.
                if (IIIlI.for_(puppet)) {
                    for__2(puppet);
                    continue;
                }
                l11I.do__2(puppet, world);
                // l11I.do__2 can move the puppet to another world; that world handles it from then
                // on.
                if (puppet.do__8() != world) continue;
            }
            if (do__19(world, entity.do__13())) {
                // case__2 runs only where do__19 counts the position as loaded; any failure except
                // VirtualMachineError is reported, so one entity cannot stop the rest of the loop.
                try {
                    entity.case__2();
                } catch (VirtualMachineError error) {
                    throw error;
                } catch (Throwable error) {
                    TamperWatch.do__18(entity, constString19(), error);
                }
            }
            if (entity instanceof II1l puppet && !puppet.try_()
                    && (puppet.do__21 || server.method_3780() % 20 == 0)) {
                for__2(puppet);
                l11I.if_(puppet, world);
            }
            if (entity instanceof II1l puppet && !puppet.try_()) {
                cyou.rimuru.mrityu.tamper.II11.do__8.for__6(puppet.do__2(), puppet.byte_());
            }
        }
        // llII.do__2 and updateWorld run before the prune, so removed entities still send their
        // removal packets first.
        if (world == server.method_30002()) IIIlI.do__19(server);
        llII.do__2(world);
        updateWorld(world);
        entities.removeIf(entity -> {
            if (!entity.try_()) return false;
            entitiesById.remove(entity.else_());
            // The two-argument remove drops the uuid only if it still maps to this instance, so a
            // newer owner of the same uuid stays.
            if (entity instanceof II1l puppet) byUuid.remove(puppet.do__2(), puppet);
            return true;
        });
    }

    /**
     * Covers every world, because players' uuids are kept per entity, not per world.
     */
    private static void forgetPlayer(class_3222 player) {
        for (Illl entity : entities) entity.do__8.remove(player.method_5667());
    }


    /**
     * Sends each entity's packets to the players of its world: removal when the entity is gone,
     * kind 0 for players who begin tracking, and kind 1 or 2 to tracking players when it changed
     * or 20 ticks have passed.
     */
    private static void updateWorld(class_3218 world) {
        List<class_3222> players = world.method_18456();
        for (Illl entity : entities) {
            if (entity.do__8() != world) continue;
            // A removed entity sends its removal packet to each tracking player in the world, then
            // forgets everyone.
            if (entity.try_()) {
                var packet = I1IlI.do_(entity.else_(), entity.do__3());
                for (class_3222 player : players) {
                    if (entity.do__8.remove(player.method_5667())) sendTo(player, packet);
                }
                entity.do__8.clear();
                continue;
            }
            // Keep a tracking hysteresis band so boundary walkers do not oscillate every tick.
            var seen = new HashSet<UUID>();
            var addressed = new ArrayList<class_3222>();
            var moving = new ArrayList<class_3222>();
            for (class_3222 player : players) {
                // Height is ignored: a player directly above at any height has distance 0.
                double dx = player.method_23317() - entity.do__10();
                double dz = player.method_23321() - entity.for_();
                double distance = Math.sqrt(dx * dx + dz * dz);
                boolean tracked = entity.do__8.contains(player.method_5667());
                // With the 512/576 band, an untracked player at 540 stays untracked, a tracked one
                // at 540 stays tracked, and a tracked one at 580 gets the removal packet.
                if (tracked && distance > FAR_RANGE) {
                    entity.do__8.remove(player.method_5667());
                    sendTo(player, I1IlI.do_(entity.else_(), entity.do__3()));
                } else if (tracked) {
                    moving.add(player);
                    seen.add(player.method_5667());
                } else if (distance <= NEAR_RANGE) {
                    addressed.add(player);
                    seen.add(player.method_5667());
                }
            }
            // Drops uuids of players no longer in this world's player list, without sending them
            // anything.
            entity.do__8.retainAll(seen);
            if (addressed.isEmpty() && moving.isEmpty()) continue;
            byte[] data = snapshot(world, entity);
            // dirty compares the new snapshot, coordinates (beyond EPSILON), byte_() and false_
            // with the baseline from the last commit.
            boolean dirty = !Arrays.equals(data, entity.do__9)
                    || differs(entity.do__10(), entity.byte_)
                    || differs(entity.if_(), entity.case__2)
                    || differs(entity.for_(), entity.char__2)
                    || entity.byte_() != entity.long_
                    || entity.false_ != entity.final_;
            int now = world.method_8503().method_3780();
            // New trackers always get a full kind 0 packet, whether or not anything changed.
            if (!addressed.isEmpty()) {
                var packet = buildPacket(entity, 0, world, data);
                for (class_3222 player : addressed) {
                    sendTo(player, packet);
                    entity.do__8.add(player.method_5667());
                }
            }
            // The baseline only advances once the tracking players have been brought up to date.
            boolean commit = moving.isEmpty();
            // Tracking players get kind 2 when false_ changed and kind 1 otherwise, only when
            // dirty or when 20 ticks have passed since float_.
            if (!moving.isEmpty() && (dirty || now - entity.float_ >= 20)) {
                var packet = buildPacket(entity,
                        entity.false_ != entity.final_ ? 2 : 1, world, data);
                for (class_3222 player : moving) sendTo(player, packet);
                entity.float_ = now;
                commit = true;
            }
            // When tracking players exist but nothing was sent, the baseline stays, so small
            // changes add up until they pass EPSILON or the 20-tick resend.
            if (commit) {
                entity.do__9 = data;
                entity.byte_ = entity.do__10();
                entity.case__2 = entity.if_();
                entity.char__2 = entity.for_();
                entity.long_ = entity.byte_();
                entity.final_ = entity.false_;
            }
        }
    }

    /**
     * Strictly greater: a shift of exactly 1/4096 counts as unchanged, and 0.0001 is well below
     * it.
     */
    private static boolean differs(double a, double b) {
        return Math.abs(a - b) > EPSILON;
    }

    /**
     * Copies the bytes that do__7 wrote; the finally block releases the Netty buffer even if do__7
     * throws.
     */
    private static byte[] snapshot(class_3218 world, Illl entity) {
        var buf = new class_2540(io.netty.buffer.Unpooled.buffer());
        try {
            entity.do__7(buf);
            byte[] data = new byte[buf.readableBytes()];
            buf.method_52979(data);
            return data;
        } finally {
            buf.release();
        }
    }

    /**
     * The payload is for__3's output followed by the snapshot bytes; the id, uuid, position and
     * yaw travel as separate packet fields.
     */
    private static I1IlI buildPacket(Illl entity, int kind, class_3218 world, byte[] data) {
        var buf = new class_2540(io.netty.buffer.Unpooled.buffer());
        try {
            entity.for__3(buf);
            buf.method_52983(data);
            byte[] extra = new byte[buf.readableBytes()];
            buf.method_52979(extra);
            return new I1IlI(entity.else_(), entity.do__3(), kind, entity.do__2(), entity.do__10(), entity.if_(), entity.for_(), entity.byte_(), extra);
        } finally {
            buf.release();
        }
    }

    /**
     * Players whose connection cannot receive the I1IlI.do__6 channel are skipped without notice,
     * though callers may still record them as tracking.
     */
    private static void sendTo(class_3222 player, I1IlI packet) {
        if (cyou.rimuru.rimulib.net.RimuNet.canSend(player, I1IlI.do__6)) {
            cyou.rimuru.rimulib.net.RimuNet.send(player, packet);
        }
    }

    /**
     * Fills cell 0 on first use; a LinkageError is cached as well and thrown again on every later
     * call.
     */
    private static int constInt0() {
        Linkage site = Linkage.cells.get(0);
        if (site == null) {
            try {
                // Calls the bootstrap with (lookup, "", int.class, ""), so O is asked for an int.
                site = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(0, null, error);
            }
        }
        return (int) site.get();
    }

    /**
     * Caches a handle to a static method of this class with bootstrapType's signature in cell 1;
     * reflective failures become LinkageErrors through failure.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage site = Linkage.cells.get(1);
        if (site == null) {
            try {
                site = Linkage.keep(1, MethodHandles.lookup().findStatic(IllI.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                site = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                site = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (Lookup, String, Class, String) returning Object, which matches O's parameter list.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Builds a key from the lookup class name and the name, steps it through a linear congruential
     * recurrence for each char and XORs the char with bits 16 to 31; the first four chars give a
     * long, the first two an int, otherwise an interned String.
     */
    private static Object O(MethodHandles.Lookup caller, String name,
            Class<?> valueType, String encoded) {
        // + binds tighter than ^, so this is (hash * 31 + nameHash) ^ 0x5fd4bacd, with int
        // overflow wrapping.
        int key = caller.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x5fd4bacd;
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            key = key * 1103515245 + 12345;
            // The compound XOR narrows back to char, keeping only the low 16 bits of key >>> 16.
            chars[i] ^= key >>> 16;
        }
        // Assumes at least four chars; a shorter input throws ArrayIndexOutOfBoundsException, and
        // the int case needs at least two.
        if (valueType == long.class) {
            return ((long) chars[0] << 48) | ((long) chars[1] << 32)
                    | ((long) chars[2] << 16) | chars[3];
        }
        if (valueType == int.class) return (chars[0] << 16) | chars[1];
        return new String(chars).intern();
    }


    /**
     * One cached result per cell: a value or the LinkageError that was thrown, never replaced once
     * set.
     */
    private static final class Linkage {
        /**
         * 21 cells, one for each index 0 to 20 used by the lookups below.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(21);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps whichever result was stored first, so racing threads all return the
         * same winner.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Cached failures are thrown again on each access, so a failed cell never recovers.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Checks that the bootstrap returned a CallSite whose target type equals arguments[2];
         * non-Error throwables are wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object site = bootstrap.invokeWithArguments(arguments);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) site).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Rejects bootstraps with fewer than two parameters or a first parameter that is not
         * Lookup.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // identity of the requested type casts or unboxes the result, so a value of the
                // wrong type fails and is wrapped in BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(
                        bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError subtype, or reuses a
         * LinkageError cause, keeping the original cause.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError linkage) return linkage;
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
         * The unchecked cast lets any throwable, checked ones too, pass without being declared.
         */
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }
    }

    /**
     * Same pattern as constInt0, cell 2; the value seeds idCounter.
     */
    private static int constInt1() {
        Linkage site = Linkage.cells.get(2);
        if (site == null) {
            try {
                site = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(2, null, error);
            }
        }
        return (int) site.get();
    }

    /**
     * Same pattern for a long in cell 3; the value seeds lastWarnTime.
     */
    private static long constLong2() {
        Linkage site = Linkage.cells.get(3);
        if (site == null) {
            try {
                site = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(3, null, error);
            }
        }
        return (long) site.get();
    }

    /**
     * String lookups follow the same pattern, each in its own cell, from 4 here to 20 for
     * constString19.
     */
    private static String constString3() {
        Linkage site = Linkage.cells.get(4);
        if (site == null) {
            try {
                site = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(4, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString4() {
        Linkage site = Linkage.cells.get(5);
        if (site == null) {
            try {
                site = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(5, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString5() {
        Linkage site = Linkage.cells.get(6);
        if (site == null) {
            try {
                site = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(6, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString6() {
        Linkage site = Linkage.cells.get(7);
        if (site == null) {
            try {
                site = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(7, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString7() {
        Linkage site = Linkage.cells.get(8);
        if (site == null) {
            try {
                site = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(8, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString8() {
        Linkage site = Linkage.cells.get(9);
        if (site == null) {
            try {
                site = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(9, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString9() {
        Linkage site = Linkage.cells.get(10);
        if (site == null) {
            try {
                site = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(10, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString10() {
        Linkage site = Linkage.cells.get(11);
        if (site == null) {
            try {
                site = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(11, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString11() {
        Linkage site = Linkage.cells.get(12);
        if (site == null) {
            try {
                site = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(12, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString12() {
        Linkage site = Linkage.cells.get(13);
        if (site == null) {
            try {
                site = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(13, null, error);
            }
        }
        return (String) site.get();
    }

    /**
     * Long lookup in cell 14; throttleWarning uses it as the minimum gap between warnings.
     */
    private static long constLong13() {
        Linkage site = Linkage.cells.get(14);
        if (site == null) {
            try {
                site = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(14, null, error);
            }
        }
        return (long) site.get();
    }

    private static String constString14() {
        Linkage site = Linkage.cells.get(15);
        if (site == null) {
            try {
                site = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(15, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString15() {
        Linkage site = Linkage.cells.get(16);
        if (site == null) {
            try {
                site = Linkage.keep(16, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(16, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString16() {
        Linkage site = Linkage.cells.get(17);
        if (site == null) {
            try {
                site = Linkage.keep(17, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(17, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString17() {
        Linkage site = Linkage.cells.get(18);
        if (site == null) {
            try {
                site = Linkage.keep(18, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(18, null, error);
            }
        }
        return (String) site.get();
    }

    private static String constString18() {
        Linkage site = Linkage.cells.get(19);
        if (site == null) {
            try {
                site = Linkage.keep(19, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(19, null, error);
            }
        }
        return (String) site.get();
    }

    /**
     * Last cell, 20; onWorldTick passes it to TamperWatch.do__18 when an entity's tick throws.
     */
    private static String constString19() {
        Linkage site = Linkage.cells.get(20);
        if (site == null) {
            try {
                site = Linkage.keep(20, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                site = Linkage.keep(20, null, error);
            }
        }
        return (String) site.get();
    }

}
