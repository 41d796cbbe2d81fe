package cyou.rimuru.mrityu.client.boss;

import net.minecraft.class_332;

/** The last HUD layer (GuiHudMixin), drawn over everything; while it covers the screen the HUD glow (IIl11) is skipped. */
public final class Illl {
    private Illl() {
    }

    /** Draws the layer: nothing. */
    public static void do__7(class_332 graphics, float partialTick) {
    }

    /** Whether the layer covers the screen, so the glow is skipped: never, as it draws nothing. */
    public static boolean do__3() {
        return false;
    }
}
