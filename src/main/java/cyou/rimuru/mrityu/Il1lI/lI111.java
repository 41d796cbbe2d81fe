package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_2487;
import net.minecraft.class_5455;

/** Entity data as the game's entity reader takes it; on this game version that is the compound itself. */
public final class lI111 {
    private lI111() {
    }

    /** {@code reporter} and {@code registries} serve the newer readers only. */
    public static class_2487 do_(lIl1I reporter, class_5455 registries, class_2487 nbt) {
        return nbt;
    }
}
