package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.II1lI;
import cyou.rimuru.mrityu.Il1lI.IIII1;
import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.rig.IIIl;

import java.util.Arrays;

import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Matrix3d;
import org.joml.Quaternionf;

/**
 * Draws each boss of the client's world on the world-render layer event: its rig posed by IIlI, each part
 * skinned and drawn by RigFeedback, with BossPostFx's front depth capture before the draw and its back one after.
 */
public final class BossRenderer {
    /** Entity vertices without face culling, on the block atlas: the boss's own texture is art the tree does not hold. */
    private static final class_1921 LAYER = class_1921.method_23578(class_1059.field_5275);

    private BossRenderer() {
    }

    public static void render(IIII1 context) {
        IIIl rig = I1I1.do__2();
        for (II1l boss : II1lI.do_(context.do__2())) {
            var pose = new cyou.rimuru.mrityu.boss.rig.IIlI(rig.do__3());
            IIlI.do__9(boss, context.do__3(), 0F, pose);
            double[] bones = transforms(pose, rig.do__3());
            double[] parts = Arrays.copyOf(bones, rig.do__2() * 12);
            // A group's piece moves by its group bone, then by its own transform, then by its part.
            double[] groups = new double[bones.length - parts.length];
            double[] rest = new double[12];
            for (int part = 0; part < rig.do__2(); part++) {
                for (int sub = 0; sub < rig.do__5[part].length; sub++) {
                    int group = IIll.do__3(part, sub);
                    if (group >= 0) {
                        compose(rig.do__16(parts, part, rig.do__5[part][sub], rest), bones, parts.length + group * 12,
                                groups, group * 12);
                    }
                }
            }
            class_243 at = context.do_(boss.do__12(context.do__3()));
            class_4587 matrices = new class_4587();
            matrices.method_46416((float) at.field_1352, (float) at.field_1351, (float) at.field_1350);
            // Model-body coordinates turn with the yaw (between ticks, as the position) as II1l.do__57 turns them.
            float yaw = class_3532.method_17821(context.do__3(), boss.enum_, boss.else_);
            matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(-yaw)));
            BossPostFx.renderFront();
            for (int part = 0; part < rig.do__2(); part++) {
                RigFeedback.renderPart(parts, groups, matrices.method_23760(), boss.else_(), part, 1F, LAYER);
            }
            BossPostFx.renderBack();
        }
    }

    /** Each bone's 3x4 transform: its translation, its rotation (degrees, Z then Y then X) and its scale. */
    private static double[] transforms(cyou.rimuru.mrityu.boss.rig.IIlI pose, int count) {
        double[] out = new double[count * 12];
        double[] columns = new double[9];
        for (int bone = 0; bone < count; bone++) {
            int b = bone * 3;
            new Matrix3d().rotationZYX(Math.toRadians(pose.rotation[b + 2]), Math.toRadians(pose.rotation[b + 1]),
                    Math.toRadians(pose.rotation[b])).scale(pose.scale[b], pose.scale[b + 1], pose.scale[b + 2])
                    .get(columns);
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) out[bone * 12 + row * 3 + col] = columns[col * 3 + row];
                out[bone * 12 + 9 + row] = pose.translation[b + row];
            }
        }
        return out;
    }

    /** The 3x4 transform {@code a} applied after the one of {@code b} at {@code at}, into {@code out} at {@code to}. */
    private static void compose(double[] a, double[] b, int at, double[] out, int to) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                out[to + row * 3 + col] = a[row * 3] * b[at + col] + a[row * 3 + 1] * b[at + 3 + col]
                        + a[row * 3 + 2] * b[at + 6 + col];
            }
            out[to + 9 + row] = a[row * 3] * b[at + 9] + a[row * 3 + 1] * b[at + 10] + a[row * 3 + 2] * b[at + 11]
                    + a[9 + row];
        }
    }
}
