package cyou.rimuru.mrityu.boss;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

/** Which hits the boss shrugs off: only players hurt it. */
public final class III1 {
    private III1() {
    }

    static boolean do__4(II1l boss, class_1282 source) {
        return !(source.method_5529() instanceof class_3222);
    }
}
