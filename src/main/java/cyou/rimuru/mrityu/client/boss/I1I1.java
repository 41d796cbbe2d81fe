package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.boss.rig.III1;
import cyou.rimuru.mrityu.boss.rig.IIIl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The boss rig's client assets: the rig, its animation clips (loaded from the class path) and the tables
 * RigFeedback builds the skinned mesh from. A box face is numbered 0 to 5 (down, up, north, south, west,
 * east); its four corners pick the min or max of each axis by the bits x 1, y 2, z 4.
 */
public final class I1I1 {
    /** Corner bits of each face's four corners, counter-clockwise seen from outside. */
    private static final int[] CORNERS = {0, 1, 5, 4, 2, 6, 7, 3, 0, 2, 3, 1, 4, 5, 7, 6, 0, 4, 6, 2, 1, 3, 7, 5};
    /** Outward direction of each face: axis (x 0, y 1, z 2) plus 3 when it points to the negative side. */
    private static final int[] FACE_DIRS = {4, 1, 5, 2, 3, 0};
    private static final Map<String, III1> clips = new HashMap<>();
    /** Each face's UV rect: the whole texture. */
    private static final float[] WHOLE = {0F, 0F, 1F, 1F};
    /**
     * A blank placeholder for the boss model, which is art the tree does not hold: one unnamed part of one unit
     * box, at the identity transform, each face showing the whole texture.
     */
    private static IIIl rig = new IIIl(new String[0], new IIIl.IIII[][]{{new IIIl.IIII(new double[]{0, 0, 0},
            new double[]{1, 1, 1}, new float[][]{WHOLE, WHOLE, WHOLE, WHOLE, WHOLE, WHOLE},
            new double[]{1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0})}});

    private I1I1() {
    }

    /** The rig. */
    public static IIIl do__2() {
        return rig;
    }

    /** The first clip of the animation document at the class-path resource, or null without a rig or resource. */
    public static III1 do__6(String path) {
        if (rig == null) return null;
        return clips.computeIfAbsent(path, I1I1::loadClip);
    }

    private static III1 loadClip(String path) {
        try (InputStream in = I1I1.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            return III1.load(rig, in).values().stream().findFirst().orElse(null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Corner bits of the faces' corners (four per face). */
    public static int[] do__4() {
        return CORNERS;
    }

    /** Outward direction of each face. */
    public static int[] if__2() {
        return FACE_DIRS;
    }

    /** A value per piece of each part of the rig, passed to the skinning shader: 0 for each. */
    public static float[][] do__5() {
        float[][] values = new float[rig.do__2()][];
        for (int part = 0; part < values.length; part++) values[part] = new float[rig.do__5[part].length];
        return values;
    }

    /** Every face the rig's pieces have, as (part, piece, face) triples. */
    public static int[] for_() {
        List<int[]> faces = new ArrayList<>();
        for (int part = 0; part < rig.do__2(); part++) {
            for (int sub = 0; sub < rig.do__5[part].length; sub++) {
                for (int face = 0; face < 6; face++) {
                    if (rig.do__5[part][sub].do__2[face] != null) faces.add(new int[]{part, sub, face});
                }
            }
        }
        int[] triples = new int[faces.size() * 3];
        for (int i = 0; i < faces.size(); i++) System.arraycopy(faces.get(i), 0, triples, i * 3, 3);
        return triples;
    }

    /** Ease-in-out of a reveal over its first second: 0 at age 0, 1 from 20 ticks on. */
    public static float do__18(float age) {
        float t = Math.max(0F, Math.min(1F, age / 20F));
        return t * t * (3F - 2F * t);
    }
}
