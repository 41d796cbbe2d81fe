// Stand-in for Minecraft's ChunkSectionPos (intermediary class_4076): section / block coordinate conversion.
package net.minecraft;

public class class_4076 {
    public static int method_18688(int section) {
        return section << 4;
    }
}
