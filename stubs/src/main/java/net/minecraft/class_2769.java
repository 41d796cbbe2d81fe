// Stand-in for Minecraft's Property (intermediary class_2769): a name, a value type and the values it may take.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() {
        return this.name;
    }

    public Class<T> method_11902() {
        return this.type;
    }

    public abstract List<T> method_11898();

    public String method_11901(T value) {
        return value instanceof Enum<?> e ? e.name() : String.valueOf(value);
    }

    public Optional<T> method_11900(String name) {
        return method_11898().stream().filter(v -> method_11901(v).equals(name)).findFirst();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
