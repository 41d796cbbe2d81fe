package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.lI1I;

/** Starts the client effect of a skill packet. */
public final class Ill1 {
    private Ill1() {
    }

    /**
     * The summon (catch_) plays the intro; every other skill gets its skill visual (l11l).
     */
    public static void do__19(I11Il info) {
        lI1I skill = lI1I.do__2(info.do__4());
        if (skill == null) {
            return;
        }
        if (skill == lI1I.catch_) {
            IntroSequence.do__19(info);
        } else {
            l11l.do__19(info);
        }
    }
}
