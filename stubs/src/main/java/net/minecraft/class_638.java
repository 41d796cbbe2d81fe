// Stand-in for Minecraft's ClientWorld (intermediary class_638).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(class_1937.field_25179, true);
    }

    /** Adds a particle at (x, y, z) with the velocity: the stand-in draws none. */
    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }
}
