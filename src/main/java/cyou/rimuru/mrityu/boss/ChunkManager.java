/*
 * Holds world edits and entity changes for chunks and entities that are not loaded yet, and
 * applies them when the game loads those chunks or entities. Other code in the package fills the
 * static tables through cache, discard, keepNbt, queueSpawn, addRespawnHook and addEntityFlags.
 * Listeners set up in register use that data on chunk load and queue entity loads for tracked
 * UUIDs. At the end of each server tick, tick drains that queue. It then writes cached data into
 * loaded chunks within a time budget, nearest players first, and issues tickets for unloaded
 * chunks that still have data pending. Every 20 ticks it hands pending spawns to Il1I once their
 * chunk is loaded. All tables are cleared when the server stops.
 */
package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.I111l;
import cyou.rimuru.mrityu.Il1lI.lI111;
import cyou.rimuru.mrityu.Il1lI.lIII1;
import cyou.rimuru.mrityu.Il1lI.lIl1I;
import cyou.rimuru.rimulib.api.CarveApi;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2841;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_4076;
import net.minecraft.class_5321;
import net.minecraft.class_7477;
import net.minecraft.server.MinecraftServer;

public final class ChunkManager {

    /**
     * The ticket is named by ticketName() and ordered by the packed chunk long. tick passes it to
     * lIII1.do__2 for each unloaded chunk that still has pending data.
     */
    private static final class_3230<class_1923> chunkTicket = class_3230.method_20628(
            ticketName(),
            Comparator.comparingLong(class_1923::method_8324),
            20);
    /** Pending chunk data keyed by dimension and chunk pos. */
    private static final Map<class_5321<class_1937>, Long2ObjectLinkedOpenHashMap<ChunkData>> pendingChunks = new HashMap<>();
    /** Entities to discard when they load. */
    private static final Set<UUID> discardedIds = new HashSet<>();
    /** NBT to read into entities when they load. */
    private static final Map<UUID, class_2487> savedNbt = new HashMap<>();
    /** NBT handed to Il1I once its chunk is loaded. */
    private static final List<PendingSpawn> pendingSpawns = new ArrayList<>();
    /** Hooks run on the player after respawning. */
    private static final Map<UUID, Il1I.II1I> respawnHooks = new HashMap<>();
    /** Entity flags applied when the entity loads. */
    private static final Map<UUID, EntityFlags> entityFlags = new HashMap<>();
    /** Entity loads handled on the next server tick. */
    private static final ArrayDeque<class_1297> entityQueue = new ArrayDeque<>();
    /**
     * Raised by suppress and lowered by release, never below zero. While it is above zero,
     * ENTITY_LOAD ignores every entity. tick resets it to zero, so an unmatched suppress lasts at
     * most until the end of the current tick.
     */
    private static int suppressDepth;

    /**
     * Never instantiated; all state and entry points are static.
     */
    private ChunkManager() {}

