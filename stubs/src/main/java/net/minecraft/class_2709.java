// Stand-in for Minecraft's PositionFlag (intermediary class_2709): the rotations a teleport may keep relative.
package net.minecraft;

public enum class_2709 {
    field_12401,
    field_12397
}
