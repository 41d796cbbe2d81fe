package cyou.rimuru.mrityu.client.boss;

import java.nio.ByteBuffer;

import net.minecraft.class_1921;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * The pool of per-frame output buffers RigFeedback skins into, and their drawing. Each slot is a GL buffer
 * holding skinned vertices in the entity vertex layout (RigFeedback.BLOCK_SIZE bytes each: position, colour,
 * texture, overlay, light, normal) with its own vertex array; slots are handed out until the frame's reset.
 */
final class IIl1 {
    private static final int MAX_SLOTS = 64;
    private static final int[] buffers = new int[MAX_SLOTS];
    private static final int[] arrays = new int[MAX_SLOTS];
    private static final long[] capacities = new long[MAX_SLOTS];
    private static int used;
    private static int meshIndices;
    private static int quadIndices;
    private static int quadIndexCount;
    private static Boolean capable;

    private IIl1() {
    }

    /** Whether skinned drawing works for the render type: the GL context has transform feedback and texture buffers (GL 3.1). */
    static boolean do_(class_1921 renderType) {
        if (capable == null) {
            try {
                capable = GL.getCapabilities().OpenGL31;
            } catch (IllegalStateException noContext) {
                return false;
            }
        }
        return renderType != null && capable;
    }

    /** Whether the mesh's index buffer is there for indexed drawing. */
    static boolean if_(class_1921 renderType) {
        return meshIndices != 0;
    }

    /** Frees every slot for the next frame (the buffers are kept). */
    static void do__2() {
        used = 0;
    }

    /** A free slot whose buffer holds at least {@code bytes}, or -1 when all are taken. */
    static int do__3(long bytes) {
        if (used >= MAX_SLOTS) return -1;
        int slot = used++;
        if (buffers[slot] == 0) {
            buffers[slot] = GL15.glGenBuffers();
            arrays[slot] = GL30.glGenVertexArrays();
            setupArray(arrays[slot], buffers[slot]);
        }
        if (capacities[slot] < bytes) {
            int previous = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, buffers[slot]);
            GL15.glBufferData(GL15.GL_ARRAY_BUFFER, bytes, GL15.GL_STREAM_COPY);
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, previous);
            capacities[slot] = bytes;
        }
        return slot;
    }

    /** The GL buffer of the slot. */
    static int do__4(int slot) {
        return buffers[slot];
    }

    /** Uploads the mesh's triangle indices (ints). */
    static void do__5(ByteBuffer indices) {
        if (meshIndices == 0) meshIndices = GL15.glGenBuffers();
        upload(meshIndices, indices);
    }

    /** Draws the slot's vertices as quads (four vertices each) with the render type. */
    static void do__6(class_1921 renderType, int slot, int vertexCount) {
        int count = vertexCount / 4 * 6;
        if (count > quadIndexCount) {
            ByteBuffer indices = BufferUtils.createByteBuffer(count * 4);
            for (int base = 0; base < vertexCount; base += 4) {
                indices.putInt(base).putInt(base + 1).putInt(base + 2).putInt(base + 2).putInt(base + 3).putInt(base);
            }
            indices.flip();
            if (quadIndices == 0) quadIndices = GL15.glGenBuffers();
            upload(quadIndices, indices);
            quadIndexCount = count;
        }
        draw(renderType, slot, quadIndices, count);
    }

    /** Draws {@code count} indices of the mesh's index buffer from the slot with the render type. */
    static void if__2(class_1921 renderType, int slot, int count) {
        draw(renderType, slot, meshIndices, count);
    }

    private static void draw(class_1921 renderType, int slot, int indexBuffer, int count) {
        int previousArray = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        renderType.method_23516();
        try {
            GL30.glBindVertexArray(arrays[slot]);
            GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
            GL11.glDrawElements(GL11.GL_TRIANGLES, count, GL11.GL_UNSIGNED_INT, 0L);
        } finally {
            GL30.glBindVertexArray(previousArray);
            renderType.method_23518();
        }
    }

    private static void upload(int buffer, ByteBuffer data) {
        int previousArray = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        GL30.glBindVertexArray(0);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, buffer);
        GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, data, GL15.GL_STATIC_DRAW);
        GL30.glBindVertexArray(previousArray);
    }

    // Entity vertex layout: position 3 floats, colour 4 bytes, texture 2 floats, overlay and light 2 shorts each, normal 3 bytes.
    private static void setupArray(int array, int buffer) {
        int stride = RigFeedback.BLOCK_SIZE;
        int previousArray = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        int previousBuffer = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
        GL30.glBindVertexArray(array);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, buffer);
        GL20.glEnableVertexAttribArray(0);
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, stride, 0L);
        GL20.glEnableVertexAttribArray(1);
        GL20.glVertexAttribPointer(1, 4, GL11.GL_UNSIGNED_BYTE, true, stride, 12L);
        GL20.glEnableVertexAttribArray(2);
        GL20.glVertexAttribPointer(2, 2, GL11.GL_FLOAT, false, stride, 16L);
        GL20.glEnableVertexAttribArray(3);
        GL30.glVertexAttribIPointer(3, 2, GL11.GL_SHORT, stride, 24L);
        GL20.glEnableVertexAttribArray(4);
        GL30.glVertexAttribIPointer(4, 2, GL11.GL_SHORT, stride, 28L);
        GL20.glEnableVertexAttribArray(5);
        GL20.glVertexAttribPointer(5, 3, GL11.GL_BYTE, true, stride, 32L);
        GL30.glBindVertexArray(previousArray);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, previousBuffer);
    }
}
