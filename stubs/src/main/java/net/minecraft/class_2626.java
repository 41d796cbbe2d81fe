// Stand-in for Minecraft's BlockUpdateS2CPacket (intermediary class_2626): a block position and its new state.
package net.minecraft;

public record class_2626(class_2338 pos, class_2680 state) implements class_2596 {
}
