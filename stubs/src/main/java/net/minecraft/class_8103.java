// Stand-in for Minecraft's DamageTypeTags (intermediary class_8103): the damage type tags the mod asks about.
package net.minecraft;

public final class class_8103 {
    public static final class_6862<class_8110> field_42241 = tag("field_42241");
    public static final class_6862<class_8110> field_42246 = tag("field_42246");
    public static final class_6862<class_8110> field_42255 = tag("field_42255");
    public static final class_6862<class_8110> field_42969 = tag("field_42969");
    public static final class_6862<class_8110> field_45065 = tag("field_45065");

    private class_8103() {
    }

    private static class_6862<class_8110> tag(String name) {
        return new class_6862<>(class_2960.method_60655("minecraft", name));
    }
}
