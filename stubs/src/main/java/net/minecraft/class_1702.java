// Stand-in for Minecraft's HungerManager (intermediary class_1702): holds the food level.
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;

    public float saturationLevel = 5.0F;
    public float exhaustion;

    public int method_7586() {
        return this.foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
