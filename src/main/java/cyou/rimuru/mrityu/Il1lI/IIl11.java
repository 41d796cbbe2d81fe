/*
 * Collects screen-space light requests and effect levels during a frame, then draws them as a
 * chain of full-screen OpenGL passes over the main render target, and must run on the render
 * thread. Callers queue lights, pulse, glow and haze, then call render with a draw callback.
 * render runs the callback and then renderPass, which copies the main colour into fullTarget,
 * bakes the lights into a reduced target, builds a downsample and blur-up chain plus a coarse grid
 * and a one-texel average, and composites the result back into the main colour texture. All state
 * is static: per-frame inputs are cleared after each render call, while GPU targets persist until
 * the screen size changes. Shader sources and uniform names come from lazily cached values, and
 * any shader or runtime failure switches the effect off for good.
 */
package cyou.rimuru.mrityu.Il1lI;

import com.mojang.blaze3d.systems.RenderSystem;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.client.render.PostFxRenderer;
import cyou.rimuru.rimulib.client.render.ShaderProgram;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Vector2f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL33;

/**
 * All members are static and the constructor is private, so every caller shares one set of queued
 * lights, effect levels and GPU targets.
 */
public final class IIl11 {
    /**
     * Caps the queue: addLight drops any request once 32 lights are queued, and lightData is sized
     * for exactly this many lights at eight floats each.
     */
    private static final int MAX_LIGHTS = 32;
    /**
     * Size of gridTarget in texels, 32 by 18; the average pass also receives these as its integer
     * pair uniform, so the two must stay in step.
     */
    private static final int GRID_COLS = 32;

    private static final int GRID_ROWS = 18;

    /**
     * Pixel budget for the reduced-resolution chain. Screens up to about 2.3 million pixels keep
     * full size; larger ones are scaled by the square root of budget over area, e.g. 3840x2160
     * gives a ratio of about 0.527 and a 2022x1137 base.
     */
    private static final double TARGET_PIXELS = 2_300_000.0d;

    /**
     * Per-level blur weights indexed by level 1 to 7; index 0 is never read because the upsample
     * loop starts at level 1, and index 7 is applied only as the second weight at level 6.
     */
    private static final float[] BLUR_WEIGHTS = new float[]{0f, 0.30f, 0.24f, 0.17f, 0.12f, 0.08f, 0.05f, 0.04f};

    /**
     * Six four-float groups sent as a vec4 array to the glow program together with PARAMS_B and a
     * count of 6; adding or removing a row means changing both the count uniform and the 6 passed
     * to setVec4Array in drawGlowPass.
     */
    private static final float[] PARAMS_A = new float[]{
            -0.32f, 0.040f, 0.55f, 1.0f,
            -0.70f, 0.105f, 0.20f, 0.8f,
            -1.15f, 0.065f, 0.26f, 1.0f,
            0.48f, 0.028f, 0.32f, 1.0f,
            -1.75f, 0.190f, 0.07f, 0.6f,
            1.38f,  0.052f, 0.18f, 1.0f
    };
    /**
     * Pairs row by row with PARAMS_A; each row's fourth value is 0.
     */
    private static final float[] PARAMS_B = new float[]{
            1.0f, 0.78f, 0.38f, 0.0f,
            0.45f, 0.78f, 1.0f, 0.0f,
            0.75f, 0.55f, 1.0f, 0.0f,
            0.75f, 1.0f, 0.62f, 0.0f,
            0.80f, 0.85f, 1.0f, 0.0f,
            1.0f, 0.62f, 0.72f, 0.0f
    };

    /**
     * Preset strengths for callers. addLight clamps strength to 1, scaleFor picks its band by 0.75
     * and 0.4, and drawGlowPass splits on the same thresholds, so FULL and HIGH count as strong,
     * MID as weak, and LOW only reaches the light bake.
     */
    public static final float FULL_STRENGTH = 1.00f;
    public static final float HIGH_STRENGTH = 0.80f;
    public static final float  MID_STRENGTH = 0.50f;
    public static final float   LOW_STRENGTH =0.20f;

