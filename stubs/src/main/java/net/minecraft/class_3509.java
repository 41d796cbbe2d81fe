// Stand-in for Minecraft's TypeFilterableList (intermediary class_3509): elements, also grouped by class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3509<T> {
    final Map<Class<?>, List<T>> elementsByType = new HashMap<>();
    final List<T> allElements = new ArrayList<>();

    void add(T element) {
        allElements.add(element);
        elementsByType.computeIfAbsent(element.getClass(), k -> new ArrayList<>()).add(element);
    }

    void remove(T element) {
        allElements.remove(element);
        elementsByType.getOrDefault(element.getClass(), allElements).remove(element);
    }
}
