// Stand-in for Minecraft's GameStateChangeS2CPacket (intermediary class_2668): a reason and a value.
package net.minecraft;

public record class_2668(class_2668.class_5402 reason, float value) implements class_2596 {
    public static final class_5402 field_25645 = new class_5402(0);

    public record class_5402(int id) {
    }
}
