// Stand-in for Minecraft's Heightmap (intermediary class_2902): the heightmap kinds and what each counts as a top block.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        field_13202(state -> !state.method_26215()),
        field_13197(state -> state.method_51366() || !state.method_26227().method_15769()),
        field_13203(state -> state.method_51366() || !state.method_26227().method_15769());

        final Predicate<class_2680> blocks;

        class_2903(Predicate<class_2680> blocks) {
            this.blocks = blocks;
        }
    }
}
