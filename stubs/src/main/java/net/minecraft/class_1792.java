// Stand-in for Minecraft's Item (intermediary class_1792): an item kind and its settings.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    public static class class_1793 {
    }
}
