package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_332;
import net.minecraft.class_9779;

/** The last HUD overlay, drawn after everything else. */
public final class llIll {
    private llIll() {
    }

    public static void do__2(class_332 graphics, class_9779 tickCounter) {
    }
}
