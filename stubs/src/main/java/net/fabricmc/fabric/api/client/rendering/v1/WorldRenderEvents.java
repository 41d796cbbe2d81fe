// Stand-in for Fabric API's WorldRenderEvents: the start, the point after the entities and the end of world rendering, with the frame's context.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    public static final Event<Start> START = EventFactory.createArrayBacked(Start.class,
            listeners -> context -> { for (Start l : listeners) l.onStart(context); });
    public static final Event<AfterEntities> AFTER_ENTITIES = EventFactory.createArrayBacked(AfterEntities.class,
            listeners -> context -> { for (AfterEntities l : listeners) l.afterEntities(context); });
    public static final Event<End> END = EventFactory.createArrayBacked(End.class,
            listeners -> context -> { for (End l : listeners) l.onEnd(context); });

    private WorldRenderEvents() {
    }

    public interface Start {
        void onStart(WorldRenderContext context);
    }

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }

    public interface End {
        void onEnd(WorldRenderContext context);
    }
}
