package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.II1lI;
import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.IlII;

import net.minecraft.class_310;
import net.minecraft.class_332;

/** The boss bar at the top of the HUD: the cast bar of the boss the player is engaged with. */
public final class II11 {
    private static final float TOP = 8F;
    private static float bottom;

    private II11() {
    }

    /** Draws the cast bar of the first live boss the player is engaged with. */
    public static void do__5(class_332 graphics, float partialTick) {
        bottom = 0F;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;
        for (II1l boss : II1lI.do_(client)) {
            if (!boss.try_() && IlII.do__5(boss, client.field_1724)) {
                float end = Il1I.drawCastBar(graphics, boss, boss.new__5(), 0F, graphics.method_51421(), TOP, 1F,
                        partialTick);
                bottom = end > TOP ? end : 0F;
                return;
            }
        }
    }

    /** Bottom edge of what the bar drew last frame, 0 when it drew nothing. */
    public static float do__6() {
        return bottom;
    }
}
