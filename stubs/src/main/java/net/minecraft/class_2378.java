// Stand-in for Minecraft's Registry (intermediary class_2378): keeps what is registered, by id and by value.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Function<class_2960, T> missing;

    public class_2378() {
        this(null);
    }

    // A registry that registers missing's value for an id asked for by key and not yet registered.
    class_2378(Function<class_2960, T> missing) {
        this.missing = missing;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public class_6880<T> method_47983(T value) {
        return () -> value;
    }

    // The entry registered under the key (registered first when this registry makes missing values).
    public class_6880<T> method_40290(class_5321<T> key) {
        T value = byId.get(key.method_29177());
        if (value == null && missing != null) {
            value = method_10230(this, key.method_29177(), missing.apply(key.method_29177()));
        }
        if (value == null) {
            throw new IllegalStateException("Missing key in registry: " + key);
        }
        T found = value;
        return new class_6880<>() {
            public T comp_349() {
                return found;
            }

            public boolean method_40225(class_5321<T> other) {
                return other == key;
            }
        };
    }
}
