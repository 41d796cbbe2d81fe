// Stand-in for Minecraft's Packet (intermediary class_2596): something sent to a connection.
package net.minecraft;

public interface class_2596 {
}
