package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.boss.II1l;

import net.minecraft.class_243;

/**
 * The boss's attack slots: six, two for each of the three pattern variants (IIlI matches a slot to variant
 * slot / 2), and the point of a slot in model-body coordinates.
 */
public final class I1ll {
    /** Number of slots. */
    public static final int do_ = 6;

    private I1ll() {
    }

    /** The point of the slot on the boss with this id; the rig names no per-slot points, so each is the core. */
    public static class_243 do__6(int bossId, int slot) {
        return II1l.if__7;
    }
}
