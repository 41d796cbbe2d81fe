// Stand-in for Minecraft's TextureManager (intermediary class_1060): the textures put in it, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    public final Map<class_2960, class_1044> textures = new HashMap<>();

    public class_1044 method_4619(class_2960 id) {
        return this.textures.get(id);
    }
}
