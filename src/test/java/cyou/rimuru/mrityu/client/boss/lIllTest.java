package cyou.rimuru.mrityu.client.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class lIllTest {
    @Test
    void thePanelOpenedOnDeathDoesNotPauseTheGame() {
        class_310 client = clientWithPlayer();
        BossFx.setActive(true);
        BossFx.tick(client);
        assertInstanceOf(lIll.class, client.field_1755);
        assertFalse(client.field_1755.method_25421());
        BossFx.reset();
    }

    @Test
    void aPointerRestingOnAZoneWhenThePanelOpensDoesNotActivateItMovingOntoOneDoes() {
        class_310 client = clientWithPlayer();
        List<BossFx.Zone> zones = new ArrayList<>();
        lIl1.do__6(client, zones, false, false, false);
        BossFx.Zone open = zones.get(BossFx.ACTION_OPEN);
        BossFx.setActive(true);
        BossFx.tick(client);
        pointAt(client, open.x() + 5, open.y() + 5);
        pointAt(client, open.x() + 5, open.y() + 5);
        assertTrue(client.method_1483().played.isEmpty());
        pointAt(client, 0, 0);
        pointAt(client, open.x() + 5, open.y() + 5);
        assertEquals(1, client.method_1483().played.size());
        BossFx.reset();
    }

    private static class_310 clientWithPlayer() {
        class_310 client = new class_310(854, 480);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687, new GameProfile(UUID.randomUUID(), "p"));
        return client;
    }

    /** One frame of BossFx's pointer tracking: the screen records the pointer, BossFx reads it. */
    private static void pointAt(class_310 client, int x, int y) {
        client.field_1755.method_25394(new class_332(854, 480), x, y, 0F);
        double[] xy = new double[2];
        boolean hovering = lIl1.do__2(client, xy);
        BossFx.setPointer(xy[0], xy[1], hovering);
    }
}
