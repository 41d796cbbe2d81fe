// Stand-in for blaze3d's RenderSystem: the render thread is the thread that loaded it; it issues no GL call.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final Thread RENDER_THREAD = Thread.currentThread();

    private RenderSystem() {
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == RENDER_THREAD;
    }

    public static void assertOnRenderThread() {
        if (!isOnRenderThread()) {
            throw new IllegalStateException("Rendersystem called from wrong thread");
        }
    }
}
