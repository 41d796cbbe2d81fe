// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the registries of a running world.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key);
}
