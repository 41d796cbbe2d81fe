package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.I111l;
import cyou.rimuru.mrityu.Il1lI.lI111;
import cyou.rimuru.mrityu.Il1lI.lIl1I;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2841;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * The arena ledger. While blocks of the arena dimension change, it keeps the original state of
 * every changed chunk section (with its block entities), the entities present when it opened (with
 * their data) and the entities that appeared since; {@link #do__2} puts the arena back: loaded
 * chunks at once, unloaded ones through {@link ChunkManager} when they load; the original entities
 * that were destroyed are spawned back, those still unloaded get their data and flags back when they
 * load. Changes the mod makes itself run through {@link #do__7} and are not recorded.
 */
public final class Il1I {
    /** Original sections (by section Y) and block entities (by position), per world and chunk. */
    private static final Map<class_5321<class_1937>, Long2ObjectMap<ChunkManager.ChunkData>> originals = new HashMap<>();
    /** Entities present when their world's ledger opened, with their data and flags then. */
    private static final Map<UUID, Original> present = new HashMap<>();
    /** Entities that appeared in the arena since it was last restored. */
    private static final Map<UUID, class_1297> appeared = new HashMap<>();
    private static boolean applying;

    private Il1I() {}

    /** A hook run on a player after it respawned. */
    @FunctionalInterface
    interface II1I {
        void do__2(class_3222 player);
    }

    /** An entity present when the ledger opened: its data, place and flags then. */
    private record Original(class_1297 entity, class_2487 nbt, class_243 pos, boolean noAi, boolean noGravity, boolean invulnerable) {}

    /** Forgets everything (server stopped). */
    static void do__3() {
        originals.clear();
        present.clear();
        appeared.clear();
        applying = false;
    }

    /** Whether changes in {@code world} are recorded: the arena dimension, outside the mod's own changes. */
    public static boolean do__5(class_3218 world) {
        return !applying && world.method_27983() == IIIlI.do_;
    }

    /** Whether the mod is changing blocks itself. */
    static boolean if__4() {
        return applying;
    }

    static void do__6(boolean on) {
        applying = on;
    }

    /** Runs {@code change} as the mod's own change: the ledger records nothing of it. */
    public static void do__7(Runnable change) {
        boolean old = applying;
        applying = true;
        try {
            change.run();
        } finally {
            applying = old;
        }
    }

    /**
     * A section of {@code chunk} is about to change: keeps its original states and block
     * entities, once. A restore still waiting for this chunk holds the true original.
     */
    public static void do__8(class_2818 chunk, int sectionY) {
        if (applying || !(chunk.method_12200() instanceof class_3218 world)) return;
        class_2826[] sections = chunk.method_12006();
        int index = chunk.method_31603(sectionY);
        if (index < 0 || index >= sections.length) return;
        ChunkManager.ChunkData data = originals.computeIfAbsent(world.method_27983(), key -> open(world))
                .computeIfAbsent(chunk.method_12004().method_8324(), key -> new ChunkManager.ChunkData(
                        new Int2ObjectOpenHashMap<>(), new Long2ObjectOpenHashMap<>()));
        if (data.sections().containsKey(sectionY)) return;
        class_2841<class_2680> waitingStates = ChunkManager.cachedSection(
                world, chunk.method_12004().field_9181, chunk.method_12004().field_9180, sectionY);
        data.sections().put(sectionY, I111l.do_(waitingStates != null ? waitingStates : sections[index].method_12265()));
        for (class_2586 blockEntity : chunk.method_12214().values()) {
            class_2338 pos = blockEntity.method_11016();
            if (pos.method_10264() >> 4 != sectionY) continue;
            data.blockEntities().putIfAbsent(class_2338.method_10064(pos.method_10263(), pos.method_10264(), pos.method_10260()),
                    blockEntity.method_38242(world.method_30349()));
        }
    }

    /** Opens the ledger of {@code world}: notes the entities present, with their data and flags. */
    private static Long2ObjectMap<ChunkManager.ChunkData> open(class_3218 world) {
        for (class_1297 entity : world.method_27909()) {
            class_2487 nbt = new class_2487();
            if (!(entity instanceof class_1657) && entity.method_5662(nbt)) present.put(entity.method_5667(), new Original(entity, nbt,
                    entity.method_19538(), entity instanceof class_1308 mob && mob.method_5987(), entity.method_5740(), entity.method_5655()));
        }
        return new Long2ObjectOpenHashMap<>();
    }

    /** A block changed: makes sure its section's original is kept. */
    public static void do__10(class_3218 world, int x, int y, int z, class_2680 state) {
        if (do__5(world)) do__8(world.method_8500(new class_2338(x, y, z)), y >> 4);
    }

    /**
     * Puts the arena of {@code world} back as it was and discards the entities that appeared since. An
     * original entity that stayed or stands loaded again under its UUID is left as it is; one that was
     * destroyed (killed or discarded) is queued for its spawn; one still unloaded keeps its data and flags
     * for its next load.
     */
    public static void do__2(class_3218 world) {
        Long2ObjectMap<ChunkManager.ChunkData> chunks = originals.remove(world.method_27983());
        if (chunks != null) {
            for (Long2ObjectMap.Entry<ChunkManager.ChunkData> entry : chunks.long2ObjectEntrySet()) {
                long key = entry.getLongKey();
                class_2818 chunk = world.method_14178().method_21730(class_1923.method_8325(key), class_1923.method_8332(key));
                if (chunk != null) {
                    ChunkManager.applyChunk(world, chunk, entry.getValue());
                } else {
                    ChunkManager.cache(world, key, entry.getValue());
                }
            }
        }
        Iterator<Map.Entry<UUID, class_1297>> it = appeared.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, class_1297> entry = it.next();
            class_1297 entity = entry.getValue();
            if (entity.method_37908() != world) continue;
            if (entity.method_31481()) ChunkManager.discard(entry.getKey());
            else entity.method_31472();
            it.remove();
        }
        Iterator<Original> kept = present.values().iterator();
        while (kept.hasNext()) {
            Original original = kept.next();
            class_1297 entity = original.entity();
            if (entity.method_37908() != world) continue;
            UUID id = entity.method_5667();
            if (entity.method_31481() && world.method_14190(id) == null) {
                class_1297.class_5529 reason = entity.method_35049();
                if (reason == class_1297.class_5529.field_26998 || reason == class_1297.class_5529.field_26999) {
                    ChunkManager.queueSpawn(world, original.nbt(), original.pos());
                } else {
                    ChunkManager.keepNbt(id, original.nbt());
                    ChunkManager.addEntityFlags(id, original.noAi(), original.noGravity(), original.invulnerable());
                }
            }
            kept.remove();
        }
    }

    /** A chunk loaded: {@link ChunkManager} has applied any restore that waited for it; nothing is left to do here. */
    static void do__13(class_3218 world, class_2818 chunk) {
    }

    /** An entity loaded: one that is new to the recorded arena (not present when it opened) is noted for the next restore. */
    static void for_(class_1297 entity) {
        if (entity instanceof class_1657 || !(entity.method_37908() instanceof class_3218 world) || !do__5(world)) return;
        if (originals.containsKey(world.method_27983()) && !present.containsKey(entity.method_5667())) {
            appeared.putIfAbsent(entity.method_5667(), entity);
        }
    }

    /** Scans an entity the mod placed after its load events were held back. */
    static void do__12(class_1297 entity) {
        for_(entity);
    }

    /**
     * Spawns an entity of the arena back from its saved data: a stale entry of its UUID is cleared
     * first, then it is added to the world and to the chunk map's tracking, with the load handling
     * held back (it is no newcomer).
     */
    static void do__34(class_3218 world, class_2487 nbt) {
        class_1297 entity = class_1299.method_5892(lI111.do_(lIl1I.do_, world.method_30349(), nbt), world).orElse(null);
        if (entity == null) return;
        EntityTrackerHelper.removeUuid(world, entity.method_5667());
        ChunkManager.suppress();
        try {
            EntityTrackerHelper.tryStartTracking(world, entity);
        } finally {
            ChunkManager.release(entity, false);
        }
    }
}
