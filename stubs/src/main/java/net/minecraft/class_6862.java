// Stand-in for Minecraft's TagKey (intermediary class_6862): a tag id, equal by value.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
