// Stand-in for Minecraft's Sprite (intermediary class_1058): a sprite handle, no image.
package net.minecraft;

public class class_1058 {
}
