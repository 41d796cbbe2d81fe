// Stand-in for Minecraft's EntityList (intermediary class_5574): the entities a world ticks, by id.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

public class class_5574 {
    final Int2ObjectMap<class_1297> entities = new Int2ObjectLinkedOpenHashMap<>();
}
