// Stand-in for Minecraft's NativeImageBackedTexture (intermediary class_1043): a texture with a GL id (the lightmap's).
package net.minecraft;

public class class_1043 extends class_1044 {
    public class_1043(int glId) {
        super(glId);
    }
}
