// Stand-in for Minecraft's BlockState (intermediary class_2680); its codec writes {Name, Properties} by registry id.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 extends class_4970.class_4971 {
    public static final Codec<class_2680> field_24734 = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_2680 state) {
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            if (id == null) {
                return DataResult.error(() -> "Unregistered block " + state.method_26204());
            }
            Map<String, T> properties = new LinkedHashMap<>();
            for (class_2769<?> property : state.method_28501()) {
                properties.put(property.method_11899(), ops.createString(name(state, property)));
            }
            Map<String, T> map = new LinkedHashMap<>();
            map.put("Name", ops.createString(id.toString()));
            map.put("Properties", ops.createMap(properties));
            return DataResult.success(ops.createMap(map));
        }

        public <T> DataResult<class_2680> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> ops.getStringValue(map.get("Name")).flatMap(name -> {
                class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(name));
                if (block == null) {
                    return DataResult.error(() -> "Unknown block " + name);
                }
                class_2680 state = block.method_9564();
                T properties = map.get("Properties");
                if (properties != null) {
                    Map<String, T> values = ops.getMap(properties).result().orElse(Map.of());
                    for (Map.Entry<String, T> e : values.entrySet()) {
                        class_2769<?> property = block.method_9595().method_11663(e.getKey());
                        String value = ops.getStringValue(e.getValue()).result().orElse("");
                        if (property != null) {
                            state = with(state, property, value);
                        }
                    }
                }
                return DataResult.success(state);
            }));
        }
    };

    public class_2680(class_2248 owner, Map<class_2769<?>, Comparable<?>> entries) {
        super(owner, entries);
    }

    private static <V extends Comparable<V>> String name(class_2680 state, class_2769<V> property) {
        return property.method_11901(state.method_11654(property));
    }

    private static <V extends Comparable<V>> class_2680 with(class_2680 state, class_2769<V> property, String value) {
        return property.method_11900(value).map(v -> state.method_11657(property, v)).orElse(state);
    }
}
