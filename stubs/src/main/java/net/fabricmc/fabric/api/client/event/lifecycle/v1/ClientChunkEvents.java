// Stand-in for Fabric API's ClientChunkEvents: a chunk was loaded into the client world.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2818;
import net.minecraft.class_638;

public final class ClientChunkEvents {
    public static final Event<Load> CHUNK_LOAD = EventFactory.createArrayBacked(Load.class,
            listeners -> (world, chunk) -> { for (Load l : listeners) l.onChunkLoad(world, chunk); });

    private ClientChunkEvents() {
    }

    public interface Load {
        void onChunkLoad(class_638 world, class_2818 chunk);
    }
}
