// Replacement for the maker's library rimulib (not available): a cutscene the director can run, known by its id.
package cyou.rimuru.rimulib.client.cinematic;

import net.minecraft.class_332;

public interface Cutscene {
    String id();

    /** The field of view while this cutscene runs, from the player's own. */
    default float fov(float baseFov) {
        return baseFov;
    }

    /** Draws the cutscene's own HUD in place of the hidden game HUD. */
    default void renderHud(class_332 graphics, float partialTick) {}
}
