// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): holds a registered value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    default boolean method_40225(class_5321<T> key) {
        return false;
    }

    default boolean method_40220(class_6862<T> tag) {
        return false;
    }
}
