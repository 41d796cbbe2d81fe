package cyou.rimuru.mrityu.boss;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Players the fight moves by force: pinned in place, or carried (flung) for a few ticks. */
public final class BossForce {
    private static final Map<UUID, Hold> holds = new HashMap<>();

    private BossForce() {
    }

    /** Holds {@code player} for {@code ticks}: carried lets it move, otherwise it is pinned. */
    static void hold(class_3222 player, int ticks, boolean carried) {
        holds.put(player.method_5667(), new Hold(player.method_37908().method_8510() + ticks, carried));
    }

    /** Whether the player is pinned: its move packets are dropped. */
    public static boolean pinned(class_3222 player) {
        Hold hold = active(player);
        return hold != null && !hold.carried;
    }

    /** Whether the player is being carried by the fight. */
    static boolean carried(class_3222 player) {
        Hold hold = active(player);
        return hold != null && hold.carried;
    }

    static void clear() {
        holds.clear();
    }

    /** Drops the holds of players who left or whose time is up. */
    static void tidy(MinecraftServer server) {
        holds.entrySet().removeIf(entry -> {
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            return player == null || player.method_37908().method_8510() >= entry.getValue().until;
        });
    }

    private static Hold active(class_3222 player) {
        Hold hold = holds.get(player.method_5667());
        return hold != null && player.method_37908().method_8510() < hold.until ? hold : null;
    }

    private record Hold(long until, boolean carried) {
    }
}
