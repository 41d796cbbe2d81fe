// Stand-in for Minecraft's MathHelper (intermediary class_3532): the clamps, floors and lerps the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_15357(double v) {
        return (int) Math.floor(v);
    }

    public static int method_15375(float v) {
        return (int) Math.floor(v);
    }

    public static int method_15384(double v) {
        return (int) Math.ceil(v);
    }

    public static int method_15386(float v) {
        return (int) Math.ceil(v);
    }

    public static int method_15340(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    public static float method_15363(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double method_15350(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double method_16436(double t, double a, double b) {
        return a + t * (b - a);
    }

    public static float method_16439(float t, float a, float b) {
        return a + t * (b - a);
    }

    // Wraps an angle in degrees into [-180, 180).
    public static float method_15393(float deg) {
        float r = deg % 360;
        return r >= 180 ? r - 360 : r < -180 ? r + 360 : r;
    }

    public static float method_17821(float t, float a, float b) {
        return a + t * method_15393(b - a);
    }
}
