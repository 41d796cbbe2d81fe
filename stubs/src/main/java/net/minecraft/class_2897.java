// Stand-in for Minecraft's FlatChunkGenerator (intermediary class_2897).
package net.minecraft;

public class class_2897 extends class_2794 {
    public class_2897(class_1966 biomeSource) {
        super(biomeSource);
    }
}
