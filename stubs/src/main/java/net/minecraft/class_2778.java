// Stand-in for Minecraft's StairShape (intermediary class_2778): the stair shape the mod sets (straight).
package net.minecraft;

public enum class_2778 {
    field_12710
}
