package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.api.CarveApi;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2818;
import net.minecraft.class_3218;

/** Relights swapped chunks and resends them to their watchers, nearest to a point first, a few chunks per server tick. */
final class lIlIl {
    private static final int PER_TICK = 8;
    private static final Map<class_3218, Deque<class_2818>> PENDING = new HashMap<>();

    private lIlIl() {}

    /** Queues {@code chunks} of {@code world}, nearest to block column (x, z) first. */
    static void do_(class_3218 world, List<class_2818> chunks, int x, int z) {
        Deque<class_2818> queue = PENDING.computeIfAbsent(world, key -> new ArrayDeque<>());
        chunks.stream().sorted(Comparator.comparingLong(chunk -> {
            long dx = chunk.method_12004().method_8326() + 8 - x;
            long dz = chunk.method_12004().method_8328() + 8 - z;
            return dx * dx + dz * dz;
        })).forEach(queue::add);
    }

    /** Relights and resends the next queued chunks of {@code world}. */
    static void do__2(class_3218 world) {
        Deque<class_2818> queue = PENDING.get(world);
        for (int i = 0; queue != null && i < PER_TICK && !queue.isEmpty(); i++) {
            CarveApi.relight(world, queue.poll());
        }
    }

    /** Forgets the queued chunks (the server stopped). */
    static void do__3() {
        PENDING.clear();
    }
}
