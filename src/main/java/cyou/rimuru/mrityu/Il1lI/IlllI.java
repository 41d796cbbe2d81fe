package cyou.rimuru.mrityu.Il1lI;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Meshes the site for the intro's world reveal (IllII), a few columns per step: one row per column,
 * for the top face of its highest block between baseY - 3 and baseY + 88. Each row is three RGBA int
 * texels (position from the origin and block index; face; unused); each distinct block state gets
 * 16 floats (its index first); each chunk column gets bounds (min y, max y, rows, 0).
 */
final class IlllI {
    private static final int BELOW = 3;
    private static final int ABOVE = 88;
    private static final int COLUMNS_PER_STEP = 1024;
    private static final int FACE_UP = 1;

    /** The mesh origin (block coordinates). */
    static final class IIII {
        final int if_;
        final int for_;
        final int int_;

        IIII(int x, int y, int z) {
            this.if_ = x;
            this.for_ = y;
            this.int_ = z;
        }
    }

    final class_638 do__3;
    final IIII do__5;
    /** Strength of the reveal. */
    final double do__13 = 1.0;
    /** Lowest and highest level meshed. */
    final int else_;
    final int enum_;
    /** Rows, block entries and bounds entries. */
    int goto__2;
    int long_;
    int null_;
    int[] new__4 = new int[0];
    float[] do__12 = new float[0];
    float[] if__6 = new float[0];
    private final int[] box;
    private final Map<class_2680, Integer> blocks = new LinkedHashMap<>();
    private final class_2338.class_2339 pos = new class_2338.class_2339();
    private int cursor;
    private boolean cancelled;
    private long handedOver;

    IlllI(class_638 world, int baseY) {
        this.do__3 = world;
        this.box = l1IIl.do__11();
        this.else_ = baseY - BELOW;
        this.enum_ = baseY + ABOVE;
        this.do__5 = new IIII(box[0], else_, box[1]);
    }

    private int width() {
        return box[2] - box[0] + 1;
    }

    private int columns() {
        return width() * (box[3] - box[1] + 1);
    }

    /** Whether every column is meshed. */
    boolean do_() {
        return cursor >= columns();
    }

    /** Whether the mesh cannot be finished: cancelled, or the client left its world. */
    boolean if_() {
        return cancelled || class_310.method_1551().field_1687 != do__3;
    }

    /** Meshes every remaining column now. */
    void do__2() {
        while (!do_() && !if_()) {
            if__2();
        }
    }

    /** Meshes the next columns. */
    void if__2() {
        int end = Math.min(columns(), cursor + COLUMNS_PER_STEP);
        for (; cursor < end; cursor++) {
            int x = box[0] + cursor % width();
            int z = box[1] + cursor / width();
            for (int y = enum_; y >= else_; y--) {
                pos.method_10103(x, y, z);
                class_2680 state = do__3.method_8320(pos);
                if (!state.method_26215()) {
                    addRow(x, y, z, state);
                    break;
                }
            }
        }
    }

    private void addRow(int x, int y, int z, class_2680 state) {
        Integer index = blocks.get(state);
        if (index == null) {
            index = long_++;
            blocks.put(state, index);
            do__12 = grow(do__12, long_ * 16);
            do__12[index * 16] = index;
        }
        new__4 = grow(new__4, (goto__2 + 1) * 12);
        int row = goto__2++ * 12;
        new__4[row] = x - do__5.if_;
        new__4[row + 1] = y - do__5.for_;
        new__4[row + 2] = z - do__5.int_;
        new__4[row + 3] = index;
        new__4[row + 4] = FACE_UP;
        int chunk = ((z - box[1]) >> 4) * ((width() + 15) >> 4) + ((x - box[0]) >> 4);
        if (chunk >= null_) {
            int from = null_;
            null_ = chunk + 1;
            if__6 = grow(if__6, null_ * 4);
            for (int i = from; i < null_; i++) {
                if__6[i * 4] = Float.MAX_VALUE;
                if__6[i * 4 + 1] = -Float.MAX_VALUE;
            }
        }
        if__6[chunk * 4] = Math.min(if__6[chunk * 4], y);
        if__6[chunk * 4 + 1] = Math.max(if__6[chunk * 4 + 1], y + 1);
        if__6[chunk * 4 + 2]++;
    }

    private static float[] grow(float[] array, int size) {
        return size <= array.length ? array : Arrays.copyOf(array, Math.max(size, array.length * 2));
    }

    private static int[] grow(int[] array, int size) {
        return size <= array.length ? array : Arrays.copyOf(array, Math.max(size, array.length * 2));
    }

    /** Takes the value IllII hands over once the rest of the mesh is forced. */
    void do__3(long value) {
        handedOver = value;
    }

    /** Frees the mesh data once it is uploaded. */
    void int__2() {
        new__4 = new int[0];
        do__12 = new float[0];
        if__6 = new float[0];
        blocks.clear();
    }

    /** Stops meshing and frees the data. */
    void for_() {
        cancelled = true;
        int__2();
    }

    /** Share of the site's chunks the world has loaded (0..1). */
    float do__4(class_638 world) {
        int loaded = 0;
        int total = 0;
        for (int cx = box[0] >> 4; cx <= box[2] >> 4; cx++) {
            for (int cz = box[1] >> 4; cz <= box[3] >> 4; cz++) {
                total++;
                if (world.method_8393(cx, cz)) {
                    loaded++;
                }
            }
        }
        return total == 0 ? 1F : loaded / (float) total;
    }
}
