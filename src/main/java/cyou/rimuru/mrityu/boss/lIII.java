package cyou.rimuru.mrityu.boss;

import com.mojang.serialization.Codec;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.Il1lI.lI1lI;
import cyou.rimuru.mrityu.Il1lI.lIIlI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_18;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/** The boss records of the running server: kept in memory, saved with the overworld's data, written off-thread. */
public final class lIII {
    private static final Map<UUID, I111> records = new LinkedHashMap<>();
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, MrityuDemo.MOD_ID + "-io");
        thread.setDaemon(true);
        return thread;
    });
    private static MinecraftServer server;
    private static boolean ready;
    private static boolean restoring;
    private static boolean changed;
    private static CompletableFuture<?> saving = CompletableFuture.completedFuture(null);

    private lIII() {
    }

    /** Re-arms the boss store when a server starts; waits for the pending writes once the server has stopped. */
    public static void do_() {
        ServerLifecycleEvents.SERVER_STARTED.register(started -> cyou.rimuru.mrityu.tamper.II11.do__8.do__2());
        ServerLifecycleEvents.SERVER_STOPPED.register(stopped -> saving.join());
    }

    /** Forgets the server and every record. */
    static void for_() {
        records.clear();
        server = null;
        ready = false;
        restoring = false;
        changed = false;
    }

    /** Loads the saved records of {@code s} and starts restoring them. */
    static Iterable<I111> do__2(MinecraftServer s) {
        server = s;
        records.clear();
        restoring = true;
        for (byte[] data : holder(s.method_30002().method_17983()).do_) {
            I111 record = do__23(data);
            if (record != null) {
                records.put(record.do__4, record);
            }
        }
        ready = true;
        changed = false;
        return List.copyOf(records.values());
    }

    static boolean do__5() {
        return ready;
    }

    /** Restoring is over. */
    static void if__2() {
        restoring = false;
    }

    /** Whether the saved records are being restored right now. */
    static boolean if__5() {
        return restoring;
    }

    /** A reloaded overworld gets the records on its next save. */
    static void do__6(class_3218 world) {
        if (server != null && world == server.method_30002()) {
            changed = true;
        }
    }

    /** Periodic save of changed records, every 200 ticks. */
    static void do__7(int tick) {
        if (changed && tick % 200 == 0) {
            do__24(0, false);
        }
    }

    static Iterable<I111> do__17() {
        return List.copyOf(records.values());
    }

    /** The record of a live puppet, created empty when missing. */
    static I111 do__18(UUID uuid) {
        return records.computeIfAbsent(uuid, I111::new);
    }

    /** The kept record, else the one in the tamper store, else a new empty one. */
    static I111 if__4(UUID uuid) {
        I111 record = records.get(uuid);
        if (record == null) {
            byte[] data = cyou.rimuru.mrityu.tamper.II11.do__8.for__4(uuid);
            record = data.length > 0 ? do__23(data) : null;
            records.put(uuid, record != null ? record : (record = new I111(uuid)));
            changed = true;
        }
        return record;
    }

    static void do__19(UUID uuid) {
        if (records.remove(uuid) != null) {
            changed = true;
        }
    }

    /** Reads a record written by {@link I111#do_}; null when the bytes are not one. */
    public static I111 do__23(byte[] data) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            I111 r = new I111(new UUID(in.readLong(), in.readLong()));
            String dimension = in.readUTF();
            int colon = dimension.indexOf(':');
            r.do__5 = dimension.isEmpty() ? null : class_5321.method_29179(class_7924.field_41223,
                    class_2960.method_60655(dimension.substring(0, colon), dimension.substring(colon + 1)));
            r.do__6 = in.readBoolean() ? new class_243(in.readDouble(), in.readDouble(), in.readDouble()) : null;
            r.do__7 = in.readFloat();
            r.do__8 = in.readInt();
            r.do__9 = in.readBoolean() ? new UUID(in.readLong(), in.readLong()) : null;
            r.do__10 = in.readBoolean();
            r.do__11 = in.readLong();
            r.if__2 = in.readInt();
            r.if__3 = in.readBoolean();
            r.if__4 = in.readInt();
            r.for__2 = in.readInt();
            r.for__3 = in.readInt();
            r.for__4 = in.readBoolean();
            r.int_ = in.readBoolean();
            r.int__2 = in.readInt();
            return in.available() == 0 ? r : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Saves the records: level 0 and 1 write the changed saved data off-thread, level 2 saves the whole
     * overworld data now. Without {@code force} nothing happens unless a record changed.
     */
    static void do__24(int level, boolean force) {
        if (server == null || !(force || changed)) {
            return;
        }
        class_26 storage = server.method_30002().method_17983();
        flush(storage);
        if (level >= 2) {
            storage.method_125();
        } else {
            saving = lI1lI.do__9(storage);
        }
    }

    static void do__29(II1l puppet, I111 record) {
        records.put(puppet.do__2(), record);
        changed = true;
    }

    /** Keeps a fresh record. */
    static void do__30(I111 record) {
        records.put(record.do__4, record);
        changed = true;
    }

    /** Drops the record of a released puppet, which the tamper store no longer holds. */
    static void do__31(II1l puppet) {
        do__19(puppet.do__2());
        changed = true;
    }

    /** Whether a save is still being written (drops and spawns wait for it). */
    static boolean for__3() {
        return !saving.isDone();
    }

    /** Before {@code storage} saves: puts the changed records into the overworld's saved data. */
    public static void do__8(class_26 storage, Map<String, class_18> loaded) {
        if (server != null && changed && storage == server.method_30002().method_17983()) {
            flush(storage);
        }
    }

    /** Writes {@code data} to {@code path} off-thread, through a temporary file. */
    public static CompletableFuture<?> do__26(Path path, byte[] data) {
        return CompletableFuture.runAsync(() -> {
            try {
                Path temp = path.resolveSibling(path.getFileName() + ".tmp");
                Files.write(temp, data);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, writer);
    }

    /** The compressed bytes of {@code nbt}. */
    public static byte[] do__27(class_2487 nbt) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            class_2507.method_10634(nbt, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void flush(class_26 storage) {
        IIII holder = holder(storage);
        holder.do_.clear();
        for (I111 record : records.values()) {
            holder.do_.add(record.do_());
        }
        holder.method_80();
        changed = false;
    }

    private static IIII holder(class_26 storage) {
        return lI1lI.do_(storage, IIII.TYPE);
    }

    /** The saved data holding the record bytes. */
    static final class IIII extends lIIlI {
        static final Codec<IIII> CODEC = Codec.BYTE_BUFFER.listOf().fieldOf("records").codec().xmap(IIII::new,
                holder -> holder.do_.stream().map(ByteBuffer::wrap).toList());
        static final lI1lI<IIII> TYPE = new lI1lI<>(MrityuDemo.MOD_ID + "_bosses", IIII::new, CODEC, null);
        final List<byte[]> do_ = new ArrayList<>();

        IIII() {
        }

        private IIII(List<ByteBuffer> buffers) {
            for (ByteBuffer buffer : buffers) {
                byte[] bytes = new byte[buffer.remaining()];
                buffer.duplicate().get(bytes);
                do_.add(bytes);
            }
        }
    }
}
