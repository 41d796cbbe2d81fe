// Stand-in for Minecraft's ItemCooldownManager (intermediary class_1796): cooldowns per item (none start here).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Float> progress = new HashMap<>();

    public float method_7905(class_1792 item, float tickDelta) {
        return progress.getOrDefault(item, 0.0F);
    }
}
