// Replacement for the maker's library rimulib (not available): the whole-screen effects of one frame (shake, bloom, flashes, vignettes).
package cyou.rimuru.rimulib.client.render;

import java.util.ArrayList;
import java.util.List;

public final class ScreenFx {
    public float shake;
    public float bloom;
    public float synthetic;
    public final List<Tint> flashes = new ArrayList<>();
    public final List<Tint> vignettes = new ArrayList<>();

    /** A colour (0xRRGGBB) at a strength. */
    public record Tint(int rgb, float strength) {}

    public void addFlash(int rgb, float strength) {
        flashes.add(new Tint(rgb, strength));
    }

    public void addVignette(int rgb, float strength) {
        vignettes.add(new Tint(rgb, strength));
    }

    public void reset() {
        shake = 0F;
        bloom = 0F;
        synthetic = 0F;
        flashes.clear();
        vignettes.clear();
    }
}
