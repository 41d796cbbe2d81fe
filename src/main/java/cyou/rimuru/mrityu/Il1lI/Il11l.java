package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_310;

/** Client reaction to a change of the ritual's charge: a pulse at the site when a light level comes on. */
final class Il11l {
    private static final float PULSE = 0.25F;
    private static final double PULSE_RANGE = 64.0;

    private Il11l() {
    }

    static void do_(class_310 client, int site, int previousLevel, int level, int previousMode, int mode,
            boolean fadeStarted) {
        if (site < 0 || mode != 1) {
            return;
        }
        if (l1IIl.int__2(level) > l1IIl.int__2(previousLevel)) {
            IIIlI.do__9(l1IIl.if_(site), PULSE, PULSE_RANGE);
        }
    }
}
