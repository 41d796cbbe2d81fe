// Stand-in for Minecraft's NbtIo (intermediary class_2507): gzip-compressed NBT files and streams.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private class_2507() {
    }

    public static void method_30614(class_2487 nbt, Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path)) {
            method_10634(nbt, out);
        }
    }

    public static void method_10634(class_2487 nbt, OutputStream stream) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(stream);
        DataOutputStream out = new DataOutputStream(gzip);
        out.writeByte(10);
        out.writeUTF("");
        nbt.method_10713(out);
        out.flush();
        gzip.finish();
    }

    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        try (InputStream in = Files.newInputStream(path)) {
            return method_10629(in, tracker);
        }
    }

    public static class_2487 method_10629(InputStream stream, class_2505 tracker) throws IOException {
        DataInputStream in = new DataInputStream(new GZIPInputStream(stream));
        if (in.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        in.readUTF();
        return (class_2487) read((byte) 10, in);
    }

    private static class_2520 read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new class_2514(in.readByte());
            case 2: return new class_2514(in.readShort());
            case 3: return new class_2514(in.readInt());
            case 4: return new class_2514(in.readLong());
            case 5: return new class_2514(in.readFloat());
            case 6: return new class_2514(in.readDouble());
            case 7:
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new class_2479(bytes);
            case 8: return class_2519.method_23256(in.readUTF());
            case 9:
                byte itemType = in.readByte();
                class_2499 list = new class_2499();
                for (int n = in.readInt(); n > 0; n--) {
                    list.add(read(itemType, in));
                }
                return list;
            case 10:
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.method_10566(key, read(t, in));
                }
                return compound;
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
