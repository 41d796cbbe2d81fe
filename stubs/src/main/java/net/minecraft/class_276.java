// Stand-in for Minecraft's Framebuffer (intermediary class_276): its texture size and attachment ids.
package net.minecraft;

public class class_276 {
    public int field_1482;
    public int field_1481;
    /** GL ids of the colour and depth attachments (0 = none). */
    public int colorAttachment;
    public int depthAttachment;

    public class_276(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
    }

    public int method_30277() {
        return this.colorAttachment;
    }

    public int method_30278() {
        return this.depthAttachment;
    }
}
