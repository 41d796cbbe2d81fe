// Stand-in for Minecraft's MapColor (intermediary class_3620): the map colors the mod names.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_15994 = new class_3620();
    public static final class_3620 field_16005 = new class_3620();
    public static final class_3620 field_16009 = new class_3620();
    public static final class_3620 field_16022 = new class_3620();
    public static final class_3620 field_25702 = new class_3620();
    public static final class_3620 field_33532 = new class_3620();

    private class_3620() {
    }
}
