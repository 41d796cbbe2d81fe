// Stand-in for Minecraft's Window (intermediary class_1041): the GUI scale factor.
package net.minecraft;

public class class_1041 {
    public double scaleFactor = 1.0;

    public double method_4495() {
        return this.scaleFactor;
    }
}
