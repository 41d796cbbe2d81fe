// Stand-in for Minecraft's FixedBiomeSource (intermediary class_1992): one biome everywhere.
package net.minecraft;

public class class_1992 extends class_1966 {
}
