package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2514;

/** Lenient NBT reads: a missing or mistyped entry gives the default. */
final class lIlll {
    private lIlll() {}

    /** The int under {@code key}, or {@code fallback}. */
    static int do_(class_2487 tag, String key, int fallback) {
        return tag.method_10580(key) instanceof class_2514 number ? number.method_10701() : fallback;
    }

    /** The list under {@code key}, or an empty one. */
    static class_2499 do__8(class_2487 tag, String key) {
        return tag.method_10580(key) instanceof class_2499 list ? list : new class_2499();
    }

    /** The compound at {@code index} of {@code list}, or an empty one. */
    static class_2487 do__9(class_2499 list, int index) {
        return index < list.size() && list.get(index) instanceof class_2487 compound ? compound : new class_2487();
    }
}
