package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.II1l;

import io.netty.buffer.Unpooled;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_638;

/** The bosses of the client's world: the puppets the server's puppet packets (I1IlI) spawn, move and remove. */
public final class II1lI {
    private static final Int2ObjectOpenHashMap<II1l> puppets = new Int2ObjectOpenHashMap<>();
    private static class_638 world;

    private II1lI() {
    }

    /** Every boss in the client's world. */
    public static Iterable<II1l> do_(class_310 client) {
        return client.field_1687 == null || client.field_1687 != world ? List.of() : puppets.values();
    }

    /** The boss entity with this id in the client's world, or null. */
    public static Object do__2(class_310 client, int id) {
        return client.field_1687 == null || client.field_1687 != world ? null : puppets.get(id);
    }

    /** The boss with this id in the client's world, or null. */
    public static II1l do__3(class_310 client, int id) {
        return do__2(client, id) instanceof II1l boss ? boss : null;
    }

    /**
     * Takes a puppet packet in the client's world: kind 0 makes the puppet at the packet's position and yaw,
     * kinds 1 and 2 set its interpolation target (2, after a teleport, puts it there at once), each with its
     * state; kind 3 removes it.
     */
    public static void receive(I1IlI packet) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;
        follow(client);
        if (packet.kind() == 3) {
            II1l puppet = puppets.remove(packet.entityId());
            if (puppet != null) puppet.removeOnClient();
            return;
        }
        if (packet.kind() == 0) puppets.put(packet.entityId(), new II1l(world, packet.uuid(), packet.entityId()));
        II1l puppet = puppets.get(packet.entityId());
        if (puppet == null) return;
        puppet.setTarget(packet.x(), packet.y(), packet.z(), packet.yaw(), packet.kind() == 0, packet.kind() == 2);
        puppet.receive(new class_2540(Unpooled.wrappedBuffer(packet.extra())));
    }

    /** Runs the client tick of each kept puppet. */
    public static void tick(class_310 client) {
        follow(client);
        for (II1l puppet : puppets.values()) puppet.char__2();
    }

    /** Forgets every puppet (on leaving the server). */
    public static void reset() {
        puppets.clear();
        world = null;
    }

    // The puppets of another world are forgotten when the client's world changes.
    private static void follow(class_310 client) {
        if (client.field_1687 != world) {
            puppets.clear();
            world = client.field_1687;
        }
    }
}
