// Stand-in for Minecraft's World (intermediary class_1937): its key, height range, time, chunks of block states and entities.
package net.minecraft;

import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
    public static final Codec<class_5321<class_1937>> field_25178 = class_5321.method_39154(class_7924.field_41223);
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    final Long2ObjectMap<class_2818> chunks = new Long2ObjectLinkedOpenHashMap<>();
    private final class_5819 random = class_5819.method_43047();
    private final class_1928 gameRules = new class_1928();
    private final class_2378<class_8110> damageTypes = new class_2378<>(id -> new class_8110(id.method_12832(), 0.1F));
    private final class_5455 registries = new class_5455() {
        @SuppressWarnings("unchecked")
        public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
            if ((Object) key == class_7924.field_42534) {
                return (class_2378<T>) damageTypes;
            }
            throw new IllegalStateException("No registry " + key + " in the stand-in world");
        }
    };
    long time;
    public final java.util.Map<class_1944, Integer> lightLevels = new java.util.EnumMap<>(class_1944.class);
    class_1267 difficulty = class_1267.field_5802;

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public MinecraftServer method_8503() {
        return null;
    }

    public int method_31607() {
        return -64;
    }

    public int method_31605() {
        return 384;
    }

    public int method_31600() {
        return method_31607() + method_31605();
    }

    public long method_8510() {
        return time;
    }

    /** Time of day in ticks. */
    public long timeOfDay;

    public long method_8532() {
        return timeOfDay;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_1267 method_8407() {
        return difficulty;
    }

    public class_5455 method_30349() {
        return registries;
    }

    // The chunk at the chunk coordinates, made empty (all air) when not held yet; a server world fires its chunk load.
    public class_2818 method_8497(int chunkX, int chunkZ) {
        long key = class_1923.method_8331(chunkX, chunkZ);
        class_2818 chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new class_2818(this, new class_1923(chunkX, chunkZ));
            chunks.put(key, chunk);
            if (this instanceof class_3218 world) {
                ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
            }
        }
        return chunk;
    }

    public class_2818 method_8500(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public boolean method_8393(int chunkX, int chunkZ) {
        return chunks.containsKey(class_1923.method_8331(chunkX, chunkZ));
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = chunks.get(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4));
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.method_8320(pos);
    }

    // Sets the block state; true when it changed. The flags are kept for the caller's sake only.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_8500(pos).method_12010(pos, state, false) != null;
    }

    // The y just above the highest block the heightmap kind counts, in a held chunk; the bottom otherwise.
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        class_2818 chunk = chunks.get(class_1923.method_8331(x >> 4, z >> 4));
        return chunk == null ? method_31607() : chunk.method_12005(type, x, z) + 1;
    }

    // The light level set for the kind (the same everywhere; 0 when unset).
    public int method_8314(class_1944 type, class_2338 pos) {
        return lightLevels.getOrDefault(type, 0);
    }

    public List<? extends class_1657> method_18456() {
        return List.of();
    }

    protected Iterable<class_1297> entities() {
        return List.of();
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities()) {
            if (e.method_5628() == id) {
                return e;
            }
        }
        return null;
    }

    public boolean method_8649(class_1297 entity) {
        return false;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (e != except && e.method_5829().method_994(box) && predicate.test(e)) {
                out.add(e);
            }
        }
        return out;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    // Traces the segment in small steps; a hit is the first block state with a collision box.
    public class_239 method_17742(class_3959 context) {
        class_243 delta = context.end.method_1020(context.start);
        int steps = Math.max(1, (int) Math.ceil(delta.method_1033() * 8));
        for (int i = 0; i <= steps; i++) {
            class_243 p = context.start.method_1019(delta.method_1021((double) i / steps));
            if (method_8320(class_2338.method_49638(p)).method_51366()) {
                return new class_239(p, class_239.class_240.field_1332);
            }
        }
        return new class_239(context.end, class_239.class_240.field_1333);
    }

    // Plays a sound: the stand-in has no sound output.
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
