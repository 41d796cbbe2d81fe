package cyou.rimuru.mrityu.boss.attack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class IIIlTest {
    @Test
    void stampCarvesItsRadiusToItsDepthFromTheSurface() {
        class_3218 world = new class_3218(new MinecraftServer(), class_1937.field_25179);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 60; y <= 63; y++) {
                    world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 3);
                }
            }
        }
        IIIl.do__5(world, new class_243(0.5, 64.0, 0.5), 2.0, 2);
        assertTrue(world.method_8320(new class_2338(0, 63, 0)).method_26215());
        assertTrue(world.method_8320(new class_2338(0, 62, 0)).method_26215());
        assertFalse(world.method_8320(new class_2338(0, 61, 0)).method_26215());
        assertTrue(world.method_8320(new class_2338(2, 63, 0)).method_26215());
        assertFalse(world.method_8320(new class_2338(3, 63, 0)).method_26215());
        assertFalse(world.method_8320(new class_2338(2, 63, 2)).method_26215());
    }
}
