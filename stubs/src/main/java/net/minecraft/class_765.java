// Stand-in for Minecraft's LightmapTextureManager (intermediary class_765): the lightmap handle the game renderer holds.
package net.minecraft;

public class class_765 {
    private class_1043 field_4138;
}
