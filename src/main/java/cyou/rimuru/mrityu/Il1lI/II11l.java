package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_332;

/** The skill handler IlIl1 registers second, and the HUD bar of the skill's progress. */
public final class II11l {
    private static final float WIDTH = 80F;

    /** Draws the progress (0..1) as a bar under the crosshair. */
    static void do__6(class_332 graphics, float progress) {
        float x = graphics.method_51421() / 2F - WIDTH / 2F;
        float y = graphics.method_51443() / 2F + 16F;
        float fill = Math.max(0F, Math.min(1F, progress));
        lII11.do__18(graphics, x, y, WIDTH, 3F, 0x80000000);
        lII11.do__18(graphics, x, y, WIDTH * fill, 3F, 0xFFFFFFFF);
    }
}
