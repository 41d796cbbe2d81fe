package cyou.rimuru.mrityu.boss.rig;

import java.util.Arrays;

/** A pose buffer: translation, rotation and scale of each bone, indexed {@code bone * 3 + axis}. */
public final class IIlI {
    public final double[] translation;
    public final double[] rotation;
    public final double[] scale;

    /** A buffer for {@code bones} bones, all at rest. */
    public IIlI(int bones) {
        translation = new double[bones * 3];
        rotation = new double[bones * 3];
        scale = new double[bones * 3];
        Arrays.fill(scale, 1.0);
    }

    /** Puts the given bones at rest: no translation or rotation, scale 1. */
    public void do__2(int[] bones) {
        for (int bone : bones) {
            for (int axis = bone * 3; axis < bone * 3 + 3; axis++) {
                translation[axis] = 0.0;
                rotation[axis] = 0.0;
                scale[axis] = 1.0;
            }
        }
    }

    /** Blends the given bones of {@code from} in: each value becomes {@code keep * own + take * from's}. */
    public void do__3(IIlI from, int[] bones, double keep, double take) {
        for (int bone : bones) {
            for (int axis = bone * 3; axis < bone * 3 + 3; axis++) {
                translation[axis] = translation[axis] * keep + from.translation[axis] * take;
                rotation[axis] = rotation[axis] * keep + from.rotation[axis] * take;
                scale[axis] = scale[axis] * keep + from.scale[axis] * take;
            }
        }
    }
}
