package cyou.rimuru.mrityu.boss;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BossGuardTest {
    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 player = new class_3222(server, new class_3218(server, class_1937.field_25179),
            new GameProfile(UUID.randomUUID(), "p"));

    @Test
    void neverFlagsNonLethalDamageNorAPositiveHealth() {
        class_1282 plain = new class_1282(() -> null);
        assertFalse(BossGuard.checkDamage(player, plain, 5.0F));
        assertFalse(BossGuard.checkDamage(player, plain, 999_999.0F));
        assertFalse(BossGuard.checkFall(player, 0.5F));
    }
}
