// Stand-in for Minecraft's ServerEntityManager (intermediary class_5579): a world's entities, indexed and sectioned.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_5579<T extends class_1297> {
    final class_5570<T> index = new class_5570<>();
    final class_5573<T> cache = new class_5573<>();
    final Set<java.util.UUID> entityUuids = new HashSet<>();

    // Adds the entity unless its UUID is taken; true when added.
    public boolean method_31818(T entity) {
        if (!entityUuids.add(entity.method_5667())) {
            return false;
        }
        index.idToEntity.put(entity.method_5628(), entity);
        index.uuidToEntity.put(entity.method_5667(), entity);
        class_2338 p = entity.method_24515();
        long section = class_2338.method_10064(p.method_10263() >> 4, p.method_10264() >> 4, p.method_10260() >> 4);
        cache.trackingSections.computeIfAbsent(section, k -> new class_5572<>()).collection.add(entity);
        return true;
    }

    // Whether entities at the position are tracked: here, whether any entity section exists in its chunk column.
    public boolean method_40022(class_2338 pos) {
        int cx = pos.method_10263() >> 4;
        int cz = pos.method_10260() >> 4;
        for (long key : cache.trackingSections.keySet()) {
            class_2338 s = class_2338.method_10092(key);
            if (s.method_10263() == cx && s.method_10260() == cz) {
                return true;
            }
        }
        return false;
    }
}
