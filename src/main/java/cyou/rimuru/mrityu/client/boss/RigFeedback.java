/*
 * Builds a GPU mesh of a rig's box pieces once per rig object and, for each distinct pose request,
 * runs a vertex-shader-only program with transform feedback that writes the transformed vertices
 * into an output slot for later draws to reuse. renderPart and renderChecked both go through
 * isAvailable and then prepareSlot. prepareSlot returns a cached slot for identical inputs;
 * otherwise it rebuilds the mesh if the rig changed, fills one 3×4 bone matrix per part and per
 * group, and captures the shader output. Bone matrices reach the shader through a buffer texture
 * on unit 7, parts first and then groups, in the same order as the bone ids written into each
 * vertex. Any RuntimeException during preparation or drawing sets a static disabled flag, after
 * which both entry points return false. Every text and number constant is resolved lazily through
 * Linkage cells.
 */
package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.MrityuDemo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1921;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL31;

/**
 * All state is held in static fields, so one mesh, one program and one slot cache are shared by
 * all callers.
 */
public final class RigFeedback {

    /**
     * Resolved during class initialization through text0; if resolution failed, the stored
     * LinkageError is rethrown here.
     */
    public static final String MARKER = text0();

    /**
     * Bytes per mesh vertex as buildMesh writes them: three position floats, three normal floats,
     * two UV floats, one more float and one int bone id, so 10 × 4 = 40. createProgram uses this
     * stride for all five attributes.
     */
    private static final int VERTEX_STRIDE = 40;

    static final int BLOCK_SIZE = 36;

    /**
     * Unit index used both for glActiveTexture and as the sampler uniform's value, so the two stay
     * in step.
     */
    private static final int TEXTURE_UNIT = 7;

    /**
     * Output names for transform feedback, captured interleaved in this order; createProgram sets
     * them before linking.
     */
    private static final String[] VARYINGS = {text1(), text2(), text3(), text4(), text5(),
            text6()};

    /**
     * Zero until createProgram succeeds. It is assigned after the buffers, texture and vertex
     * array exist, so buildMesh's zero check also covers those handles.
     */
    private static int program;

    /**
     * Holds the static mesh written by buildMesh; vertexArray reads it through five attributes.
     */
    private static int vertexBuffer;

    private static int vertexArray;

    /**
     * Backs feedbackTexture with the per-bone matrix rows uploaded from uploadBuffer before each
     * feedback pass.
     */
    private static int feedbackBuffer;

    /**
     * Buffer texture read as RGBA32F texels, three texels per bone.
     */
    private static int feedbackTexture;

    /**
     * Uniform locations are looked up in createProgram. A location is -1 when the linked program
     * has no such uniform, and GL then ignores the matching glUniform call.
     */
    private static int poseLocation;

    private static int normalLocation;

    private static int alphaLocation;

    private static int modelIdLocation;

    private static int entityIdLocation;

    private static int partIdLocation;

    private static int textureLocation;

    /**
     * The rig that the current mesh, counts and group tables were built for. prepareSlot compares
     * it by identity, so a new rig object forces a rebuild even when its contents are equal.
     */
    private static cyou.rimuru.mrityu.boss.rig.IIIl cachedRig;

    /**
     * Corner count of the built mesh, four for each face that has UVs. Zero makes prepareSlot
     * return -1; otherwise it is the point count drawn in runFeedback.
     */
    private static int vertexCount;

    /**
     * Bone counts. Parts use bone ids 0..partCount-1 and groups follow at partCount+groupId, which
     * matches the order fillUploadBuffer writes.
     */
    private static int partCount;
    private static int groupCount;

    /**
     * For each group id, the part and the sub-piece index where buildMesh last saw it. They are
     * used to compute a group's matrix when poseB is too short.
     */
    private static int[] partOfGroup;

    private static int[] groupSubIndex;

    /**
     * buildMesh sizes this to 12 floats per bone, exactly what fillUploadBuffer writes.
     */
    private static FloatBuffer uploadBuffer;

    /**
     * Reused on every feedback pass to copy the entry's matrices into the direct buffers below
     * without allocating.
     */
    private static final float[] matrixScratch = new float[16];

    private static final float[] normalScratch = new float[9];

    private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

