package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2338;
import net.minecraft.class_3532;
import org.junit.jupiter.api.Test;

class l1IIlTest {
    @Test
    void hallBoxBoundsTheAreaAndItsFloor() {
        int[] box = l1IIl.do__11();
        int baseY = l1IIl.do_(-64);
        assertTrue(l1IIl.do__10(box[0], box[1]));
        assertTrue(l1IIl.do__10(box[2], box[3]));
        assertFalse(l1IIl.do__10(box[0] - 1, box[1]));
        assertFalse(l1IIl.do__10(box[2], box[3] + 1));
        assertEquals(baseY + 88, l1IIl.do__9(box[0], box[3], baseY));
        assertEquals(Integer.MIN_VALUE, l1IIl.do__9(box[2] + 1, box[3], baseY));
        class_2338 core = l1IIl.do__2(baseY);
        assertTrue(l1IIl.do__10(core.method_10263(), core.method_10260()));
        assertEquals(baseY + 1, core.method_10264());
        assertEquals(baseY, class_3532.method_15357(l1IIl.do__3(baseY).field_1351) - 3);
    }

    @Test
    void chargeLevelsStepAtTheirThresholds() {
        assertEquals(0, l1IIl.int__2(0));
        assertEquals(12, l1IIl.int__2(64));
        for (int level = 0; level < 12; level++) {
            assertEquals(level + 1, l1IIl.int__2(l1IIl.if__3(level)));
            assertEquals(level, l1IIl.int__2(l1IIl.if__3(level) - 1));
        }
    }

    @Test
    void voxelModelPlacesTheLampsTheLightsSwitch() {
        class_2338 pillar = l1IIl.do__16(5, 1, 0, 0);
        int x = pillar.method_10263() - l1IIl.ORIGIN_X;
        int z = pillar.method_10260() - l1IIl.ORIGIN_Z;
        assertEquals(512 + 2, l1II1.do_(x, 1, z));
        assertEquals(512 + 2, l1II1.do_(x, 45, z));
        assertEquals(255, l1II1.do_(x, 46, z));
        class_2338 light = l1IIl.do__19(3, 0).get(0);
        assertEquals(32 + 3, l1II1.do_(light.method_10263() - l1IIl.ORIGIN_X, 1, light.method_10260() - l1IIl.ORIGIN_Z));
        assertEquals(2, l1II1.do_(0, 0, 0));
        assertEquals(0, l1II1.do_(53, 5, 0));
    }
}
