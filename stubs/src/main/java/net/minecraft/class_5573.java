// Stand-in for Minecraft's SectionedEntityCache (intermediary class_5573): entity sections by packed section position.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

public class class_5573<T> {
    final Long2ObjectMap<class_5572<T>> trackingSections = new Long2ObjectOpenHashMap<>();
}
