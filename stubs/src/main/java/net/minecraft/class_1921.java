// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a layer handle, nothing is drawn.
package net.minecraft;

public class class_1921 {
}
