// Stand-in for Minecraft's EntityIndex (intermediary class_5570): entities by id and by UUID.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_5570<T> {
    final Int2ObjectMap<T> idToEntity = new Int2ObjectLinkedOpenHashMap<>();
    final Map<UUID, T> uuidToEntity = new HashMap<>();
}
