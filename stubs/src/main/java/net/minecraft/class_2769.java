// Stand-in for Minecraft's Property (intermediary class_2769): a name, a value type and the values it may take.
package net.minecraft;

import java.util.List;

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

    @Override
    public String toString() {
        return this.name;
    }
}
