package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.l1l1;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

/** Whether an entity is fighting: a mob with a target, or a player bound to a boss. */
public final class ll1II {
    private ll1II() {
    }

    public static boolean do_(class_1309 entity) {
        return entity instanceof class_1308 mob ? mob.method_5968() != null : l1l1.do__2(entity);
    }
}
