// Stand-in for Minecraft's BlockEntity (intermediary class_2586): a position, a state and the NBT data it keeps.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    private final class_2591 type;
    private class_2487 data = new class_2487();

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos.method_10062();
        this.type = new class_2591(state.method_26204());
    }

    // Makes the block entity of the state's block (a class_2343) and loads it from the NBT; null for other blocks.
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt, class_7225.class_7874 registries) {
        if (!(state.method_26204() instanceof class_2343 provider)) {
            return null;
        }
        class_2586 entity = provider.method_10123(pos, state);
        if (entity != null) {
            entity.data = nbt.method_10553();
        }
        return entity;
    }

    public class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = data.method_10553();
        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());
        return nbt;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2591 method_11017() {
        return type;
    }
}
