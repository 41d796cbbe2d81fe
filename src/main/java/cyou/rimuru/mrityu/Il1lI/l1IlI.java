package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * The item that charges the ritual: used on the core it is held in use, and every use tick advances the
 * charge through ll11l.
 */
public final class l1IlI extends class_1792 {
    private static final int USE_TICKS = 72000;

    public l1IlI(class_1792.class_1793 settings) {
        super(settings);
    }

    public class_1269 method_7884(class_1838 context) {
        if (context.method_8036() instanceof class_3222 player && ll11l.tryActivateAt(player, context.method_8037())) {
            player.method_6019(context.method_20287());
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return USE_TICKS;
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (user instanceof class_3222 player) {
            ll11l.tickCharge(player, stack, USE_TICKS - remainingUseTicks);
        }
    }
}
