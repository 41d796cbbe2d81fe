/*
 * Copies the main target's depth into private textures at up to three moments of a frame: an event
 * phase, then renderFront and renderBack. Each copy is stamped with the current frame number.
 * render() trusts only copies stamped with its own frame number, feeds them to a depth-only mask
 * draw, runs the post effects, and then restores the depth it saved. Framebuffers, textures, the
 * vertex array and the shader are all created lazily in static fields and shared by every method.
 * A failed shader compile or an incomplete framebuffer sets shaderFailed, which stops the passes
 * and the mask for the rest of the run. Constant strings and one long come from the textN helpers,
 * each computed once and cached in a Linkage cell.
 */
package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.IIII1;
import cyou.rimuru.mrityu.Il1lI.IIIlI;
import cyou.rimuru.mrityu.Il1lI.lII1I;
import cyou.rimuru.mrityu.Il1lI.llI1l;
import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.client.render.PostFxRenderer;
import cyou.rimuru.rimulib.client.render.ScreenFx;
import cyou.rimuru.rimulib.client.render.ShaderProgram;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_9779;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL21;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL33;

/**
 * Applies boss post effects. The main target's depth is copied aside at several
 * points of the frame, and before the effects run a mask shader writes depth
 * into the main target from those copies; the original depth is put back
 * afterwards.
 */
public final class BossPostFx {
    /**
     * Built during class initialisation, so an error thrown by text0() there surfaces as a failure
     * to initialise this class.
     */
    private static final PostFxRenderer postFx = new PostFxRenderer(text0());
    private static final ScreenFx screenFx = new ScreenFx();
    /**
     * Serves in init() as the event phase that the start-pass listener registers under.
     */
    private static final class_2960 id = class_2960.method_60655(text1(), text2());

    private static final int PASS_START = 0;
    private static final int PASS_FRONT = 1;
    private static final int PASS_BACK = 2;
    /** Copy of the main depth taken before the mask draw and restored after the effects. */
    private static final int PASS_MASK = 3;
    /**
     * Indexed by the PASS_ constants, so four slots cover PASS_START through PASS_MASK; slot i of
     * passFbos has slot i of passTextures as its only attachment.
     */
    private static final int[] passFbos = new int[4];
    private static final int[] passTextures = new int[4];
    /** Frame each pass was last written. */
    private static final long[] passStamps = new long[4];
    /**
     * Not a target of its own: ensureTargets attaches the main target's depth texture to it on
     * every call. A value of 0 means no GL objects have been generated yet.
     */
    private static int outputFbo;
    /** Vertex array for the fullscreen triangle — a profile without one draws nothing. */
    private static int vao;
    /**
     * Size and format of the pass textures, compared on every ensureTargets call against the main
     * target's current values.
     */
    private static int texWidth;
    private static int texHeight;
    private static int texFormat;
    /**
     * True for the packed depth-stencil formats, which need the combined attachment point and a
     * matching upload type.
     */
    private static boolean useDepthStencil;
    private static ShaderProgram shader;
    /**
     * Once true it is never reset in this code, so renderPass and drawMask return at once from
     * then on.
     */
    private static boolean shaderFailed;
    /**
     * render() takes the current value and then increments it, so passes captured before the next
     * render() carry the number that render() will read. Example: render() uses 4 and leaves 5;
     * the next frame's passes stamp 5, and the next render() reads frame 5 and accepts them.
     */
    private static long frameCounter = 1;
    /** Set once {@link #render} has run. */
    private static boolean rendered;
    /**
     * True only when both side passes were stamped in the frame being rendered.
     */
    private static boolean sidesStamped;
    private static boolean enabled = true;

    private BossPostFx() {
    }

    /** Registers the first pass capture on the layer event. */
    public static void init() {
        // The listener is registered under its own phase, so only the start pass is captured
        // through the event.
        llI1l.for_.register(id, (llI1l.IIII) context -> renderPass(PASS_START));
        // Fabric runs phase id before the default phase, so this capture happens ahead of the
        // event's default listeners.
        llI1l.for_.addPhaseOrdering(id, Event.DEFAULT_PHASE);
    }

    public static boolean isActive() {
        // rendered is set even on frames that return early, so this reports true once render() has
        // been called while enabled.
        return enabled && rendered;
    }

