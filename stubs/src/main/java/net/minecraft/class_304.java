// Stand-in for Minecraft's KeyBinding (intermediary class_304): no key is held in the stand-in.
package net.minecraft;

public class class_304 {
    public static void method_52231() {
    }
}
