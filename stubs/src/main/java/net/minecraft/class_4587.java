// Stand-in for Minecraft's MatrixStack (intermediary class_4587): a stack of position/normal matrices (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22903() {
        class_4665 top = this.stack.peek();
        this.stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22909() {
        this.stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        this.stack.peek().position.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        this.stack.peek().position.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        this.stack.peek().position.rotate(rotation);
        this.stack.peek().normal.rotate(rotation);
    }

    public class_4665 method_23760() {
        return this.stack.peek();
    }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() {
            return this.position;
        }

        public Matrix3f method_23762() {
            return this.normal;
        }
    }
}
