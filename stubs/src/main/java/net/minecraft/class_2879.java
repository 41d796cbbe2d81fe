// Stand-in for Minecraft's HandSwingC2SPacket (intermediary class_2879): the client swung a hand.
package net.minecraft;

public record class_2879(int hand) implements class_2596 {
}
