// Stand-in for Minecraft's PlaySoundS2CPacket (intermediary class_2767): a sound, where, how loud, and its seed.
package net.minecraft;

public record class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch,
        long seed) implements class_2596 {
}