    /**
     * Each call adds another set of listeners to the Fabric events, so this should run once at
     * startup.
     */
    public static void register() {
        ServerChunkEvents.CHUNK_LOAD.register((world, chunk) -> {
            Long2ObjectLinkedOpenHashMap<ChunkData> cache = pendingChunks.get(world.method_27983());
            // Removing the entry means a chunk's data is applied only once. Later loads of the
            // same chunk, and tick, will no longer see it.
            ChunkData data = cache == null ? null : cache.remove(chunk.method_12004().method_8324());
            if (data != null) applyChunk(world, chunk, data);
            // Runs on every chunk load, whether or not cached data was applied.
            Il1I.do__13(world, chunk);
        });
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Players are never tracked here, and nothing is tracked while suppression is active.
            if (suppressDepth > 0 || entity instanceof class_1657) return;
            UUID id = entity.method_5667();
            // Only entities with pending discard, NBT or flags are deferred to tick. They are
            // handled at the end of the server tick rather than inside the load callback. Every
            // other entity goes straight to Il1I.for_.
            if (discardedIds.contains(id) || savedNbt.containsKey(id) || entityFlags.containsKey(id)) {
                entityQueue.add(entity);
            } else Il1I.for_(entity);
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Keyed by the new player's UUID. The hook is removed before it runs, so each
            // registered hook fires at most once.
            Il1I.II1I sync = respawnHooks.remove(newPlayer.method_5667());
            if (sync != null) sync.do__2(newPlayer);
        });
        ServerTickEvents.END_SERVER_TICK.register(ChunkManager::tick);
        // The fields are static and outlive a server instance in the same JVM, so without this
        // reset, state from one world would leak into the next server started.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> reset());
    }

    public static void suppress() {
        suppressDepth++;
    }

    /**
     * The decrement is floored at zero, so an extra release cannot drive the depth negative and
     * block a later suppress.
     */
    public static void release(class_1297 entity, boolean scan) {
        suppressDepth = Math.max(0, suppressDepth - 1);
        if (scan) Il1I.do__12(entity);
    }

    /**
     * Reads section states from data that has not been applied yet. It returns null if the
     * dimension has no cache, the chunk at x, z has no entry, or that section index is absent.
     */
    static class_2841<class_2680> cachedSection(class_1937 world, int x, int z, int section) {
        Long2ObjectLinkedOpenHashMap<ChunkData> cache = pendingChunks.get(world.method_27983());
        ChunkData data = cache == null ? null : cache.get(class_1923.method_8331(x, z));
        return data == null ? null : data.sections().get(section);
    }

    /**
     * A second call for the same chunk replaces the earlier ChunkData as a whole; it does not
     * merge them. The linked map keeps insertion order, which collectChunks follows when it is not
     * sorting by distance.
     */
    static void cache(class_3218 world, long chunkPos, ChunkData data) {
        pendingChunks.computeIfAbsent(world.method_27983(), dim -> new Long2ObjectLinkedOpenHashMap<>()).put(chunkPos, data);
    }

    /**
     * discard and keepNbt exclude each other: each removes the UUID from the other table, so
     * whichever is called last decides what happens on load.
     */
    static void discard(UUID id) {
        discardedIds.add(id);
        savedNbt.remove(id);
    }

    static void keepNbt(UUID id, class_2487 nbt) {
        savedNbt.put(id, nbt);
        discardedIds.remove(id);
    }

    /**
     * A null position is dropped without queuing anything. The target chunk is the one containing
     * the block at position.
     */
    static void queueSpawn(class_3218 world, class_2487 nbt, class_243 position) {
        if (position != null) pendingSpawns.add(new PendingSpawn(
                world.method_27983(), nbt, class_1923.method_37232(class_2338.method_49638(position))));
    }

    /**
     * One hook per UUID; a later call replaces the earlier hook.
     */
    static void addRespawnHook(UUID anchorId, Il1I.II1I hook) {
        respawnHooks.put(anchorId, hook);
    }

    /**
     * A later call for the same UUID replaces the earlier flags.
     */
    static void addEntityFlags(UUID id, boolean noAi, boolean noGravity, boolean invulnerable) {
        entityFlags.put(id, new EntityFlags(noAi, noGravity, invulnerable));
    }

    private static void reset() {
        pendingChunks.clear();
        discardedIds.clear();
        savedNbt.clear();
        pendingSpawns.clear();
        respawnHooks.clear();
        entityFlags.clear();
        entityQueue.clear();
        suppressDepth = 0;
    }

    /** Handles queued entity loads, pending chunk data and pending spawns. */
    private static void tick(MinecraftServer server) {
        // Ensures suppression never carries over into the next tick.
        suppressDepth = 0;
        while (!entityQueue.isEmpty()) {
            class_1297 entity = entityQueue.poll();
            // Removed entities, or those outside a server world, are skipped but their table
            // entries stay, so the work is retried the next time that UUID loads.
            if (entity.method_31481() || !(entity.method_37908() instanceof class_3218 world)) continue;
            UUID id = entity.method_5667();
            // A discard takes priority: any queued flags are dropped as well. keepNbt and discard
            // exclude each other, so no saved NBT is waiting for this UUID.
            if (discardedIds.remove(id)) {
                entityFlags.remove(id);
                entity.method_31472();
                continue;
            }
            EntityFlags flags = entityFlags.remove(id);
            if (flags != null) {
                // Only class_1308 instances receive the noAi flag; gravity and invulnerability
                // apply to any entity.
                if (entity instanceof class_1308 mob) mob.method_5977(flags.noAi());
                entity.method_5875(flags.noGravity());
                entity.method_5684(flags.invulnerable());
            }
            class_2487 nbt = savedNbt.remove(id);
            if (nbt != null) {
                // The stored NBT is passed through lI111.do_ with the world's registries and then
                // read into the entity. Afterwards, method_18799 is called with
                // class_243.field_1353.
                entity.method_5651(lI111.do_(lIl1I.do_, world.method_30349(), nbt));
                entity.method_18799(class_243.field_1353);
            }
        }
        // One deadline, measured in System.nanoTime units, is shared across all dimensions in this
        // tick.
        long deadline = System.nanoTime() + tickBudget();
        // At most four chunks per dimension per phase are handled each tick.
        long[] chunks = new long[4];
        for (var entry : pendingChunks.entrySet()) {
            class_3218 world = server.method_3847(entry.getKey());
            Long2ObjectLinkedOpenHashMap<ChunkData> cache = entry.getValue();
            if (world == null) { cache.clear(); continue; } // dimension no longer exists
            // Apply data to loaded chunks; the first always, the rest while the time budget lasts.
            int count = collectChunks(world, cache, chunks, true);
            for (int i = 0; i < count; i++) {
                // The first chunk is applied even when the deadline has already passed, so each
                // dimension with loaded pending chunks makes progress every tick.
                if (i != 0 && System.nanoTime() >= deadline) break;
                class_2818 chunk = world.method_14178().method_21730(
                        class_1923.method_8325(chunks[i]), class_1923.method_8332(chunks[i]));
                // Loaded state is checked again here, and data is removed only when it is about to
                // be applied.
                ChunkData data = chunk == null ? null : cache.remove(chunks[i]);
                if (data != null) applyChunk(world, chunk, data);
            }
            // Hand the unloaded chunks that still have pending data to lIII1 with the ticket.
            count = collectChunks(world, cache, chunks, false);
            // Tickets are issued again every tick for as long as the chunk's data stays pending.
            for (int i = 0; i < count; i++) lIII1.do__2(
                    world.method_14178(), chunkTicket,
                    new class_1923(class_1923.method_8325(chunks[i]), class_1923.method_8332(chunks[i])), 0);
        }
        // Runs only when method_3780 is a multiple of 20, and only if spawns are waiting.
        if (server.method_3780() % 20 == 0 && !pendingSpawns.isEmpty()) {
            var pending = pendingSpawns.iterator();
            while (pending.hasNext()) {
                PendingSpawn spawn = pending.next();
                class_3218 world = server.method_3847(spawn.dimension());
                // Spawns for a dimension that no longer exists are dropped.
                if (world == null) { pending.remove(); continue; }
                // Spawns whose chunk is not loaded stay queued for a later check.
                if (!world.method_37116(spawn.chunkPos())) continue;
                Il1I.do__34(world, spawn.data());
                pending.remove();
            }
        }
    }

    /** Fill {@code out} with cached chunks in {@code loaded} state, nearest player first. */
    private static int collectChunks(class_3218 world,
            Long2ObjectLinkedOpenHashMap<ChunkData> cache, long[] out, boolean loaded) {
        List<? extends class_1657> players = world.method_18456();
        // Sorting by distance needs players and at most 4096 entries. Otherwise every distance
        // stays 0, and the first out.length matches in insertion order are taken.
        boolean prioritise = !players.isEmpty() && cache.size() <= 4_096;
        double[] distances = new double[out.length];
        int count = 0;
        for (long key : cache.keySet()) {
            // Without sorting there is no reason to scan past a full buffer.
            if (!prioritise && count == out.length) break;
            boolean isLoaded = world.method_14178().method_21730(
                    class_1923.method_8325(key), class_1923.method_8332(key)) != null;
            if (isLoaded != loaded) continue;
            double distance = 0;
            if (prioritise) {
                // This is the chunk's centre in block coordinates. For example, chunk x 3 gives
                // 3*16+8 = 56.
                double x = (double) class_1923.method_8325(key) * 16 + 8;
                double z = (double) class_1923.method_8332(key) * 16 + 8;
                distance = Double.MAX_VALUE;
                for (class_3222 player : (List<class_3222>) players) {
                    // Squared horizontal distance to the closest player. No square root is taken
                    // because only the ordering matters.
                    distance = Math.min(distance, (player.method_23317() - x)
                            * (player.method_23317() - x) + (player.method_23321() - z)
                            * (player.method_23321() - z));
                }
            }
            // Once the buffer is full, a key is admitted only if it is strictly closer than the
            // current farthest entry.
            if (count == out.length && distance >= distances[count - 1]) continue;
            // This is an insertion sort. It appends while there is room; otherwise it overwrites
            // the last slot, evicting the farthest entry, and shifts the new key down. For
            // example, with distances [1,4,9,16] and a new 5: 16 is dropped, 9 shifts right, and
            // the result is [1,4,5,9].
            int i = count < out.length ? count++ : count - 1;
            while (i > 0 && distances[i - 1] > distance) {
                distances[i] = distances[i - 1];
                out[i] = out[i - 1];
                i--;
            }
            distances[i] = distance;
            out[i] = key;
        }
        // Returns the number of entries filled in out, at most out.length.
        return count;
    }

    /** Writes pending sections and block entities into a loaded chunk. */
    static void applyChunk(class_3218 world, class_2818 chunk, ChunkData data) {
        // The previous value of Il1I.if__4() is saved and restored in the finally block, so nested
        // or failing calls leave it as it was.
        boolean old = Il1I.if__4();
        Il1I.do__6(true);
        try {
            boolean replaced = false;
            class_2826[] source = chunk.method_12006();
            for (Int2ObjectMap.Entry<class_2841<class_2680>> entry : data.sections().int2ObjectEntrySet()) {
                // The section key is converted to an array index with method_31603; keys outside
                // the chunk's sections are skipped.
                int index = chunk.method_31603(entry.getIntKey());
                if (index < 0 || index >= source.length) continue;
                swapSection(world, chunk, index, entry.getValue());
                replaced = true;
            }
            // Block entities are applied after the sections so they are checked against the new
            // states. NBT for a position whose state has no block entity is ignored.
            for (Long2ObjectMap.Entry<class_2487> entry : data.blockEntities().long2ObjectEntrySet()) {
                class_2338 pos = class_2338.method_10092(entry.getLongKey());
                class_2680 state = chunk.method_8320(pos);
                if (!state.method_31709()) continue;
                class_2586 blockEntity = class_2586.method_11005(
                        pos, state, entry.getValue(), world.method_30349());
                if (blockEntity != null) chunk.method_12216(blockEntity);
            }
            // A full relight is needed only when sections were swapped; otherwise resending the
            // chunk is enough.
            if (replaced) CarveApi.relight(world, chunk);
            else CarveApi.resend(world, chunk);
        } finally { Il1I.do__6(old); }
    }

    /** Replaces one chunk section with the given states, handling block entities around the swap. */
    private static void swapSection(class_3218 world, class_2818 chunk, int index, class_2841<class_2680> states) {
        class_2826[] sections = chunk.method_12006();
        class_2826 section = sections[index];
        // chunkY is the section coordinate for this index. baseX, baseY and baseZ are the block
        // coordinates of the section's corner.
        int chunkY = chunk.method_31604(index);
        int baseX = chunk.method_12004().method_8326();
        int baseY = class_4076.method_18688(chunkY);
        int baseZ = chunk.method_12004().method_8328();
        // The two 16x16x16 passes run only when the old or new states contain a state for which
        // needsUpdate is true; otherwise both are skipped.
        boolean notify = section.method_19523(ChunkManager::needsUpdate)
                || states.method_19526(ChunkManager::needsUpdate);
        class_2338.class_2339 cursor = new class_2338.class_2339();

        if (notify) for (int y = 0; y < 16; y++) {
            for (int z = 0; z < 16; z++) for (int x = 0; x < 16; x++) {
                class_2680 before = section.method_12254(x, y, z);
                class_2680 after = states.method_12321(x, y, z);
                // Block states are shared instances, so reference equality is enough to detect an
                // unchanged block.
                if (before == after) continue;
                cursor.method_10103(baseX + x, baseY + y, baseZ + z);
                // The old block entity is removed when the new state has none, or has a different
                // block.
                if (before.method_31709() && (!after.method_31709()
                        || before.method_26204() != after.method_26204())) {
                    chunk.method_12041(cursor);
                }
                world.method_19282(cursor.method_10062(), before, after);
            }
        }

        // The new section is built from I111l.do_(states) and keeps the old section's method_38294
        // container. method_12253 is then called on it before the swap.
        class_2826 replacement = new class_2826(I111l.do_(states), section.method_38294());
        replacement.method_12253();
        // Only this index is filled; the other entries are null when handed to CarveApi.swap.
        class_2826[] next = new class_2826[sections.length];
        next[index] = replacement;
        CarveApi.swap(world, chunk, next);

        // After the swap, a block entity is created for each block-entity state whose existing
        // entity is missing or of a type that does not accept that state.
        if (notify) for (int y = 0; y < 16; y++) {
            for (int z = 0; z < 16; z++) for (int x = 0; x < 16; x++) {
                class_2680 state = replacement.method_12254(x, y, z);
                if (!state.method_31709() || !(state.method_26204() instanceof class_2343 entity)) continue;
                cursor.method_10103(baseX + x, baseY + y, baseZ + z);
                class_2586 existing = chunk.method_12201(cursor, class_2818.class_2819.field_12859);
                if (existing != null && existing.method_11017().method_20526(state)) continue;
                class_2586 created = entity.method_10123(cursor.method_10062(), state);
                if (created != null) chunk.method_12216(created);
            }
        }
    }

    /**
     * True for states that have a block entity or for which class_7477.method_46397 holds;
     * swapSection uses this to decide whether to run its per-block passes.
     */
    private static boolean needsUpdate(class_2680 state) {
        return state.method_31709() || class_7477.method_46397(state);
    }

    /**
     * Sums pending chunks across all dimensions and joins each table's size with a label from the
     * matching label method.
     */
    public static String describe() {
        int chunks = 0;
        for (Long2ObjectLinkedOpenHashMap<ChunkData> cache : pendingChunks.values()) chunks += cache.size();
        return chunks + labelChunks() + discardedIds.size() + labelDiscarded() + savedNbt.size() + labelSaved() + pendingSpawns.size() + labelSpawns()
                + respawnHooks.size() + labelRespawn() + entityFlags.size() + labelFlags();
    }

    /**
     * Derives a key from the lookup class's name hash, the name hash and a fixed constant. For
     * each character, it advances the key with a linear congruential step and XORs in its upper
     * bits. A long result is taken from the first four chars, an int from the first two; anything
     * else becomes an interned String.
     */
    private static Object DP(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x809ad38d;
        char[] text = encoded.toCharArray();
        for (int i = 0; i < text.length; i++) { key = key * 1103515245 + 12345; text[i] ^= (char) (key >>> 16); }
        if (type == long.class) return ((long) text[0] << 48) | ((long) text[1] << 32) | ((long) text[2] << 16) | text[3];
        if (type == int.class) return (text[0] << 16) | text[1];
        return new String(text).intern();
    }

    /**
     * Each constant getter fills its own Linkage slot on first use and reuses it afterwards. A
     * resolution error is cached too and rethrown on every later call.
     */
    private static String ticketName() {
        Linkage link = Linkage.cells.get(0);
        if (link == null) try { link = Linkage.keep(0, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(0, null, error); }
        return (String) link.get();
    }

    /**
     * Slot 1 holds the handle used by every constant getter. Reflective failures are turned into
     * LinkageErrors by Linkage.failure before they are cached.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage link = Linkage.cells.get(1);
        if (link == null) try { link = Linkage.keep(1, MethodHandles.lookup().findStatic(ChunkManager.class, "", bootstrapType()), null); } catch (ReflectiveOperationException error) { link = Linkage.keep(1, null, Linkage.failure(error)); } catch (LinkageError error) { link = Linkage.keep(1, null, error); }
        return (MethodHandle) link.get();
    }

    /**
     * The shape (Lookup, String, Class, String) returning Object matches DP's parameters.
     */
    private static MethodType bootstrapType() {
        Class<?> lookupType = MethodHandles.Lookup.class;
        Class<?> nameType = String.class;
        Class<?> classType = Class.class;
        Class<?> encodedType = String.class;
        return MethodType.methodType(Object.class, lookupType, nameType, classType, encodedType);
    }

    /**
     * Slot 2 holds the per-tick time budget as a long, compared against System.nanoTime in tick.
     */
    private static long tickBudget() {
        Linkage link = Linkage.cells.get(2);
        if (link == null) try { link = Linkage.keep(2, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", long.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(2, null, error); }
        return (long) link.get();
    }

    /**
     * Slots 3 to 8 hold the labels that describe places after each table size.
     */
    private static String labelFlags() {
        Linkage link = Linkage.cells.get(3);
        if (link == null) try { link = Linkage.keep(3, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(3, null, error); }
        return (String) link.get();
    }

    private static String labelRespawn() {
        Linkage link = Linkage.cells.get(4);
        if (link == null) try { link = Linkage.keep(4, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(4, null, error); }
        return (String) link.get();
    }

    private static String labelSpawns() {
        Linkage link = Linkage.cells.get(5);
        if (link == null) try { link = Linkage.keep(5, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(5, null, error); }
        return (String) link.get();
    }

    private static String labelSaved() {
        Linkage link = Linkage.cells.get(6);
        if (link == null) try { link = Linkage.keep(6, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(6, null, error); }
        return (String) link.get();
    }

    private static String labelDiscarded() {
        Linkage link = Linkage.cells.get(7);
        if (link == null) try { link = Linkage.keep(7, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(7, null, error); }
        return (String) link.get();
    }

    private static String labelChunks() {
        Linkage link = Linkage.cells.get(8);
        if (link == null) try { link = Linkage.keep(8, Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null); } catch (LinkageError error) { link = Linkage.keep(8, null, error); }
        return (String) link.get();
    }

    /**
     * sections are keyed by section Y, which applyChunk converts to an index; blockEntities are
     * keyed by packed block position and hold the NBT used to build each entity.
     */
    record ChunkData(Int2ObjectMap<class_2841<class_2680>> sections,
            Long2ObjectMap<class_2487> blockEntities) {}

    /**
     * chunkPos is the packed long built from the block position that queueSpawn was given.
     */
    private record PendingSpawn(class_5321<class_1937> dimension, class_2487 data, long chunkPos) {}

    private record EntityFlags(boolean noAi, boolean noGravity, boolean invulnerable) {}

    /**
     * There is one cell per resolved constant, nine in all. Each cell is written once by
     * compareAndSet, so racing threads all end up with the same value or error.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(9);
        final Object value; final LinkageError error;
        Linkage(Object value, LinkageError error) { this.value = value; this.error = error; }
        /**
         * Returns whatever is stored in the slot, which may be another thread's result rather than
         * the one just built.
         */
        static Linkage keep(int slot, Object value, LinkageError error) { cells.compareAndSet(slot, null, new Linkage(value, error)); return cells.get(slot); }
        Object get() { if (error != null) throw error; return value; }
        static Object site(MethodHandle bootstrap, Object... args) { try { Object site = bootstrap.invokeWithArguments(args); if (!(site instanceof CallSite)) throw new ClassCastException(); if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException(); return site; } catch (Error error) { throw error; } catch (Throwable throwable) { throw new BootstrapMethodError(throwable); } }
        /**
         * Requires a bootstrap whose first parameter is a Lookup. It invokes the bootstrap with
         * args and converts the result to the type in args[2]. Any throwable that is not an Error
         * is wrapped in BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... args) { try { if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError(); return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args)); } catch (Error error) { throw error; } catch (Throwable throwable) { throw new BootstrapMethodError(throwable); } }
        /**
         * Maps each reflective exception to the matching LinkageError subtype, and keeps an
         * existing LinkageError cause as is. The new error's cause is the exception's own cause
         * when it has one, else the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException exception) { if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause(); LinkageError error = new IncompatibleClassChangeError(exception.getMessage()); if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage()); if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage()); if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage()); error.initCause(exception.getCause() == null ? exception : exception.getCause()); return error; }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T { throw (T) throwable; }
    }
}
