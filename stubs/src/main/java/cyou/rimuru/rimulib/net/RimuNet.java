// Replacement for the maker's library rimulib (not available): play-packet registry and server side of sending and receiving.
package cyou.rimuru.rimulib.net;

import cyou.rimuru.rimulib.client.net.RimuNetClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class RimuNet {
    private static final Map<class_2960, RimuPacket<?>> S2C = new ConcurrentHashMap<>();
    private static final Map<class_2960, RimuPacket<?>> C2S = new ConcurrentHashMap<>();
    private static final Map<class_2960, Handler<?>> RECEIVERS = new ConcurrentHashMap<>();
    private static final Map<class_3222, List<Object>> INBOXES = Collections.synchronizedMap(new WeakHashMap<>());

    private RimuNet() {}

    /** A server-side receiver of a client-to-server payload. */
    @FunctionalInterface
    public interface Handler<T> {
        void receive(T payload, Context context);
    }

    /** Where a received payload came from. */
    public record Context(class_3222 player) {}

    /** Registers a server-to-client packet type. */
    public static void s2c(RimuPacket<?> type) {
        register(S2C, type);
    }

    /** Registers a client-to-server packet type. */
    public static void c2s(RimuPacket<?> type) {
        register(C2S, type);
    }

    private static void register(Map<class_2960, RimuPacket<?>> types, RimuPacket<?> type) {
        RimuPacket<?> known = types.putIfAbsent(type.id(), type);
        if (known != null && known != type) {
            throw new IllegalStateException("Packet id " + type.id() + " is already registered");
        }
    }

    /** Sets the server's receiver for a client-to-server packet type (replacing an earlier one). */
    public static <T> void receive(RimuPacket<T> type, Handler<T> handler) {
        RECEIVERS.put(type.id(), handler);
    }

    /** Whether the type is registered server-to-client, so the player's connection can carry it. */
    public static boolean canSend(class_3222 player, RimuPacket<?> type) {
        return player != null && S2C.get(type.id()) == type;
    }

    /**
     * Sends a payload to the player: written and read back through its registered type, then handed to the
     * client's receiver when that client plays as this player, otherwise kept in the player's inbox.
     */
    public static void send(class_3222 player, Object payload) {
        RimuPacket<?> type = typeOf(S2C, payload);
        Object received = type.transfer(payload);
        if (!RimuNetClient.deliver(player, type, received)) {
            inbox(player).add(received);
        }
    }

    /** The payloads sent to a player that no attached client received, oldest first. */
    public static List<Object> inbox(class_3222 player) {
        return INBOXES.computeIfAbsent(player, key -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Receives a client-to-server payload from the player: carried through its type to the server's receiver. */
    @SuppressWarnings("unchecked")
    public static void fromClient(class_3222 player, Object payload) {
        RimuPacket<?> type = typeOf(C2S, payload);
        Object received = type.transfer(payload);
        Handler<Object> handler = (Handler<Object>) RECEIVERS.get(type.id());
        if (handler != null) {
            handler.receive(received, new Context(player));
        }
    }

    private static RimuPacket<?> typeOf(Map<class_2960, RimuPacket<?>> types, Object payload) {
        for (RimuPacket<?> type : types.values()) {
            if (type.type() == payload.getClass()) return type;
        }
        throw new IllegalArgumentException("No registered packet type for " + payload.getClass().getName());
    }
}
