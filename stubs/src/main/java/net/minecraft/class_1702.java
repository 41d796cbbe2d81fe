// Stand-in for Minecraft's HungerManager (intermediary class_1702): holds the food level.
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;

    public float exhaustion;

    public int method_7586() {
        return this.foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    // Sets the saturation (the stand-in keeps only the food level).
    public void method_7581(float saturationLevel) {
    }
}
