// Stand-in for Minecraft's ChunkSection (intermediary class_2826): a 16-block cube of block states and its biomes.
package net.minecraft;

import java.util.function.Predicate;

public class class_2826 {
    private final class_2841<class_2680> states;
    private final class_2841<?> biomes;
    private int nonAir;

    public class_2826(class_2841<class_2680> states, class_2841<?> biomes) {
        this.states = states;
        this.biomes = biomes;
        method_12253();
    }

    public class_2680 method_12254(int x, int y, int z) {
        return states.method_12321(x & 15, y & 15, z & 15);
    }

    public class_2680 method_12256(int x, int y, int z, class_2680 state) {
        class_2680 old = method_12254(x, y, z);
        states.method_35321(x & 15, y & 15, z & 15, state);
        nonAir += (state.method_26215() ? 0 : 1) - (old.method_26215() ? 0 : 1);
        return old;
    }

    public class_2841<class_2680> method_12265() {
        return states;
    }

    public class_2841<?> method_38294() {
        return biomes;
    }

    public void method_12253() {
        nonAir = 0;
        for (int i = 0; i < 4096; i++) {
            if (!states.method_12321(i & 15, i >> 8, i >> 4 & 15).method_26215()) {
                nonAir++;
            }
        }
    }

    public boolean method_38292() {
        return nonAir == 0;
    }

    public boolean method_19523(Predicate<class_2680> predicate) {
        return states.method_19526(predicate);
    }
}
