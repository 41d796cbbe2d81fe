// Stand-in for Minecraft's SaveProperties (intermediary class_5219): the save's generator options.
package net.minecraft;

public class class_5219 {
    private final class_5285 generatorOptions = new class_5285();

    public class_5285 method_28057() {
        return generatorOptions;
    }
}
