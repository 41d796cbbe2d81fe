package cyou.rimuru.mrityu.boss;

import com.mojang.serialization.Codec;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.Il1lI.lI1lI;
import cyou.rimuru.mrityu.Il1lI.lIIlI;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

/** The per-player HP blobs, saved with the overworld's data. */
public final class IIII1 {
    private static final lI1lI<IIII> TYPE = new lI1lI<>(MrityuDemo.MOD_ID + "_players", IIII::new, IIII.CODEC, null);

    private IIII1() {
    }

    /** The blob store of {@code server}. */
    static IIII do__2(MinecraftServer server) {
        return lI1lI.do_(do__3(server), TYPE);
    }

    /** The overworld's saved-data storage. */
    static class_26 do__3(MinecraftServer server) {
        return server.method_30002().method_17983();
    }

    /** Player uuid to blob. */
    static final class IIII extends lIIlI {
        static final Codec<IIII> CODEC = Codec.unboundedMap(Codec.STRING, Codec.BYTE_BUFFER).fieldOf("players").codec()
                .xmap(IIII::new, store -> {
                    Map<String, ByteBuffer> out = new LinkedHashMap<>();
                    store.blobs.forEach((id, blob) -> out.put(id.toString(), ByteBuffer.wrap(blob)));
                    return out;
                });
        private final Map<UUID, byte[]> blobs = new LinkedHashMap<>();

        IIII() {
        }

        private IIII(Map<String, ByteBuffer> saved) {
            saved.forEach((id, buffer) -> {
                byte[] blob = new byte[buffer.remaining()];
                buffer.duplicate().get(blob);
                blobs.put(UUID.fromString(id), blob);
            });
        }

        Map<UUID, byte[]> do__4() {
            return Collections.unmodifiableMap(blobs);
        }

        void do__5(UUID player, byte[] blob) {
            blobs.put(player, blob.clone());
            method_80();
        }

        void do__6(UUID player) {
            if (blobs.remove(player) != null) {
                method_80();
            }
        }
    }
}
