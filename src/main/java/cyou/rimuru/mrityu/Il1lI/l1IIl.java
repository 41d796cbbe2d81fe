package cyou.rimuru.mrityu.Il1lI;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Fixed geometry of the ritual site, shared by server and client: the hall carved around
 * (ORIGIN_X, ORIGIN_Z) (the box ll111 carves and restores), its floor, the ritual ring with the core,
 * the pit the boss rises from, the light pillars and small lights, and the charge levels they show.
 */
public final class l1IIl {
    static final int ORIGIN_X = -32768;
    static final int ORIGIN_Z = 32767;
    // Hall footprint in blocks from the origin.
    private static final int RADIUS = 52;
    private static final int MIN_Z = -138;
    private static final int MAX_Z = 81;
    // The floor lies this far above the world's bottom.
    private static final int DEPTH = 32;
    // The carve's ceiling above the floor (ll111 carves the hall up to baseY + 88).
    private static final int CEILING = 88;
    // Ritual ring centre and centre pit, as Z offsets from the origin (ll111's RING_CENTER_Z, CENTER_Z).
    private static final int RING_Z = 24;
    private static final int PIT_Z = -70;
    // Light pillars: one pair (west, east) per charge level, two columns wide, spaced along the hall.
    private static final int PILLAR_X = 48;
    private static final int PILLAR_Z = 72;
    private static final int PILLAR_STEP = 16;
    // Small lights around the ring.
    private static final int SMALL_LIGHTS = 8;
    private static final double LIGHT_RADIUS = 10.0;
    // Visible charge levels and the charge that fills them.
    private static final int LEVELS = 12;
    private static final int FULL_CHARGE = 64;

    private l1IIl() {}

    /** A template placed in the hall: its name and its offset from the origin and floor. */
    public record IIIl(String do_, int do__2, int if_, int for_) {}

    /** The floor level for a world whose bottom is {@code minY}. */
    public static int do_(int minY) {
        return minY + DEPTH;
    }

    /** The core block on the ring centre, standing on the floor. */
    public static class_2338 do__2(int baseY) {
        return new class_2338(ORIGIN_X, baseY + 1, ORIGIN_Z + RING_Z);
    }

    /** Where the boss rises: the centre of the pit, three blocks above the floor. */
    public static class_243 do__3(int baseY) {
        return new class_243(ORIGIN_X + 0.5, baseY + 3, ORIGIN_Z + PIT_Z + 0.5);
    }

    /** The ring centre, on the floor. */
    public static class_243 if_(int baseY) {
        return new class_243(ORIGIN_X + 0.5, baseY + 1, ORIGIN_Z + RING_Z + 0.5);
    }

    /** The middle of the hall between pit and ring, on the floor. */
    public static class_243 for_(int baseY) {
        return new class_243(ORIGIN_X + 0.5, baseY + 1, ORIGIN_Z + (PIT_Z + RING_Z) / 2 + 0.5);
    }

    /** The floor block at the centre of the pit. */
    public static class_243 int_(int baseY) {
        return new class_243(ORIGIN_X + 0.5, baseY, ORIGIN_Z + PIT_Z + 0.5);
    }

    /** The boss's yaw: it faces +Z, from the pit towards the ring. */
    public static float do__4() {
        return 0.0F;
    }

    /** Whether {@code pos} is within {@code range} blocks of the site's centre column. */
    public static boolean do__5(class_243 pos, double range) {
        double dx = pos.field_1352 - (ORIGIN_X + 0.5);
        double dz = pos.field_1350 - (ORIGIN_Z + 0.5);
        return dx * dx + dz * dz <= range * range;
    }

    /** The carve's ceiling at (x, z), where the sky clearing starts, or Integer.MIN_VALUE outside the hall. */
    public static int do__9(int x, int z, int baseY) {
        return do__10(x, z) ? baseY + CEILING : Integer.MIN_VALUE;
    }

    /** Whether the column (x, z) lies in the hall. */
    public static boolean do__10(int x, int z) {
        return Math.abs(x - ORIGIN_X) <= RADIUS && z - ORIGIN_Z >= MIN_Z && z - ORIGIN_Z <= MAX_Z;
    }

    /** The hall's box: minX, minZ, maxX, maxZ. */
    public static int[] do__11() {
        return new int[]{ORIGIN_X - RADIUS, ORIGIN_Z + MIN_Z, ORIGIN_X + RADIUS, ORIGIN_Z + MAX_Z};
    }

    /** The templates placed in the hall besides the main one: none. */
    public static Iterable<IIIl> do__13() {
        return List.of();
    }

    /**
     * The base of column {@code j} (0, 1) of light pillar {@code i} (0..23; pillars 2n and 2n+1 are the
     * west and east pillar of charge level n), {@code k} blocks above the floor.
     */
    public static class_2338 do__16(int i, int j, int k, int baseY) {
        int x = (i & 1) == 0 ? -PILLAR_X - j : PILLAR_X + j;
        return new class_2338(ORIGIN_X + x, baseY + 1 + k, ORIGIN_Z + PILLAR_Z - (i >> 1) * PILLAR_STEP);
    }

    /** The blocks of small light {@code i} (0..7), evenly around the ring on the floor. */
    public static List<class_2338> do__19(int i, int baseY) {
        double angle = i * Math.PI * 2.0 / SMALL_LIGHTS;
        int x = (int) Math.round(Math.sin(angle) * LIGHT_RADIUS);
        int z = (int) Math.round(-Math.cos(angle) * LIGHT_RADIUS);
        return List.of(new class_2338(ORIGIN_X + x, baseY + 1, ORIGIN_Z + RING_Z + z));
    }

    /** How many of the 12 levels a charge of 0..64 shows. */
    public static int int__2(int charge) {
        return Math.max(0, Math.min(LEVELS, charge * LEVELS / FULL_CHARGE));
    }

    /** The charge at which level {@code level} + 1 first shows. */
    public static int if__3(int level) {
        return ((level + 1) * FULL_CHARGE + LEVELS - 1) / LEVELS;
    }
}
