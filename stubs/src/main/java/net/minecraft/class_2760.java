// Stand-in for Minecraft's BlockHalf (intermediary class_2760): top or bottom half of a stair.
package net.minecraft;

public enum class_2760 {
    field_12617,
    field_12619
}
