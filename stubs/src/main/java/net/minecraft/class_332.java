// Stand-in for Minecraft's DrawContext (intermediary class_332): keeps its matrix stack and records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public class_4587 method_51448() {
        return this.matrices;
    }

    public int method_51421() {
        return this.width;
    }

    public int method_51443() {
        return this.height;
    }

    public void method_51423(class_1309 entity, class_1799 stack, int x, int y, int seed) {
        this.drawn.add("item " + stack + " " + x + "," + y);
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        this.drawn.add("slot " + stack + " " + x + "," + y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        this.drawn.add("text " + text + " " + x + "," + y + " " + Integer.toHexString(color));
        return x + textRenderer.method_1727(text);
    }

    /** Draws the texture region through the render layer the function gives for it, in the vertex colour. */
    public void method_25290(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        this.drawn.add("texture " + layers.apply(texture) + " " + texture + " " + x + "," + y + " " + width + "x" + height + " " + Integer.toHexString(color));
    }

    public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
        this.drawn.add("sprite " + sprite + " " + x + "," + y + " " + width + "x" + height);
    }

    /** Draws what is buffered (draw()): recorded as a flush. */
    public void method_51452() {
        this.drawn.add("flush");
    }
}
