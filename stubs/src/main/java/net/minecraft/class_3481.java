// Stand-in for Minecraft's BlockTags (intermediary class_3481): the block tags the mod asks about.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15503 = new class_6862<>(class_2960.method_60655("minecraft", "field_15503"));
    public static final class_6862<class_2248> field_15475 = new class_6862<>(class_2960.method_60655("minecraft", "field_15475"));

    private class_3481() {
    }
}
