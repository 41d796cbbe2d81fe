// Stand-in for Minecraft's GameRules (intermediary class_1928): the boolean rules the mod reads, at their defaults.
package net.minecraft;

public class class_1928 {
    public static final class_4313 field_19398 = new class_4313("showDeathMessages", true);
    public static final class_4313 field_19389 = new class_4313("keepInventory", false);
    public boolean method_8355(class_4313 rule) {
        return rule.defaultValue;
    }

    public record class_4313(String name, boolean defaultValue) {
    }
}
