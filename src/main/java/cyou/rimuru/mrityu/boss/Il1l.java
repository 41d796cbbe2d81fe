package cyou.rimuru.mrityu.boss;

import net.minecraft.class_3222;

/** Who can take boss damage: living players in survival or adventure. */
public final class Il1l {
    private Il1l() {
    }

    static boolean do_(class_3222 player) {
        return player.method_5805() && !player.method_7325() && !player.method_7337();
    }
}
