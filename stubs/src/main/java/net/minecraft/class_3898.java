// Stand-in for Minecraft's ThreadedAnvilChunkStorage (intermediary class_3898): tracked entities and who watches a chunk.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;

public class class_3898 {
    static final int VIEW_DISTANCE = 10;
    private final class_3218 world;
    final Int2ObjectMap<class_3208> entityTrackers = new Int2ObjectOpenHashMap<>();

    class_3898(class_3218 world) {
        this.world = world;
    }

    protected void method_18701(class_1297 entity) {
        entityTrackers.putIfAbsent(entity.method_5628(), new class_3208(new class_3231(entity)));
    }

    // The world's players within the view distance of the chunk.
    public List<class_3222> method_17210(class_1923 pos, boolean onlyOnEdge) {
        List<class_3222> out = new ArrayList<>();
        for (class_3222 p : world.method_18456()) {
            class_2338 b = p.method_24515();
            if (Math.max(Math.abs((b.method_10263() >> 4) - pos.field_9181), Math.abs((b.method_10260() >> 4) - pos.field_9180)) <= VIEW_DISTANCE) {
                out.add(p);
            }
        }
        return out;
    }

    class class_3208 {
        final class_3231 entry;

        class_3208(class_3231 entry) {
            this.entry = entry;
        }
    }
}
