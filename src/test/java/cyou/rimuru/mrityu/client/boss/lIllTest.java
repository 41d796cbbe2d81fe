package cyou.rimuru.mrityu.client.boss;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class lIllTest {
    @Test
    void thePanelOpenedOnDeathDoesNotPauseTheGame() {
        class_310 client = new class_310(854, 480);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687, new GameProfile(UUID.randomUUID(), "p"));
        BossFx.setActive(true);
        BossFx.tick(client);
        assertInstanceOf(lIll.class, client.field_1755);
        assertFalse(client.field_1755.method_25421());
        BossFx.reset();
    }
}
