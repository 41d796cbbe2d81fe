package cyou.rimuru.mrityu.tamper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class IIllTest {
    private final IIll store = new IIll();
    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 player = new class_3222(server, new class_3218(server, class_1937.field_25179),
            new GameProfile(UUID.randomUUID(), "p"));
    private final UUID boss = UUID.randomUUID();

    @Test
    void damageBindsAtFullHpAndCountsOnlyTheExcessDuringTheHurtCooldown() {
        assertNull(store.do__17(player, null, 100F, 0));

        IIll.IIIl first = store.do__17(player, boss, 1000F, 1);
        assertEquals(4000F, first.do_());
        assertEquals(3000F, first.if_());
        assertTrue(first.for_());
        assertTrue(first.do__2());

        IIll.IIIl again = store.do__17(player, boss, 1500F, 1);
        assertEquals(2500F, again.if_());
        assertFalse(again.do__2());

        IIll.IIIl direct = store.do__17(player, boss, 2600F, 2);
        assertEquals(0F, direct.if_());
        assertTrue(direct.if__2());
        assertTrue(store.do__6(player));
    }

    @Test
    void healthSetsTheHpInVanillaScaleUpToTheCap() {
        store.do__15(player, boss);
        store.do__18(player, 10F);
        assertEquals(2000F, store.do__4(player.method_5667()));
        assertEquals(10F, store.if__2(player.method_5667()));
        store.do__18(player, 25F);
        assertEquals(4000F, store.do__4(player.method_5667()));
    }
}
