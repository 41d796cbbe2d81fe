// Stand-in for Minecraft's EntityTrackingSection (intermediary class_5572): the entities of one chunk section.
package net.minecraft;

public class class_5572<T> {
    final class_3509<T> collection = new class_3509<>();
}
