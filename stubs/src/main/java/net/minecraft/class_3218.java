// Stand-in for Minecraft's ServerWorld (intermediary class_3218): a world of a server, with its players, entity
// storage, chunk manager, saved data and scoreboard.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    public final List<class_3222> field_18261 = new ArrayList<>();
    final class_5579<class_1297> entityManager = new class_5579<>();
    final class_5574 entityList = new class_5574();
    private final class_3215 chunkManager = new class_3215(this);
    private class_26 persistentStateManager;
    private final class_2995 scoreboard = new class_2995();
    private final class_8109 damageSources = new class_8109(method_30349());

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
        server.field_4589.put(key, this);
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public List<class_3222> method_18456() {
        return field_18261;
    }

    @Override
    protected Iterable<class_1297> entities() {
        return entityList.entities.values();
    }

    public Iterable<class_1297> method_27909() {
        return entities();
    }

    // Adds the entity (a player also joins the world's player list) and fires the entity load; false when its UUID is taken.
    @Override
    public boolean method_8649(class_1297 entity) {
        if (!entityManager.method_31818(entity)) {
            return false;
        }
        entity.method_5866(this);
        entityList.entities.put(entity.method_5628(), entity);
        if (entity instanceof class_3222 player) {
            field_18261.add(player);
        }
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    // Drops a removed entity from the world's lists.
    void remove(class_1297 entity) {
        entityManager.entityUuids.remove(entity.method_5667());
        entityManager.index.idToEntity.remove(entity.method_5628());
        entityManager.index.uuidToEntity.remove(entity.method_5667());
        entityManager.cache.trackingSections.values().forEach(s -> s.collection.remove(entity));
        entityList.entities.remove(entity.method_5628());
        field_18261.remove(entity);
    }

    // The loaded entity of that UUID, or null.
    public class_1297 method_14190(UUID id) {
        return entityManager.index.uuidToEntity.get(id);
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_26 method_17983() {
        if (persistentStateManager == null) {
            persistentStateManager = new class_26(new File(server.method_27050(class_5218.field_24188).toFile(), "data"), method_30349());
        }
        return persistentStateManager;
    }

    public class_2995 method_14170() {
        return scoreboard;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public class_8915 method_54719() {
        return server.tickManager;
    }

    public boolean method_37116(long chunkPos) {
        return chunks.containsKey(chunkPos);
    }

    public boolean method_37118(class_2338 pos) {
        return method_37116(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4));
    }

    // Whether the chunk's blocks tick: the stand-in ticks no chunk.
    public boolean method_39425(long chunkPos) {
        return false;
    }

    // A block changed from one state to another (points of interest would be updated here; there are none).
    public void method_19282(class_2338 pos, class_2680 oldState, class_2680 newState) {
    }

    // Shows the damage to the players (the stand-in sends nothing for it).
    public void method_48760(class_1297 entity, class_1282 source) {
    }

    public void method_18765() {
        time++;
    }
}
