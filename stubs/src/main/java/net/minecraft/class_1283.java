// Stand-in for Minecraft's DamageTracker (intermediary class_1283): the damage an entity took, for its death message.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1283 {
    private final class_1309 entity;
    final List<class_1282> sources = new ArrayList<>();

    class_1283(class_1309 entity) {
        this.entity = entity;
    }

    public void method_5547(class_1282 source, float damage) {
        sources.add(source);
    }

    // "<name> died", with the last attacker's name when there is one.
    public class_2561 method_5548() {
        class_1297 attacker = sources.isEmpty() ? null : sources.get(sources.size() - 1).method_5529();
        return attacker == null ? class_2561.method_43469("death.attack.generic", entity.method_5476())
                : class_2561.method_43469("death.attack.player", entity.method_5476(), attacker.method_5476());
    }
}
