// Stand-in for Minecraft's DamageType (intermediary class_8110): a message id and the exhaustion it causes.
package net.minecraft;

public record class_8110(String msgId, float exhaustion) {
}