    public static void prewarm(String shaderId) {
        // Only two shader ids are warmed and any other is ignored. A null shaderId throws
        // NullPointerException here.
        if (shaderId.equals(text3()) || shaderId.equals(text4())) {
            postFx.warm(shaderId);
        }
    }

    public static void renderFront() {
        renderPass(PASS_FRONT);
    }

    public static void renderBack() {
        renderPass(PASS_BACK);
    }

    /** Renders this frame's post effects, masked by the captured pass depths when available. */
    public static void render(class_9779 tickCounter) {
        // Set before any early return, so isActive can turn true on a frame that draws nothing.
        rendered = true;
        // The increment also happens on frames that return early, so captures from a skipped frame
        // never match the next one.
        long frame = frameCounter++;
        if (!enabled || !IlII.if_()) {
            return;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return;
        }
        float tickDelta = tickCounter.method_60637(true);
        // IlII.do__6 fills this list. When it stays empty, the already captured pass copies simply
        // go unused.
        List layers = new ArrayList<>();
        IlII.do__6(new IIII1(client, tickDelta, client.field_1773.method_19418().method_19326()), layers);
        if (layers.isEmpty()) {
            return;
        }
        // Example: with frame 7, front stamped 7 and back stamped 6, this is false, so the mask
        // shader gets 0 for its side flag.
        sidesStamped = passStamps[PASS_FRONT] == frame && passStamps[PASS_BACK] == frame;
        // The && short-circuits, so drawMask, which overwrites the main depth, runs only when the
        // start pass was captured this frame.
        boolean maskReady = passStamps[PASS_START] == frame && drawMask(sidesStamped);
        // The finally restores the saved depth even if the effects throw, but only when the mask
        // was actually drawn.
        try {
            screenFx.reset();
            IIIlI.screenFx(new IIII1(client, tickDelta, client.field_1773.method_19418().method_19326()), screenFx);
            // Converts ticks to seconds at 20 per second, keeping the wrapped remainder small.
            // Example: remainder 100 plus tickDelta 0.5 gives 100.5 / 20 = 5.025.
            float time = (client.field_1687.method_8510() % text5() + tickDelta) / 20f;
            postFx.render(layers, screenFx, IIIlI.if__2(), IIIlI.do__11(), time);
        } finally {
            if (maskReady) {
                copyMaskBack();
            }
        }
    }

