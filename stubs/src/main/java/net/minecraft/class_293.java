// Stand-in for Minecraft's VertexFormat (intermediary class_293): a named format and its draw modes.
package net.minecraft;

public class class_293 {
    private final String name;

    class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public enum class_5596 {
        field_27382
    }
}
