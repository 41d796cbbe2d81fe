package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.I1l1I;

import net.minecraft.class_310;

/** The boss-mode ability shown on the HUD, the clock it is timed by and whether the HUD is mirrored. */
public final class lllI {
    private static final I1l1I NONE = new I1l1I(false, 0F, 0, 0, 0F, 0F, 0F);
    private static I1l1I stats = NONE;
    private static boolean mirrored;

    private lllI() {
    }

    /** The ability's state (disabled when none was given). */
    public static I1l1I do__5() {
        return stats;
    }

    /** The client world's time in ticks (0 without a world), the clock of the ability's times. */
    public static float do__6() {
        class_310 client = class_310.method_1551();
        return client.field_1687 == null ? 0F : client.field_1687.method_8510();
    }

    /** Whether the HUD is drawn mirrored. */
    public static boolean do__9() {
        return mirrored;
    }
}