    /**
     * Lights queued since the last render call; cleared in render's finally block whether or not
     * anything was drawn.
     */
    private static final List<Light> lights = new ArrayList<>();
    /**
     * pulse, glow and haze each hold the largest value requested this frame, clamped to at most 1,
     * and are reset to 0 after each render call.
     */
    private static float pulse;
    private static float glow;
    private static float haze;
    /**
     * fullTarget receives a full-size copy of the main colour; halfTarget is half the bake size
     * and takes the light bake.
     */
    private static IIll1.IIIl fullTarget;
    private static IIll1.IIIl halfTarget;
    /**
     * Indexed by mip level; slots 0 and 1 stay null and slots 2 to 7 hold successive halvings of
     * the bake size.
     */
    private static IIll1.IIIl[] mipTargets = new IIll1.IIIl[8];
    /**
     * Indexed by level; slot 0 stays null and slots 1 to 6 hold the upsample results, each the
     * bake size shifted right by the level.
     */
    private static IIll1.IIIl[] blurTargets = new IIll1.IIIl[7];
    /**
     * Counts passes that got as far as target setup; exposed through getFrameCount.
     */
    private static int frameCount;
    private static IIll1.IIIl gridTarget;
    private static IIll1.IIIl avgTarget;
    /**
     * Size of the main target the current GPU targets were built for; a change triggers a rebuild
     * in ensureTargets.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Base size for the reduced chain after applying the TARGET_PIXELS ratio, never below 2 in
     * either axis.
     */
    private static int bakeWidth;
    private static int bakeHeight;
    /**
     * Created once on first use and kept afterwards; fbo is used both to read the main colour
     * texture and to write the final composite back into it.
     */
    private static int fbo;
    private static int vao;
    /**
     * Sampler objects for linear and nearest filtering, bound per texture unit; renderPass unbinds
     * units 0 to 7 afterwards.
     */
    private static int linearFilter;
    private static int nearestFilter;
    /**
     * Reused upload buffers, so light data needs no per-frame allocation; only the leading part
     * needed this frame is uploaded.
     */
    private static final float[] lightData = new float[MAX_LIGHTS * 8];
    private static final float[] topData = new float[12];
    private static final float[] weakData = new float[32];

    /**
     * Set on a null shader or a runtime exception during a pass; no shown code resets it, so once
     * set, render returns immediately and isAvailable reports false.
     */
    private static boolean failed;

    private IIl11() {
    }

    /**
     * Queues a circular light of fixed warm-white colour 0xFFFAF0 covering the square around the
     * centre; for centre (100, 50) and radius 10 the box runs from (90, 40) to (110, 60).
     */
    public static void do_(class_332 graphics, float centerX, float centreY, float radius, float strength) {
        addLight(graphics, centerX - radius, centreY - radius, centerX + radius, centreY + radius, 0xFFFAF0, strength, true);
    }

    /**
     * Queues a rectangular light with the given packed RGB colour; the top byte of color is
     * ignored because addLight masks each channel to eight bits.
     */
    public static void do__2(class_332 graphics, float x, float y, float width, float height, int color, float strength) {
        addLight(graphics, x, y, x + width, y + height, color, strength, false);
    }

    /**
     * Keeps the maximum pulse requested this frame; values above 1 are clamped, and a smaller or
     * negative amount never lowers the current level.
     */
    public static void do__3(float amount) {
        pulse = Math.max(pulse, Math.min(1.0f, amount));
    }

    /**
     * Same max-and-clamp rule as do__3, applied to the glow level.
     */
    public static void addGlow(float value) {
        glow = Math.max(glow, Math.min(1.0f, value));
    }

    public static void addHaze(float value) {
        haze = Math.max(haze, Math.min(1.0f, value));
    }

    /**
     * Maps a squared distance to either haze or pulse. Example with inner 4, outer 10, intensity
     * 1: distanceSq 2 gives haze 0.6*2/4 = 0.3; distanceSq 6 gives fade 1 - 2/10 = 0.8 and pulse
     * 0.64; distanceSq 14 or more adds nothing.
     */
    public static void do__4(float distanceSq, float innerRange, float outerRange, float intensity) {
        if (distanceSq < 0.0f || intensity <= 0.0f) {
            return;
        }
        if (distanceSq < innerRange) {
            // The 0.001 floor keeps a zero innerRange from dividing by zero; haze grows linearly
            // from 0 toward 0.6 of intensity across the inner range.
            addHaze(intensity * 0.60f * distanceSq / Math.max(innerRange, 0.001f));
            return;
        }
        // Beyond innerRange plus outerRange the fade goes negative and the request is dropped;
        // squaring the fade gives a quadratic falloff.
        float fade = 1.0f - ((distanceSq - innerRange) / Math.max(outerRange, 0.001f));
        if (fade > 0.0f) {
            do__3(intensity * fade * fade);
        }
    }

