// Stand-in for Fabric API's WorldRenderContext: what a world render event hands its listeners.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_9779;

import org.joml.Matrix4f;

public interface WorldRenderContext {
    class_9779 tickCounter();

    Matrix4f projectionMatrix();

    Matrix4f positionMatrix();
}
