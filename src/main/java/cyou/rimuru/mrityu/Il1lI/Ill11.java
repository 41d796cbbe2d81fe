package cyou.rimuru.mrityu.Il1lI;

import java.util.Arrays;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * The lightning spikes of the intro: one on the anchor and one on each of the eight small lights of
 * the ring, all on the floor of the site.
 */
public final class Ill11 {
    private static final int SMALL_LIGHTS = 8;
    private static class_243[] targets;
    private static float[] validity;

    private Ill11() {
    }

    /** Places the spikes for an intro anchored at the point, on the floor at floorY. */
    static void do_(class_243 anchor, float yaw, int floorY) {
        targets = new class_243[1 + SMALL_LIGHTS];
        targets[0] = new class_243(anchor.field_1352, floorY + 1, anchor.field_1350);
        for (int i = 0; i < SMALL_LIGHTS; i++) {
            class_2338 light = l1IIl.do__19(i, floorY).get(0);
            targets[1 + i] = new class_243(light.method_10263() + 0.5, light.method_10264(), light.method_10260() + 0.5);
        }
        validity = new float[targets.length];
        Arrays.fill(validity, 1F);
    }

    /** Removes the spikes. */
    static void do__2() {
        targets = null;
        validity = null;
    }

    /** The spike targets, or null when there are none. */
    static class_243[] do__3(float partialTick) {
        return targets;
    }

    /** How valid each target is (0..1), or null. */
    static float[] do__4(float partialTick) {
        return validity;
    }
}
