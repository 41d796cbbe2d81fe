package cyou.rimuru.mrityu.boss;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/** Hit feedback: a cue for a critical hit on the boss, a warning when a player's pool runs low. */
public final class IIl1 {
    private IIl1() {
    }

    static void do__11(II1l boss, class_1297 attacker, class_1282 source, boolean critical) {
        if (critical && attacker instanceof class_3222 player) {
            play(player, lI1l.sound("boss_crit"));
        }
    }

    /** The player's pool fell below 1000. */
    static void do__12(class_3222 player) {
        play(player, lI1l.sound("low_health"));
    }

    private static void play(class_3222 player, class_3414 sound) {
        if (sound != null && player.method_37908() instanceof class_3218 world) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    sound, class_3419.field_15251, 1F, 1F);
        }
    }
}
