package cyou.rimuru.mrityu.client.boss;

import net.minecraft.class_243;
import net.minecraft.class_746;

/** Binds the local player in place (IntroSequence's shield): held where the bind began until released. */
public final class lll1 {
    private static class_746 bound;
    private static class_243 anchor;

    private lll1() {
    }

    /** Holds the player still at the spot where the bind began; a different player starts a new bind. */
    public static void do_(class_746 player) {
        if (bound != player) {
            bound = player;
            anchor = player.method_19538();
        }
        player.method_18799(class_243.field_1353);
        if (player.method_19538().method_1025(anchor) > 1.0E-4) {
            player.method_5814(anchor.field_1352, anchor.field_1351, anchor.field_1350);
        }
    }

    /** Releases the bind. */
    public static void do__2() {
        bound = null;
        anchor = null;
    }
}
