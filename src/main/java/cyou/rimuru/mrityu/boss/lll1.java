package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.lll11;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/** The marker that stays with its boss when the boss changes world; also the veto on the boss's damage. */
public final class lll1 extends lll11.IIII {
    /** Boss damage is for players only: any other entity it reaches is spared. */
    public static boolean do__23(class_1297 entity, class_1282 source) {
        return source instanceof IlI1 && !(entity instanceof class_3222);
    }

    /** Final flush on shutdown: the damage of the stopped fight is no longer pending. */
    public static void try_() {
        l1l1.do__40(false);
    }
}
