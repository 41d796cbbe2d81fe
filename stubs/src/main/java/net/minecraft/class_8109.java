// Stand-in for Minecraft's DamageSources (intermediary class_8109): makes damage sources from the world's damage types.
package net.minecraft;

public class class_8109 {
    static final class_5321<class_8110> GENERIC = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", "generic"));
    private final class_2378<class_8110> types;

    class_8109(class_5455 registries) {
        this.types = registries.method_30530(class_7924.field_42534);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(types.method_40290(class_8111.field_42320), attacker, attacker);
    }

    public class_1282 method_48831() {
        return new class_1282(types.method_40290(GENERIC));
    }
}
