// Stand-in for Minecraft's IdList (intermediary class_2361): the numbered list of block states (unused by the stand-in codec).
package net.minecraft;

public final class class_2361<T> {
}
