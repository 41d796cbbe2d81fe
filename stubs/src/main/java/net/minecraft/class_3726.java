// Stand-in for Minecraft's ShapeContext (intermediary class_3726): who asks for a shape (here, nobody in particular).
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() {
    };

    static class_3726 method_16194() {
        return ABSENT;
    }
}
