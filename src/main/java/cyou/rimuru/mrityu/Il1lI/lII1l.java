package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4587;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;
import org.joml.Vector4f;

/** GUI helpers: points through the pose, 2-D transforms onto the pose. */
public final class lII1l {
    private lII1l() {
    }

    /**
     * Draws the w x h region at (u, v) of the texture (texW x texH) at (x, y) through the layer, with argb as
     * the vertex colour.
     */
    public static void do_(class_332 graphics, lI1II layer, class_2960 texture, int x, int y, float u, float v, int w,
            int h, int texW, int texH, int argb) {
        graphics.method_25290(id -> layer, texture, x, y, u, v, w, h, texW, texH, argb);
    }

    /** Multiplies the pose by the 2-D affine transform. */
    public static void do__6(class_4587 pose, Matrix3x2f transform) {
        pose.method_23760().method_23761().mul(transform);
    }

    /** The GUI point through the current pose. */
    public static Vector2f do__7(class_332 graphics, float x, float y) {
        Vector4f point = graphics.method_51448().method_23760().method_23761().transform(new Vector4f(x, y, 0F, 1F));
        return new Vector2f(point.x, point.y);
    }
}
