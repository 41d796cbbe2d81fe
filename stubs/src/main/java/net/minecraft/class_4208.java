// Stand-in for Minecraft's GlobalPos (intermediary class_4208): a world key and a position.
package net.minecraft;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {
    public static class_4208 method_19443(class_5321<class_1937> world, class_2338 pos) {
        return new class_4208(world, pos);
    }
}
