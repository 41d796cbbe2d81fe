// Stand-in for Minecraft's PalettedContainer (intermediary class_2841): 16x16x16 values, saved as a palette and indices.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_2841<T> {
    private final Object[] values = new Object[4096];

    public class_2841(T fill) {
        Arrays.fill(values, fill);
    }

    private static int index(int x, int y, int z) {
        return (y << 8 | z << 4 | x) & 4095;
    }

    @SuppressWarnings("unchecked")
    public T method_12321(int x, int y, int z) {
        return (T) values[index(x, y, z)];
    }

    public void method_35321(int x, int y, int z, T value) {
        values[index(x, y, z)] = value;
    }

    @SuppressWarnings("unchecked")
    public boolean method_19526(Predicate<T> predicate) {
        for (Object v : values) {
            if (predicate.test((T) v)) {
                return true;
            }
        }
        return false;
    }

    public class_2841<T> method_39957() {
        class_2841<T> copy = new class_2841<>(null);
        System.arraycopy(values, 0, copy.values, 0, values.length);
        return copy;
    }

    public static <T> Codec<class_2841<T>> method_44343(class_2361<T> ids, Codec<T> entryCodec, class_6563 provider, T defaultValue) {
        Codec<List<T>> paletteCodec = entryCodec.listOf();
        return new Codec<>() {
            public <D> DataResult<D> encodeStart(DynamicOps<D> ops, class_2841<T> container) {
                Map<Object, Integer> palette = new LinkedHashMap<>();
                ByteBuffer data = ByteBuffer.allocate(8192);
                for (Object v : container.values) {
                    data.putShort((short) (int) palette.computeIfAbsent(v, k -> palette.size()));
                }
                @SuppressWarnings("unchecked")
                List<T> entries = new ArrayList<>((java.util.Set<T>) palette.keySet());
                return paletteCodec.encodeStart(ops, entries).map(p -> {
                    Map<String, D> map = new LinkedHashMap<>();
                    map.put("palette", p);
                    map.put("data", ops.createByteList(data.flip()));
                    return ops.createMap(map);
                });
            }

            public <D> DataResult<class_2841<T>> parse(DynamicOps<D> ops, D input) {
                return ops.getMap(input).flatMap(map -> paletteCodec.parse(ops, map.get("palette"))
                        .flatMap(palette -> ops.getByteBuffer(map.get("data")).map(data -> {
                            class_2841<T> container = new class_2841<>(defaultValue);
                            for (int i = 0; i < 4096 && data.remaining() >= 2; i++) {
                                container.values[i] = palette.get(data.getShort());
                            }
                            return container;
                        })));
            }
        };
    }

    public static final class class_6563 {
        public static final class_6563 field_34569 = new class_6563();

        private class_6563() {
        }
    }
}
