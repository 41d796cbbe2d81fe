package cyou.rimuru.mrityu.Il1lI;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** The bosses' world markers, per world, and the tick they were last updated. */
public final class lll11 {
    private static final Map<class_3218, List<IIII>> markers = new WeakHashMap<>();
    private static int lastTick = -1;

    private lll11() {
    }

    /** Server tick of the last marker update. */
    public static int do_() {
        return lastTick;
    }

    /** Ages the markers of every world by one tick and drops the expired ones. */
    public static void do__2(MinecraftServer server) {
        lastTick = server.method_3780();
        for (List<IIII> list : markers.values()) {
            list.removeIf(marker -> --marker.do__2 <= 0);
        }
    }

    /** Drops every marker. */
    public static void do__3() {
        markers.clear();
        lastTick = -1;
    }

    /** Drops the markers of {@code world} that match {@code filter}. */
    public static void do__5(class_3218 world, Predicate<IIII> filter) {
        List<IIII> list = markers.get(world);
        if (list != null) {
            list.removeIf(filter);
        }
    }

    /** A marker a boss left in a world. */
    public abstract static class IIII {
        /** The boss that owns it. */
        public UUID if_;
        /** Ticks left. */
        int do__2;
    }
}
