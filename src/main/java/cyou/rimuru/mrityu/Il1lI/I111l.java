package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_2841;

/** Copy of a paletted container. */
public final class I111l {
    private I111l() {
    }

    public static <T> class_2841<T> do_(class_2841<T> container) {
        return container.method_39957();
    }
}
