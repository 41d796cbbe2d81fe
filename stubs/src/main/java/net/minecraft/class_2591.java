// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): here, the block a block entity was made for.
package net.minecraft;

public record class_2591(class_2248 block) {
    public boolean method_20526(class_2680 state) {
        return state.method_26204() == block;
    }
}
