package cyou.rimuru.mrityu.boss;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/** Per-player fight state: the last bar flags and the tick of the last hit taken into the pool. */
final class III11 {
    private static final Map<UUID, State> states = new HashMap<>();

    private III11() {
    }

    /** A hit went into the player's pool. */
    static void do__5(class_3222 player, cyou.rimuru.mrityu.tamper.IIll.IIIl result) {
        state(player).hurtTick = player.method_37908().method_8510();
    }

    /** Drops the state of a player no longer in a fight. */
    static void do__9(class_3222 player) {
        State state = states.get(player.method_5667());
        if (state != null && state.flags == 0) {
            states.remove(player.method_5667());
        }
    }

    static void for_(class_3222 player, int flags) {
        state(player).flags = flags;
    }

    private static State state(class_3222 player) {
        return states.computeIfAbsent(player.method_5667(), id -> new State());
    }

    private static final class State {
        int flags;
        long hurtTick;
    }
}
