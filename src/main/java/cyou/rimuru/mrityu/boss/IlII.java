package cyou.rimuru.mrityu.boss;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3222;

/** Range and visibility of a boss for a player, and the veto on vanilla damage to players the fight holds. */
public final class IlII {
    /** Ticks a respawned player is spared. */
    private static final int RESPAWN_PROTECTION = 60;

    private IlII() {
    }

    /** Spares a respawned player for a moment. */
    public static void do__10() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> l1l1.do__3(newPlayer, RESPAWN_PROTECTION));
    }

    /** Squared distance from the boss to the player. */
    public static double do__2(II1l boss, class_1657 player) {
        return boss.do__17(player);
    }

    /** Whether the player is in the boss's world and within its tracking range. */
    public static boolean do__5(II1l boss, class_1657 player) {
        return player.method_37908() == boss.do__8() && do__6(player.method_19538(), boss.do__11());
    }

    /** Whether two points are within tracking range of each other, horizontally. */
    public static boolean do__6(class_243 a, class_243 b) {
        double dx = a.field_1352 - b.field_1352;
        double dz = a.field_1350 - b.field_1350;
        return dx * dx + dz * dz <= IllI.NEAR_RANGE * IllI.NEAR_RANGE;
    }

    /** A bound player who joins in the air is not hurt by the fall. */
    static void do__7(class_3222 player) {
        player.field_6017 = 0F;
    }

    /** Vanilla damage is refused to a held (pinned) or freshly respawned player. */
    static boolean do__9(class_1297 entity, class_1282 source) {
        return entity instanceof class_3222 player && (BossForce.pinned(player) || l1l1.do__4(player));
    }
}
