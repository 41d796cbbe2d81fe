package cyou.rimuru.mrityu.Il1lI;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A block template stamped by ll111's carver: entries of a palette id and an (x, y, z) offset. It is read
 * from the resource of its name: an int count, then per entry an unsigned byte palette id and three
 * shorts.
 */
final class ll1l1 {
    private final int[] ids;
    private final int[] offsets;

    private ll1l1(int[] ids, int[] offsets) {
        this.ids = ids;
        this.offsets = offsets;
    }

    /** The template named {@code name}, or null when there is none or it cannot be read. */
    static ll1l1 do_(String name) {
        try (InputStream in = ll1l1.class.getResourceAsStream(name)) {
            return in == null ? null : read(in);
        } catch (IOException e) {
            return null;
        }
    }

    static ll1l1 read(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        int count = in.readInt();
        int[] ids = new int[count];
        int[] offsets = new int[count * 3];
        for (int i = 0; i < count; i++) {
            ids[i] = in.readUnsignedByte();
            offsets[i * 3] = in.readShort();
            offsets[i * 3 + 1] = in.readShort();
            offsets[i * 3 + 2] = in.readShort();
        }
        return new ll1l1(ids, offsets);
    }

    /** The number of entries. */
    int do__2() {
        return ids.length;
    }

    /** The palette id of entry {@code i} (0 places nothing). */
    int do__3(int i) {
        return ids[i];
    }

    /** The offset {x, y, z} of entry {@code i}. */
    int[] do__4(int i) {
        return new int[]{offsets[i * 3], offsets[i * 3 + 1], offsets[i * 3 + 2]};
    }
}
