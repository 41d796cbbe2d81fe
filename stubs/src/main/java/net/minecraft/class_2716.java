// Stand-in for Minecraft's EntitiesDestroyS2CPacket (intermediary class_2716): the ids of entities gone.
package net.minecraft;

public final class class_2716 implements class_2596 {
    public class_2716(int... entityIds) {
    }
}
