// Stand-in for Minecraft's VehicleMoveC2SPacket (intermediary class_2833): where the client moved its vehicle.
package net.minecraft;

public record class_2833(double x, double y, double z) implements class_2596 {
}
