// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): what a placement knows.
package net.minecraft;

public class class_1750 {
}
