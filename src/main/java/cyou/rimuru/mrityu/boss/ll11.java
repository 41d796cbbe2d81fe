package cyou.rimuru.mrityu.boss;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Players carried by the fight do not take fall damage from the flight. */
final class ll11 {
    private ll11() {
    }

    static void do__3(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (BossForce.carried(player)) {
                player.field_6017 = 0F;
            }
        }
    }
}
