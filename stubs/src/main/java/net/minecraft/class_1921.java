// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a layer handle, nothing is drawn.
package net.minecraft;

public class class_1921 {
    /** The entity layer of a texture drawn without face culling (a new handle each time; the texture is not kept). */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921();
    }

    /** Sets the layer's render state up before a draw (nothing to set here). */
    public void method_23516() {
    }

    /** Clears the layer's render state after a draw (nothing to clear here). */
    public void method_23518() {
    }
}
