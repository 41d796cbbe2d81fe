// Replacement for the maker's library rimulib (not available): terrain carving (section swaps, relight, resend, painting) and its watchers.
package cyou.rimuru.rimulib.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2672;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3227;

public final class CarveApi {
    private static final List<Watcher> WATCHERS = new CopyOnWriteArrayList<>();

    private CarveApi() {}

    /** Told about the terrain changes of the worlds it listens to. */
    public interface Watcher {
        boolean listening(class_3218 world);

        /** Asked before a swap replaces the section at that section Y, the old one still in place; false vetoes it. */
        boolean keepSection(class_3218 world, class_2818 chunk, int sectionY);

        void changed(class_3218 world, int x, int y, int z, class_2680 state);
    }

    public static void watch(Watcher watcher) {
        WATCHERS.add(watcher);
    }

    /**
     * The block-write hook (in the game a mixin at the head of the chunk's block write): a block of the world is
     * about to take a new state; the listening watchers are told while the old state still stands.
     */
    public static void beforeChange(class_1937 world, class_2338 pos, class_2680 state) {
        if (!(world instanceof class_3218 server)) return;
        for (Watcher watcher : WATCHERS) {
            if (watcher.listening(server)) {
                watcher.changed(server, pos.method_10263(), pos.method_10264(), pos.method_10260(), state);
            }
        }
    }

    /** Puts each non-null section in the chunk's place for it, unless a listening watcher vetoes that one. */
    public static void swap(class_3218 world, class_2818 chunk, class_2826[] sections) {
        class_2826[] current = chunk.method_12006();
        for (int index = 0; index < sections.length && index < current.length; index++) {
            if (sections[index] == null) continue;
            boolean swap = true;
            for (Watcher watcher : WATCHERS) {
                if (watcher.listening(world) && !watcher.keepSection(world, chunk, chunk.method_31604(index))) {
                    swap = false;
                }
            }
            if (swap) current[index] = sections[index];
        }
    }

    /** Relights the chunk through the world's light engine, then resends it. */
    public static void relight(class_3218 world, class_2818 chunk) {
        class_3227 light = world.method_14178().method_17293();
        class_1923 pos = chunk.method_12004();
        light.method_53694(pos.field_9181, pos.field_9180);
        light.method_17303();
        resend(world, chunk);
    }

    /** Sends the chunk again to every player watching it. */
    public static void resend(class_3218 world, class_2818 chunk) {
        class_3227 light = world.method_14178().method_17293();
        for (class_3222 player : world.method_14178().field_17254.method_17210(chunk.method_12004(), false)) {
            player.field_13987.method_14364(new class_2672(chunk, light, null, null));
        }
    }

    /** Sets the given block states in the world (flag 2: sent to clients, no neighbour updates). */
    public static void paint(class_3218 world, Map<class_2338, class_2680> states) {
        for (Map.Entry<class_2338, class_2680> entry : states.entrySet()) {
            world.method_8652(entry.getKey(), entry.getValue(), 2);
        }
    }
}
