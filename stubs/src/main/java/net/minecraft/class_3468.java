// Stand-in for Minecraft's Stats (intermediary class_3468): the stats the mod names; custom stats are ids.
package net.minecraft;

public final class class_3468 {
    public static final class_3448<class_2960> field_15419 = new class_3448<>();
    public static final class_3448<class_1299<?>> field_15411 = new class_3448<>();
    public static final class_2960 field_15388 = custom("field_15388");
    public static final class_2960 field_15421 = custom("field_15421");
    public static final class_2960 field_15400 = custom("field_15400");
    public static final class_2960 field_15429 = custom("field_15429");

    private class_3468() {
    }

    private static class_2960 custom(String name) {
        return class_2960.method_60655("minecraft", name);
    }
}
