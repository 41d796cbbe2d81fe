// Stand-in for Minecraft's StateManager (intermediary class_2689): the owner's properties and the states made from them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    private final O owner;
    private final List<class_2769<?>> properties;
    private final class_2691<O, S> factory;
    private final S defaultState;

    class_2689(O owner, List<class_2769<?>> properties, class_2691<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
        this.factory = factory;
        Map<class_2769<?>, Comparable<?>> entries = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            entries.put(property, property.method_11898().iterator().next());
        }
        this.defaultState = state(entries);
    }

    @SuppressWarnings("unchecked")
    S state(Map<class_2769<?>, Comparable<?>> entries) {
        S state = this.factory.create(this.owner, entries);
        ((class_2688<O, S>) state).manager = this;
        return state;
    }

    public S method_11664() {
        return this.defaultState;
    }

    public Collection<class_2769<?>> method_11659() {
        return this.properties;
    }

    public class_2769<?> method_11663(String name) {
        for (class_2769<?> property : this.properties) {
            if (property.method_11899().equals(name)) {
                return property;
            }
        }
        return null;
    }

    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                if (this.properties.contains(property)) {
                    throw new IllegalArgumentException("Duplicate property " + property.method_11899());
                }
                this.properties.add(property);
            }
            return this;
        }

        public class_2689<O, S> method_11668(class_2691<O, S> factory) {
            return new class_2689<>(this.owner, this.properties, factory);
        }
    }
}
