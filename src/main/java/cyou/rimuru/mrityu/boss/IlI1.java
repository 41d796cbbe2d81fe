package cyou.rimuru.mrityu.boss;

import net.minecraft.class_1282;
import net.minecraft.class_243;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

/** Damage dealt by a boss attack; it comes from the boss's position, and may pierce. */
public final class IlI1 extends class_1282 {
    private final boolean piercing;

    public IlI1(class_6880<class_8110> type, class_243 position, boolean piercing) {
        super(type, position);
        this.piercing = piercing;
    }

    /** Whether the hit pierces. */
    public boolean do_() {
        return piercing;
    }
}
