// Stand-in for Minecraft's ServerTickManager (intermediary class_8915): the server's tick rate.
package net.minecraft;

public class class_8915 {
    float tickRate = 20.0F;

    public float method_54748() {
        return tickRate;
    }
}
