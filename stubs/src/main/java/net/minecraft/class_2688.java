// Stand-in for Minecraft's State (intermediary class_2688): an owner and its property values.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;
    class_2689<O, S> manager;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public Collection<class_2769<?>> method_28501() {
        return this.entries.keySet();
    }

    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) {
        return this.entries.containsKey(property);
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = this.entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.field_24739);
        }
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!this.entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.field_24739);
        }
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(this.entries);
        next.put(property, value);
        return this.manager.state(next);
    }

    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        java.util.List<T> values = property.method_11898();
        return method_11657(property, values.get((values.indexOf(method_11654(property)) + 1) % values.size()));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2688<?, ?> other && other.field_24739 == this.field_24739 && other.entries.equals(this.entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(this.field_24739), this.entries);
    }

    @Override
    public String toString() {
        return this.field_24739 + "" + this.entries;
    }
}
