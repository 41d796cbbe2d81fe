// Stand-in for Minecraft's GeneratorOptions (intermediary class_5285): whether structures generate (on by default).
package net.minecraft;

public class class_5285 {
    boolean generateStructures = true;

    public boolean method_28029() {
        return generateStructures;
    }
}
