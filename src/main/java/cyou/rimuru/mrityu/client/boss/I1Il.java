package cyou.rimuru.mrityu.client.boss;

import net.minecraft.class_332;

/** A HUD element of the overlay chain (GuiHudMixin) between the boss bar and the damage numbers; the tree names no content for it. */
public final class I1Il {
    private I1Il() {
    }

    /** Draws the element: nothing, as no part of the tree gives it anything to show. */
    public static void do__6(class_332 graphics, float partialTick) {
    }
}
