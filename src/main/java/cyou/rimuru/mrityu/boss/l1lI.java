package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.lIIlI;

import net.minecraft.class_18;

/** Picks the saved data that is written off the server thread: the mod's own. */
public final class l1lI {
    private l1lI() {
    }

    public static boolean do_(String key, class_18 state) {
        return state instanceof lIIlI;
    }
}
