// Stand-in for Minecraft's VertexFormats (intermediary class_290): the formats the mod names.
package net.minecraft;

public final class class_290 {
    public static final class_293 field_1575 = new class_293("position_texture_color");

    private class_290() {
    }
}
