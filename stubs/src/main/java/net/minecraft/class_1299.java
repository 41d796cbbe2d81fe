// Stand-in for Minecraft's EntityType (intermediary class_1299): a name, a size and how to make one, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class class_1299<T extends class_1297> {
    private static final Map<String, class_1299<?>> BY_ID = new HashMap<>();
    static final class_1299<class_1657> PLAYER = new class_1299<>("player", 0.6F, 1.8F, null);
    static final class_1299<class_1542> ITEM = new class_1299<>("item", 0.25F, 0.25F,
            w -> new class_1542(w, 0, 0, 0, class_1799.field_8037));
    static final class_1299<class_1303> EXPERIENCE_ORB = new class_1299<>("experience_orb", 0.5F, 0.5F,
            w -> new class_1303(w, 0, 0, 0, 0));
    final String name;
    final float width;
    final float height;
    private final Function<class_1937, T> factory;

    public class_1299(String name, float width, float height, Function<class_1937, T> factory) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.factory = factory;
        BY_ID.put("minecraft:" + name, this);
    }

    public String method_5882() {
        return "entity.minecraft." + name;
    }

    // Makes the entity named by the NBT's "id" and loads the rest of the NBT into it; empty when it can't be made.
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        class_1299<?> type = nbt.method_10580("id") instanceof class_2519 id ? BY_ID.get(id.method_10714()) : null;
        if (type == null || type.factory == null) {
            return Optional.empty();
        }
        class_1297 entity = type.factory.apply(world);
        entity.method_5651(nbt);
        return Optional.of(entity);
    }
}