    /** Copies the main target's current depth into the buffer of the given pass. */
    private static void renderPass(int pass) {
        if (!enabled || shaderFailed || !IlII.if_()) {
            return;
        }
        // Proceeds only when lII1I.if_ yields a lII1I for the main target; its do__2() supplies
        // the depth texture given to ensureTargets.
        class_276 main = class_310.method_1551().method_1522();
        if (!(lII1I.if_(main) instanceof lII1I bridge)) {
            return;
        }
        // The bindings, scissor state and depth mask this method changes are saved here and put
        // back in the finally.
        int drawFbo = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        int readFbo = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        int tex2D = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        boolean scissor = GL11.glIsEnabled(GL11.GL_SCISSOR_TEST);
        boolean depthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        try {
            // Passes the main target's width and height; a false result leaves the pass unstamped,
            // so render() ignores it this frame.
            if (!ensureTargets(main.field_1482, main.field_1481, bridge.do__2())) {
                return;
            }
            // Scissor would clip the blit and a cleared depth mask would block it, so both are
            // lifted for the copy.
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            GL11.glDepthMask(true);
            // outputFbo holds the main depth texture, so this copies main depth into the pass's
            // own texture.
            blit(outputFbo, passFbos[pass]);
            // Stamped with the number the next render() will take as its frame.
            passStamps[pass] = frameCounter;
        } finally {
            GL11.glDepthMask(depthMask);
            if (scissor) GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex2D);
            GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, drawFbo);
            GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, readFbo);
        }
    }

    /**
     * Saves the main depth into the mask buffer, then runs the mask shader over a
     * fullscreen triangle that samples the three pass depths and writes depth only
     * (colour writes off, depth test {@code ALWAYS}).
     */
    private static boolean drawMask(boolean hasFront) {
        class_276 main = class_310.method_1551().method_1522();
        if (shaderFailed || !(lII1I.if_(main) instanceof lII1I bridge)) {
            return false;
        }
        // GlState is captured before ensureTargets, so anything ensureTargets binds is covered by
        // gl.restore() in the finally.
        PostFxRenderer.GlState gl = PostFxRenderer.GlState.capture();
        int depthFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        boolean stencil = GL11.glIsEnabled(GL11.GL_STENCIL_TEST);
        try {
            // Compiling the shader is attempted only after the targets exist; either failure
            // returns false, so render() skips copyMaskBack.
            if (!ensureTargets(main.field_1482, main.field_1481, bridge.do__2()) || !ensureShader()) {
                return false;
            }
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            GL11.glDepthMask(true);

            // The depth is saved before the mask overwrites it, because copyMaskBack needs the
            // untouched copy.
            blit(outputFbo, passFbos[PASS_MASK]);
            // Binding GL_FRAMEBUFFER sets both the read and draw bindings that blit left pointing
            // elsewhere.
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, outputFbo);
            GL11.glViewport(0, 0, texWidth, texHeight);
            // Colour writes are turned off so the mask changes only the main target's depth.
            GL11.glColorMask(false, false, false, false);

            // OpenGL writes depth only while the depth test is enabled; with ALWAYS, every
            // fragment of the triangle passes and writes.
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthFunc(GL11.GL_ALWAYS);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_STENCIL_TEST);

            // The program must be in use before the glUniform calls below, which apply to the
            // current program.
            GL20.glUseProgram(shader.id);
            // The vertex array has no attributes: the three vertices come from the draw call
            // alone.
            GL30.glBindVertexArray(vao);
            bindSampler(0, passTextures[PASS_START], text6());
            bindSampler(1, passTextures[PASS_FRONT], text7());
            bindSampler(2, passTextures[PASS_BACK], text8());
            // Tells the shader whether the front and back copies belong to this frame (1) or not
            // (0).
            GL20.glUniform1f(shader.location(text9()), hasFront ? 1f : 0f);

            // Returns true only after the draw is issued, which is what makes render() restore the
            // depth.
            GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, 3);
            return true;
        } finally {
            // Depth function and stencil enable are restored here, and gl.restore() handles the
            // rest of the state captured at the top.
            GL11.glDepthFunc(depthFunc);
            if (stencil) GL11.glEnable(GL11.GL_STENCIL_TEST);
            gl.restore();
        }
    }

    /** Puts the depth saved before the mask draw back into the main target. */
    private static void copyMaskBack() {
        // Saves the read and draw bindings, scissor state and depth mask this copy changes; the
        // finally puts them back.
        int drawFbo = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        int readFbo = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        boolean scissor = GL11.glIsEnabled(GL11.GL_SCISSOR_TEST);
        boolean depthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        try {
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            GL11.glDepthMask(true);
            // The reverse of the save in drawMask: the mask copy goes back into the main depth
            // texture through outputFbo.
            blit(passFbos[PASS_MASK], outputFbo);
        } finally {
            GL11.glDepthMask(depthMask);
            if (scissor) GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, drawFbo);
            GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, readFbo);
        }
    }

    /** Copies the depth buffer of one framebuffer into another. */
    private static void blit(int src, int dst) {
        // Leaves both framebuffer bindings changed, so every caller restores or rebinds them
        // afterwards.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, src);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, dst);
        // Uses the last size seen by ensureTargets for both rectangles. OpenGL requires GL_NEAREST
        // when blitting depth.
        GL30.glBlitFramebuffer(0, 0, texWidth, texHeight, 0, 0, texWidth, texHeight,
                GL11.GL_DEPTH_BUFFER_BIT, GL11.GL_NEAREST);
    }

    /** Unbinds any sampler object so the texture's own parameters apply. */
    private static void bindSampler(int unit, int texture, String uniform) {
        // Texture unit n is selected by adding n to GL_TEXTURE0, which puts the shader's three
        // inputs on units 0 to 2.
        GL13.glActiveTexture(GL13.GL_TEXTURE0 + unit);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL33.glBindSampler(unit, 0);
        // A sampler uniform takes the unit number, not the texture name.
        GL20.glUniform1i(shader.location(uniform), unit);
    }

    private static boolean ensureShader() {
        // Compiles only once; later calls reuse the cached program.
        if (shader == null) {
            try {
                shader = ShaderProgram.compile(text10(), text11());
            } catch (RuntimeException e) {
                // Only RuntimeException is caught. The flag stops later attempts, so the error is
                // logged once instead of every frame.
                shaderFailed = true;
                MrityuDemo.LOGGER.error(text12(), new Object[]{e.getMessage()});
                return false;
            }
        }
        return true;
    }

    private static boolean ensureTargets(int width, int height, int depthTexture) {
        // A framebuffer name of 0 is never generated, so 0 marks the first call, when all the GL
        // objects are created together.
        if (outputFbo == 0) {
            outputFbo = GL30.glGenFramebuffers();
            vao = GL30.glGenVertexArrays();
            for (int i = 0; i < passFbos.length; i++) {
                passFbos[i] = GL30.glGenFramebuffers();
                passTextures[i] = GL11.glGenTextures();
            }
        }

        // Recreate the pass textures when the size or depth format of the main target changes.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, depthTexture);
        // Reads the internal format of level 0 of the main depth texture, leaving that texture
        // bound.
        int format = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_INTERNAL_FORMAT);
        // On the first call texWidth is 0, so a target with nonzero width always reaches the
        // allocation.
        if (width != texWidth || height != texHeight || format != texFormat) {
            texWidth = width;
            texHeight = height;
            texFormat = format;
            // Only these two packed formats take the depth-stencil path; every other format is
            // allocated as plain depth.
            useDepthStencil = format == GL30.GL_DEPTH24_STENCIL8
                    || format == GL30.GL_DEPTH32F_STENCIL8;
            // A bound pixel-unpack buffer would redirect the texture upload.
            int unpack = GL11.glGetInteger(GL21.GL_PIXEL_UNPACK_BUFFER_BINDING);
            // With a pixel-unpack buffer bound, the 0L in glTexImage2D would be read as an offset
            // into that buffer.
            GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, 0);
            try {
                for (int i = 0; i < passFbos.length; i++) {
                    configureTexture(passTextures[i]);
                    GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, passFbos[i]);
                    attachTexture(passTextures[i]);
                    // Stops at the first incomplete pass framebuffer, labelled with its index.
                    // checkComplete has already latched shaderFailed.
                    if (!checkComplete(text13() + i)) {
                        return false;
                    }
                }
            } finally {
                GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, unpack);
            }
            // New textures hold nothing this frame drew.
            for (int i = 0; i < passStamps.length; i++) {
                // Clears every stamp, so copies taken earlier in the frame at the old size are not
                // used.
                passStamps[i] = 0;
            }
        }

        // Reattached on every call, so outputFbo follows whatever depth texture the main target
        // currently uses.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, outputFbo);
        attachTexture(depthTexture);
        return checkComplete(text14());
    }

    /** Unfiltered and unwrapped, so the copy never blends neighbouring surface. */
    private static void configureTexture(int texture) {
        // NEAREST filtering with CLAMP_TO_EDGE wrapping keeps each sample at a single texel.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        // With compare mode NONE, sampling returns the stored depth value rather than the result
        // of a comparison.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_COMPARE_MODE, GL11.GL_NONE);
        // Same storage format as the main target's depth texture.
        if (useDepthStencil) {
            // Passing 0L allocates storage without uploading data. GL_DEPTH32F_STENCIL8 needs the
            // FLOAT_32_UNSIGNED_INT_24_8_REV type, and GL_DEPTH24_STENCIL8 takes
            // UNSIGNED_INT_24_8.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, texFormat, texWidth, texHeight, 0,
                    GL30.GL_DEPTH_STENCIL, texFormat == GL30.GL_DEPTH32F_STENCIL8
                            ? GL30.GL_FLOAT_32_UNSIGNED_INT_24_8_REV : GL30.GL_UNSIGNED_INT_24_8, 0L);
        } else {
            // Every non-packed format is allocated with GL_DEPTH_COMPONENT and float data.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, texFormat, texWidth, texHeight, 0,
                    GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, 0L);
        }
    }

    private static void attachTexture(int texture) {
        if (useDepthStencil) {
            // The other attachment point is cleared first, so a texture left there from an earlier
            // format cannot remain attached.
            GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT,
                    GL11.GL_TEXTURE_2D, 0, 0);
            GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_STENCIL_ATTACHMENT,
                    GL11.GL_TEXTURE_2D, texture, 0);
        } else {
            GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_STENCIL_ATTACHMENT,
                    GL11.GL_TEXTURE_2D, 0, 0);
            GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT,
                    GL11.GL_TEXTURE_2D, texture, 0);
        }
        // Depth-only framebuffer: no colour buffer to draw to or read from.
        GL11.glDrawBuffer(GL11.GL_NONE);
        // A draw or read buffer naming a missing colour attachment would make the framebuffer
        // incomplete.
        GL11.glReadBuffer(GL11.GL_NONE);
    }

    private static boolean checkComplete(String label) {
        // Checks whichever framebuffer is currently bound to GL_FRAMEBUFFER, so callers bind it
        // first.
        int status = GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER);
        if (status == GL30.GL_FRAMEBUFFER_COMPLETE) {
            return true;
        }
        // Disables the passes and the mask from here on.
        shaderFailed = true;
        // Logs the label, then the status and the texture format in hex.
        MrityuDemo.LOGGER.error(text15(), label, Integer.toHexString(status), Integer.toHexString(texFormat));
        return false;
    }

    private static Object decodeString(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // The + binds tighter than ^, so this is (classHash * 31 + nameHash) ^ 0x3f77a12c,
        // computed in wrapping int arithmetic.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x3f77a12c;
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // One linear congruential step per char, with overflow wrapping. Example: key 1
            // becomes 1103527590, whose top 16 bits are 16838.
            key = key * 1103515245 + 12345;
            // The compound ^= narrows the result back to char, so only the top 16 bits of the key
            // affect each char.
            chars[i] ^= key >>> 16;
        }
        if (type == long.class) {
            // Packs four chars into a long, the first char highest. Chars are unsigned, so the
            // last term needs no mask.
            return (long) chars[0] << 48 | (long) chars[1] << 32
                    | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            // Packs two chars into an int. Example: chars 0x0001 and 0x0002 give 0x00010002, which
            // is 65538.
            return chars[0] << 16 | chars[1];
        }
        // Returns the pooled instance, so equal results share one String.
        return new String(chars).intern();
    }

    private static String text0() {
        // Cell 0 caches this value. Cell 1 holds the bootstrap handle, and cells 2 to 16 hold
        // text1 to text15.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The arguments are a lookup, a name, the wanted type and an encoded string, in
                // the order bootstrapType declares.
                linked = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                // A failure is cached too, so every later call rethrows the same error through
                // get() instead of retrying.
                linked = Linkage.keep(0, null, e);
            }
        }
        return (String) linked.get();
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // Finds the static method of this class whose signature is bootstrapType.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(BossPostFx.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are turned into the matching LinkageError before being
                // cached.
                linked = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                linked = Linkage.keep(1, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, String, Class, String returning Object, the same signature decodeString
        // declares.
        Class<?>[] parameters = new Class<?>[] { MethodHandles.Lookup.class, String.class, Class.class,
                String.class };
        return MethodType.methodType(Object.class, parameters);
    }

    private static String text1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(2, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(3, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(4, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(5, null, e);
            }
        }
        return (String) linked.get();
    }

    private static long text5() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                // Requests long.class, so the value comes back boxed and the cast below unboxes
                // it.
                linked = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(6, null, e);
            }
        }
        return (long) linked.get();
    }

    private static String text6() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(7, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text7() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(8, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text8() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(9, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text9() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(10, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text10() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(11, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text11() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(12, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text12() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(13, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text13() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(14, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text14() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(15, null, e);
            }
        }
        return (String) linked.get();
    }

    private static String text15() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(16, null, e);
            }
        }
        return (String) linked.get();
    }

    private static final class Linkage {
        /**
         * One slot per cached value: 17 cells for indexes 0 to 16.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(17);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // The first Linkage stored wins. A thread that loses the race returns the winner's
            // entry, so all callers see one value.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached error is thrown again on each call.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // Expects a CallSite whose target type equals the MethodType passed as the third
                // argument; anything else fails.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the expected MethodType, compared by equals.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters, the first a Lookup, before it
                // is invoked.
                if (bootstrap.type().parameterCount() < 2) {
                    throw new BootstrapMethodError();
                } else if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // identity of the requested class converts the bootstrap result to that type; a
                // mismatch throws and is wrapped below.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError already present as the cause is returned as it is.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            // The default is IncompatibleClassChangeError. The three checks below match disjoint
            // exception types, so at most one replaces it.
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // Keeps the reflective exception, or its cause when it has one, as the new error's
            // cause.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // Erasure makes this cast unchecked, so any Throwable is rethrown without being
            // declared. The RuntimeException return type lets callers write throw pass(t).
            throw (T) t;
        }
    }
}
