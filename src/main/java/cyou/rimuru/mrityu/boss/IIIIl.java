package cyou.rimuru.mrityu.boss;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** The chunks the fight holds loaded with a ticket, per world. */
public final class IIIIl {
    private static final Map<class_3218, LongSet> held = new WeakHashMap<>();

    private IIIIl() {
    }

    /** Whether the chunk of {@code pos} is held loaded. */
    static boolean do__3(class_3218 world, class_2338 pos) {
        LongSet chunks = held.get(world);
        return chunks != null && chunks.contains(new class_1923(pos).method_8324());
    }

    /** Marks the chunk as held; true when it was not yet. */
    static boolean hold(class_3218 world, class_1923 chunk) {
        return held.computeIfAbsent(world, w -> new LongOpenHashSet()).add(chunk.method_8324());
    }

    static void clear() {
        held.clear();
    }
}
