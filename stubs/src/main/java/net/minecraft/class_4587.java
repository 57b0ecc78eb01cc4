// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 4x4 transforms (translate, scale).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        // Only the position matrix is kept here; Minecraft's MatrixStack also keeps a normal
        // matrix and updates it on every translate and scale.
        stack.push(identity());
    }

    private static float[] identity() {
        float[] m = new float[16];
        m[0] = m[5] = m[10] = m[15] = 1.0F;
        return m;
    }

    /** Saves the current transform. */
    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    /** Returns to the last saved transform. */
    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
    }

    /** Moves the origin by (x, y, z) in the current frame. */
    public void method_46416(float x, float y, float z) {
        float[] m = stack.peek();
        for (int row = 0; row < 4; row++) {
            m[row * 4 + 3] += m[row * 4] * x + m[row * 4 + 1] * y + m[row * 4 + 2] * z;
        }
    }

    /** Scales the current frame along each axis. */
    public void method_22905(float x, float y, float z) {
        float[] m = stack.peek();
        for (int row = 0; row < 4; row++) {
            m[row * 4] *= x;
            m[row * 4 + 1] *= y;
            m[row * 4 + 2] *= z;
        }
    }
}
