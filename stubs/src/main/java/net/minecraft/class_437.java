// Stand-in for Minecraft's Screen (intermediary class_437): the base of the mod's screens.
package net.minecraft;

public abstract class class_437 {
}
