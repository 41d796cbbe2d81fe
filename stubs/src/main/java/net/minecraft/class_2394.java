// Stand-in for Minecraft's ParticleEffect (intermediary class_2394): what a particle is added as.
package net.minecraft;

public interface class_2394 {
}
