// Stand-in for Fabric API's ServerWorldEvents: a server world was loaded.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerWorldEvents {
    public static final Event<Load> LOAD = EventFactory.createArrayBacked(Load.class,
            listeners -> (server, world) -> { for (Load l : listeners) l.onWorldLoad(server, world); });

    private ServerWorldEvents() {
    }

    public interface Load {
        void onWorldLoad(MinecraftServer server, class_3218 world);
    }
}
