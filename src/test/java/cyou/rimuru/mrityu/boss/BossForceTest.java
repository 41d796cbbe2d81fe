package cyou.rimuru.mrityu.boss;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class BossForceTest {
    @Test
    void pinsAPlayerUntilItsTimeIsUp() {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, class_1937.field_25179);
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "p"));

        BossForce.hold(player, 2, false);
        assertTrue(BossForce.pinned(player));
        assertFalse(BossForce.carried(player));

        world.method_18765();
        world.method_18765();
        assertFalse(BossForce.pinned(player));
    }

    @Test
    void carriedPlayersAreNotPinnedAndClearReleasesThem() {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, class_1937.field_25179);
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "p"));

        BossForce.hold(player, 20, true);
        assertTrue(BossForce.carried(player));
        assertFalse(BossForce.pinned(player));

        BossForce.clear();
        assertFalse(BossForce.carried(player));
    }
}
