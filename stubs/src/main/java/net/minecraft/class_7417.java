// Stand-in for Minecraft's TextContent (intermediary class_7417): what a text says.
package net.minecraft;

public interface class_7417 {
}
