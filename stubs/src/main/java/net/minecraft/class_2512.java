// Stand-in for Minecraft's NbtHelper (intermediary class_2512): stamps the data version.
package net.minecraft;

public final class class_2512 {
    static final int DATA_VERSION = 3955;

    private class_2512() {
    }

    public static class_2487 method_48310(class_2487 nbt) {
        nbt.method_10569("DataVersion", DATA_VERSION);
        return nbt;
    }
}
