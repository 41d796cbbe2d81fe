// Stand-in for Fabric API's WorldRenderEvents: the end of world rendering, with the frame's context.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    public static final Event<End> END = EventFactory.createArrayBacked(End.class,
            listeners -> context -> { for (End l : listeners) l.onEnd(context); });

    private WorldRenderEvents() {
    }

    public interface End {
        void onEnd(WorldRenderContext context);
    }
}
