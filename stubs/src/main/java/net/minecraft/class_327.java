// Stand-in for Minecraft's TextRenderer (intermediary class_327): passed to draw calls, draws nothing; every glyph has the same advance.
package net.minecraft;

public class class_327 {
    /** Advance of every glyph, in GUI units. */
    public int glyphWidth = 6;

    public int method_1727(String text) {
        return text.length() * this.glyphWidth;
    }
}
