package cyou.rimuru.mrityu.client.boss;

import net.minecraft.class_332;

/** A HUD element at the top of the screen, hidden with the HUD (F1). */
public final class llII {
    private llII() {
    }

    /** Draws the element: nothing. */
    public static void do__6(class_332 graphics) {
    }

    /** Bottom edge of what the element drew, 0 as it draws nothing. */
    public static float do__3() {
        return 0F;
    }
}
