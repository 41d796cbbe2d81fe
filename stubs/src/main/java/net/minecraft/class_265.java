// Stand-in for Minecraft's VoxelShape (intermediary class_265): one box, or empty when it has none.
package net.minecraft;

public class class_265 {
    private final class_238 box;

    public class_265(class_238 box) {
        this.box = box;
    }

    public boolean method_1110() {
        return this.box == null;
    }

    public double method_1105(class_2350.class_2351 axis) {
        return switch (axis) {
            case field_11048 -> this.box.field_1320;
            case field_11052 -> this.box.field_1325;
            case field_11051 -> this.box.field_1324;
        };
    }
}
