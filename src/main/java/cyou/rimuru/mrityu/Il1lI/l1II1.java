package cyou.rimuru.mrityu.Il1lI;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;

/**
 * Voxel model of the carved hall, by offset from the origin column and the floor level: 0 keeps the
 * terrain, 255 is air, 1..254 a palette entry of ll111's carver, 512 + n the pillar lamp of charge level n
 * and 1024 + n a shaped block. The floor rests on three layers of fill; above it the hall is open up to the
 * carve's ceiling, except for the light pillars and small lights laid out by l1IIl.
 */
final class l1II1 {
    private static final int NONE = 0;
    private static final int AIR = 255;
    private static final int FILL = 1;
    private static final int FLOOR = 2;
    private static final int SMALL_LIGHT = 32;
    private static final int PILLAR_LAMP = 512;
    private static final int BOTTOM = -3;
    private static final int CEILING = 88;
    // ll11l switches 45 lamps per pillar column.
    private static final int PILLAR_HEIGHT = 45;
    private static final Map<Long, Integer> LIGHTS = lights();

    private l1II1() {}

    /** The voxel id at offset (x, y, z) from the origin column and the floor. */
    static int do_(int x, int y, int z) {
        if (y < BOTTOM || y >= CEILING || !l1IIl.do__10(l1IIl.ORIGIN_X + x, l1IIl.ORIGIN_Z + z)) return NONE;
        if (y < 0) return FILL;
        if (y == 0) return FLOOR;
        return LIGHTS.getOrDefault(key(x, y, z), AIR);
    }

    private static Map<Long, Integer> lights() {
        Map<Long, Integer> lights = new HashMap<>();
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 2; j++) {
                class_2338 base = l1IIl.do__16(i, j, 0, 0);
                for (int y = 0; y < PILLAR_HEIGHT; y++) {
                    lights.put(key(base.method_10263() - l1IIl.ORIGIN_X, base.method_10264() + y,
                            base.method_10260() - l1IIl.ORIGIN_Z), PILLAR_LAMP + (i >> 1));
                }
            }
        }
        for (int i = 0; i < 8; i++) {
            for (class_2338 pos : l1IIl.do__19(i, 0)) {
                lights.put(key(pos.method_10263() - l1IIl.ORIGIN_X, pos.method_10264(),
                        pos.method_10260() - l1IIl.ORIGIN_Z), SMALL_LIGHT + i);
            }
        }
        return lights;
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0xFFFFF) << 40 | ((long) y & 0xFFFFF) << 20 | (long) z & 0xFFFFF;
    }
}
