package cyou.rimuru.mrityu.boss;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** After a boss hit: a player who died or left is no longer the boss's target. */
public final class ll1l {
    private ll1l() {
    }

    public static void do_() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> release(handler.field_14140));
    }

    static void do__2(class_3218 world, class_3222 player, class_1282 source, float damage, boolean dead) {
        if (dead) {
            release(player);
        }
    }

    private static void release(class_3222 player) {
        UUID bossId = l1l1.do__7(player);
        II1l boss = bossId == null ? null : IllI.do__11(bossId);
        if (boss != null) {
            boss.do__39().do__47(null);
        }
    }
}
