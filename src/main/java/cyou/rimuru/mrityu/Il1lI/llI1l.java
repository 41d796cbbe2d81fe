package cyou.rimuru.mrityu.Il1lI;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/** The world-render layer event: listeners run with the frame when the world's layers are drawn. */
public final class llI1l {
    @FunctionalInterface
    public interface IIII {
        void do_(IIII1 context);
    }

    public static final Event<IIII> for_ = EventFactory.createArrayBacked(IIII.class, listeners -> context -> {
        for (IIII listener : listeners) {
            listener.do_(context);
        }
    });

    private llI1l() {
    }
}
