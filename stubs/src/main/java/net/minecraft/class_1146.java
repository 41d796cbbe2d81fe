// Stand-in for Minecraft's WeightedSoundSet (intermediary class_1146): the sounds known under an id.
package net.minecraft;

public class class_1146 {
}
