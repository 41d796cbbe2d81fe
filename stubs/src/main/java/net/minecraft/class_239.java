// Stand-in for Minecraft's HitResult (intermediary class_239): what a raycast hit, and where.
package net.minecraft;

public class class_239 {
    private final class_240 type;

    public class_239(class_243 pos, class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() {
        return type;
    }

    public enum class_240 {
        field_1333,
        field_1332
    }
}
