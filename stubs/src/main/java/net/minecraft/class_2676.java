// Stand-in for Minecraft's LightUpdateS2CPacket (intermediary class_2676): the light of one chunk.
package net.minecraft;

import java.util.BitSet;

public record class_2676(class_1923 chunkPos, class_3227 lightProvider, BitSet skyBits, BitSet blockBits) implements class_2596 {
}
