// Stand-in for Minecraft's ResourceManager (intermediary class_3300): the resources put in it, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3300 {
    public final Map<class_2960, class_3298> resources = new HashMap<>();

    public Optional<class_3298> method_14486(class_2960 id) {
        return Optional.ofNullable(this.resources.get(id));
    }
}
