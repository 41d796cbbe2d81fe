package cyou.rimuru.mrityu.boss;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/** The stored record of one boss: where it stands and how far its fight has come. */
public final class I111 {
    /** Boss uuid. */
    public final UUID do__4;
    /** Dimension the boss stands in. */
    public class_5321<class_1937> do__5;
    public class_243 do__6;
    /** Yaw. */
    public float do__7;
    /** Tier 1..4. */
    public int do__8;
    /** Player the boss was last bound to, if any. */
    public UUID do__9;
    /** AI engaged. */
    public boolean do__10;
    /** Creation stamp handed to the tamper store with the payload. */
    public long do__11;
    /** Action data at the last sync. */
    public int if__2;
    /** AI hold state. */
    public boolean if__3;
    /** Charge cycles 1..tier. */
    public int if__4;
    /** Stage handed to the tamper store with the payload. */
    public int for__2;
    /** Death ticks 0..240, counted once the boss is defeated. */
    public int for__3;
    /** Catchable. */
    public boolean for__4;
    /** In the arena dimension at the last sync. */
    public boolean int_;
    /** Aggro 0 passive, 1 aggressive, 2 cleared. */
    public int int__2;

    public I111(UUID uuid) {
        this.do__4 = uuid;
    }

    /** The record as bytes; {@link lIII#do__23} reads them back. */
    public byte[] do_() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(do__4.getMostSignificantBits());
            out.writeLong(do__4.getLeastSignificantBits());
            out.writeUTF(do__5 == null ? "" : do__5.method_29177().toString());
            out.writeBoolean(do__6 != null);
            if (do__6 != null) {
                out.writeDouble(do__6.field_1352);
                out.writeDouble(do__6.field_1351);
                out.writeDouble(do__6.field_1350);
            }
            out.writeFloat(do__7);
            out.writeInt(do__8);
            out.writeBoolean(do__9 != null);
            if (do__9 != null) {
                out.writeLong(do__9.getMostSignificantBits());
                out.writeLong(do__9.getLeastSignificantBits());
            }
            out.writeBoolean(do__10);
            out.writeLong(do__11);
            out.writeInt(if__2);
            out.writeBoolean(if__3);
            out.writeInt(if__4);
            out.writeInt(for__2);
            out.writeInt(for__3);
            out.writeBoolean(for__4);
            out.writeBoolean(int_);
            out.writeInt(int__2);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Takes over the fields of the copy held by the record store, when it holds another one. */
    public void do__2(MinecraftServer server) {
        I111 stored = lIII.if__4(do__4);
        if (stored == this) {
            return;
        }
        do__5 = stored.do__5;
        do__6 = stored.do__6;
        do__7 = stored.do__7;
        do__8 = stored.do__8;
        do__9 = stored.do__9;
        do__10 = stored.do__10;
        if__2 = stored.if__2;
        if__3 = stored.if__3;
        if__4 = stored.if__4;
        for__2 = stored.for__2;
        for__3 = stored.for__3;
        for__4 = stored.for__4;
        int_ = stored.int_;
        int__2 = stored.int__2;
    }

    /** Falls back to the overworld spawn when the stored dimension or position is gone. */
    public void if_(MinecraftServer server) {
        if (do__5 == null || server.method_3847(do__5) == null) {
            do__5 = class_1937.field_25179;
            do__6 = null;
        }
        if (do__6 == null) {
            class_3218 world = server.method_3847(do__5);
            do__6 = new class_243(0.5D, world.method_8624(class_2902.class_2903.field_13203, 0, 0), 0.5D);
        }
    }

    /** The world of the stored dimension, else the overworld. */
    public class_1937 do__5(MinecraftServer server) {
        class_3218 world = do__5 == null ? null : server.method_3847(do__5);
        return world != null ? world : server.method_30002();
    }
}
