package cyou.rimuru.mrityu.boss.rig;

import java.util.HashMap;
import java.util.Map;

/**
 * A rig: parts, each built of box pieces, and named bones: each part's bone, then one bone per piece after
 * a part's first (a group, numbered in part and piece order). A pose gives each part a 3x4 transform of 12
 * values (rows of the 3x3 matrix, then the translation).
 */
public final class IIIl implements BoneRegistry {
    /** Pieces by part and index. */
    public final IIII[][] do__5;
    private final Map<String, Integer> indices = new HashMap<>();

    /** A rig of the pieces by part, whose bones are named in order: the parts' bones, then the groups'. */
    public IIIl(String[] bones, IIII[][] pieces) {
        this.do__5 = pieces;
        for (int i = 0; i < bones.length; i++) indices.put(bones[i], i);
    }

    /** Number of parts. */
    public int do__2() {
        return do__5.length;
    }

    /** Number of bones: the parts' and the groups'. */
    public int do__3() {
        int bones = 0;
        for (IIII[] part : do__5) bones += Math.max(1, part.length);
        return bones;
    }

    @Override
    public int indexOf(String name) {
        Integer index = indices.get(name);
        if (index == null) throw new IllegalArgumentException("no bone " + name);
        return index;
    }

    /** The transform of {@code piece}: the part's transform in {@code pose} applied after the piece's own, into {@code out}. */
    public double[] do__16(double[] pose, int part, IIII piece, double[] out) {
        int a = part * 12;
        double[] b = piece.for_;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                out[row * 3 + col] = pose[a + row * 3] * b[col] + pose[a + row * 3 + 1] * b[3 + col]
                        + pose[a + row * 3 + 2] * b[6 + col];
            }
            out[9 + row] = pose[a + row * 3] * b[9] + pose[a + row * 3 + 1] * b[10]
                    + pose[a + row * 3 + 2] * b[11] + pose[a + 9 + row];
        }
        return out;
    }

    /** A box piece: its corners, the UV rect of each of its six faces (null where a face is absent) and its transform in its part. */
    public static final class IIII {
        public final double[] do_;
        public final double[] if_;
        public final float[][] do__2;
        public final float[] do__3;
        public final double[] for_;

        public IIII(double[] min, double[] max, float[][] faces, double[] transform) {
            this.do_ = min;
            this.if_ = max;
            this.do__2 = faces;
            this.do__3 = new float[24];
            for (int face = 0; face < 6; face++) {
                if (faces[face] != null) System.arraycopy(faces[face], 0, do__3, face * 4, 4);
            }
            this.for_ = transform;
        }
    }
}
