// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mod names, registered by field name.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("field_10124", class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10382 = register("field_10382", class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10340 = register("field_10340", class_4970.class_2251.method_9637());
    public static final class_2248 field_28888 = register("field_28888", class_4970.class_2251.method_9637());
    public static final class_2248 field_10499 = register("field_10499", class_4970.class_2251.method_9637());
    public static final class_2248 field_10369 = register("field_10369", class_4970.class_2251.method_9637());
    public static final class_2248 field_10477 = register("field_10477", class_4970.class_2251.method_9637().method_22488());
    public static final class_2248 field_10556 = register("field_10556", class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10580 = register("field_10580", class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10240 = register("field_10240", class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10211 = register("field_10211", class_4970.class_2251.method_9637().method_9634());

    private class_2246() {
    }

    private static class_2248 register(String name, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), new class_2248(settings));
    }
}
