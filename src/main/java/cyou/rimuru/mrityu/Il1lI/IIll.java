package cyou.rimuru.mrityu.Il1lI;

/**
 * Surface-height reads, and a registration step MrityuDemo runs while the mod starts (do_).
 */
public final class IIll {
    private IIll() {}

    public static void do_() {}

    // Surface height of a block column (the first free block above its top), as every surface read of the mod.
    public static int do__7(net.minecraft.class_3218 world, int x, int z) {
        return world.method_8624(net.minecraft.class_2902.class_2903.field_13203, x, z);
    }

    // Surface height of a column of a column path.
    public static int do__12(net.minecraft.class_3218 world, IIII.IIII_2 column) {
        return do__7(world, column.do_(), column.if_());
    }
}