    private static final FloatBuffer normalBuffer = BufferUtils.createFloatBuffer(9);

    /**
     * Output scratch for rig.do__16 in fillUploadBuffer. putVertices copies from it right away, so
     * each group's values are read before the next call overwrites them.
     */
    private static final double[] rigScratch = new double[12];

    /**
     * Set by disableOnError. Nothing in this class sets it back, and reset() leaves it alone, so
     * once it is set every later isAvailable call fails.
     */
    private static boolean disabled;

    /**
     * Records earlier feedback passes keyed by their inputs. Only reset() clears it, so until then
     * it grows by one entry for each distinct input.
     */
    private static final List<CacheEntry> cache = new ArrayList<>();

    /**
     * Index count of the last built mesh, six per quad listed by I1I1.for_(). renderChecked
     * refuses to draw while it is zero.
     */
    private static int drawCount;

    /**
     * Result of the last renderPart call. Changes are logged, and the two flags below limit each
     * direction to its first occurrence.
     */
    private static boolean active;
    private static boolean loggedActive;
    private static boolean loggedInactive;

    /**
     * externallyBlocked runs its reflective probe only on the first call.
     */
    private static boolean probed;

    /**
     * null means the probed class was absent or its getter returned null, and the check then
     * passes. Boolean.TRUE with hookCheck still null marks a failed probe, which blocks every
     * later call. Otherwise it is the receiver that hookCheck is invoked on.
     */
    private static Object hook;

    private static Method hookCheck;

    private RigFeedback() {}

    /**
     * Prepares or reuses a feedback slot and passes it, with vertexCount, to IIl1.do__6. Returns
     * true only when a slot was found and that call threw no RuntimeException. The return value
     * also becomes the new active state.
     */
    static boolean renderPart(double[] poseA, double[] poseB, class_4587.class_4665 entry, int entityId,
            int partId, float weight, class_1921 renderType) {
        boolean wasActive = active;
        // A failed availability check skips preparation; slot -1 then short-circuits the draw.
        int slot = isAvailable(renderType) ? prepareSlot(poseA, poseB, entry, entityId, partId, weight) : -1;
        active = slot >= 0 && runSafely(() -> IIl1.do__6(renderType, slot, vertexCount));
        // Logging happens only when the state differs from the previous call, and the flags keep
        // each message to its first occurrence.
        if (active != wasActive) {
            if (active && !loggedActive) {
                loggedActive = true;
                MrityuDemo.LOGGER.info(text7(), new Object[]{vertexCount});
            } else if (!active && !loggedInactive) {
                loggedInactive = true;
                // Reports the external hook, a boolean system property and the disabled flag. It
                // does not report the other conditions checked in isAvailable.
                MrityuDemo.LOGGER.info(text8(), externallyBlocked(),
                        Boolean.getBoolean(text9()), disabled);
            }
        }
        return active;
    }

    /**
     * Variant that also requires IIl1.if_(renderType) and a built mesh, and passes drawCount
     * instead of vertexCount to IIl1.if__2. Unlike renderPart, it leaves active and the log flags
     * untouched.
     */
    static boolean renderChecked(double[] poseA, double[] poseB, class_4587.class_4665 entry, int entityId,
            int partId, float weight, class_1921 renderType) {
        // Only buildMesh sets drawCount, and buildMesh runs only from prepareSlot, which this
        // method reaches only after this check. So this returns false until some renderPart call
        // has built a mesh.
        if (!isAvailable(renderType) || !IIl1.if_(renderType) || drawCount == 0) {
            return false;
        }
        int slot = prepareSlot(poseA, poseB, entry, entityId, partId, weight);
        return slot >= 0
                && runSafely(() -> IIl1.if__2(renderType, slot, drawCount));
    }

    /**
     * Drops every cached slot so the next prepareSlot reruns feedback, then calls IIl1.do__2. The
     * built mesh, the program and the disabled flag are kept.
     */
    public static void reset() {
        cache.clear();
        IIl1.do__2();
    }

    /**
     * The checks short-circuit in order: once disabled, the property, the hook and the render type
     * are not consulted. Boolean.getBoolean is true only when the named property equals "true",
     * ignoring case. The last check requires a current rig from I1I1.do__2().
     */
    private static boolean isAvailable(class_1921 renderType) {
        return !disabled
                && !Boolean.getBoolean(text10())
                && !externallyBlocked()
                && IIl1.do_(renderType)
                && I1I1.do__2() != null;
    }