    /**
     * Converts a GUI-space box into framebuffer pixels with a bottom-left origin before queuing;
     * requests with no strength or beyond MAX_LIGHTS are silently dropped.
     */
    private static void addLight(class_332 graphics, float x, float y, float x2, float y2, int rgb, float strength, boolean circle) {
        if (strength <= 0.0f || lights.size() >= MAX_LIGHTS) {
            return;
        }
        class_310 client = class_310.method_1551();
        // GUI coordinates are multiplied by the window's scale factor to reach pixel units.
        float scale = (float)client.method_22683().method_4495();
        // Both corners go through lII1l.do__7 with the current graphics context, and min/max is
        // taken afterwards, so the box stays ordered even if that mapping flips an axis.
        Vector2f topLeft = lII1l.do__7(graphics, x, y);
        Vector2f bottomRight = lII1l.do__7(graphics, x2, y2);
        float height = client.method_1522().field_1481;
        float minX = Math.min(topLeft.x, bottomRight.x) * scale;
        float maxX = Math.max(topLeft.x, bottomRight.x) * scale;
        // Y is flipped against the main target's height because GL textures start at the bottom.
        // With height 1080, scale 2 and corner y values 100 and 150, the pixel range 200..300
        // becomes minY 780 and maxY 880.
        float minY = height - Math.max(topLeft.y, bottomRight.y) * scale;
        float maxY = height - Math.min(topLeft.y, bottomRight.y) * scale;
        // Each 8-bit channel is converted from sRGB-encoded to linear before storing, so the
        // shaders add light in linear space.
        lights.add(new Light(
                minX,
                minY,
                maxX,
                maxY,
                toLinear(((rgb >> 16) & 255) / 255.0f),
                toLinear(((rgb >> 8) & 255) / 255.0f),
                toLinear((rgb & 255) / 255.0f),
                Math.min(strength, 1.0f),
                circle));
    }

