package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.lll11;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** A boss that is gone leaves no markers behind in any world. */
public final class l1II {
    private static MinecraftServer server;

    private l1II() {
    }

    public static void do_() {
        ServerLifecycleEvents.SERVER_STARTED.register(started -> server = started);
        ServerLifecycleEvents.SERVER_STOPPED.register(stopped -> server = null);
    }

    static void do__20(UUID bossId) {
        if (server == null) {
            return;
        }
        for (class_3218 world : server.method_3738()) {
            lll11.do__5(world, marker -> marker.if_.equals(bossId));
        }
    }
}
