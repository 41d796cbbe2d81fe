// Stand-in for Minecraft's StatusEffectSpriteManager (intermediary class_4074): one sprite per status effect.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4074 {
    private final Map<class_6880<class_1291>, class_1058> sprites = new HashMap<>();

    public class_1058 method_18663(class_6880<class_1291> effect) {
        return this.sprites.computeIfAbsent(effect, e -> new class_1058());
    }
}
