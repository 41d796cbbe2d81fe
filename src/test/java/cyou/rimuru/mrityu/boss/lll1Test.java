package cyou.rimuru.mrityu.boss;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class lll1Test {
    @Test
    void bossDamageSparesEverythingButPlayers() {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, class_1937.field_25179);
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "p"));
        class_1297 other = new class_1297(null, world);
        IlI1 bossHit = new IlI1(null, null, false);

        assertTrue(lll1.do__23(other, bossHit));
        assertFalse(lll1.do__23(player, bossHit));
        assertFalse(lll1.do__23(other, new class_1282(null)));
    }
}
