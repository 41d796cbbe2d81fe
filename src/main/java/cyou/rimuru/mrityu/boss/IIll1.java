package cyou.rimuru.mrityu.boss;

import java.util.UUID;

import net.minecraft.class_3222;

/** The opening of a fight: while a boss has not engaged yet, its attacks cannot kill. */
public final class IIll1 {
    private IIll1() {
    }

    /** Whether some live boss is still in its opening. */
    public static boolean for__2() {
        for (II1l boss : IllI.do__10()) {
            if (!boss.do__39().try__4()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the boss the player is bound to has engaged (its hits may kill). */
    static boolean if__5(class_3222 player) {
        UUID bossId = l1l1.do__7(player);
        II1l boss = bossId == null ? null : IllI.do__11(bossId);
        return boss != null && boss.do__39().try__4();
    }
}
