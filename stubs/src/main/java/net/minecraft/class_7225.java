// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225): only its lookup type is passed around.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
