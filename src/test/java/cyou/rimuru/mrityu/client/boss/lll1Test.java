package cyou.rimuru.mrityu.client.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class lll1Test {
    @Test
    void holdsThePlayerWhereTheBindBeganUntilReleased() {
        class_746 player = new class_746(new class_638(), new GameProfile(UUID.randomUUID(), "p"));
        player.method_5814(1, 2, 3);
        lll1.do_(player);
        player.method_5814(5, 2, 3);
        lll1.do_(player);
        assertEquals(new class_243(1, 2, 3), player.method_19538());
        lll1.do__2();
        player.method_5814(5, 2, 3);
        lll1.do_(player);
        assertEquals(new class_243(5, 2, 3), player.method_19538());
        lll1.do__2();
    }
}
