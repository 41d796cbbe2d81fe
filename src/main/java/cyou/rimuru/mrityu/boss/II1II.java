package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.lI1lI;

import net.minecraft.server.MinecraftServer;

/** Periodic off-thread save of the players' HP blobs. */
final class II1II {
    /** Ticks between two saves. */
    private static final int INTERVAL = 6000;
    private static int nextSave;

    private II1II() {
    }

    /** The server started: the first save is one interval away. */
    static void do_(MinecraftServer server) {
        nextSave = server.method_3780() + INTERVAL;
    }

    static void if_(MinecraftServer server) {
        if (server.method_3780() >= nextSave) {
            nextSave = server.method_3780() + INTERVAL;
            lI1lI.do__9(IIII1.do__3(server));
        }
    }
}
