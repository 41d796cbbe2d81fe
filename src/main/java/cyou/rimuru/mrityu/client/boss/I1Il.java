package cyou.rimuru.mrityu.client.boss;

import net.minecraft.class_332;

/** A HUD element of the overlay chain (GuiHudMixin) between the boss bar and the damage numbers. */
public final class I1Il {
    private I1Il() {
    }

    /** Draws the element: nothing. */
    public static void do__6(class_332 graphics, float partialTick) {
    }
}
