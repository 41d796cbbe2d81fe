// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): a player's connection; it records
// every packet and chat message sent to it and every teleport it requests.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 implements class_5629 {
    public final class_3222 field_14140;
    public final class_2535 field_45013 = new class_2535();
    public final List<class_2596> sent = new ArrayList<>();
    public final List<class_2561> messages = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    @Override
    public class_3222 method_32311() {
        return field_14140;
    }

    @Override
    public void method_14364(class_2596 packet) {
        sent.add(packet);
    }

    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.method_5814(x, y, z);
        field_14140.method_36456(yaw);
        field_14140.method_36457(pitch);
    }

    public void method_12063(class_2828 packet) {
        if (packet.method_36171()) {
            field_14140.method_5814(packet.method_12269(field_14140.method_23317()), packet.method_12268(field_14140.method_23318()),
                    packet.method_12274(field_14140.method_23321()));
        }
    }

    public void method_12052(class_2879 packet) {
    }

    public void method_12078(class_2833 packet) {
    }
}
