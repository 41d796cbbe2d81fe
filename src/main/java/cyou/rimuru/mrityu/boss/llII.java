package cyou.rimuru.mrityu.boss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * The guard of each active boss: the mobs standing in its fight core (16 blocks around
 * {@link IlIl#do__3}) are held there facing the boss ({@link BossMovement.Controller}) until the
 * boss stops fighting.
 */
final class llII {
    private static final double CORE = 16.0;

    /** Per boss: the held mobs, by their uuid. */
    private static final Map<UUID, Map<UUID, BossMovement.Controller>> guards = new HashMap<>();

    private llII() {}

    /** The boss's guard, or null when it has none. */
    static Map<UUID, BossMovement.Controller> do_(UUID boss) {
        return guards.get(boss);
    }

    /** Ticks the guards of the bosses in {@code world}; a guard whose boss stopped lets its mobs go. */
    static void do__2(class_3218 world) {
        List<II1l> bosses = IllI.do__9(world);
        Iterator<Map.Entry<UUID, Map<UUID, BossMovement.Controller>>> it = guards.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Map<UUID, BossMovement.Controller>> guard = it.next();
            II1l boss = IllI.do__11(guard.getKey());
            if (boss != null && boss.new__2() && boss.do__8() != world) continue;
            if (boss == null || !boss.new__2()) {
                for (BossMovement.Controller held : guard.getValue().values()) held.reset();
                it.remove();
            }
        }
        int tick = (int) world.method_8510();
        for (II1l boss : bosses) {
            if (!boss.new__2()) continue;
            class_243 core = IlIl.do__3(boss.do__11());
            Map<UUID, BossMovement.Controller> held = guards.computeIfAbsent(boss.do__2(), id -> new HashMap<>());
            for (class_1308 mob : world.method_8390(class_1308.class, new class_238(core, core).method_1009(CORE, CORE, CORE),
                    mob -> mob.method_5805() && mob.method_19538().method_1025(core) <= CORE * CORE)) {
                held.computeIfAbsent(mob.method_5667(), id -> new BossMovement.Controller(mob, core));
            }
            held.values().removeIf(controller -> !controller.entity.method_5805());
            for (BossMovement.Controller controller : held.values()) controller.tick(controller.origin, tick);
        }
    }
}
