// Stand-in for Minecraft's PlayerMoveC2SPacket (intermediary class_2828): a position the client moved to, if any.
package net.minecraft;

public class class_2828 implements class_2596 {
    private final double x;
    private final double y;
    private final double z;
    private final boolean changePosition;

    public class_2828(double x, double y, double z, boolean changePosition) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.changePosition = changePosition;
    }

    public boolean method_36171() {
        return changePosition;
    }

    public double method_12269(double current) {
        return changePosition ? x : current;
    }

    public double method_12268(double current) {
        return changePosition ? y : current;
    }

    public double method_12274(double current) {
        return changePosition ? z : current;
    }
}
