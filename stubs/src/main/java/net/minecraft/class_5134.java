// Stand-in for Minecraft's EntityAttributes (intermediary class_5134): the attribute the mod reads (attack damage).
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23721 = () -> new class_1320(1.0);

    private class_5134() {
    }
}