    /**
     * The standard sRGB-to-linear transfer: a linear segment up to 0.04045 and a 2.4 power curve
     * above it. For example 0.02 maps to about 0.00155 and 0.5 to about 0.214.
     */
    private static float toLinear(float value) {
        return value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Three brightness bands with a jump at each threshold: strength 1.0 gives 60, 0.75 gives 45,
     * 0.5 gives 9, 0.39 gives 2.34 and 0.2 gives 1.2.
     */
    private static float scaleFor(float strength) {
        return strength >= 0.75f ? 60.0f * strength : (strength >= 0.4f ? 18.0f * strength : 6.0f * strength);
    }

    /**
     * Runs draw and then the post passes only when the effect has not failed and there is at least
     * one light, glow or haze; a pulse alone does not trigger a pass. Queued state is cleared
     * afterwards in every case, so callers must re-queue lights every frame.
     */
    public static void render(Runnable draw) {
        try {
            if (failed || lights.isEmpty() && glow <= 0.0f && haze <= 0.0f) {
                return;
            }
            // Also skipped whenever cyou.rimuru.mrityu.client.boss.Illl.do__3() returns true; the
            // finally block still clears the queue.
            if (cyou.rimuru.mrityu.client.boss.Illl.do__3()) {
                return;
            }
            // The callback runs before renderPass so whatever it draws is part of the main target
            // contents that are copied and lit.
            draw.run();
            renderPass();
        } finally {
            lights.clear();
            pulse = 0.0f;
            glow = 0.0f;
            haze = 0.0f;
        }
    }

    /**
     * The passes run in a fixed order: copy main colour to fullTarget, bake lights into
     * halfTarget, build the mip and blur chain plus grid and average, then composite into the main
     * colour texture. Each later pass reads targets written by earlier ones, so the order must not
     * change.
     */
    private static void renderPass() {
        class_310 client = class_310.method_1551();
        class_276 mainTarget = client.method_1522();
        // lII1I.do_ must yield an lII1I for the main target; otherwise the pass is skipped without
        // marking failure.
        if (!(lII1I.do_(mainTarget) instanceof lII1I source)) {
            return;
        }
        RenderSystem.assertOnRenderThread();
        // Each program is built from a resolved source string through IIll1.do__2; a null for any
        // of the six disables the effect permanently rather than drawing a partial chain.
        ShaderProgram lightsProgram = IIll1.do__2(text0());
        ShaderProgram glowProgram = IIll1.do__2(text1());
        ShaderProgram downProgram = IIll1.do__2(text2());
        ShaderProgram blurProgram = IIll1.do__2(text3());
        ShaderProgram gridProgram = IIll1.do__2(text4());
        ShaderProgram avgProgram = IIll1.do__2(text5());
        if (lightsProgram == null || glowProgram == null || downProgram == null || blurProgram == null || gridProgram == null || avgProgram == null) {
            failed = true;
            return;
        }
        // One bias value, computed from the client and the camera's position, is passed to every
        // pass.
        float bias = IIll1.do__3(client, client.field_1773.method_19418().method_19326());
        PostFxRenderer.GlState glState = PostFxRenderer.GlState.capture();
        // Blend functions, blend equations and the array and pixel-unpack buffer bindings are
        // queried alongside the captured GlState, so the finally block can put them back exactly.
        int blendSrcRgb = GL11.glGetInteger(32969);
        int blendDstRgb = GL11.glGetInteger(32968);
        int blendSrcAlpha = GL11.glGetInteger(32971);
        int blendDstAlpha = GL11.glGetInteger(32970);
        int blendOpRgb = GL11.glGetInteger(32777);
        int blendOpAlpha = GL11.glGetInteger(34877);
        int arrayBuffer = GL11.glGetInteger(34964);
        int pixelBuffer = GL11.glGetInteger(35055);
        try {
            // Unbinds any pixel unpack buffer before targets may be (re)created, so texture
            // storage calls cannot read from a buffer left bound by other rendering.
            GL15.glBindBuffer(35052, 0);
            ensureTargets(mainTarget.field_1482, mainTarget.field_1481);
            frameCount++;
            // Scissor, depth test, depth writes, face culling and blending are turned off so each
            // full-screen pass overwrites its whole target; the finally block restores them.
            GL11.glDisable(3089);
            GL11.glDisable(2929);
            GL11.glDepthMask(false);
            GL11.glDisable(2884);
            GL11.glDisable(3042);
            GL11.glColorMask(true, true, true, true);
            // Every pass draws one three-vertex triangle with this vertex array bound.
            GL30.glBindVertexArray(vao);
            GL30.glBindFramebuffer(36160, fbo);
            // The main colour texture is attached to fbo as colour attachment 0, making fbo the
            // read source for the blit and, in drawGlowPass, the draw destination for the
            // composite.
            GL30.glFramebufferTexture2D(36160, 36064, 3553, source.do__2(), 0);
            GL30.glBindFramebuffer(36008, fbo);
            GL30.glBindFramebuffer(36009, fullTarget.if_);
            // Copies the whole colour buffer with nearest filtering into fullTarget, so the
            // composite can sample the unlit image while writing into the texture it came from.
            GL30.glBlitFramebuffer(0, 0, screenWidth, screenHeight, 0, 0, screenWidth, screenHeight, 16384, 9728);
            drawLights(lightsProgram, bias);
            drawComposite(downProgram, blurProgram, gridProgram, avgProgram, bias);
            drawGlowPass(glowProgram, bias);
        } catch (RuntimeException exception) {
            failed = true;
            MrityuDemo.LOGGER.error(text6(), new Object[]{exception});
        } finally {
            // Sampler objects override texture filtering, so units 0 to 7 are cleared before other
            // rendering resumes.
            for (int unit = 0; unit < 8; unit++) {
                GL33.glBindSampler(unit, 0);
            }
            GL14.glBlendFuncSeparate(blendSrcRgb, blendDstRgb, blendSrcAlpha, blendDstAlpha);
            GL20.glBlendEquationSeparate(blendOpRgb, blendOpAlpha);
            GL15.glBindBuffer(34962, arrayBuffer);
            GL15.glBindBuffer(35052, pixelBuffer);
            glState.restore();
        }
    }

    /**
     * Packs each queued light as two vec4s: its box scaled from screen pixels into halfTarget
     * space by the ratio of halfTarget.for_ and .int_ to the screen size, then linear colour times
     * brightness plus a 1 or 0 circle flag. With pulse at 1 the brightness grows 2.5x, e.g.
     * strength 1 goes from 60 to 150.
     */
    private static void drawLights(ShaderProgram program, float bias) {
        float sourceScaleX = (float)halfTarget.for_ / screenWidth;
        float sourceScaleY = (float)halfTarget.int_ / screenHeight;
        int drawn = 0;
        for (Light light : lights) {
            float scale = scaleFor(light.strength) * (1.0f + pulse * 1.5f);
            int index = drawn * 8;
            lightData[index] = light.x0 * sourceScaleX;
            lightData[index + 1] = light.y0 * sourceScaleY;
            lightData[index + 2] = light.x1 * sourceScaleX;
            lightData[index + 3] = light.y1 * sourceScaleY;
            lightData[index + 4] = light.r * scale;
            lightData[index + 5] = light.g * scale;
            lightData[index + 6] = light.b * scale;
            lightData[index + 7] = light.circle ? 1.0f : 0.0f;
            drawn++;
        }
        // IIll1.do__18 is called with the program, the output target and bias before any uniforms
        // are set; every pass here follows the same order.
        IIll1.do__18(program, halfTarget, bias);
        int lightsLocation = program.location(text7());
        if (lightsLocation >= 0) {
            // At least one light's worth is uploaded even when none are queued, so the upload is
            // never empty; the separate count uniform tells the shader how many entries to use.
            GL20.glUniform4fv(lightsLocation, Arrays.copyOf(lightData, Math.max(drawn, 1) * 8));
        }
        IIll1.do__21(program, text8(), drawn);
        GL11.glDrawArrays(4, 0, 3);
    }

    /**
     * Downsamples halfTarget through mips 2..7, walks back up filling blurTargets from level 6 to
     * 1, then reduces mip 3 into the grid and the grid into a single texel. At 1920x1080 the base
     * stays full size, so mips run from 480x270 down to 15x8 and blur level 1 is 960x540.
     */
    private static void drawComposite(ShaderProgram downProgram, ShaderProgram blurProgram, ShaderProgram gridProgram, ShaderProgram avgProgram, float bias) {
        // Only the first step receives 1.0 for the additive uniform; the later steps pass 0.
        drawBlurStep(downProgram, mipTargets[2], 1.0f, halfTarget.do_, bias);
        for (int mip = 3; mip <= 7; mip++) {
            drawBlurStep(downProgram, mipTargets[mip], 0.0f, mipTargets[mip - 1].do_, bias);
        }
        // The loop must descend because each level's second input is the result from level + 1;
        // level 6 takes mip 7 directly since no blurTargets[7] exists.
        for (int level = 6; level >= 1; level--) {
            IIll1.do__18(blurProgram, blurTargets[level], bias);
            int horizontalInput = level == 1 ? halfTarget.do_ : mipTargets[level].do_;
            int verticalInput = level == 6 ? mipTargets[7].do_ : blurTargets[level + 1].do_;
            IIll1.do__19(blurProgram, text9(), 0, horizontalInput, linearFilter);
            IIll1.do__19(blurProgram, text10(), 1, verticalInput, linearFilter);
            // Each weight combines a per-level three-value scale from IIll1.do__14 with
            // BLUR_WEIGHTS; at level 6 the second input is weighted with level 7 values, while
            // other levels pass it through with weight 1.
            float[] waveScale = IIll1.do__14(level, bias);
            IIll1.do__22(blurProgram, text11(), waveScale[0] * BLUR_WEIGHTS[level], waveScale[1] * BLUR_WEIGHTS[level], waveScale[2] * BLUR_WEIGHTS[level], 0.0f);
            if (level == 6) {
                waveScale = IIll1.do__14(7, bias);
                IIll1.do__22(blurProgram, text12(), waveScale[0] * BLUR_WEIGHTS[7], waveScale[1] * BLUR_WEIGHTS[7], waveScale[2] * BLUR_WEIGHTS[7], 0.0f);
            } else {
                IIll1.do__22(blurProgram, text13(), 1.0f, 1.0f, 1.0f, 0.0f);
            }
            GL11.glDrawArrays(4, 0, 3);
        }
        IIll1.do__18(gridProgram, gridTarget, bias);
        // The grid pass samples the mip 3 texture and receives 5 as an integer uniform; the
        // average pass then reads the grid with nearest filtering so cells are not blended.
        IIll1.do__19(gridProgram, text14(), 0, mipTargets[3].do_, linearFilter);
        IIll1.do__21(gridProgram, text15(), 5);
        GL11.glDrawArrays(4, 0, 3);
        IIll1.do__18(avgProgram, avgTarget, bias);
        IIll1.do__19(avgProgram, text16(), 0, gridTarget.do_, nearestFilter);
        GL20.glUniform2i(avgProgram.location(text17()), GRID_COLS, GRID_ROWS);
        GL11.glDrawArrays(4, 0, 3);
    }

    /**
     * Picks up to three strongest lights (0.75 and above) and up to eight mid lights (0.4 to below
     * 0.75, in queue order) as point sources for the composite, then samples the full, half, blur,
     * mip 3 and grid textures and draws into the main colour texture through fbo.
     */
    private static void drawGlowPass(ShaderProgram program, float bias) {
        List<Light> strong = new ArrayList<>();
        List<Light> weak = new ArrayList<>();
        for (Light light : lights) {
            if (light.strength >= 0.75f) {
                strong.add(light);
            } else if (light.strength >= 0.4f && weak.size() < 8) {
                weak.add(light);
            }
        }
        // Sorting in descending order makes the first three the brightest, and the fourth sets
        // brightEdge.
        strong.sort((left, right) -> Float.compare(right.strength, left.strength));
        int brightCount = Math.min(3, strong.size());
        float brightEdge = strong.size() > 3 ? strong.get(3).strength : 0.0f;
        for (int index = 0; index < brightCount; index++) {
            Light light = strong.get(index);
            topData[index * 4] = (light.x0 + light.x1) * 0.5f;
            topData[index * 4 + 1] = (light.y0 + light.y1) * 0.5f;
            // Top lights fade when close in strength to the fourth. For strengths 1.0, 0.9, 0.85
            // and 0.8 the edge is 0.8: the first keeps 1.0*min(1, 0.2*4) = 0.8, the second
            // 0.9*0.44 ≈ 0.4, the third 0.85*0.24 ≈ 0.2. With three or fewer strong lights the
            // edge is 0 and each keeps its full strength.
            topData[index * 4 + 2] = light.strength * Math.min(1.0f, ((light.strength - brightEdge) / Math.max(light.strength, 0.001f)) * 4.0f);
            topData[index * 4 + 3] = 0.0f;
        }
        for (int index = 0; index < weak.size(); index++) {
            Light light = weak.get(index);
            weakData[index * 4] = (light.x0 + light.x1) * 0.5f;
            weakData[index * 4 + 1] = (light.y0 + light.y1) * 0.5f;
            weakData[index * 4 + 2] = light.strength;
            weakData[index * 4 + 3] = 0.0f;
        }

        // Only the draw binding is switched to fbo; the main colour texture is still its
        // attachment from renderPass.
        GL30.glBindFramebuffer(36009, fbo);
        GL11.glViewport(0, 0, screenWidth, screenHeight);
        GL20.glUseProgram(program.id);
        int resolutionLocation = program.location(text18());
        if (resolutionLocation >= 0) {
            GL20.glUniform2f(resolutionLocation, screenWidth, screenHeight);
        }
        int biasLocation = program.location(text19());
        if (biasLocation >= 0) {
            GL20.glUniform1f(biasLocation, bias);
        }
        IIll1.do__19(program, text20(), 0, fullTarget.do_, linearFilter);
        IIll1.do__19(program, text21(), 1, halfTarget.do_, linearFilter);
        IIll1.do__19(program, text22(), 2, blurTargets[1].do_, linearFilter);
        IIll1.do__19(program, text23(), 3, mipTargets[3].do_, linearFilter);
        IIll1.do__19(program, text24(), 4, gridTarget.do_, nearestFilter);
        setVec4Array(program, text25(), topData, 3);
        IIll1.do__21(program, text26(), brightCount);
        setVec4Array(program, text27(), weakData, 8);
        IIll1.do__21(program, text28(), weak.size());
        // A style factor of window scale times 270 over screen height, clamped to 0.25..1: scale 2
        // at 1080 rows gives 0.5, scale 4 at 1080 gives 1, and scale 1 at 2160 gives 0.125,
        // clamped up to 0.25.
        float style = Math.max(0.25F, Math.min(1.0F, (float)class_310.method_1551().method_22683().method_4495() * 270.0F / screenHeight));
        // pulse, glow and haze travel together in one vec4 with the style factor.
        IIll1.do__22(program, text29(), pulse, glow, haze, style);
        setVec4Array(program, text30(), PARAMS_A, 6);
        setVec4Array(program, text31(), PARAMS_B, 6);
        IIll1.do__21(program, text32(), 6);
        GL11.glDrawArrays(4, 0, 3);
    }

    /**
     * One downsample step: binds the target through IIll1.do__18, samples input on unit 0 with the
     * linear sampler and draws; the additive uniform is set only if the program declares it.
     */
    private static void drawBlurStep(ShaderProgram program, IIll1.IIIl target, float additive, int input, float bias) {
        IIll1.do__18(program, target, bias);
        IIll1.do__19(program, text33(), 0, input, linearFilter);
        int additiveLocation = program.location(text34());
        if (additiveLocation >= 0) {
            GL20.glUniform1f(additiveLocation, additive);
        }
        GL11.glDrawArrays(4, 0, 3);
    }

    /**
     * Looks the uniform up by name, then by name plus the text35 suffix if absent, and uploads
     * only the first count vec4s of data; when neither name exists nothing is sent.
     */
    private static void setVec4Array(ShaderProgram program, String name, float[] data, int count) {
        int location = program.location(name);
        if (location < 0) {
            location = program.location(name + text35());
        }
        if (location >= 0) {
            GL20.glUniform4fv(location, Arrays.copyOf(data, count * 4));
        }
    }

    /**
     * Creates the vertex array, framebuffer and two samplers on first use, then rebuilds every
     * target when the main size changes or the target arrays are inconsistent; otherwise it
     * returns without touching GPU objects.
     */
    private static void ensureTargets(int width, int height) {
        if (vao == 0) {
            vao = GL30.glGenVertexArrays();
            fbo = GL30.glGenFramebuffers();
            linearFilter = IIll1.do__30(9729);
            nearestFilter = IIll1.do__30(9728);
        }
        boolean valid = targetsReady();
        if (width == screenWidth && height == screenHeight && halfTarget != null && valid) {
            return;
        }
        // Arrays of the wrong shape are swapped for fresh ones of the expected lengths before
        // releaseTargets walks them.
        if (!valid) {
            mipTargets = new IIll1.IIIl[8];
            blurTargets = new IIll1.IIIl[7];
        }
        releaseTargets();
        screenWidth = width;
        screenHeight = height;
        // Full-size RGBA8 for the copy of main colour; the reduced chain uses RGBA16F, and the
        // grid and average use RGBA32F with nearest filtering.
        fullTarget = IIll1.do__28(width, height, 32856, 9729);
        double ratio = Math.min(1.0d, Math.sqrt(TARGET_PIXELS / Math.max(1.0d, (double)width * height)));
        // The floor of 2 keeps halfTarget at least one texel wide after the shift.
        bakeWidth = Math.max(2, (int)(width * ratio));
        bakeHeight = Math.max(2, (int)(height * ratio));
        halfTarget = IIll1.do__28(bakeWidth >> 1, bakeHeight >> 1, 34842, 9729);
        for (int mip = 2; mip <= 7; mip++) {
            mipTargets[mip] = IIll1.do__28(bakeWidth >> mip, bakeHeight >> mip, 34842, 9729);
        }
        for (int level = 1; level <= 6; level++) {
            blurTargets[level] = IIll1.do__28(bakeWidth >> level, bakeHeight >> level, 34842, 9729);
        }
        gridTarget = IIll1.do__28(GRID_COLS, GRID_ROWS, 34836, 9728);
        avgTarget = IIll1.do__28(1, 1, 34836, 9728);
    }

    /**
     * Checks the shape of the target arrays. With no halfTarget nothing has been built yet, so
     * only the lengths matter; once built, mip slots 2..7 and blur slots 1..6 must all be
     * non-null.
     */
    private static boolean targetsReady() {
        final IIll1.IIIl[] mips = mipTargets;
        final IIll1.IIIl[] blurs = blurTargets;
        if (mips == null || blurs == null || mips.length != 8 || blurs.length != 7) {
            return false;
        }
        if (halfTarget == null) {
            return true;
        }
        for (int level = 1; level <= 7; level++) {
            if (level >= 2 && mips[level] == null) {
                return false;
            }
            if (level <= 6 && blurs[level] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only while the effect has not failed and the targets are consistent; a fresh state with
     * no targets yet counts as available.
     */
    public static boolean isAvailable() {
        return !failed && targetsReady();
    }

    public static int getFrameCount() {
        return frameCount;
    }

    /**
     * Passes every target to IIll1.do__27, null slots included, and nulls the array entries and
     * halfTarget; the other target fields keep their references until ensureTargets reassigns
     * them.
     */
    private static void releaseTargets() {
        IIll1.do__27(fullTarget);
        IIll1.do__27(halfTarget);
        IIll1.do__27(gridTarget);
        IIll1.do__27(avgTarget);
        for (int index = 0; index < mipTargets.length; index++) {
            IIll1.do__27(mipTargets[index]);
            mipTargets[index] = null;
        }
        for (int index = 0; index < blurTargets.length; index++) {
            IIll1.do__27(blurTargets[index]);
            blurTargets[index] = null;
        }
        halfTarget = null;
    }

    // Keeps its original name: resolved reflectively through bootstrapHandle()
    private static Object du(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        // By Java precedence this is (classHash*31 + nameHash) XOR a fixed constant, so the same
        // encoded text yields different results for different classes or names.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x35DF9185;
        char[] data = encoded.toCharArray();
        // Each char is XORed with bits 16..31 of a linear congruential sequence advanced before
        // every char; int overflow in the multiply wraps, and the sequence depends on that wrap.
        for (int index = 0; index < data.length; index++) {
            key = key * 1_103_515_245 + 12_345;
            data[index] ^= (char)(key >>> 16);
        }
        // For long, the first four chars are packed high to low as 16-bit groups; for int, the
        // first two; any other type becomes an interned string of all chars.
        if (type == long.class) {
            return ((long)data[0] << 48) | ((long)data[1] << 32) | ((long)data[2] << 16) | data[3];
        }
        if (type == int.class) {
            return (data[0] << 16) | data[1];
        }
        return new String(data).intern();
    }

    /**
     * Lazily resolves and caches the value for slot 0: the first call invokes the bootstrap handle
     * with this class's lookup and stores either the result or the LinkageError; later calls
     * return or rethrow the stored outcome. text1 to text35 repeat this pattern for slots 2 to 36.
     */
    private static String text0() {
        Linkage resolved = Linkage.cells.get(0);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(0, null, error);
            }
        }
        return (String)resolved.get();
    }

    /**
     * Slot 1 caches the bootstrap handle found by findStatic with bootstrapType; reflective
     * failures are turned into matching LinkageErrors by Linkage.failure so they are cached and
     * rethrown like the others.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage resolved = Linkage.cells.get(1);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(1, MethodHandles.lookup().findStatic(IIl11.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                resolved = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                resolved = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle)resolved.get();
    }

    /**
     * The signature (Lookup, String, Class, String) returning Object matches du's parameters.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String text1() {
        Linkage resolved = Linkage.cells.get(2);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(2, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text2() {
        Linkage resolved = Linkage.cells.get(3);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(3, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text3() {
        Linkage resolved = Linkage.cells.get(4);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(4, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text4() {
        Linkage resolved = Linkage.cells.get(5);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(5, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text5() {
        Linkage resolved = Linkage.cells.get(6);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(6, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text6() {
        Linkage resolved = Linkage.cells.get(7);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(7, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text7() {
        Linkage resolved = Linkage.cells.get(8);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(8, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text8() {
        Linkage resolved = Linkage.cells.get(9);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(9, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text9() {
        Linkage resolved = Linkage.cells.get(10);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(10, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text10() {
        Linkage resolved = Linkage.cells.get(11);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(11, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text11() {
        Linkage resolved = Linkage.cells.get(12);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(12, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text12() {
        Linkage resolved = Linkage.cells.get(13);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(13, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text13() {
        Linkage resolved = Linkage.cells.get(14);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(14, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text14() {
        Linkage resolved = Linkage.cells.get(15);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(15, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text15() {
        Linkage resolved = Linkage.cells.get(16);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(16, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(16, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text16() {
        Linkage resolved = Linkage.cells.get(17);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(17, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(17, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text17() {
        Linkage resolved = Linkage.cells.get(18);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(18, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(18, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text18() {
        Linkage resolved = Linkage.cells.get(19);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(19, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(19, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text19() {
        Linkage resolved = Linkage.cells.get(20);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(20, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(20, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text20() {
        Linkage resolved = Linkage.cells.get(21);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(21, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(21, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text21() {
        Linkage resolved = Linkage.cells.get(22);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(22, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(22, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text22() {
        Linkage resolved = Linkage.cells.get(23);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(23, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(23, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text23() {
        Linkage resolved = Linkage.cells.get(24);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(24, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(24, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text24() {
        Linkage resolved = Linkage.cells.get(25);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(25, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(25, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text25() {
        Linkage resolved = Linkage.cells.get(26);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(26, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(26, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text26() {
        Linkage resolved = Linkage.cells.get(27);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(27, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(27, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text27() {
        Linkage resolved = Linkage.cells.get(28);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(28, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(28, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text28() {
        Linkage resolved = Linkage.cells.get(29);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(29, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(29, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text29() {
        Linkage resolved = Linkage.cells.get(30);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(30, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(30, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text30() {
        Linkage resolved = Linkage.cells.get(31);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(31, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(31, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text31() {
        Linkage resolved = Linkage.cells.get(32);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(32, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(32, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text32() {
        Linkage resolved = Linkage.cells.get(33);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(33, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(33, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text33() {
        Linkage resolved = Linkage.cells.get(34);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(34, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(34, null, error);
            }
        }
        return (String)resolved.get();
    }

    private static String text34() {
        Linkage resolved = Linkage.cells.get(35);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(35, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(35, null, error);
            }
        }
        return (String)resolved.get();
    }

    /**
     * Slot 36, the last of the 37 cells; setVec4Array uses this value as a fallback suffix.
     */
    private static String text35() {
        Linkage resolved = Linkage.cells.get(36);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(36, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(36, null, error);
            }
        }
        return (String)resolved.get();
    }

    /**
     * One queued light: a box in framebuffer pixels with a bottom-left origin, linear colour,
     * strength clamped to 1, and a circle flag.
     */
    private record Light(float x0, float y0, float x1, float y1, float r, float g, float b, float strength, boolean circle) {
    }

    /**
     * Holds either a resolved value or the LinkageError that stopped resolution, in one of 37
     * shared slots; slot 1 is the bootstrap handle and the rest are the text values.
     */
    private static final class Linkage {
        final Object value;
        final LinkageError error;
        final static AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(37);

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet means the first outcome stored in a slot wins even when threads race; the
         * returned cell is whatever the slot finally holds, so all callers see the same value or
         * error.
         */
        static Linkage keep(int slot, Object value, LinkageError error) {
            cells.compareAndSet(slot, null, new Linkage(value, error));
            return cells.get(slot);
        }

        /**
         * A stored error is rethrown on every call, so a failed resolution fails the same way each
         * time instead of being retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes a bootstrap handle, requires the result to be a CallSite whose target type
         * equals the third argument, and wraps any non-Error throwable in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite c)) {
                    throw new ClassCastException();
                }
                if (!c.getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Rejects handles whose first parameter is not a Lookup, invokes with the given arguments,
         * then passes the result through an identity handle of the class in arguments[2], which
         * casts it to that type; Errors propagate unchanged.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object value = bootstrap.invokeWithArguments(arguments);
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(value);
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError subtype, defaulting to
         * IncompatibleClassChangeError; a LinkageError cause is returned as is, and otherwise the
         * cause or the exception itself becomes the new error's cause.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError linkageError) {
                return linkageError;
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                error = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(exception.getMessage());
            }
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * Throws any throwable without declaring it, because the cast to the erased T is
         * unchecked; the RuntimeException return type lets callers write throw pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }
    }
}
