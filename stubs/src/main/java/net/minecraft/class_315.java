// Stand-in for Minecraft's GameOptions (intermediary class_315): HUD hidden, perspective and FOV.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public class_5498 perspective = class_5498.field_26664;
    public final class_7172<Integer> fov = new class_7172<>(70);

    public class_5498 method_31044() {
        return this.perspective;
    }

    public class_7172<Integer> method_41808() {
        return this.fov;
    }
}
