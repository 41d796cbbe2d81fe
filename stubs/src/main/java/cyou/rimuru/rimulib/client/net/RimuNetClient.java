// Replacement for the maker's library rimulib (not available): client side of the play packets.
package cyou.rimuru.rimulib.client.net;

import cyou.rimuru.rimulib.net.RimuNet;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class RimuNetClient {
    private static final Map<class_2960, Consumer<?>> RECEIVERS = new ConcurrentHashMap<>();
    private static volatile class_3222 player;

    private RimuNetClient() {}

    /** Sets the client's receiver for a server-to-client packet type (replacing an earlier one). */
    public static <T> void receive(RimuPacket<T> type, Consumer<T> receiver) {
        RECEIVERS.put(type.id(), receiver);
    }

    /** Joins the server as the given player (null leaves): packets sent to that player now reach this client. */
    public static void connect(class_3222 self) {
        player = self;
    }

    /** Sends a client-to-server payload; the server's receiver gets it as coming from the connected player. */
    public static void sendToServer(Object payload) {
        class_3222 self = player;
        if (self == null) throw new IllegalStateException("Not connected to a server");
        RimuNet.fromClient(self, payload);
    }

    /** Hands a payload sent to the player to this client's receiver; false when the client is not that player or has none. */
    @SuppressWarnings("unchecked")
    public static boolean deliver(class_3222 to, RimuPacket<?> type, Object payload) {
        Consumer<Object> receiver = (Consumer<Object>) RECEIVERS.get(type.id());
        if (to == null || to != player || receiver == null) return false;
        receiver.accept(payload);
        return true;
    }
}
