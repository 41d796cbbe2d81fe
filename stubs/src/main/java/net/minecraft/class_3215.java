// Stand-in for Minecraft's ServerChunkManager (intermediary class_3215): hands out held chunks, loads a ticket's chunk.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;
    public final class_3898 field_17254;
    private final class_3227 lightingProvider = new class_3227();
    private final class_2794 generator = new class_2794(new class_1966());

    class_3215(class_3218 world) {
        this.world = world;
        this.field_17254 = new class_3898(world);
    }

    public class_2818 method_21730(int chunkX, int chunkZ) {
        return world.chunks.get(class_1923.method_8331(chunkX, chunkZ));
    }

    public boolean method_37114(long chunkPos) {
        return world.chunks.containsKey(chunkPos);
    }

    public class_3227 method_17293() {
        return lightingProvider;
    }

    public class_2794 method_12129() {
        return generator;
    }

    // Loads the ticket's chunk.
    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {
        world.method_8497(pos.field_9181, pos.field_9180);
    }

    // Sends the packet to the world's other players.
    public void method_18751(class_1297 entity, class_2596 packet) {
        for (class_3222 p : world.field_18261) {
            if (p != entity) {
                p.field_13987.method_14364(packet);
            }
        }
    }
}
