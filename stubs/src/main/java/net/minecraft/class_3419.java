// Stand-in for Minecraft's SoundCategory (intermediary class_3419): the categories the mod names.
package net.minecraft;

public enum class_3419 {
    field_15250,
    field_15248,
    field_15245,
    field_15251
}
