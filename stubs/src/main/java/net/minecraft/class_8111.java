// Stand-in for Minecraft's DamageTypes (intermediary class_8111): the damage type keys the mod names, by field name.
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42320 = key("field_42320");
    class_5321<class_8110> field_42321 = key("field_42321");
    class_5321<class_8110> field_42322 = key("field_42322");
    class_5321<class_8110> field_42343 = key("field_42343");
    class_5321<class_8110> field_42347 = key("field_42347");
    class_5321<class_8110> field_42349 = key("field_42349");
    class_5321<class_8110> field_44869 = key("field_44869");

    private static class_5321<class_8110> key(String name) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", name));
    }
}
