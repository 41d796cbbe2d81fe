// Stand-in for the outside class standin.StandIn that the mod imports and the tree does not hold: an entity type the
// mod leaves alone (ll1Il, BossGuard), and root(name), a stable 64-bit FNV-1a hash of a class name (UTF-16 code units).
package standin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class StandIn extends class_1297 {
    public StandIn(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public static long root(String className) {
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < className.length(); i++) {
            hash = (hash ^ className.charAt(i)) * 0x100000001b3L;
        }
        return hash;
    }
}
