// Stand-in for Minecraft's DamageTiltS2CPacket (intermediary class_8043): which entity to tilt, and the yaw.
package net.minecraft;

public record class_8043(int entityId, float yaw) implements class_2596 {
    public class_8043(class_1309 entity) {
        this(entity.method_5628(), entity.method_36454());
    }
}
