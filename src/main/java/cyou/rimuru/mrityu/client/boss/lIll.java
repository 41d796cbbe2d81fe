package cyou.rimuru.mrityu.client.boss;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The death panel's screen (BossFx keeps it open while the panel is up): it records the pointer (GUI
 * coordinates), the keys held and its draw context, which lIl1 reads, and has BossFx paint the panel when it is drawn.
 */
public final class lIll extends class_437 {
    static final Set<Integer> held = new HashSet<>();
    static double pointerX = -1, pointerY = -1;
    /** The draw context of the frame being drawn, on which lIl1 writes the panel's text. */
    static class_332 graphics;

    public lIll() {
    }

    /** Opens a fresh panel screen, with no key held. */
    static void do_(class_310 client) {
        held.clear();
        client.method_1507(new lIll());
    }

    /** A key went down (GLFW key code). */
    public boolean method_25404(int key, int scanCode, int modifiers) {
        held.add(key);
        return true;
    }

    /** A key went up. */
    public boolean method_16803(int key, int scanCode, int modifiers) {
        held.remove(key);
        return true;
    }

    /** Draws the screen: keeps the pointer and the draw context and paints the panel over the main target (BossFx). */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        pointerX = mouseX;
        pointerY = mouseY;
        lIll.graphics = graphics;
        BossFx.render();
    }

    /** Escape does not close the panel. */
    public boolean method_25422() {
        return false;
    }

    /** The game runs on behind the panel, as behind its own death screen (the server handles the respawn request). */
    public boolean method_25421() {
        return false;
    }
}
