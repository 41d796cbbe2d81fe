package cyou.rimuru.mrityu.Il1lI;

import it.unimi.dsi.fastutil.doubles.DoubleDoubleImmutablePair;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/** Ports of the game's player-damage steps that the HP pool redoes by hand. */
public final class lIllI {
    private lIllI() {
    }

    /** Knockback direction of a projectile hit: the projectile's horizontal motion. */
    public static DoubleDoubleImmutablePair do_(class_1676 projectile, class_3222 player, class_1282 source) {
        class_243 motion = projectile.method_18798();
        return DoubleDoubleImmutablePair.of(motion.field_1352, motion.field_1350);
    }

    /** A dropped move packet: the player keeps no motion of its own. */
    public static void do__3(class_3244 handler) {
        handler.field_14140.method_18799(class_243.field_1353);
    }

    /** Plays {@code sound} (may be null) at the player. */
    public static void do__4(class_3222 player, class_3414 sound) {
        if (sound != null) {
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    sound, class_3419.field_15251, 1F, 1F);
        }
    }

    /** The living attacker becomes the player's attacker. */
    public static void do__5(class_3222 player, class_1282 source) {
        if (source.method_5529() instanceof class_1309 attacker) {
            player.method_6015(attacker);
        }
    }

    /** A hit wakes a sleeping player. */
    public static void do__6(class_3222 player, class_1282 source) {
        if (player.method_6113()) {
            player.method_18400();
        }
    }
}
