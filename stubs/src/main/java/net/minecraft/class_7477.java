// Stand-in for Minecraft's PointOfInterestTypes (intermediary class_7477): no point-of-interest types are registered here.
package net.minecraft;

public final class class_7477 {
    private class_7477() {
    }

    public static boolean method_46397(class_2680 state) {
        return false;
    }
}
