// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the particle types the mod names.
package net.minecraft;

public final class class_2398 {
    /** The damage indicator. */
    public static final class_2400 field_11209 = new class_2400();

    private class_2398() {
    }
}
