package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.lIII1;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1923;
import net.minecraft.class_3218;

/** Per-world hook of the boss tick: keeps the chunks around each boss loaded with the arena ticket. */
public final class llIl {
    /** Chunk radius held around a boss. */
    private static final int RADIUS = 2;

    private llIl() {
    }

    public static void do_() {
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> IIIIl.clear());
    }

    static void do__4(class_3218 world) {
        for (II1l boss : IllI.do__9(world)) {
            class_1923 chunk = new class_1923(boss.do__13());
            if (IIIIl.hold(world, chunk)) {
                lIII1.do__2(world.method_14178(), IIIlI.do__2, chunk, RADIUS);
            }
        }
    }
}
