// Replacement for the maker's library rimulib (not available): runs one cutscene at a time; while it runs the game HUD is hidden.
package cyou.rimuru.rimulib.client.cinematic;

import net.minecraft.class_332;

public final class CutsceneDirector {
    private static volatile Cutscene running;

    private CutsceneDirector() {}

    /** Starts the cutscene, in place of any running one. */
    public static void play(Cutscene cutscene) {
        running = cutscene;
    }

    /** Stops the running cutscene if it has this id. */
    public static void stop(String id) {
        Cutscene current = running;
        if (current != null && current.id().equals(id)) {
            running = null;
        }
    }

    public static boolean hideHud() {
        return running != null;
    }

    public static void renderHud(class_332 graphics, float partialTick) {
        Cutscene current = running;
        if (current != null) current.renderHud(graphics, partialTick);
    }

    /** The field of view to render with: the running cutscene's, else the player's own. */
    public static float fov(float baseFov) {
        Cutscene current = running;
        return current == null ? baseFov : current.fov(baseFov);
    }
}
