// Stand-in for Minecraft's Camera (intermediary class_4184): returns the position and direction vectors set on it.
package net.minecraft;

import org.joml.Vector3f;

public class class_4184 {
    public class_243 pos = class_243.field_1353;
    public final Vector3f look = new Vector3f(0.0F, 0.0F, 1.0F);
    public final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
    public final Vector3f left = new Vector3f(1.0F, 0.0F, 0.0F);

    public class_243 method_19326() {
        return this.pos;
    }

    public Vector3f method_19335() {
        return this.look;
    }

    public Vector3f method_19336() {
        return this.up;
    }

    public Vector3f method_35689() {
        return this.left;
    }
}
