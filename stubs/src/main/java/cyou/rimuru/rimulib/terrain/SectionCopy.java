// Replacement for the maker's library rimulib (not available): copies of chunk-section data.
package cyou.rimuru.rimulib.terrain;

import net.minecraft.class_2680;
import net.minecraft.class_2841;

public final class SectionCopy {
    private SectionCopy() {}

    /** An independent copy of a section's block states: changing one leaves the other as it was. */
    public static class_2841<class_2680> states(class_2841<class_2680> states) {
        return states.method_39957();
    }
}
