package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_276;

/** The GL texture behind a framebuffer attachment. */
public final class lII1I {
    private final int texture;

    private lII1I(int texture) {
        this.texture = texture;
    }

    /** The colour attachment of the target, or null when it has none. */
    public static Object do_(class_276 target) {
        return of(target.method_30277());
    }

    /** The depth attachment of the target, or null when it has none. */
    public static Object if_(class_276 target) {
        return of(target.method_30278());
    }

    private static lII1I of(int texture) {
        return texture > 0 ? new lII1I(texture) : null;
    }

    /** The GL texture id. */
    public int do__2() {
        return texture;
    }
}
