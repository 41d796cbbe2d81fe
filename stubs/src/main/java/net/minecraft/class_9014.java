// Stand-in for Minecraft's ScoreAccess (intermediary class_9014): one score that can be counted up.
package net.minecraft;

public interface class_9014 {
    void method_55413();
}