    /**
     * Only RuntimeException is caught, and it disables the class permanently; Errors propagate to
     * the caller.
     */
    private static boolean runSafely(Runnable runnable) {
        try {
            runnable.run();
            return true;
        } catch (RuntimeException e) {
            disableOnError(e);
            return false;
        }
    }

    private static void disableOnError(RuntimeException e) {
        disabled = true;
        MrityuDemo.LOGGER.error(text11(), new Object[]{e});
    }

    /**
     * Returns an output slot holding this pose's transformed vertices, or -1. A cache hit returns
     * its slot with no GL work. A miss may rebuild the mesh, asks IIl1.do__3 for a slot sized by
     * vertexCount, uploads the bone matrices, runs feedback into the buffer IIl1.do__4 gives for
     * that slot, and records the result.
     */
    private static int prepareSlot(double[] poseA, double[] poseB, class_4587.class_4665 entry, int entityId,
            int partId, float weight) {
        Matrix4f matrix4f = entry.method_23761();
        // Pose arrays are compared by reference. Refilling the same array in place therefore keeps
        // returning the earlier slot until reset(). Weight uses float ==, so a NaN weight never
        // matches and reruns the pass each time.
        for (CacheEntry cached : cache) {
            if (cached.poseA() == poseA
                    && cached.poseB() == poseB
                    && cached.entityId() == entityId
                    && cached.partId() == partId
                    && cached.weight() == weight
                    && cached.matrix().equals(matrix4f)) {
                return cached.slot();
            }
        }
        cyou.rimuru.mrityu.boss.rig.IIIl rig = I1I1.do__2();
        try {
            // Identity check: the mesh is rebuilt whenever I1I1.do__2 returns a different rig
            // object.
            if (cachedRig != rig) {
                buildMesh(rig);
            }
            if (vertexCount == 0) {
                return -1;
            }
            // The requested size is vertexCount times the per-vertex byte count from number12(),
            // computed as a long. A negative reply means no slot, and nothing is cached.
            int slot = IIl1.do__3(vertexCount * number12());
            if (slot < 0) {
                return -1;
            }
            fillUploadBuffer(rig, poseA, poseB);
            runFeedback(entry, entityId, partId, weight,
                    IIl1.do__4(slot));
            // The matrix is copied, so later changes to the entry's matrix cannot alter this key.
            cache.add(new CacheEntry(poseA, poseB, new Matrix4f(matrix4f), entityId, partId, weight, slot));
            return slot;
        } catch (RuntimeException e) {
            disableOnError(e);
            return -1;
        }
    }

    /**
     * Looks up a class by name once. If it exists, a no-argument static method supplies a
     * receiver, and a second method is invoked on that receiver on every call; rendering is
     * blocked when it returns Boolean.TRUE.
     */
    private static boolean externallyBlocked() {
        if (!probed) {
            probed = true;
            try {
                Class<?> c = Class.forName(text13());
                hook = c.getMethod(text14()).invoke(null);
                hookCheck = c.getMethod(text15());
            } catch (ClassNotFoundException e) {
                hook = null;
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                hook = Boolean.TRUE;
            }
        }
        if (hook == null) {
            return false;
        }
        if (hookCheck == null) {
            return true;
        }
        // Any result other than Boolean.TRUE, null included, counts as not blocked; a check that
        // throws counts as blocked.
        try {
            return Boolean.TRUE.equals(hookCheck.invoke(hook));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return true;
        }
    }

