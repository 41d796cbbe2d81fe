// Stand-in for Minecraft's AbstractTexture (intermediary class_1044): its GL id.
package net.minecraft;

public class class_1044 {
    private final int glId;

    public class_1044(int glId) {
        this.glId = glId;
    }

    public int method_4624() {
        return this.glId;
    }
}
