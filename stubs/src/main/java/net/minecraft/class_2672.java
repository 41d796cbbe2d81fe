// Stand-in for Minecraft's ChunkDataS2CPacket (intermediary class_2672): a chunk (blocks and light) sent to a client.
package net.minecraft;

import java.util.BitSet;

public class class_2672 implements class_2596 {
    public class_2672(class_2818 chunk, class_3227 light, BitSet skyBits, BitSet blockBits) {
    }
}