    /**
     * Makes two passes over the rig's pieces. The first counts corners and finds the highest group
     * id so buffers can be sized; the second writes interleaved vertices. It then builds quad
     * indices, uploads the mesh and allocates bone-buffer storage, and assigns the new counts,
     * tables and cachedRig before checking glGetError.
     */
    private static void buildMesh(cyou.rimuru.mrityu.boss.rig.IIIl rig) {
        int[] cornerBits = I1I1.do__4();
        int[] faceDirs = I1I1.if__2();
        float[][] uvs = I1I1.do__5();
        int cornerTotal = 0;
        int maxGroup = -1;
        // Each non-null face UV row adds four corners. The second pass writes four corners for
        // each non-null face, so the two passes must agree on which faces exist.
        for (int part = 0; part < rig.do__2(); part++) {
            for (int sub = 0; sub < rig.do__5[part].length; sub++) {
                maxGroup = Math.max(maxGroup, IIll.do__3(part, sub));
                float[][] faceUv = rig.do__5[part][sub].do__2;
                for (float[] uvRow : faceUv) {
                    if (uvRow != null) {
                        cornerTotal += 4;
                    }
                }
            }
        }

        int partTotal = rig.do__2();
        // Group ids index arrays of length maxGroup + 1. With no grouped pieces, maxGroup stays -1
        // and groupTotal is 0.
        int groupTotal = maxGroup + 1;
        int[] groupPart = new int[groupTotal];
        int[] groupSub = new int[groupTotal];
        // cornerBase[part][sub * 6 + face] holds the first corner of each face, so the index pass
        // can address quads by (part, sub, face). A part with no sub-pieces keeps a null row.
        int[][] cornerBase = new int[partTotal][];
        int cornerCursor = 0;
        // At least one vertex of space is allocated, so an empty rig still gets a non-empty
        // buffer.
        ByteBuffer meshBuffer = BufferUtils.createByteBuffer(Math.max(1, cornerTotal) * VERTEX_STRIDE);
        double[] localPos = new double[3];
        for (int part = 0; part < partTotal; part++) {
            for (int sub = 0; sub < rig.do__5[part].length; sub++) {
                cyou.rimuru.mrityu.boss.rig.IIIl.IIII piece = rig.do__5[part][sub];
                int groupId = IIll.do__3(part, sub);
                // When two pieces share a group id, the later one wins in these tables.
                if (groupId >= 0) {
                    groupPart[groupId] = part;
                    groupSub[groupId] = sub;
                }
                // Grouped pieces are written in local space and moved only by their group's bone
                // matrix. Ungrouped pieces are first transformed by their own 12-value pose
                // (row-major 3×3 at 0..8, translation at 9..11) and then by their part's bone.
                double[] partPose = groupId >= 0 ? null : piece.for_;
                // Bone ids match fillUploadBuffer's layout. Example: with 5 parts, group 2 gets
                // bone 7, and an ungrouped piece of part 3 gets bone 3.
                int boneId = groupId >= 0 ? partTotal + groupId : part;
                if (sub == 0) {
                    cornerBase[part] = new int[rig.do__5[part].length * 6];
                }
                for (int face = 0; face < 6; face++) {
                    if (piece.do__2[face] == null) {
                        continue;
                    }
                    cornerBase[part][sub * 6 + face] = cornerCursor;
                    cornerCursor += 4;
                    // faceDirs values 0..2 select +X, +Y, +Z and 3..5 the negatives. Example:
                    // value 4 gives axis 1 and sign -1, so a grouped piece gets normal (0,-1,0),
                    // while a posed piece takes column 1 of its rotation, negated.
                    int axis = faceDirs[face] % 3;
                    float sign = faceDirs[face] < 3 ? 1.0F : -1.0F;
                    float nx = sign * (float) (partPose == null
                            ? axis == 0 ? 1 : 0 : partPose[axis]);
                    float ny = sign * (float) (partPose == null
                            ? axis == 1 ? 1 : 0 : partPose[3 + axis]);
                    float nz = sign * (float) (partPose == null
                            ? axis == 2 ? 1 : 0 : partPose[6 + axis]);
                    float u0 = piece.do__3[face * 4];
                    float v0 = piece.do__3[face * 4 + 1];
                    float u1 = piece.do__3[face * 4 + 2];
                    float v1 = piece.do__3[face * 4 + 3];
                    for (int corner = 0; corner < 4; corner++) {
                        // Bits 0, 1 and 2 of the corner code pick do_ (bit clear) or if_ (bit set)
                        // for x, y and z. Example: bits 5 takes x and z from if_ and y from do_.
                        int bits = cornerBits[face * 4 + corner];
                        localPos[0] = (bits & 1) == 0 ? piece.do_[0] : piece.if_[0];
                        localPos[1] = (bits & 2) == 0 ? piece.do_[1] : piece.if_[1];
                        localPos[2] = (bits & 4) == 0 ? piece.do_[2] : piece.if_[2];
                        if (partPose != null) {
                            double x = localPos[0];
                            double y = localPos[1];
                            double z = localPos[2];
                            // Rotates the local corner by the piece's 3×3 and then adds its
                            // translation.
                            localPos[0] = partPose[0] * x + partPose[1] * y + partPose[2] * z + partPose[9];
                            localPos[1] = partPose[3] * x + partPose[4] * y + partPose[5] * z + partPose[10];
                            localPos[2] = partPose[6] * x + partPose[7] * y + partPose[8] * z + partPose[11];
                        }
                        meshBuffer.putFloat((float) localPos[0]).putFloat((float) localPos[1]).putFloat((float) localPos[2]);
                        meshBuffer.putFloat(nx).putFloat(ny).putFloat(nz);
                        // UVs for corners 0 to 3 are (u0,v0), (u0,v1), (u1,v1), (u1,v0).
                        meshBuffer.putFloat(corner < 2 ? u0 : u1).putFloat(corner == 0 || corner == 3 ? v0 : v1);
                        // The bone id is written as an int so that attribute 4, set up with
                        // glVertexAttribIPointer, reads it without conversion.
                        meshBuffer.putFloat(uvs[part][sub]).putInt(boneId);
                    }
                }
            }
        }
        meshBuffer.flip();

        int[] triangles = I1I1.for_();
        // Each (part, sub, face) triple from I1I1.for_() becomes one quad, split into triangles
        // (base, base+1, base+2) and (base+2, base+3, base). That is six 4-byte indices, 24 bytes.
        // Example: 30 entries make 10 quads, 240 bytes and a drawCount of 60.
        ByteBuffer indexBuffer = BufferUtils.createByteBuffer(Math.max(1, triangles.length / 3) * 24);
        for (int t = 0; t < triangles.length; t += 3) {
            int base = cornerBase[triangles[t]][triangles[t + 1] * 6 + triangles[t + 2]];
            indexBuffer.putInt(base).putInt(base + 1).putInt(base + 2)
                    .putInt(base + 2).putInt(base + 3).putInt(base);
        }
        indexBuffer.flip();

        // The program and its GL objects are created once, before the first upload needs
        // vertexBuffer.
        if (program == 0) {
            createProgram();
        }
        IIl1.do__5(indexBuffer);
        drawCount = triangles.length / 3 * 6;
        // The current array and texture-buffer bindings are saved and put back, so outside binding
        // state is unchanged.
        int prevArrayBuffer = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
        int prevTextureBuffer = GL11.glGetInteger(GL31.GL_TEXTURE_BUFFER);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertexBuffer);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, meshBuffer, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL31.GL_TEXTURE_BUFFER, feedbackBuffer);
        // Allocates storage only; runFeedback uploads the contents on each pass.
        GL15.glBufferData(GL31.GL_TEXTURE_BUFFER, (partTotal + groupTotal) * number16(), GL15.GL_STREAM_DRAW);
        GL15.glBindBuffer(GL31.GL_TEXTURE_BUFFER, prevTextureBuffer);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, prevArrayBuffer);

        uploadBuffer = BufferUtils.createFloatBuffer((partTotal + groupTotal) * 12);
        partCount = partTotal;
        groupCount = groupTotal;
        partOfGroup = groupPart;
        groupSubIndex = groupSub;
        vertexCount = cornerTotal;
        cachedRig = rig;
        // A pending GL error becomes an IllegalStateException, which prepareSlot catches and turns
        // into disabling.
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            throw new IllegalStateException(text18() + error + text17());
        }
    }

    /**
     * Builds a vertex-shader-only program whose outputs are captured by transform feedback, looks
     * up its uniforms, and creates the vertex buffer, bone buffer, buffer texture and vertex
     * array. A compile or link failure deletes the failed object and throws IllegalStateException,
     * leaving program at 0.
     */
    private static void createProgram() {
        int shader = GL20.glCreateShader(GL20.GL_VERTEX_SHADER);
        GL20.glShaderSource(shader, text19());
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            String log = GL20.glGetShaderInfoLog(shader, 4096);
            GL20.glDeleteShader(shader);
            throw new IllegalStateException(text20() + log);
        }

        int prog = GL20.glCreateProgram();
        GL20.glAttachShader(prog, shader);
        // Attribute locations and feedback varyings take effect only at link time, so both are set
        // before glLinkProgram.
        GL20.glBindAttribLocation(prog, 0, text21());
        GL20.glBindAttribLocation(prog, 1, text22());
        GL20.glBindAttribLocation(prog, 2, text23());
        GL20.glBindAttribLocation(prog, 3, text24());
        GL20.glBindAttribLocation(prog, 4, text25());
        GL30.glTransformFeedbackVaryings(prog, VARYINGS, GL30.GL_INTERLEAVED_ATTRIBS);
        GL20.glLinkProgram(prog);
        // A linked program keeps its compiled code, so the shader object can be detached and
        // deleted straight away.
        GL20.glDetachShader(prog, shader);
        GL20.glDeleteShader(shader);
        if (GL20.glGetProgrami(prog, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            String log = GL20.glGetProgramInfoLog(prog, 4096);
            GL20.glDeleteProgram(prog);
            throw new IllegalStateException(text26() + log);
        }

        poseLocation = GL20.glGetUniformLocation(prog, text27());
        normalLocation = GL20.glGetUniformLocation(prog, text28());
        alphaLocation = GL20.glGetUniformLocation(prog, text29());
        modelIdLocation = GL20.glGetUniformLocation(prog, text30());
        entityIdLocation = GL20.glGetUniformLocation(prog, text31());
        partIdLocation = GL20.glGetUniformLocation(prog, text32());
        textureLocation = GL20.glGetUniformLocation(prog, text33());

        int prevVertexArray = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        int prevArrayBuffer = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
        vertexBuffer = GL15.glGenBuffers();
        feedbackBuffer = GL15.glGenBuffers();
        feedbackTexture = GL11.glGenTextures();
        vertexArray = GL30.glGenVertexArrays();
        // The vertex array records all five attribute layouts against vertexBuffer. Attribute 0
        // starts at offset 0; the offsets for attributes 1 to 4 come from number34() to
        // number37().
        GL30.glBindVertexArray(vertexArray);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertexBuffer);
        GL20.glEnableVertexAttribArray(0);
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, VERTEX_STRIDE, 0L);
        GL20.glEnableVertexAttribArray(1);
        GL20.glVertexAttribPointer(1, 3, GL11.GL_FLOAT, false, VERTEX_STRIDE, number34());
        GL20.glEnableVertexAttribArray(2);
        GL20.glVertexAttribPointer(2, 2, GL11.GL_FLOAT, false, VERTEX_STRIDE, number35());
        GL20.glEnableVertexAttribArray(3);
        GL20.glVertexAttribPointer(3, 1, GL11.GL_FLOAT, false, VERTEX_STRIDE, number36());
        GL20.glEnableVertexAttribArray(4);
        GL30.glVertexAttribIPointer(4, 1, GL11.GL_INT, VERTEX_STRIDE, number37());
        // Restores the caller's vertex array and array buffer so outside rendering state is
        // unchanged.
        GL30.glBindVertexArray(prevVertexArray);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, prevArrayBuffer);
        // Assigned last, so program stays 0 if compilation or linking threw above.
        program = prog;
    }

    /**
     * Writes one 3×4 matrix (12 floats) per bone: all parts from poseA, then each group. A group
     * comes from poseB when poseB holds its 12 values, and otherwise from rig.do__16 applied to
     * poseA with the group's recorded part and piece. Example: with 3 groups and poseB of length
     * 24, groups 0 and 1 come from poseB and group 2 is computed.
     */
    private static void fillUploadBuffer(cyou.rimuru.mrityu.boss.rig.IIIl rig, double[] poseA, double[] poseB) {
        FloatBuffer buffer = uploadBuffer;
        buffer.clear();
        for (int i = 0; i < partCount; i++) {
            putVertices(buffer, poseA, i * 12);
        }
        for (int i = 0; i < groupCount; i++) {
            if (poseB.length >= i * 12 + 12) {
                putVertices(buffer, poseB, i * 12);
            } else {
                int part = partOfGroup[i];
                putVertices(buffer, rig.do__16(poseA, part, rig.do__5[part][groupSubIndex[i]], rigScratch), 0);
            }
        }
        // Flipped so that glBufferSubData uploads exactly the floats written.
        buffer.flip();
    }

    /**
     * Turns 12 doubles (row-major 3×3 at offset..offset+8, translation at offset+9..offset+11)
     * into three vec4 rows, each a rotation row plus one translation component, one RGBA32F texel
     * per row. Example: offset 12 writes indexes [12,13,14,21], [15,16,17,22] and [18,19,20,23].
     */
    private static void putVertices(FloatBuffer buffer, double[] pose, int offset) {
        for (int k = 0; k < 3; k++) {
            buffer.put((float) pose[offset + k * 3]).put((float) pose[offset + k * 3 + 1])
                    .put((float) pose[offset + k * 3 + 2]).put((float) pose[offset + 9 + k]);
        }
    }

    /**
     * Runs the mesh through the program as points with rasterization discarded, so nothing is
     * drawn and each vertex's varyings land in outBuffer. Bone matrices are uploaded to
     * feedbackBuffer and exposed on texture unit 7. The entry's pose and normal matrices, the
     * weight and the ids are passed as uniforms.
     */
    private static void runFeedback(class_4587.class_4665 entry, int entityId, int partId, float weight,
            int outBuffer) {
        int prevProgram = GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
        int prevVertexArray = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        int prevActiveTexture = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE);
        int prevTransformBuffer = GL11.glGetInteger(GL30.GL_TRANSFORM_FEEDBACK_BUFFER_BINDING);
        int prevTextureBuffer = GL11.glGetInteger(GL31.GL_TEXTURE_BUFFER);
        GL13.glActiveTexture(GL13.GL_TEXTURE0 + TEXTURE_UNIT);
        // The buffer-texture binding is read after switching units, so the binding restored is the
        // one on unit 7.
        int prevTexBuffer = GL11.glGetInteger(GL31.GL_TEXTURE_BINDING_BUFFER);
        try {
            GL15.glBindBuffer(GL31.GL_TEXTURE_BUFFER, feedbackBuffer);
            // Storage is re-specified before every upload, sized at number38() bytes per bone.
            GL15.glBufferData(GL31.GL_TEXTURE_BUFFER, (partCount + groupCount) * number38(), GL15.GL_STREAM_DRAW);
            GL15.glBufferSubData(GL31.GL_TEXTURE_BUFFER, 0L, uploadBuffer);
            // Restored before binding the texture, so only the texture's attachment to
            // feedbackBuffer persists.
            GL15.glBindBuffer(GL31.GL_TEXTURE_BUFFER, prevTextureBuffer);
            GL11.glBindTexture(GL31.GL_TEXTURE_BUFFER, feedbackTexture);
            GL31.glTexBuffer(GL31.GL_TEXTURE_BUFFER, GL30.GL_RGBA32F, feedbackBuffer);
            GL20.glUseProgram(program);
            entry.method_23761().get(matrixScratch);
            matrixBuffer.clear();
            matrixBuffer.put(matrixScratch).flip();
            GL20.glUniformMatrix4fv(poseLocation, false, matrixBuffer);
            entry.method_23762().get(normalScratch);
            normalBuffer.clear();
            normalBuffer.put(normalScratch).flip();
            GL20.glUniformMatrix3fv(normalLocation, false, normalBuffer);
            GL20.glUniform1f(alphaLocation, weight);
            // -1 passed to an unsigned uniform is read as 4294967295.
            GL30.glUniform1ui(modelIdLocation, -1);
            GL30.glUniform1ui(entityIdLocation, entityId);
            GL30.glUniform1ui(partIdLocation, partId);
            GL20.glUniform1i(textureLocation, TEXTURE_UNIT);
            GL30.glBindVertexArray(vertexArray);
            GL30.glBindBufferBase(GL30.GL_TRANSFORM_FEEDBACK_BUFFER, 0, outBuffer);
            GL11.glEnable(GL30.GL_RASTERIZER_DISCARD);
            // One captured output record per point, vertexCount records in all.
            GL30.glBeginTransformFeedback(GL11.GL_POINTS);
            GL11.glDrawArrays(GL11.GL_POINTS, 0, vertexCount);
            GL30.glEndTransformFeedback();
        } finally {
            GL11.glDisable(GL30.GL_RASTERIZER_DISCARD);
            GL30.glBindBufferBase(GL30.GL_TRANSFORM_FEEDBACK_BUFFER, 0, 0);
            GL15.glBindBuffer(GL30.GL_TRANSFORM_FEEDBACK_BUFFER, prevTransformBuffer);
            GL30.glBindVertexArray(prevVertexArray);
            GL20.glUseProgram(prevProgram);
            GL11.glBindTexture(GL31.GL_TEXTURE_BUFFER, prevTexBuffer);
            GL13.glActiveTexture(prevActiveTexture);
        }
    }

    // Decodes a constant keyed by the lookup class and the constant's name; found reflectively by bootstrap().
    private static Object Ak(MethodHandles.Lookup lookup, String name, Class<?> type, String data) {
        // The seed mixes the lookup class name and the constant name: (classHash * 31 + nameHash)
        // XOR a fixed value. Each char is then XORed with the high bits of a linear congruential
        // step. A long takes four chars, an int two, and any other type becomes an interned
        // string. Example: int chars 1 and 2 give (1 << 16) | 2 = 65538.
        int h = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x2249823F;
        char[] chars = data.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            h = h * 1103515245 + 12345;
            chars[k] ^= (h >>> 16);
        }
        if (type == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return (chars[0] << 16) | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Pattern shared by every textN and numberN accessor. It reads its cell, and on first use
     * resolves the constant through bootstrap() and Linkage.constant, storing either the value or
     * the LinkageError. Later calls return the stored value or rethrow the stored error without
     * retrying. Each accessor's cell is its suffix plus one; cell 1 belongs to bootstrap().
     */
    private static String text0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Looks up a static method of this class with type (Lookup, String, Class, String) → Object
     * and caches it in cell 1. A ReflectiveOperationException is converted by Linkage.failure, so
     * every accessor sees a LinkageError.
     */
    private static MethodHandle bootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(RigFeedback.class, "", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Has the same shape as Ak's parameter list and return type.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String text1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text5() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text6() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text7() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text8() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Resolves the property name reported in the inactive log message; text10 resolves the name
     * that isAvailable checks.
     */
    private static String text9() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text10() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text11() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Passes long.class, so Linkage.constant yields a boxed Long that the cast unboxes.
     */
    private static long number12() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        return (long) linked.get();
    }

    private static String text13() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text14() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text15() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        return (String) linked.get();
    }

    private static long number16() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        return (long) linked.get();
    }

    private static String text17() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text18() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Resolves the vertex shader source that createProgram compiles.
     */
    private static String text19() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text20() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text21() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text22() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text23() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text24() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text25() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text26() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Resolves the name passed to glGetUniformLocation for poseLocation; text28 to text33 do the
     * same for the other locations.
     */
    private static String text27() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text28() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text29() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text30() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text31() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text32() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String text33() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        return (String) linked.get();
    }

    private static long number34() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long number35() {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long number36() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long number37() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long number38() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * A cache key plus its result: pose arrays held by reference, a private copy of the matrix,
     * the ids and weight, and the slot from IIl1.do__3. prepareSlot compares the fields itself
     * instead of using record equality.
     */
    private record CacheEntry(double[] poseA, double[] poseB, Matrix4f matrix,
                              int entityId, int partId, float weight, int slot) {
    }

    // Lazily resolved constant cells; the first stored result (value or error) wins.
    private static final class Linkage {

        /**
         * Forty cells, indexes 0 to 39, one per accessor including bootstrap().
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(40);

        final Object value;

        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first Linkage stored in a cell survives. A caller that loses the race gets the
         * stored one back, so all callers see the same outcome.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A failed resolution rethrows the same stored error on every call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Rejects handles whose first parameter is not a Lookup, then invokes the bootstrap with
         * all arguments. The result passes through identity(arguments[2]), so a result of the
         * wrong type fails. Errors pass through unchanged; anything else is wrapped in
         * BootstrapMethodError, which the accessors store as their LinkageError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective failure to a LinkageError. A LinkageError cause is returned as is.
         * Otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException become
         * the matching Error, and anything else becomes an IncompatibleClassChangeError. Example:
         * a NoSuchMethodException without a cause becomes a NoSuchMethodError whose cause is that
         * exception.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
