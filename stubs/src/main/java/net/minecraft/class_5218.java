// Stand-in for Minecraft's WorldSavePath (intermediary class_5218): a folder name inside the world save.
package net.minecraft;

public final class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    @Override
    public String toString() {
        return relativePath;
    }
}
