// Stand-in for Minecraft's WorldChunk (intermediary class_2818): the sections of one chunk column and its block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2818 implements class_1922 {
    private final class_1937 world;
    private final class_1923 pos;
    private final class_2826[] sections;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
        this.sections = new class_2826[world.method_31605() >> 4];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new class_2826(new class_2841<>(class_2246.field_10124.method_9564()), new class_2841<>(null));
        }
    }

    public class_1937 method_12200() {
        return world;
    }

    public class_1923 method_12004() {
        return pos;
    }

    public class_2826[] method_12006() {
        return sections;
    }

    public int method_31603(int sectionY) {
        return sectionY - (world.method_31607() >> 4);
    }

    public int method_31604(int index) {
        return index + (world.method_31607() >> 4);
    }

    @Override
    public class_2680 method_8320(class_2338 p) {
        int i = method_31603(p.method_10264() >> 4);
        return i < 0 || i >= sections.length ? class_2246.field_10124.method_9564()
                : sections[i].method_12254(p.method_10263(), p.method_10264(), p.method_10260());
    }

    // Sets the state and returns the one before, or null when nothing changed.
    public class_2680 method_12010(class_2338 p, class_2680 state, boolean moved) {
        int i = method_31603(p.method_10264() >> 4);
        if (i < 0 || i >= sections.length) {
            return null;
        }
        if (sections[i].method_12254(p.method_10263(), p.method_10264(), p.method_10260()) != state) {
            // The maker's library watches block writes here (a mixin at this method's head in the game).
            cyou.rimuru.rimulib.api.CarveApi.beforeChange(world, p, state);
        }
        class_2680 old = sections[i].method_12256(p.method_10263(), p.method_10264(), p.method_10260(), state);
        if (old == state) {
            return null;
        }
        if (old.method_31709() && old.method_26204() != state.method_26204()) {
            method_12041(p);
        }
        return old;
    }

    // The y of the highest block the heightmap kind counts in column (x, z), or one below the bottom.
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        for (int i = sections.length - 1; i >= 0; i--) {
            for (int y = 15; y >= 0; y--) {
                if (type.blocks.test(sections[i].method_12254(x & 15, y, z & 15))) {
                    return (method_31604(i) << 4) + y;
                }
            }
        }
        return world.method_31607() - 1;
    }

    public class_2586 method_8321(class_2338 p) {
        return blockEntities.get(p);
    }

    public class_2586 method_12201(class_2338 p, class_2819 creationType) {
        return blockEntities.get(p);
    }

    public void method_12041(class_2338 p) {
        blockEntities.remove(p);
    }

    public void method_12216(class_2586 entity) {
        blockEntities.put(entity.method_11016(), entity);
    }

    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }

    public enum class_2819 {
        field_12859
    }
}
