/*
 * Builds a multi-stage post-processing frame on the render thread and returns a final PostPass
 * whose uniform setup binds the intermediate textures. buildPostPass first sizes a set of half-,
 * quarter- and mip-resolution float render targets to the framebuffer, shrinking them to fit a
 * pixel budget. It then adds the registered passes into a half-size scene target and an optional
 * accumulation target, and renderBloom runs a downsample, threshold, tinted upsample, spot-layer,
 * tiny-reduction and grading chain over them. Shader programs compile lazily by name and are
 * cached, failures included, and GL state is captured before drawing and restored in finally
 * blocks. Targets, samplers, the empty vertex array, sun data and profiling queries live in static
 * fields reused across frames, so setSun must run before buildPostPass for its sun to apply to
 * that frame.
 */
package cyou.rimuru.mrityu.Il1lI;

import com.mojang.blaze3d.systems.RenderSystem;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.client.render.FxTextures;
import cyou.rimuru.rimulib.client.render.PostFxRenderer;
import cyou.rimuru.rimulib.client.render.PostPass;
import cyou.rimuru.rimulib.client.render.ShaderProgram;
import cyou.rimuru.rimulib.client.render.Uniforms;

import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3532;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL33;

public final class IIll1 {
      /**
       * Pixel-count ceiling for the work targets; buildPostPass uses the same 2.3E06 figure when
       * it shrinks a large framebuffer.
       */
      private static final double PIXEL_BUDGET = 2.3E06;
      /**
       * Quarter-resolution factor, the same 0.25 that ensureTargets applies to the quarter
       * targets.
       */
      private static final float QUARTER = 0.25F;
      private static final float HALF = 0.5F;
      /**
       * renderBloom divides the quarter target's height by 360 to scale spot sizes, so sizes
       * chosen for a 360-pixel-high quarter target keep their proportion at other sizes.
       */
      private static final float FULL_TURN_DEGREES = 360.0F;
      /**
       * Size of the tinyA reduction target; renderBloom passes the same 32 by 18 to the reduce
       * shader.
       */
      private static final int TINY_WIDTH = 32;
      private static final int TINY_HEIGHT = 18;
      /**
       * Pass names that isEnabled accepts outright, filled from eleven constants in the static
       * block.
       */
      private static final Set<String> SPECIAL_NAMES;
      /**
       * Set from whether an environment variable exists; it turns on GPU timestamp queries,
       * readback and periodic logging.
       */
      private static final boolean PROFILING;
      /**
       * Reference height; runPass sends 65 minus the camera Y as the first component of a vec4
       * uniform.
       */
      private static final double HORIZON_HEIGHT = (double) 65.0F;
      /**
       * do__3 remaps the level so that 0.24 gives 0 and 1 gives 1, clamping anything below 0.24 to
       * 0.
       */
      private static final float BRIGHTNESS_THRESHOLD = 0.24F;
      /**
       * Upsample weights indexed by chain level 1 through 7 in renderBloom; each level's tint is
       * multiplied by its weight, which falls from 0.3 at level 1 to 0.04 at level 7.
       */
      private static final float[] BLUR_WEIGHTS;
      /**
       * Four spot-layer rows of (x, y, z, w) for drawSpot. Both y and z are multiplied by the
       * quarter height over 360, y grows sevenfold per row (1, 7, 49, 343), and only the last row
       * has a nonzero w.
       */
      private static final float[][] LAYER_PARAMS;
      /**
       * Three (x, size) rows. Each row drives three chained drawSpot calls, the last of which is
       * added into bloomOut, with size scaled by the quarter height over 360.
       */
      private static final float[][] GLOW_SPOTS;
      /**
       * Grading data sent to the grading shader as two parallel vec4 arrays. Each array has 24
       * floats, or six vec4 entries, and renderBloom sends that count (24 / 4 = 6) alongside them.
       */
      private static final float[] GRADE_PARAMS_A;
      private static final float[] GRADE_PARAMS_B;
      /**
       * Compiled programs keyed by name, filled by do__2 on the first successful compile and never
       * evicted in this class.
       */
      private static final Map<String, ShaderProgram> PROGRAMS;
      /**
       * Names whose compile threw; do__2 returns null for them without retrying, so a broken
       * shader logs one error and not one per frame.
       */
      private static final Set<String> FAILED_PROGRAMS;
      /**
       * hasShaderAsset's answer for each name, false included, computed once and kept for the run
       * because nothing here clears it.
       */
      private static final Map<String, Boolean> PROGRAM_EXISTS_CACHE;
      /**
       * One Uniforms instance reused for every pass; runPass points it at the pass's program and
       * resets its texture-unit counter before calling the pass setup.
       */
      private static final IIII UNIFORMS;
      /**
       * Sixteen-float staging buffer for glUniformMatrix4fv, refilled on each setMatrix call.
       */
      private static final FloatBuffer MATRIX_BUFFER;
      /**
       * Four floats left at the zero contents of a new direct buffer, so each glClearBufferfv that
       * uses it clears a color target to transparent black.
       */
      private static final FloatBuffer CLEAR_COLOR_BUFFER;
      /**
       * Scratch matrices that renderPasses refills each frame with the inverse projection, the
       * inverse model-view and projection times model-view.
       */
      private static final Matrix4f INV_PROJ;
      private static final Matrix4f INV_VIEW;
      private static final Matrix4f VIEW_PROJ;
      /**
       * Eight GL values captured before buildPostPass draws. They are the RGB and alpha blend
       * source and destination factors, the two blend equations, and the array-buffer and
       * pixel-unpack-buffer bindings, all restored in its finally block.
       */
      private static final int[] SAVED_GL_STATE;
      /**
       * Result array shared by every do__14 call; a caller must read the three values before the
       * next call overwrites them.
       */
      private static final float[] SCRATCH_RGB;
      /**
       * Half-resolution target that the first pass list adds into. makeFinalPass also uses it as
       * the accumulation texture when accum wasn't drawn this frame.
       */
      private static IIIl fullHalf;
      /**
       * Thresholded half-size image; it seeds downChain[2] and is the base input of upsample level
       * 1.
       */
      private static IIIl mip1;
      /**
       * Quarter- and eighth-size downsamples of the unthresholded downChain[1]; mip3 then feeds
       * the combine, tiny and reduce steps.
       */
      private static IIIl mip2;
      private static IIIl mip3;
      /**
       * Quarter-size output of the combine step and the source of each spot layer and glow chain.
       */
      private static IIIl quarter;
      /**
       * Ping-pong targets for the spot layers and glow chains; quarterC receives only the last
       * spot layer.
       */
      private static IIIl quarterA;
      private static IIIl quarterB;
      private static IIIl quarterC;
      /**
       * Quarter-size sum of the three glow chains, cleared once per frame before they are added.
       */
      private static IIIl bloomOut;
      /**
       * Half-size output of the grading step, drawn from the 2x1 tinyB.
       */
      private static IIIl mip1b;
      /**
       * tinyA is a 32x18 float target filled from mip3; tinyB is the 2x1 result of reducing tinyA.
       */
      private static IIIl tinyA;
      private static IIIl tinyB;
      /**
       * Full scaled-size target for the second pass list and the glow step, created on first need
       * and deleted with the other targets on a resize.
       */
      private static IIIl accum;
      /**
       * True only after ensureAccum has cleared accum in the current frame. buildPostPass resets
       * it each frame, and it decides whether accum is read by the bloom and by the final pass.
       */
      private static boolean accumCleared;
      /**
       * Nearest-filtered full scaled-size target that IIl1I.do__2 draws into before the glow
       * program copies it into accum.
       */
      private static IIIl glowTarget;
      /**
       * downChain slots 1 to 7 hold targets of width >> level by height >> level, and upChain
       * slots 1 to 6 match those sizes; slot 0 of each is never filled.
       */
      private static IIIl[] downChain;
      private static IIIl[] upChain;
      /**
       * Count of buildPostPass calls that reached target setup, read through frameCount().
       */
      private static int frameCount;
      /**
       * Vertex array with no attributes, bound for each three-vertex triangle draw; ensureTargets
       * or probeVisible creates it, whichever runs first.
       */
      private static int vao;
      /**
       * Sampler objects made once, with linear or nearest filtering and clamp-to-edge. While bound
       * to a unit, a sampler overrides the texture's own parameters.
       */
      private static int linearSampler;
      private static int nearestSampler;
      /**
       * Scaled width and height the targets were last built for; a change triggers a rebuild in
       * ensureTargets, and accum and glowTarget are created at this size.
       */
      private static int lastWidth;
      private static int lastHeight;
      /**
       * 1x1 float target used only by probeVisible, made on its first probe and not released by
       * releaseTargets.
       */
      private static int fbo;
      private static int fboTexture;
      /**
       * Value from do__3 for the current frame; bindTarget and runPass send it to shaders, and
       * grade mixes it into the bloom tints.
       */
      private static float ambient;
      /**
       * World position and sizes of the largest sun requested through setSun since the last
       * computeSunScreen; a sunSizeMin of 0 means there is no request.
       */
      private static double sunPosX;
      private static double sunPosY;
      private static double sunPosZ;
      private static float sunSizeMax;
      private static float sunSizeMin;
      /**
       * Screen x and y in 0..1, then inner and outer size, recomputed by computeSunScreen each
       * frame and left at zero when no sun is shown.
       */
      private static final float[] sunScreen;
      /**
       * Upper limit for the outer sun size in computeSunScreen.
       */
      private static final float CAP = 3.0F;
      /**
       * Scratch matrix and vector for projecting the sun position into clip space.
       */
      private static final Matrix4f sunMvp;
      private static final Vector4f sunClip;
      /**
       * Labels for the four intervals between the five timestamps that markQuery slots 0 through 4
       * write.
       */
      private static final String[] PROFILE_LABELS;
      /**
       * Two rows of five timestamp query ids. One row is written each frame while the other is
       * read back, so results arrive a frame late without stalling.
       */
      private static final int[][] queries;
      /**
       * Whether each row holds timestamps that collectQueries has not yet read.
       */
      private static final boolean[] queryPending;
      /**
       * Row written in the current frame; buildPostPass flips it with ^= 1 after each profiled
       * frame.
       */
      private static int queryIndex;
      /**
       * Holds, for each label, the sum of milliseconds, the sample count and the maximum.
       * Insertion order keeps the labels in a stable order in log lines, and logStats clears the
       * map after each log.
       */
      private static final Map<String, double[]> profileStats;
      /**
       * nanoTime of the last profiling log line, used by logStats to throttle output.
       */
      private static long lastLogNanos;
      /**
       * Number of passes in both lists at the start of the last profiled frame, printed in the log
       * header.
       */
      private static int lastDrawCount;

      private IIll1() {
            super();
      }

      /**
       * Accepts a pass name when it is one of SPECIAL_NAMES, equals one further constant, or names
       * a shader asset that hasShaderAsset accepts. The checks run in that order and stop at the
       * first match.
       */
      public static boolean isEnabled(String name) {
            return SPECIAL_NAMES.contains(name) || text16().equals(name) || hasShaderAsset(name);
      }

      /**
       * Decides whether a name has a marked shader asset. Only names beginning with one of three
       * prefix constants are looked up; any other name returns false without touching resources.
       */
      private static boolean hasShaderAsset(String name) {
            if (!name.startsWith(text17()) && !name.startsWith(text18()) && !name.startsWith(text19())) {
                  return false;
            } else {
                  // computeIfAbsent stores the answer, false included, so each name's resource is
                  // read at most once.
                  return (Boolean)PROGRAM_EXISTS_CACHE.computeIfAbsent(name, (key) -> {
                        // Builds a resource id in a constant namespace, with a path made of a
                        // prefix constant, the name and a suffix constant.
                        class_2960 id = class_2960.method_60655(text20(), new StringBuilder().append(text22()).append(key).append(text21()).toString());
                        // Looks the id up through the client's resources; an empty Optional means
                        // the asset is absent and the answer is false.
                        Optional resource = class_310.method_1551().method_1478().method_14486(id);
                        if (resource.isEmpty()) {
                              return false;
                        } else {
                              try (InputStream stream = ((class_3298)resource.get()).method_14482()) {
                                    // Reads the whole file as UTF-8 and splits it on a constant
                                    // separator.
                                    String[] lines = (new String(stream.readAllBytes(), StandardCharsets.UTF_8)).split(text23());
                                    for (String line : lines) {
                                          String trimmed = line.trim();
                                          // Skips blank lines and lines that begin with another
                                          // constant. The first line left decides the answer, so a
                                          // marker further down is never seen.
                                          if (!trimmed.isEmpty() && !trimmed.startsWith(text24())) {
                                                return trimmed.equals(text25());
                                          }
                                    }
                                    // An empty file, or one with only skipped lines, counts as not
                                    // enabled.
                                    return false;
                              } catch (Exception e) {
                                    return false;
                              }
                        }
                  });
            }
      }

      /**
       * Checks that a pass can be drawn. One constant name is answered by IIl1I.do_(), and any
       * other name has its program fetched through do__2 and drawn once as a single triangle into
       * a 1x1 float target. Returns false only when the program is missing; a draw that returns
       * counts as true whatever pixel it writes.
       */
      public static boolean probeVisible(String name) {
            if (text26().equals(name)) {
                  return IIl1I.do_();
            } else {
                  // Captures the caller's GL state so the finally block restores it even if a GL
                  // call throws.
                  PostFxRenderer.GlState state = PostFxRenderer.GlState.capture();

                  try {
                        ShaderProgram program = do__2(name);
                        if (program == null) {
                              return false;
                        }

                        // Builds the 1x1 RGBA16F linear target and its framebuffer on the first
                        // probe; later probes reuse it.
                        if (fbo == 0) {
                              fbo = GL30.glGenFramebuffers();
                              fboTexture = GL11.glGenTextures();
                              setupTexture(fboTexture, 1, 1, 34842, 9729);
                              GL30.glBindFramebuffer(36160, fbo);
                              GL30.glFramebufferTexture2D(36160, 36064, 3553, fboTexture, 0);
                              // Points draws at the single color attachment; the framebuffer keeps
                              // this setting after the one-time setup.
                              GL11.glDrawBuffer(36064);
                        }

                        if (vao == 0) {
                              vao = GL30.glGenVertexArrays();
                        }

                        // Turns off depth test, depth writes, blending, culling and scissor, and
                        // enables all channels, so the triangle writes its pixel unchanged.
                        GL11.glDisable(2929);
                        GL11.glDepthMask(false);
                        GL11.glDisable(3042);
                        GL11.glDisable(2884);
                        GL11.glDisable(3089);
                        GL11.glColorMask(true, true, true, true);
                        // Binds only the draw framebuffer with a 1x1 viewport; the captured state
                        // restores the previous bindings afterwards.
                        GL30.glBindFramebuffer(36009, fbo);
                        GL11.glViewport(0, 0, 1, 1);
                        GL30.glBindVertexArray(vao);
                        GL20.glUseProgram(program.id);
                        GL11.glDrawArrays(4, 0, 3);
                        // glFinish waits until the GPU has run the draw, so a driver failure in
                        // the program shows up here and not later in the frame.
                        GL11.glFinish();
                        return true;
                  } finally {
                        state.restore();
                  }
            }
      }

      /**
       * Returns the cached program for a name, or compiles it on first request. Compile failures
       * are remembered in FAILED_PROGRAMS, and from then on the name yields null immediately.
       */
      static ShaderProgram do__2(String name) {
            ShaderProgram program = PROGRAMS.get(name);
            if (program == null && !FAILED_PROGRAMS.contains(name)) {
                  try {
                        // Compiles from the source found under a path constant followed by the
                        // name, then logs the name and the elapsed nanoseconds divided by a long
                        // constant.
                        long start = System.nanoTime();
                        String path = new StringBuilder().append(text27()).append(name).toString();
                        program = ShaderProgram.compile(path, ShaderProgram.readSource(path));
                        PROGRAMS.put(name, program);
                        MrityuDemo.LOGGER.info(text28(), new Object[]{name, (System.nanoTime() - start) / text29()});
                  } catch (Exception e) {
                        // Any exception marks the name as failed and logs its message; program
                        // stays null and is returned as such.
                        FAILED_PROGRAMS.add(name);
                        MrityuDemo.LOGGER.error(text30(), new Object[]{name, e.getMessage()});
                  }
            }

            return program;
      }

      /**
       * Computes the frame's ambient factor from a world level value and, when enabled, the light
       * around a position, in the range 0..1.
       */
      public static float do__3(class_310 client, class_243 position) {
            // Returns 0 when there is no world or when I1ll.if__2() holds.
            if (client.field_1687 != null && !I1ll.if__2()) {
                  Float level = (Float)lI1ll.do_(client.field_1687);
                  // A null level counts as 1, which gives full visibility.
                  float value = level != null ? level : 1.0F;
                  // Example: a level of 0.62 gives (0.62 - 0.24) / 0.76 = 0.5; levels under 0.24
                  // clamp to 0 and levels above 1 clamp to 1.
                  float visibility = Math.max(0.0F, Math.min(1.0F, (value - 0.24F) / 0.76F));
                  // When Illl1.do__4() or Il1II.do__5() holds, visibility is scaled by the sampled
                  // light. For instance, 0.5 with a blended light of 9 gives 0.5 * 9 / 15 = 0.3.
                  boolean useLight = Illl1.do__4() || Il1II.do__5();
                  return useLight ? visibility * sampleLight(client.field_1687, position) : visibility;
            } else {
                  return 0.0F;
            }
      }

      /**
       * Blends the light values of the eight blocks around a position, weighting each by how close
       * the position lies to it. Returns the sum divided by 15, clamped to 0..1.
       */
      private static float sampleLight(class_1937 world, class_243 position) {
            // Shifting by half a block puts each sample point at a block centre, so the floor
            // below picks the lower corner of the surrounding 2x2x2 cell.
            double x = position.field_1352 - (double) 0.5F;
            double y = position.field_1351 - (double) 0.5F;
            double z = position.field_1350 - (double) 0.5F;
            int blockX = class_3532.method_15357(x);
            int blockY = class_3532.method_15357(y);
            int blockZ = class_3532.method_15357(z);
            // Each fraction in [0, 1) is the weight of the upper neighbor on its axis, and the
            // eight weight products sum to 1.
            double fracX = x - (double)blockX;
            double fracY = y - (double)blockY;
            double fracZ = z - (double)blockZ;
            double light = (double)0.0F;
            class_2338.class_2339 pos = new class_2338.class_2339();

            // trilinear blend of the eight surrounding block light values
            for(int corner = 0; corner < 8; ++corner) {
                  // Bit 0 of corner selects the x neighbor, bit 1 the y neighbor and bit 2 the z
                  // neighbor, so 0..7 covers all eight corners.
                  int dx = corner & 1;
                  int dy = corner >> 1 & 1;
                  int dz = corner >> 2 & 1;
                  // Example: position (10.75, 64.5, 3.5) shifts to (10.25, 64, 3) with fractions
                  // (0.25, 0, 0). Only corners 0 and 1 get weight, 0.75 and 0.25, so the result is
                  // 0.75 * L(10,64,3) + 0.25 * L(11,64,3).
                  double weight = (dx == 1 ? fracX : (double)1.0F - fracX) * (dy == 1 ? fracY : (double)1.0F - fracY) * (dz == 1 ? fracZ : (double)1.0F - fracZ);
                  // Reuses one mutable position for all eight corners instead of allocating one
                  // per corner.
                  pos.method_10103(blockX + dx, blockY + dy, blockZ + dz);
                  // Reads the light layer class_1944.field_9284 at the corner through method_8314.
                  light += weight * (double)world.method_8314(class_1944.field_9284, pos);
            }

            // Dividing by 15 maps the 0..15 light scale to 0..1, and the clamp bounds any
            // rounding.
            return (float)Math.max((double)0.0F, Math.min((double)1.0F, light / (double)15.0F));
      }

      /**
       * Runs the pipeline for one frame and returns the final pass. Returns null when
       * IIllI.do__6() is false, when the framebuffer textures are not lII1I, or when rendering
       * threw. The sun is projected before any check, so a setSun request is used up even when
       * null comes back.
       */
      public static PostPass buildPostPass(Matrix4f projection, Matrix4f modelView, class_243 camera, float frameTime) {
            computeSunScreen(projection, modelView, camera);
            float sunX = sunScreen[0];
            float sunY = sunScreen[1];
            float sunInner = sunScreen[2];
            float sunOuter = sunScreen[3];
            // IIllI.do__6() gates the pipeline; when it is false nothing is drawn and IIllI.if_()
            // is not called.
            if (!IIllI.do__6()) {
                  return null;
            } else {
                  class_310 client = class_310.method_1551();
                  class_276 framebuffer = client.method_1522();
                  // Both the primary and secondary wrappers must be lII1I; their do__2() ids
                  // become the scene and depth textures handed to renderPasses.
                  if (lII1I.do_(framebuffer) instanceof lII1I primary && lII1I.if_(framebuffer) instanceof lII1I secondary) {
                        RenderSystem.assertOnRenderThread();
                        // Ambient goes into a field because bindTarget, runPass and grade read it
                        // later in the frame.
                        ambient = do__3(client, camera);
                        // mode is 1 under the same I1ll.if__2() condition that makes do__3 return
                        // 0.
                        float mode = I1ll.if__2() ? 1.0F : 0.0F;
                        float intensity = IIlll.do__6();
                        // The final pass turns the sun off when any registered pass program uses
                        // the prefixes checked by hasPassPrefix.
                        float sunEnabled = hasPassPrefix() ? 0.0F : 1.0F;
                        // Makes accum require a fresh clear this frame before any pass draws into
                        // it.
                        accumCleared = false;
                        PostFxRenderer.GlState state = PostFxRenderer.GlState.capture();
                        int[] saved = SAVED_GL_STATE;
                        // Reads the blend and buffer settings that this frame changes, so the
                        // finally block can put them back.
                        saved[0] = GL11.glGetInteger(32969);
                        saved[1] = GL11.glGetInteger(32968);
                        saved[2] = GL11.glGetInteger(32971);
                        saved[3] = GL11.glGetInteger(32970);
                        saved[4] = GL11.glGetInteger(32777);
                        saved[5] = GL11.glGetInteger(34877);
                        saved[6] = GL11.glGetInteger(34964);
                        saved[7] = GL11.glGetInteger(35055);

                        boolean rendered = false;
                        try {
                              // Unbinds the pixel-unpack buffer, because setupTexture passes a 0
                              // data pointer. With no buffer bound, that pointer allocates empty
                              // storage instead of being read as an offset into a bound buffer.
                              GL15.glBindBuffer(35052, 0);
                              // Shrinks the work size so that width times height stays within
                              // 2.3E06 pixels. A 2560x1440 frame has 3,686,400 pixels, so scale =
                              // sqrt(2.3E06 / 3,686,400) = 0.79, giving about 2022x1137. Frames
                              // already under the budget keep scale 1.
                              double scale = Math.min((double)1.0F, Math.sqrt(2.3E06 / Math.max((double)1.0F, (double)framebuffer.field_1482 * (double)framebuffer.field_1481)));
                              // Each side is at least 2, so the half-size targets keep a nonzero
                              // size; ensureTargets rebuilds only when this result changes.
                              ensureTargets(Math.max(2, (int)((double)framebuffer.field_1482 * scale)), Math.max(2, (int)((double)framebuffer.field_1481 * scale)));
                              ++frameCount;
                              // Scissor and depth are off so full-screen triangles and clears
                              // cover whole targets, and culling is off so triangle winding
                              // doesn't matter.
                              GL11.glDisable(3089);
                              GL11.glDisable(2929);
                              GL11.glDepthMask(false);
                              GL11.glDisable(2884);
                              GL11.glColorMask(true, true, true, true);
                              // Bound once here and used by each three-vertex draw in this frame;
                              // ensureTargets has just made sure it exists.
                              GL30.glBindVertexArray(vao);
                              // IIlI1.if__3 receives the camera before runPass reads IIlI1's
                              // texture and origin.
                              IIlI1.if__3(camera);
                              // When profiling, reads the previous frame's timestamps before this
                              // frame writes its own row. It also counts both pass lists for the
                              // log header and stamps the start.
                              if (PROFILING) {
                                    collectQueries();
                                    lastDrawCount = IIllI.do__7().size() + IIllI.if__2().size();
                                    markQuery(0);
                              }

                              renderPasses(primary.do__2(), secondary.do__2(), projection, modelView, camera, frameTime, mode);
                              // Passes the flag so that accum is folded into the bloom only when
                              // some pass drew into it this frame.
                              renderBloom(accumCleared);
                              if (PROFILING) {
                                    // Marks this frame's row as waiting for results and switches
                                    // rows for the next frame.
                                    queryPending[queryIndex] = true;
                                    queryIndex ^= 1;
                                    logStats();
                              }

                              rendered = true;
                        } catch (RuntimeException e) {
                              MrityuDemo.LOGGER.error(text31(), new Object[]{e});
                        } finally {
                              // Runs whether or not rendering succeeded.
                              IIllI.if_();

                              // Sampler objects left on units 0 to 15 would override texture
                              // filtering in later rendering, so each unit is reset to no sampler.
                              for(int unit = 0; unit < 16; ++unit) {
                                    GL33.glBindSampler(unit, 0);
                              }

                              // Puts back the saved blend factors, equations and buffer bindings
                              // before the captured state is restored.
                              GL14.glBlendFuncSeparate(saved[0], saved[1], saved[2], saved[3]);
                              GL20.glBlendEquationSeparate(saved[4], saved[5]);
                              GL15.glBindBuffer(34962, saved[6]);
                              GL15.glBindBuffer(35052, saved[7]);
                              state.restore();
                        }

                        // The final pass receives the sun values read at the start, before the
                        // feature check.
                        return rendered ? makeFinalPass(intensity, sunEnabled, sunX, sunY, sunInner, sunOuter) : null;
                  } else {
                        IIllI.if_();
                        return null;
                  }
            }
      }

      /**
       * Records a sun request for the next buildPostPass. It drops requests with a null position,
       * sizeMin not above 0, or sizeMax not above sizeMin. Within a frame only a strictly larger
       * sizeMin replaces the stored one, so calls with sizeMin 2 then 1.5 keep the first.
       */
      public static void setSun(class_243 position, float sizeMax, float sizeMin) {
            if (position != null && sizeMin > 0.0F && sizeMax > sizeMin) {
                  if (!(sizeMin <= sunSizeMin)) {
                        sunPosX = position.field_1352;
                        sunPosY = position.field_1351;
                        sunPosZ = position.field_1350;
                        sunSizeMax = sizeMax;
                        sunSizeMin = sizeMin;
                  }
            }
      }

      /**
       * Projects the pending sun into screen space and stores x, y, inner and outer size in
       * sunScreen. Leaves zeros when there is no request or when the sun lies behind or too near
       * the camera plane.
       */
      private static void computeSunScreen(Matrix4f projection, Matrix4f modelView, class_243 camera) {
            // Outputs start at zero so a skipped case leaves no value from an earlier frame.
            sunScreen[0] = 0.0F;
            sunScreen[1] = 0.0F;
            sunScreen[2] = 0.0F;
            sunScreen[3] = 0.0F;
            float sizeMin = sunSizeMin;
            float sizeMax = sunSizeMax;
            // Uses up the request: sizes reset to 0, so the sun disappears unless setSun runs
            // again before the next frame.
            sunSizeMin = 0.0F;
            sunSizeMax = 0.0F;
            if (!(sizeMin <= 0.0F)) {
                  sunMvp.set(projection).mul(modelView);
                  // Takes the position relative to the camera with w = 1, then transforms it by
                  // projection times modelView into clip space.
                  sunClip.set((float)(sunPosX - camera.field_1352), (float)(sunPosY - camera.field_1351), (float)(sunPosZ - camera.field_1350), 1.0F);
                  sunMvp.transform(sunClip);
                  // A clip w of 0.05 or less means the point is behind or almost on the camera
                  // plane, where dividing by w would flip or blow up the result.
                  if (!(sunClip.w <= 0.05F)) {
                        // projection.m11 / w is the vertical scale at the sun's depth in
                        // normalized device units, and halving it converts to 0..1 screen units.
                        float pixelScale = projection.m11() / sunClip.w * 0.5F;
                        float inner = sizeMin * pixelScale;
                        float outer = sizeMax * pixelScale;
                        // Caps outer at 3 and shrinks inner by the same factor, so inner 2 and
                        // outer 6 become 1 and 3.
                        if (outer > 3.0F) {
                              inner *= 3.0F / outer;
                              outer = 3.0F;
                        }

                        // The perspective divide followed by * 0.5 + 0.5 maps -1..1 to 0..1; for
                        // example, an NDC x of -0.4 becomes 0.3.
                        sunScreen[0] = sunClip.x / sunClip.w * 0.5F + 0.5F;
                        sunScreen[1] = sunClip.y / sunClip.w * 0.5F + 0.5F;
                        sunScreen[2] = inner;
                        sunScreen[3] = outer;
                  }
            }
      }

      /**
       * Returns true when any pass in the first list has a program name starting with one
       * constant, or any pass in the second list with another; the scan stops at the first match.
       */
      private static boolean hasPassPrefix() {
            for (PostPass pass : IIllI.do__7()) {
                  if (pass.program().startsWith(text32())) {
                        return true;
                  }
            }

            for (PostPass pass : IIllI.if__2()) {
                  if (pass.program().startsWith(text33())) {
                        return true;
                  }
            }

            return false;
      }

      /**
       * Builds the pass that composes the frame. Texture ids and values are copied into locals
       * when the pass is made, so the uniform callback uses this frame's ids even if a later
       * resize replaces the targets.
       */
      private static PostPass makeFinalPass(float intensity, float sunEnabled, float sunX, float sunY, float sunInner, float sunOuter) {
            int sceneTexture = fullHalf.do_;
            boolean hasAccum = accumCleared;
            // When accum was not cleared this frame, fullHalf is bound in its place and a 0 flag
            // uniform tells the shader.
            int accumTexture = hasAccum ? accum.do_ : fullHalf.do_;
            // upChain[1] is the last upsample output, and downChain[1] is the unthresholded
            // half-size image.
            int upTexture = upChain[1].do_;
            int downTexture = downChain[1].do_;
            int mip3Texture = mip3.do_;
            int quarterCTexture = quarterC.do_;
            int bloomTexture = bloomOut.do_;
            int mip1bTexture = mip1b.do_;
            int tinyBTexture = tinyB.do_;
            float ambientValue = ambient;
            // The callback binds each texture through glTexture; with IIII, each declared sampler
            // takes the next unit, while absent uniforms and zero ids use no unit.
            return new PostPass(text34(), (uniforms) -> {
                  uniforms.glTexture(text35(), sceneTexture);
                  uniforms.glTexture(text36(), upTexture);
                  uniforms.glTexture(text37(), downTexture);
                  uniforms.glTexture(text38(), mip3Texture);
                  uniforms.glTexture(text39(), quarterCTexture);
                  uniforms.glTexture(text40(), bloomTexture);
                  uniforms.glTexture(text41(), mip1bTexture);
                  uniforms.glTexture(text42(), tinyBTexture);
                  uniforms.glTexture(text43(), accumTexture);
                  uniforms.f1(text44(), ambientValue);
                  // A fixed 7.0 sent as a single float uniform.
                  uniforms.f1(text45(), 7.0F);
                  uniforms.f1(text46(), intensity);
                  uniforms.f1(text47(), sunEnabled);
                  uniforms.f1(text48(), hasAccum ? 1.0F : 0.0F);
                  // Sun x, y, inner and outer size packed into one vec4, all zero when no sun was
                  // projected.
                  uniforms.f4(text49(), sunX, sunY, sunInner, sunOuter);
            });
      }

      /**
       * Draws the registered passes. The first list adds into fullHalf and the second into accum,
       * and an optional glow step also adds into accum. Additive ONE, ONE blending stays on
       * throughout so each draw sums onto its target.
       */
      private static void renderPasses(int sceneTexture, int depthTexture, Matrix4f projection, Matrix4f modelView, class_243 camera, float frameTime, float mode) {
            // Computes the inverse matrices and the combined matrix once per frame into scratch
            // matrices shared by all passes.
            Matrix4f invProjection = INV_PROJ.set(projection).invert();
            Matrix4f invModelView = INV_VIEW.set(modelView).invert();
            Matrix4f viewProjection = VIEW_PROJ.set(projection).mul(modelView);
            // Binds and clears fullHalf here, because runPass draws into whatever framebuffer is
            // bound and uses its target only for the size uniform.
            GL30.glBindFramebuffer(36009, fullHalf.if_);
            GL11.glViewport(0, 0, fullHalf.for_, fullHalf.int_);
            GL30.glClearBufferfv(6144, 0, CLEAR_COLOR_BUFFER);
            GL11.glEnable(3042);
            GL20.glBlendEquationSeparate(32774, 32774);
            GL14.glBlendFuncSeparate(1, 1, 1, 1);

            for(PostPass pass : IIllI.do__7()) {
                  runPass(pass, fullHalf, sceneTexture, depthTexture, invProjection, invModelView, viewProjection, camera, frameTime, mode);
            }

            // accum is made and cleared only when the second list has passes, and ensureAccum
            // leaves it bound for the loop.
            if (!IIllI.if__2().isEmpty()) {
                  ensureAccum();

                  for(PostPass pass : IIllI.if__2()) {
                        runPass(pass, accum, sceneTexture, depthTexture, invProjection, invModelView, viewProjection, camera, frameTime, mode);
                  }
            }

            // The glow program is fetched only when IIl1l.do__12() allows it, and drawn only when
            // IIl1I.if_() also holds.
            ShaderProgram glowProgram = IIl1l.do__12() ? do__2(text50()) : null;
            if (glowProgram != null && IIl1I.if_()) {
                  // Called for its binding and first-clear effects; if the second list already
                  // cleared accum, it only binds.
                  ensureAccum();
                  // glowTarget is created lazily at the scaled size with nearest filtering, and
                  // releaseTargets deletes it on a resize.
                  if (glowTarget == null) {
                        glowTarget = do__28(lastWidth, lastHeight, 34842, 9728);
                  }

                  GL30.glBindFramebuffer(36009, glowTarget.if_);
                  GL11.glViewport(0, 0, glowTarget.for_, glowTarget.int_);
                  GL30.glClearBufferfv(6144, 0, CLEAR_COLOR_BUFFER);
                  // The projection's m11 is passed as the focal scale.
                  float focal = projection.m11();
                  // IIl1I.do__2 draws into glowTarget from depth, matrices, camera and ambient.
                  IIl1I.do__2(depthTexture, nearestSampler, viewProjection, invProjection, focal, camera, glowTarget.for_, glowTarget.int_, ambient);
                  // The glow program then adds glowTarget into accum under the still-active
                  // additive blending, and IIl1I.if__2 draws straight into accum after it.
                  GL30.glBindFramebuffer(36009, accum.if_);
                  GL11.glViewport(0, 0, accum.for_, accum.int_);
                  GL20.glUseProgram(glowProgram.id);
                  do__19(glowProgram, text51(), 0, glowTarget.do_, nearestSampler);
                  // The optional float uniform takes IIl1l.do__14() when the program declares it.
                  int location = glowProgram.location(text52());
                  if (location >= 0) {
                        GL20.glUniform1f(location, IIl1l.do__14());
                  }

                  GL11.glDrawArrays(4, 0, 3);
                  IIl1I.if__2(depthTexture, nearestSampler, viewProjection, invProjection, focal, camera, accum.for_, accum.int_, ambient);
            }

            // Blending goes off before the bloom chain, whose draws overwrite their targets unless
            // a step enables blending itself.
            GL11.glDisable(3042);
            // Timestamp slot 1 closes the passes interval.
            markQuery(1);
      }

      /**
       * Creates accum at the scaled size on first need and binds it with a matching viewport on
       * every call. The clear runs at most once per frame, guarded by accumCleared.
       */
      private static void ensureAccum() {
            if (accum == null) {
                  accum = do__28(lastWidth, lastHeight, 34842, 9729);
            }

            GL30.glBindFramebuffer(36009, accum.if_);
            GL11.glViewport(0, 0, accum.for_, accum.int_);
            if (!accumCleared) {
                  GL30.glClearBufferfv(6144, 0, CLEAR_COLOR_BUFFER);
                  accumCleared = true;
            }

      }

      /**
       * Sets up one pass and draws it into the currently bound framebuffer. A pass whose program
       * failed to compile is skipped without further logging after do__2's single error.
       */
      private static void runPass(PostPass pass, IIIl target, int sceneTexture, int depthTexture, Matrix4f invProjection, Matrix4f invModelView, Matrix4f viewProjection, class_243 camera, float frameTime, float mode) {
            ShaderProgram program = do__2(pass.program());
            if (program != null) {
                  // Makes the program current first, because glUniform calls apply to the current
                  // program.
                  GL20.glUseProgram(program.id);
                  // Units 0 to 2 are taken by the scene, depth and optional extra textures, so
                  // textures the pass setup adds start at unit 3.
                  UNIFORMS.program = program;
                  UNIFORMS.textureUnit = 3;
                  // The scene is sampled with linear filtering and depth with nearest.
                  activateTexture(0, sceneTexture, linearSampler);
                  activateTexture(1, depthTexture, nearestSampler);
                  do__21(program, text53(), 0);
                  do__21(program, text54(), 1);
                  // A 0 from IIlI1.do_() means there is no extra texture, and its sampler uniform
                  // stays unset.
                  int extraTexture = IIlI1.do_();
                  if (extraTexture != 0) {
                        activateTexture(2, extraTexture, nearestSampler);
                        do__21(program, text55(), 2);
                  }

                  int originX = IIlI1.if_();
                  int originZ = IIlI1.for_();
                  // Sends the origin relative to the camera on x and z, and the origin wrapped to
                  // 0..511; floorMod keeps negatives in range, so -5 becomes 507.
                  UNIFORMS.f4(text56(), (float)((double)originX - camera.field_1352), (float)((double)originZ - camera.field_1350), (float)Math.floorMod(originX, 512), (float)Math.floorMod(originZ, 512));
                  // The first component is 1 only when IIlI1.do__2() holds and an extra texture is
                  // bound; the second is camera Y.
                  UNIFORMS.f2(text57(), IIlI1.do__2() && extraTexture != 0 ? 1.0F : 0.0F, (float)camera.field_1351);
                  setMatrix(program, text58(), invProjection);
                  setMatrix(program, text59(), invModelView);
                  setMatrix(program, text60(), viewProjection);
                  // Sends the target's pixel size.
                  UNIFORMS.f2(text61(), (float)target.for_, (float)target.int_);
                  UNIFORMS.f1(text62(), frameTime);
                  UNIFORMS.f1(text63(), ambient);
                  // The first component is 65 minus camera Y, so a camera at Y 80 sends -15.
                  UNIFORMS.f4(text64(), (float)(65.0 - camera.field_1351), mode, 0.0F, 0.0F);
                  UNIFORMS.f1(text65(), 0.0F);
                  // Pass setup runs last, so it can override any default uniform set above.
                  pass.setup().accept(UNIFORMS);
                  // Three vertices with no attributes form one triangle, and the vertex shader
                  // produces its positions.
                  GL11.glDrawArrays(4, 0, 3);
            }
      }

      /**
       * Runs the bloom and grading chain over fullHalf and, when withAccum is true, over accum as
       * well. All eight programs are required; if any is missing an IllegalStateException aborts
       * the frame, which buildPostPass logs.
       */
      private static void renderBloom(boolean withAccum) {
            ShaderProgram downsample = do__2(text66());
            ShaderProgram threshold = do__2(text67());
            ShaderProgram upsample = do__2(text68());
            ShaderProgram combine = do__2(text69());
            ShaderProgram spot = do__2(text70());
            ShaderProgram tinyPass = do__2(text71());
            ShaderProgram reduce = do__2(text72());
            ShaderProgram grading = do__2(text73());
            if (downsample != null && threshold != null && upsample != null && combine != null && spot != null && tinyPass != null && reduce != null && grading != null) {
                  // Downsamples fullHalf into downChain[1] with the float uniform set to 1; the
                  // other downsample calls set it to 0.
                  drawLabeled(downsample, downChain[1], 1.0F, text74(), fullHalf.do_);
                  // Adds accum onto downChain[1] with ONE, ONE blending, so both pass lists feed
                  // the bloom.
                  if (withAccum) {
                        GL11.glEnable(3042);
                        GL20.glBlendEquationSeparate(32774, 32774);
                        GL14.glBlendFuncSeparate(1, 1, 1, 1);
                        drawLabeled(downsample, downChain[1], 1.0F, text75(), accum.do_);
                        GL11.glDisable(3042);
                  }

                  // Thresholds the combined half-size image into mip1. downChain[1] keeps the
                  // unthresholded copy that mip2, the combine step and the final pass use.
                  drawLabeled(threshold, mip1, 0.0F, text76(), downChain[1].do_);
                  // downChain[2] through [7] each halve the previous level, starting from the
                  // thresholded mip1.
                  drawLabeled(downsample, downChain[2], 0.0F, text77(), mip1.do_);

                  for(int level = 3; level <= 7; ++level) {
                        drawLabeled(downsample, downChain[level], 0.0F, text78(), downChain[level - 1].do_);
                  }

                  // Upsamples from level 6 down to 1. Each level combines its own downsample (mip1
                  // at level 1) with the next smaller result (downChain[7] at level 6).
                  for(int level = 6; level >= 1; --level) {
                        bindTarget(upsample, upChain[level]);
                        int baseTexture = level == 1 ? mip1.do_ : downChain[level].do_;
                        int lowerTexture = level == 6 ? downChain[7].do_ : upChain[level + 1].do_;
                        do__19(upsample, text79(), 0, baseTexture, linearSampler);
                        do__19(upsample, text80(), 1, lowerTexture, linearSampler);
                        // The tint array is shared, so its values are sent before grade(7)
                        // overwrites it below.
                        float[] tint = grade(level);
                        // The base weight is the level tint times BLUR_WEIGHTS; at level 1 with
                        // ambient 0, (1.16, 0.97, 0.74) * 0.3 = (0.348, 0.291, 0.222).
                        do__22(upsample, text81(), tint[0] * BLUR_WEIGHTS[level], tint[1] * BLUR_WEIGHTS[level], tint[2] * BLUR_WEIGHTS[level], 0.0F);
                        // Only level 6 weights its lower input, downChain[7], with level 7's tint
                        // and weight; smaller results come in at weight 1.
                        if (level == 6) {
                              float[] lowestTint = grade(7);
                              do__22(upsample, text82(), lowestTint[0] * BLUR_WEIGHTS[7], lowestTint[1] * BLUR_WEIGHTS[7], lowestTint[2] * BLUR_WEIGHTS[7], 0.0F);
                        } else {
                              do__22(upsample, text83(), 1.0F, 1.0F, 1.0F, 0.0F);
                        }

                        GL11.glDrawArrays(4, 0, 3);
                  }

                  // mip2 and mip3 are taken from the unthresholded downChain[1].
                  drawLabeled(downsample, mip2, 0.0F, text84(), downChain[1].do_);
                  drawLabeled(downsample, mip3, 0.0F, text85(), mip2.do_);
                  // Slot 2 closes the down- and upsample interval.
                  markQuery(2);
                  // Combines downChain[1] and mip3 into the quarter-size source for the spot
                  // layers.
                  bindTarget(combine, quarter);
                  do__19(combine, text86(), 0, downChain[1].do_, linearSampler);
                  do__19(combine, text87(), 1, mip3.do_, linearSampler);
                  GL11.glDrawArrays(4, 0, 3);
                  // Example: a 1137-high work size gives a quarter height of 284, so the scale is
                  // 284 / 360 = 0.789.
                  float heightScale = (float)quarter.int_ / 360.0F;
                  int source = quarter.do_;

                  // Each layer reads the previous output: quarter goes to A, then to B, back to A,
                  // and the last layer writes C, so C holds all four applied in turn.
                  for(int layer = 0; layer < LAYER_PARAMS.length; ++layer) {
                        IIIl target = layer == LAYER_PARAMS.length - 1 ? quarterC : (layer % 2 == 0 ? quarterA : quarterB);
                        drawSpot(spot, target, source, LAYER_PARAMS[layer][0], LAYER_PARAMS[layer][1] * heightScale, LAYER_PARAMS[layer][2] * heightScale, LAYER_PARAMS[layer][3]);
                        source = target.do_;
                  }

                  // bloomOut is cleared once before the glow loop because each glow chain adds
                  // into it; the clear ignores the viewport, and scissor is off.
                  GL30.glBindFramebuffer(36009, bloomOut.if_);
                  GL30.glClearBufferfv(6144, 0, CLEAR_COLOR_BUFFER);

                  for(float[] glow : GLOW_SPOTS) {
                        // Each glow chain blurs quarter through A and B with sizes of 1, 7 and 49
                        // times the scale, and only the last step is added into bloomOut, with w =
                        // 0.11.
                        drawSpot(spot, quarterA, quarter.do_, glow[0], heightScale, glow[1] * heightScale, 0.0F);
                        drawSpot(spot, quarterB, quarterA.do_, glow[0], 7.0F * heightScale, glow[1] * heightScale, 0.0F);
                        GL11.glEnable(3042);
                        GL20.glBlendEquationSeparate(32774, 32774);
                        GL14.glBlendFuncSeparate(1, 1, 1, 1);
                        drawSpot(spot, bloomOut, quarterB.do_, glow[0], 49.0F * heightScale, glow[1] * heightScale, 0.11F);
                        GL11.glDisable(3042);
                  }

                  // Slot 3 closes the combine, spot and glow interval.
                  markQuery(3);
                  // Reduces mip3 into the 32x18 tinyA, with its integer uniform set to 5.
                  bindTarget(tinyPass, tinyA);
                  do__19(tinyPass, text88(), 0, mip3.do_, linearSampler);
                  GL20.glUniform1i(tinyPass.location(text89()), 5);
                  GL11.glDrawArrays(4, 0, 3);
                  // Samples tinyA with nearest filtering, alongside mip3, into the 2x1 tinyB; the
                  // ivec2 gives the shader tinyA's 32x18 size.
                  bindTarget(reduce, tinyB);
                  do__19(reduce, text90(), 0, tinyA.do_, nearestSampler);
                  do__19(reduce, text91(), 1, mip3.do_, linearSampler);
                  GL20.glUniform2i(reduce.location(text92()), 32, 18);
                  GL11.glDrawArrays(4, 0, 3);
                  // Grading draws from tinyB into the half-size mip1b with the two vec4 arrays,
                  // their entry count and a color from IIlll.
                  bindTarget(grading, mip1b);
                  do__19(grading, text93(), 0, tinyB.do_, nearestSampler);
                  GL20.glUniform4fv(grading.location(text94()), GRADE_PARAMS_A);
                  GL20.glUniform4fv(grading.location(text95()), GRADE_PARAMS_B);
                  // 24 floats / 4 gives a count of 6 entries.
                  GL20.glUniform1i(grading.location(text96()), GRADE_PARAMS_A.length / 4);
                  do__22(grading, text97(), IIlll.if_(), IIlll.for_(), IIlll.int_(), 0.0F);
                  GL11.glDrawArrays(4, 0, 3);
                  // Slot 4 closes the frame, and the five timestamps yield the four labeled
                  // intervals.
                  markQuery(4);
            } else {
                  throw new IllegalStateException(text98());
            }
      }

      /**
       * Tint for a bloom level, using the current frame's ambient.
       */
      private static float[] grade(int level) {
            return do__14(level, ambient);
      }

      /**
       * Returns the RGB tint for a level. Levels 1 to 3 have their own values and all other levels
       * use the default. Each channel then moves toward 1 by amount * 0.7.
       */
      static float[] do__14(int level, float amount) {
            float red = 0.9F;
            float green = 0.99F;
            float blue = 1.12F;
            if (level == 1) {
                  red = 1.16F;
                  green = 0.97F;
                  blue = 0.74F;
            } else if (level == 2) {
                  red = 1.1F;
                  green = 0.99F;
                  blue = 0.82F;
            } else if (level == 3) {
                  red = 1.0F;
                  green = 1.0F;
                  blue = 0.98F;
            }

            // Example: level 1 with amount 0.5 gives mix 0.35, red 1.16 - 0.16 * 0.35 = 1.104,
            // green 0.9805 and blue 0.831; an amount of 0 keeps the base tint.
            float mix = amount * 0.7F;
            SCRATCH_RGB[0] = red + (1.0F - red) * mix;
            SCRATCH_RGB[1] = green + (1.0F - green) * mix;
            SCRATCH_RGB[2] = blue + (1.0F - blue) * mix;
            // Writes into the shared SCRATCH_RGB and returns it, so callers must use the values
            // before calling again.
            return SCRATCH_RGB;
      }

      /**
       * Runs one spot step: binds the target, samples the texture on unit 0 with linear filtering,
       * sends x, y, z, w as a vec4 and draws. The integer uniform is set to 6 without a presence
       * check; a missing uniform gives location -1, which GL ignores.
       */
      private static void drawSpot(ShaderProgram program, IIIl target, int texture, float x, float y, float z, float w) {
            bindTarget(program, target);
            do__19(program, text99(), 0, texture, linearSampler);
            do__22(program, text100(), x, y, z, w);
            GL20.glUniform1i(program.location(text101()), 6);
            GL11.glDrawArrays(4, 0, 3);
      }

      /**
       * Draws one full-target step whose source sampler name varies per call; the float uniform is
       * set only if the program declares it.
       */
      private static void drawLabeled(ShaderProgram program, IIIl target, float value, String samplerName, int texture) {
            bindTarget(program, target);
            do__19(program, samplerName, 0, texture, linearSampler);
            int location = program.location(text102());
            if (location >= 0) {
                  GL20.glUniform1f(location, value);
            }

            GL11.glDrawArrays(4, 0, 3);
      }

      /**
       * Binds a target, using the frame's ambient as the float uniform.
       */
      private static void bindTarget(ShaderProgram program, IIIl target) {
            do__18(program, target, ambient);
      }

      /**
       * Binds the target as the draw framebuffer with a viewport of its size and makes the program
       * current. It then sets the optional size vec2 and float uniform, which must come after the
       * glUseProgram.
       */
      static void do__18(ShaderProgram program, IIIl target, float value) {
            GL30.glBindFramebuffer(36009, target.if_);
            GL11.glViewport(0, 0, target.for_, target.int_);
            GL20.glUseProgram(program.id);
            int sizeLocation = program.location(text103());
            if (sizeLocation >= 0) {
                  GL20.glUniform2f(sizeLocation, (float)target.for_, (float)target.int_);
            }

            int valueLocation = program.location(text104());
            if (valueLocation >= 0) {
                  GL20.glUniform1f(valueLocation, value);
            }

      }

      /**
       * Binds a texture and sampler to a unit and points the named sampler uniform at that unit.
       */
      static void do__19(ShaderProgram program, String samplerName, int unit, int texture, int sampler) {
            activateTexture(unit, texture, sampler);
            do__21(program, samplerName, unit);
      }

      /**
       * Binds the texture and sampler on the given unit, then selects unit 0 again so later
       * glBindTexture calls elsewhere land on unit 0. A sampler of 0 lets the texture's own
       * parameters apply.
       */
      private static void activateTexture(int unit, int texture, int sampler) {
            GL13.glActiveTexture(33984 + unit);
            GL11.glBindTexture(3553, texture);
            GL33.glBindSampler(unit, sampler);
            GL13.glActiveTexture(33984);
      }

      /**
       * Sets an integer sampler uniform only when the program declares it, since location -1 means
       * the name is absent.
       */
      static void do__21(ShaderProgram program, String samplerName, int unit) {
            int location = program.location(samplerName);
            if (location >= 0) {
                  GL20.glUniform1i(location, unit);
            }

      }

      /**
       * Sets a vec4 uniform only when the program declares it.
       */
      static void do__22(ShaderProgram program, String name, float x, float y, float z, float w) {
            int location = program.location(name);
            if (location >= 0) {
                  GL20.glUniform4f(location, x, y, z, w);
            }

      }

      /**
       * Uploads a matrix if the uniform exists. JOML writes it column-major without moving the
       * buffer position, so the upload passes transpose false.
       */
      private static void setMatrix(ShaderProgram program, String name, Matrix4f matrix) {
            int location = program.location(name);
            if (location >= 0) {
                  // clear resets position and limit so that the buffer spans all 16 floats.
                  MATRIX_BUFFER.clear();
                  matrix.get((FloatBuffer)MATRIX_BUFFER);
                  GL20.glUniformMatrix4fv(location, false, MATRIX_BUFFER);
            }

      }

      /**
       * Creates the VAO and the two samplers once. It rebuilds every render target when the size
       * changes, when fullHalf is missing, or when the chain arrays are malformed.
       */
      private static void ensureTargets(int width, int height) {
            if (vao == 0) {
                  vao = GL30.glGenVertexArrays();
            }

            if (linearSampler == 0) {
                  linearSampler = do__30(9729);
                  nearestSampler = do__30(9728);
            }

            boolean ready = targetsReady();
            if (width != lastWidth || height != lastHeight || fullHalf == null || !ready) {
                  // Replaces malformed chain arrays with fresh ones of 8 and 7 slots before
                  // releaseTargets walks them.
                  if (!ready) {
                        downChain = new IIIl[8];
                        upChain = new IIIl[7];
                  }

                  // Deletes all old targets, including accum and glowTarget, which are then
                  // recreated lazily at the new size.
                  releaseTargets();
                  lastWidth = width;
                  lastHeight = height;
                  // fullHalf rounds half the size and is at least 2 per side; for 2022x1137 it is
                  // 1011x569, while the shifted chain levels truncate to 1011x568.
                  fullHalf = do__28(Math.max(2, Math.round((float)width * 0.5F)), Math.max(2, Math.round((float)height * 0.5F)), 34842, 9729);

                  // Level n is width >> n by height >> n: for 2022x1137, level 1 is 1011x568 and
                  // level 7 is 15x8, and do__28 raises any zero side to 1.
                  for(int level = 1; level <= 7; ++level) {
                        downChain[level] = do__28(width >> level, height >> level, 34842, 9729);
                  }

                  mip1 = do__28(width >> 1, height >> 1, 34842, 9729);

                  for(int level = 1; level <= 6; ++level) {
                        upChain[level] = do__28(width >> level, height >> level, 34842, 9729);
                  }

                  mip2 = do__28(width >> 2, height >> 2, 34842, 9729);
                  mip3 = do__28(width >> 3, height >> 3, 34842, 9729);
                  // Quarter targets round their size, so 2022x1137 gives 506x284.
                  int quarterWidth = Math.round((float)width * 0.25F);
                  int quarterHeight = Math.round((float)height * 0.25F);
                  quarter = do__28(quarterWidth, quarterHeight, 34842, 9729);
                  quarterA = do__28(quarterWidth, quarterHeight, 34842, 9729);
                  quarterB = do__28(quarterWidth, quarterHeight, 34842, 9729);
                  quarterC = do__28(quarterWidth, quarterHeight, 34842, 9729);
                  bloomOut = do__28(quarterWidth, quarterHeight, 34842, 9729);
                  mip1b = do__28(width >> 1, height >> 1, 34842, 9729);
                  // tinyA is a fixed 32x18 and tinyB 2x1, both 32-bit float with nearest
                  // filtering; the other targets use 16-bit float with linear filtering.
                  tinyA = do__28(32, 18, 34836, 9728);
                  tinyB = do__28(2, 1, 34836, 9728);
            }
      }

      /**
       * Returns true when the chain arrays have 8 and 7 slots and, once fullHalf exists, each slot
       * from 1 to 7 in downChain and 1 to 6 in upChain is filled. Before fullHalf exists,
       * correctly shaped arrays count as ready, and ensureTargets still builds because fullHalf is
       * null.
       */
      public static boolean targetsReady() {
            IIIl[] down = downChain;
            IIIl[] up = upChain;
            if (down != null && up != null && down.length == 8 && up.length == 7) {
                  if (fullHalf == null) {
                        return true;
                  } else {
                        for(int level = 1; level <= 7; ++level) {
                              // Level 7 exists only in downChain, so the upChain check stops at 6.
                              if (down[level] == null || level <= 6 && up[level] == null) {
                                    return false;
                              }
                        }

                        return true;
                  }
            } else {
                  return false;
            }
      }

      public static int frameCount() {
            return frameCount;
      }

      /**
       * Deletes the GL objects of each target and nulls the chain slots, fullHalf, accum and
       * glowTarget. The other target fields keep their old objects until ensureTargets assigns new
       * ones right after.
       */
      private static void releaseTargets() {
            for(IIIl target : new IIIl[]{fullHalf, mip1, mip2, mip3, quarter, quarterA, quarterB, quarterC, bloomOut, mip1b, tinyA, tinyB, accum, glowTarget}) {
                  do__27(target);
            }

            for(int i = 0; i < downChain.length; ++i) {
                  do__27(downChain[i]);
                  downChain[i] = null;
            }

            for(int i = 0; i < upChain.length; ++i) {
                  do__27(upChain[i]);
                  upChain[i] = null;
            }

            fullHalf = null;
            accum = null;
            glowTarget = null;
      }

      /**
       * Deletes a target's texture and framebuffer, skipping null targets such as an accum never
       * made.
       */
      static void do__27(IIIl target) {
            if (target != null) {
                  GL11.glDeleteTextures(target.do_);
                  GL30.glDeleteFramebuffers(target.if_);
            }

      }

      /**
       * Creates a texture-backed framebuffer target. Sides below 1 become 1, the texture gets the
       * given format and filter with clamp-to-edge, and the framebuffer is attached, checked and
       * cleared. An incomplete framebuffer throws, with the status appended to a constant message.
       */
      static IIIl do__28(int width, int height, int internalFormat, int filter) {
            IIIl target = new IIIl();
            target.for_ = Math.max(1, width);
            target.int_ = Math.max(1, height);
            target.do_ = GL11.glGenTextures();
            setupTexture(target.do_, target.for_, target.int_, internalFormat, filter);
            target.if_ = GL30.glGenFramebuffers();
            // Binding to GL_FRAMEBUFFER sets both the read and draw bindings and leaves this
            // target bound; callers bind their own target before drawing.
            GL30.glBindFramebuffer(36160, target.if_);
            GL30.glFramebufferTexture2D(36160, 36064, 3553, target.do_, 0);
            GL11.glDrawBuffer(36064);
            int status = GL30.glCheckFramebufferStatus(36160);
            if (status != 36053) {
                  throw new IllegalStateException(new StringBuilder().append(text105()).append(status).toString());
            } else {
                  // The clear means a target read before its first draw holds zeros and not
                  // undefined memory.
                  GL30.glClearBufferfv(6144, 0, CLEAR_COLOR_BUFFER);
                  return target;
            }
      }

      /**
       * Binds the texture, sets the min and mag filters and clamp-to-edge on both axes, and
       * allocates RGBA float storage with no data. The 0L pointer relies on no pixel-unpack buffer
       * being bound.
       */
      private static void setupTexture(int texture, int width, int height, int internalFormat, int filter) {
            GL11.glBindTexture(3553, texture);
            GL11.glTexParameteri(3553, 10241, filter);
            GL11.glTexParameteri(3553, 10240, filter);
            GL11.glTexParameteri(3553, 10242, 33071);
            GL11.glTexParameteri(3553, 10243, 33071);
            GL11.glTexImage2D(3553, 0, internalFormat, width, height, 0, 6408, 5126, 0L);
      }

      /**
       * Creates a sampler with the same min and mag filter and clamp-to-edge wrapping. Compare
       * mode 0 (none) makes depth textures return stored values instead of comparison results.
       */
      static int do__30(int filter) {
            int sampler = GL33.glGenSamplers();
            GL33.glSamplerParameteri(sampler, 10241, filter);
            GL33.glSamplerParameteri(sampler, 10240, filter);
            GL33.glSamplerParameteri(sampler, 10242, 33071);
            GL33.glSamplerParameteri(sampler, 10243, 33071);
            GL33.glSamplerParameteri(sampler, 34892, 0);
            return sampler;
      }

      /**
       * When profiling, writes a GPU timestamp into the given slot of the current row. Query ids
       * for both rows are generated the first time, detected by the first id still being 0.
       */
      private static void markQuery(int slot) {
            if (PROFILING) {
                  if (queries[0][0] == 0) {
                        for(int[] row : queries) {
                              GL15.glGenQueries(row);
                        }
                  }

                  GL33.glQueryCounter(queries[queryIndex][slot], 36392);
            }
      }

      /**
       * Reads back the other row, written last frame, once its last timestamp is available. The
       * availability check doesn't wait, so unfinished results are tried again next frame.
       */
      private static void collectQueries() {
            int previous = queryIndex ^ 1;
            if (queryPending[previous]) {
                  int[] row = queries[previous];
                  if (GL15.glGetQueryObjecti(row[row.length - 1], 34919) != 0) {
                        queryPending[previous] = false;
                        long[] times = new long[row.length];

                        for(int i = 0; i < row.length; ++i) {
                              // Query results are 64-bit nanosecond timestamps.
                              times[i] = GL33.glGetQueryObjecti64(row[i], 34918);
                        }

                        for(int i = 0; i < PROFILE_LABELS.length; ++i) {
                              // Interval i is stamp i + 1 minus stamp i, in milliseconds, so
                              // 1,200,000 ns becomes 1.2 ms.
                              recordStat(PROFILE_LABELS[i], (double)(times[i + 1] - times[i]) / (double)1000000.0F);
                        }

                        // The total spans the first to the last stamp, under one more constant
                        // label.
                        recordStat(text106(), (double)(times[row.length - 1] - times[0]) / (double)1000000.0F);
                  }
            }
      }

      /**
       * Adds one sample to the label's [sum, count, max] array, creating it with zeros on first
       * use.
       */
      private static void recordStat(String label, double millis) {
            double[] stats = profileStats.computeIfAbsent(label, (key) -> new double[3]);
            stats[0] += millis;
            ++stats[1];
            stats[2] = Math.max(stats[2], millis);
      }

      /**
       * Logs at most once per interval, given in nanoseconds by a long constant. Each line has a
       * header with the work size and pass count, then each label's mean (sum / count, count at
       * least 1) and maximum. Stats are cleared afterwards so each line covers one interval.
       */
      private static void logStats() {
            long now = System.nanoTime();
            if (!(now - lastLogNanos < text107())) {
                  lastLogNanos = now;
                  StringBuilder builder = new StringBuilder(String.format(Locale.ROOT, text108(), lastWidth, lastHeight, lastDrawCount));
                  profileStats.forEach((label, stats) -> builder.append(String.format(Locale.ROOT, text109(), label, stats[0] / Math.max(stats[1], (double)1.0F), stats[2])));
                  MrityuDemo.LOGGER.info(builder.toString());
                  profileStats.clear();
            }
      }

      // Constant bootstrap: the key comes from the lookup class name and the constant name.
      private static Object sxB(MethodHandles.Lookup lookup, String name, Class type, String data) {
            // Java applies + before ^, so the seed is (class hash * 31 + name hash) XOR the mask,
            // with int overflow wrapping.
            int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x2613bdfa;
            char[] chars = data.toCharArray();

            for(int i = 0; i < chars.length; ++i) {
                  // Each character is XORed with the top 16 bits of the next linear congruential
                  // step (multiply by 1103515245, add 12345, with wrapping).
                  key = key * 1103515245 + 12345;
                  chars[i] ^= key >>> 16;
            }

            // For long, the first four characters are packed high to low into 64 bits, and for int
            // the first two into 32 bits; shorter data throws ArrayIndexOutOfBoundsException.
            if (type == long.class) {
                  return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | chars[3];
            }

            if (type == int.class) {
                  return chars[0] << 16 | chars[1];
            }

            // Any other type gets the whole transformed text as an interned String.
            return new String(chars).intern();
      }

      /**
       * Returns constant 0 through cell 0. The first call runs the bootstrap from handle0 and
       * stores either the value or the LinkageError it threw; later calls reuse it and rethrow a
       * stored error every time. The other text methods here repeat this with their own cell
       * numbers.
       */
      private static String text0() {
            Linkage linked = Linkage.cells.get(0);
            if (linked == null) {
                  try {
                        // Linkage.keep stores with compareAndSet, so racing threads all return
                        // whichever result landed first.
                        linked = Linkage.keep(0, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(0, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Resolves the static bootstrap with type0's signature and caches it in cell 1. Reflective
       * failures are turned into matching LinkageErrors by Linkage.failure before being cached.
       */
      private static MethodHandle handle0() {
            Linkage linked = Linkage.cells.get(1);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IIll1.class, "", type0()), null);
                  } catch (ReflectiveOperationException error) {
                        linked = Linkage.keep(1, null, Linkage.failure(error));
                  } catch (LinkageError error) {
                        linked = Linkage.keep(1, null, error);
                  }
            }

            return (MethodHandle)linked.get();
      }

      /**
       * Bootstrap signature (Lookup, String, Class, String) returning Object, the same parameter
       * list as sxB.
       */
      private static MethodType type0() {
            Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
            return MethodType.methodType(Object.class, parameters);
      }

      private static String text1() {
            Linkage linked = Linkage.cells.get(2);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(2, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(2, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text2() {
            Linkage linked = Linkage.cells.get(3);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(3, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(3, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text3() {
            Linkage linked = Linkage.cells.get(4);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(4, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(4, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text4() {
            Linkage linked = Linkage.cells.get(5);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(5, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(5, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text5() {
            Linkage linked = Linkage.cells.get(6);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(6, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(6, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text6() {
            Linkage linked = Linkage.cells.get(7);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(7, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(7, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text7() {
            Linkage linked = Linkage.cells.get(8);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(8, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(8, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text8() {
            Linkage linked = Linkage.cells.get(9);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(9, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(9, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text9() {
            Linkage linked = Linkage.cells.get(10);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(10, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(10, null, error);
                  }
            }

            return (String)linked.get();
      }

      private static String text10() {
            Linkage linked = Linkage.cells.get(11);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(11, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(11, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Name of the environment variable whose presence turns PROFILING on.
       */
      private static String text11() {
            Linkage linked = Linkage.cells.get(12);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(12, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(12, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Label for the interval from timestamp slot 0 to slot 1.
       */
      private static String text12() {
            Linkage linked = Linkage.cells.get(13);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(13, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(13, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Label for the interval from slot 1 to slot 2.
       */
      private static String text13() {
            Linkage linked = Linkage.cells.get(14);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(14, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(14, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Label for the interval from slot 2 to slot 3.
       */
      private static String text14() {
            Linkage linked = Linkage.cells.get(15);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(15, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(15, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Label for the interval from slot 3 to slot 4.
       */
      private static String text15() {
            Linkage linked = Linkage.cells.get(16);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(16, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(16, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * The one name, besides SPECIAL_NAMES, that isEnabled accepts directly.
       */
      private static String text16() {
            Linkage linked = Linkage.cells.get(17);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(17, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(17, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * First of the three name prefixes that hasShaderAsset looks up.
       */
      private static String text17() {
            Linkage linked = Linkage.cells.get(18);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(18, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(18, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Second name prefix checked by hasShaderAsset.
       */
      private static String text18() {
            Linkage linked = Linkage.cells.get(19);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(19, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(19, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Third name prefix checked by hasShaderAsset.
       */
      private static String text19() {
            Linkage linked = Linkage.cells.get(20);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(20, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(20, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Namespace of the asset id built in hasShaderAsset.
       */
      private static String text20() {
            Linkage linked = Linkage.cells.get(21);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(21, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(21, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Suffix appended after the name in the asset path.
       */
      private static String text21() {
            Linkage linked = Linkage.cells.get(22);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(22, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(22, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Path part placed before the name in the asset path.
       */
      private static String text22() {
            Linkage linked = Linkage.cells.get(23);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(23, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(23, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Separator that the asset text is split on.
       */
      private static String text23() {
            Linkage linked = Linkage.cells.get(24);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(24, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(24, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Line prefix whose lines hasShaderAsset skips.
       */
      private static String text24() {
            Linkage linked = Linkage.cells.get(25);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(25, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(25, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Marker that the first kept asset line must equal.
       */
      private static String text25() {
            Linkage linked = Linkage.cells.get(26);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(26, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(26, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Name that probeVisible hands to IIl1I.do_() instead of test-drawing it.
       */
      private static String text26() {
            Linkage linked = Linkage.cells.get(27);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(27, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(27, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Path prefix for shader sources compiled by do__2.
       */
      private static String text27() {
            Linkage linked = Linkage.cells.get(28);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(28, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(28, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Log pattern for a successful compile. It passes a different name argument to the bootstrap
       * than its neighbors, which changes the seed in sxB.
       */
      private static String text28() {
            Linkage linked = Linkage.cells.get(29);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(29, Linkage.constant(handle0(), MethodHandles.lookup(), "SpX", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(29, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Long divisor applied to elapsed nanoseconds in the compile log; cached boxed and unboxed
       * on return.
       */
      private static long text29() {
            Linkage linked = Linkage.cells.get(30);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(30, Linkage.constant(handle0(), MethodHandles.lookup(), "", Long.TYPE, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(30, null, error);
                  }
            }

            return (Long)linked.get();
      }

      /**
       * Log pattern for a failed compile.
       */
      private static String text30() {
            Linkage linked = Linkage.cells.get(31);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(31, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(31, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Log message for a runtime failure in buildPostPass.
       */
      private static String text31() {
            Linkage linked = Linkage.cells.get(32);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(32, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(32, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Program-name prefix checked in the first pass list by hasPassPrefix.
       */
      private static String text32() {
            Linkage linked = Linkage.cells.get(33);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(33, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(33, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Program-name prefix checked in the second pass list by hasPassPrefix.
       */
      private static String text33() {
            Linkage linked = Linkage.cells.get(34);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(34, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(34, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Program name of the final pass.
       */
      private static String text34() {
            Linkage linked = Linkage.cells.get(35);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(35, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(35, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for fullHalf in the final pass.
       */
      private static String text35() {
            Linkage linked = Linkage.cells.get(36);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(36, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(36, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for upChain[1] in the final pass.
       */
      private static String text36() {
            Linkage linked = Linkage.cells.get(37);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(37, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(37, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for downChain[1] in the final pass.
       */
      private static String text37() {
            Linkage linked = Linkage.cells.get(38);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(38, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(38, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for mip3 in the final pass.
       */
      private static String text38() {
            Linkage linked = Linkage.cells.get(39);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(39, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(39, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for quarterC in the final pass.
       */
      private static String text39() {
            Linkage linked = Linkage.cells.get(40);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(40, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(40, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for bloomOut in the final pass.
       */
      private static String text40() {
            Linkage linked = Linkage.cells.get(41);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(41, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(41, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for mip1b in the final pass.
       */
      private static String text41() {
            Linkage linked = Linkage.cells.get(42);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(42, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(42, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for tinyB in the final pass.
       */
      private static String text42() {
            Linkage linked = Linkage.cells.get(43);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(43, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(43, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for accum, or fullHalf in its place, in the final pass.
       */
      private static String text43() {
            Linkage linked = Linkage.cells.get(44);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(44, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(44, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform that carries ambient in the final pass.
       */
      private static String text44() {
            Linkage linked = Linkage.cells.get(45);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(45, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(45, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform that receives the fixed 7.0.
       */
      private static String text45() {
            Linkage linked = Linkage.cells.get(46);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(46, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(46, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform for the intensity from IIlll.do__6().
       */
      private static String text46() {
            Linkage linked = Linkage.cells.get(47);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(47, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(47, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform for sunEnabled.
       */
      private static String text47() {
            Linkage linked = Linkage.cells.get(48);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(48, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(48, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform saying whether accum was drawn this frame.
       */
      private static String text48() {
            Linkage linked = Linkage.cells.get(49);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(49, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(49, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform for the sun's screen position and sizes.
       */
      private static String text49() {
            Linkage linked = Linkage.cells.get(50);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(50, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(50, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Program name for the glow step in renderPasses.
       */
      private static String text50() {
            Linkage linked = Linkage.cells.get(51);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(51, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(51, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name through which the glow program reads glowTarget.
       */
      private static String text51() {
            Linkage linked = Linkage.cells.get(52);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(52, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(52, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform of the glow program set from IIl1l.do__14().
       */
      private static String text52() {
            Linkage linked = Linkage.cells.get(53);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(53, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(53, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Scene sampler name in runPass, bound to unit 0.
       */
      private static String text53() {
            Linkage linked = Linkage.cells.get(54);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(54, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(54, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Depth sampler name in runPass, bound to unit 1.
       */
      private static String text54() {
            Linkage linked = Linkage.cells.get(55);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(55, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(55, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for IIlI1's extra texture on unit 2.
       */
      private static String text55() {
            Linkage linked = Linkage.cells.get(56);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(56, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(56, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform for the origin offset and its wrapped value.
       */
      private static String text56() {
            Linkage linked = Linkage.cells.get(57);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(57, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(57, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec2 uniform for the extra-texture flag and camera Y.
       */
      private static String text57() {
            Linkage linked = Linkage.cells.get(58);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(58, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(58, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Matrix uniform for the inverse projection.
       */
      private static String text58() {
            Linkage linked = Linkage.cells.get(59);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(59, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(59, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Matrix uniform for the inverse model-view.
       */
      private static String text59() {
            Linkage linked = Linkage.cells.get(60);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(60, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(60, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Matrix uniform for projection times model-view.
       */
      private static String text60() {
            Linkage linked = Linkage.cells.get(61);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(61, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(61, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec2 uniform for the target size in runPass.
       */
      private static String text61() {
            Linkage linked = Linkage.cells.get(62);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(62, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(62, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform for frameTime.
       */
      private static String text62() {
            Linkage linked = Linkage.cells.get(63);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(63, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(63, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform for ambient in runPass.
       */
      private static String text63() {
            Linkage linked = Linkage.cells.get(64);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(64, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(64, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform carrying 65 minus camera Y and mode.
       */
      private static String text64() {
            Linkage linked = Linkage.cells.get(65);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(65, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(65, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Float uniform that runPass sets to 0 before the pass setup.
       */
      private static String text65() {
            Linkage linked = Linkage.cells.get(66);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(66, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(66, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Downsample program name for the bloom chain.
       */
      private static String text66() {
            Linkage linked = Linkage.cells.get(67);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(67, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(67, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Threshold program name.
       */
      private static String text67() {
            Linkage linked = Linkage.cells.get(68);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(68, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(68, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Upsample program name.
       */
      private static String text68() {
            Linkage linked = Linkage.cells.get(69);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(69, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(69, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Combine program name.
       */
      private static String text69() {
            Linkage linked = Linkage.cells.get(70);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(70, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(70, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Spot program name, used by each drawSpot call.
       */
      private static String text70() {
            Linkage linked = Linkage.cells.get(71);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(71, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(71, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Program name for the step that fills tinyA.
       */
      private static String text71() {
            Linkage linked = Linkage.cells.get(72);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(72, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(72, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Program name for the reduce step into tinyB.
       */
      private static String text72() {
            Linkage linked = Linkage.cells.get(73);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(73, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(73, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Grading program name.
       */
      private static String text73() {
            Linkage linked = Linkage.cells.get(74);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(74, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(74, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for fullHalf in the first downsample.
       */
      private static String text74() {
            Linkage linked = Linkage.cells.get(75);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(75, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(75, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for accum when it is added onto downChain[1].
       */
      private static String text75() {
            Linkage linked = Linkage.cells.get(76);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(76, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(76, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for the threshold input.
       */
      private static String text76() {
            Linkage linked = Linkage.cells.get(77);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(77, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(77, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for mip1 when it is downsampled into downChain[2].
       */
      private static String text77() {
            Linkage linked = Linkage.cells.get(78);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(78, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(78, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for the previous level in the downChain loop.
       */
      private static String text78() {
            Linkage linked = Linkage.cells.get(79);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(79, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(79, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Upsample sampler for the level's own base image.
       */
      private static String text79() {
            Linkage linked = Linkage.cells.get(80);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(80, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(80, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Upsample sampler for the next smaller result.
       */
      private static String text80() {
            Linkage linked = Linkage.cells.get(81);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(81, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(81, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform for the base weight in the upsample.
       */
      private static String text81() {
            Linkage linked = Linkage.cells.get(82);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(82, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(82, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform for the lower-input weight at level 6.
       */
      private static String text82() {
            Linkage linked = Linkage.cells.get(83);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(83, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(83, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform for the lower-input weight at levels 5 to 1.
       */
      private static String text83() {
            Linkage linked = Linkage.cells.get(84);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(84, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(84, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for downChain[1] when it is downsampled into mip2.
       */
      private static String text84() {
            Linkage linked = Linkage.cells.get(85);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(85, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(85, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for mip2 when it is downsampled into mip3.
       */
      private static String text85() {
            Linkage linked = Linkage.cells.get(86);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(86, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(86, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Combine sampler for downChain[1].
       */
      private static String text86() {
            Linkage linked = Linkage.cells.get(87);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(87, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(87, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Combine sampler for mip3.
       */
      private static String text87() {
            Linkage linked = Linkage.cells.get(88);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(88, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(88, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Sampler name for mip3 in the tinyA step.
       */
      private static String text88() {
            Linkage linked = Linkage.cells.get(89);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(89, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(89, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Integer uniform set to 5 in the tinyA step.
       */
      private static String text89() {
            Linkage linked = Linkage.cells.get(90);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(90, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(90, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Reduce sampler for tinyA.
       */
      private static String text90() {
            Linkage linked = Linkage.cells.get(91);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(91, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(91, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Reduce sampler for mip3.
       */
      private static String text91() {
            Linkage linked = Linkage.cells.get(92);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(92, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(92, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * ivec2 uniform that carries tinyA's 32x18 size.
       */
      private static String text92() {
            Linkage linked = Linkage.cells.get(93);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(93, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(93, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Grading sampler for tinyB.
       */
      private static String text93() {
            Linkage linked = Linkage.cells.get(94);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(94, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(94, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 array uniform for GRADE_PARAMS_A.
       */
      private static String text94() {
            Linkage linked = Linkage.cells.get(95);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(95, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(95, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 array uniform for GRADE_PARAMS_B.
       */
      private static String text95() {
            Linkage linked = Linkage.cells.get(96);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(96, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(96, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Integer uniform for the grading entry count.
       */
      private static String text96() {
            Linkage linked = Linkage.cells.get(97);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(97, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(97, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform for the grading color from IIlll.
       */
      private static String text97() {
            Linkage linked = Linkage.cells.get(98);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(98, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(98, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Message of the exception thrown when any bloom program is missing.
       */
      private static String text98() {
            Linkage linked = Linkage.cells.get(99);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(99, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(99, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Source sampler name in drawSpot.
       */
      private static String text99() {
            Linkage linked = Linkage.cells.get(100);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(100, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(100, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * vec4 uniform for the spot parameters in drawSpot.
       */
      private static String text100() {
            Linkage linked = Linkage.cells.get(101);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(101, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(101, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Integer uniform set to 6 in drawSpot.
       */
      private static String text101() {
            Linkage linked = Linkage.cells.get(102);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(102, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(102, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Optional float uniform in drawLabeled.
       */
      private static String text102() {
            Linkage linked = Linkage.cells.get(103);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(103, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(103, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Optional vec2 target-size uniform in do__18.
       */
      private static String text103() {
            Linkage linked = Linkage.cells.get(104);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(104, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(104, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Optional float uniform in do__18.
       */
      private static String text104() {
            Linkage linked = Linkage.cells.get(105);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(105, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(105, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Message prefix for an incomplete framebuffer, followed by the status code.
       */
      private static String text105() {
            Linkage linked = Linkage.cells.get(106);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(106, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(106, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Label for the whole-frame time in collectQueries.
       */
      private static String text106() {
            Linkage linked = Linkage.cells.get(107);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(107, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(107, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Minimum nanoseconds between profiling log lines.
       */
      private static long text107() {
            Linkage linked = Linkage.cells.get(108);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(108, Linkage.constant(handle0(), MethodHandles.lookup(), "", Long.TYPE, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(108, null, error);
                  }
            }

            return (Long)linked.get();
      }

      /**
       * Format of the log header with the work size and pass count.
       */
      private static String text108() {
            Linkage linked = Linkage.cells.get(109);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(109, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(109, null, error);
                  }
            }

            return (String)linked.get();
      }

      /**
       * Format of each label's mean and maximum in the log.
       */
      private static String text109() {
            Linkage linked = Linkage.cells.get(110);
            if (linked == null) {
                  try {
                        linked = Linkage.keep(110, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
                  } catch (LinkageError error) {
                        linked = Linkage.keep(110, null, error);
                  }
            }

            return (String)linked.get();
      }

      static {
            // Set.of throws on a duplicate or null element, so the eleven special names must be
            // distinct.
            SPECIAL_NAMES = Set.of(text0(), text1(), text2(), text3(), text4(), text5(), text6(), text7(), text8(), text9(), text10());
            // Only whether the variable is set matters, not its value.
            PROFILING = System.getenv(text11()) != null;
            BLUR_WEIGHTS = new float[]{0.0F, 0.3F, 0.24F, 0.17F, 0.12F, 0.08F, 0.05F, 0.04F};
            LAYER_PARAMS = new float[][]{{0.0F, 1.0F, 220.0F, 0.0F}, {0.0F, 7.0F, 220.0F, 0.0F}, {0.0F, 49.0F, 220.0F, 0.0F}, {0.0F, 343.0F, 220.0F, 0.03F}};
            GLOW_SPOTS = new float[][]{{20.0F, 68.0F}, {80.0F, 80.0F}, {140.0F, 68.0F}};
            GRADE_PARAMS_A = new float[]{-0.32F, 0.03F, 0.36F, 1.0F, -0.7F, 0.07F, 0.11F, 0.8F, -1.15F, 0.048F, 0.16F, 1.0F, 0.48F, 0.022F, 0.22F, 1.0F, -1.75F, 0.11F, 0.035F, 0.6F, 1.38F, 0.04F, 0.11F, 1.0F};
            GRADE_PARAMS_B = new float[]{1.0F, 0.78F, 0.38F, 0.0F, 0.45F, 0.78F, 1.0F, 0.0F, 0.75F, 0.55F, 1.0F, 0.0F, 0.75F, 1.0F, 0.62F, 0.0F, 0.8F, 0.85F, 1.0F, 0.0F, 1.0F, 0.62F, 0.72F, 0.0F};
            PROGRAMS = new HashMap<>();
            FAILED_PROGRAMS = new HashSet<>();
            PROGRAM_EXISTS_CACHE = new HashMap<>();
            UNIFORMS = new IIII();
            MATRIX_BUFFER = BufferUtils.createFloatBuffer(16);
            CLEAR_COLOR_BUFFER = BufferUtils.createFloatBuffer(4);
            INV_PROJ = new Matrix4f();
            INV_VIEW = new Matrix4f();
            VIEW_PROJ = new Matrix4f();
            SAVED_GL_STATE = new int[8];
            SCRATCH_RGB = new float[3];
            downChain = new IIIl[8];
            upChain = new IIIl[7];
            sunScreen = new float[4];
            sunMvp = new Matrix4f();
            sunClip = new Vector4f();
            // Four labels give four intervals, so each query row needs one more slot than there
            // are labels.
            PROFILE_LABELS = new String[]{text12(), text13(), text14(), text15()};
            int[] queryRow = new int[PROFILE_LABELS.length + 1];
            // The second row is a clone, so the two rows hold separate query ids.
            queries = new int[][]{queryRow, queryRow.clone()};
            queryPending = new boolean[2];
            profileStats = new LinkedHashMap<>();
      }

      /**
       * Holds the outcome of one constant or handle lookup, either a value or a LinkageError, in a
       * shared array of cells so later calls reuse the first stored outcome.
       */
      private static final class Linkage {
            static final AtomicReferenceArray<Linkage> cells;
            final Object value;
            final LinkageError error;

            Linkage(Object value, LinkageError error) {
                  super();
                  this.value = value;
                  this.error = error;
            }

            /**
             * Stores only if the cell is still empty and returns the cell's content, so racing
             * callers agree on one outcome.
             */
            static Linkage keep(int cell, Object value, LinkageError error) {
                  cells.compareAndSet(cell, null, new Linkage(value, error));
                  return cells.get(cell);
            }

            /**
             * Rethrows a stored error on each call, so a failed lookup fails the same way every
             * time.
             */
            Object get() {
                  if (this.error != null) {
                        throw this.error;
                  } else {
                        return this.value;
                  }
            }

            /**
             * Invokes a bootstrap and checks that it produced a CallSite whose target type equals
             * arguments[2]. Errors pass through unchanged, and other throwables are wrapped in
             * BootstrapMethodError.
             */
            static Object site(MethodHandle bootstrap, Object... arguments) {
                  Object made;
                  try {
                        made = bootstrap.invokeWithArguments(arguments);
                        if (!(made instanceof CallSite)) {
                              throw new ClassCastException();
                        }

                        if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                              throw new WrongMethodTypeException();
                        }
                  } catch (Error error) {
                        throw error;
                  } catch (Throwable thrown) {
                        throw new BootstrapMethodError(thrown);
                  }

                  return made;
            }

            /**
             * Invokes a bootstrap that takes a Lookup first and at least two parameters, then
             * passes the result through an identity handle of the type in arguments[2], which
             * casts or unboxes it to that type. A bootstrap of any other shape gets a
             * BootstrapMethodError.
             */
            static Object constant(MethodHandle bootstrap, Object... arguments) {
                  try {
                        if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                              return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                        } else {
                              throw new BootstrapMethodError();
                        }
                  } catch (Error error) {
                        throw error;
                  } catch (Throwable thrown) {
                        throw new BootstrapMethodError(thrown);
                  }
            }

            /**
             * Maps a reflective failure to a LinkageError. It uses the cause if that is already
             * one, otherwise IllegalAccessError, NoSuchMethodError or NoSuchFieldError by
             * exception type, with IncompatibleClassChangeError as the fallback, and attaches the
             * original cause.
             */
            static LinkageError failure(ReflectiveOperationException thrown) {
                  if (thrown.getCause() instanceof LinkageError) {
                        return (LinkageError)thrown.getCause();
                  } else {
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
            }

            /**
             * Throws any Throwable without declaring it, through an unchecked generic cast.
             */
            static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
                  throw (T)thrown;
            }

            static {
                  // 114 cells: 0 and 2 to 110 for this class's constants, 1 for handle0, and 111
                  // to 113 for IIII's two constants and handle1.
                  cells = new AtomicReferenceArray<>(114);
            }
      }

      /**
       * One render target as filled by do__28: do_ is the texture id, if_ the framebuffer id, and
       * for_ and int_ the width and height in pixels, each at least 1.
       */
      static final class IIIl {
            int do_;
            int if_;
            int for_;
            int int_;

            IIIl() {
                  super();
            }
      }

      /**
       * Uniforms implementation for pass setup; runPass sets program and textureUnit before each
       * setup call. Its setters skip any name that the current program doesn't declare.
       */
      private static final class IIII implements Uniforms {
            /**
             * Maps each program to its uniform names and their declared array sizes, filled once
             * per program by uniformSize.
             */
            private static final Map<ShaderProgram, Map<String, Integer>> locationCache = new HashMap<>();
            private static final IntBuffer sizeOut = BufferUtils.createIntBuffer(1);
            private static final IntBuffer typeOut = BufferUtils.createIntBuffer(1);
            /**
             * Staging buffer for truncated vec4 uploads, replaced with a larger one when needed.
             */
            private static FloatBuffer scratch = BufferUtils.createFloatBuffer(64);
            /**
             * Current program; it must be set before any setter runs.
             */
            ShaderProgram program;
            /**
             * Next free texture unit for glTexture, reset to 3 by runPass.
             */
            int textureUnit;

            IIII() {
                  super();
            }

            private int location(String name) {
                  return this.program.location(name);
            }

            /**
             * Returns the declared element count of a uniform, or 0 if it isn't active. On first
             * use for a program it lists each active uniform and keys its size by the name cut at
             * '[', so an array reported as name[0] is stored as name.
             */
            private static int uniformSize(ShaderProgram program, String name) {
                  Map sizes = locationCache.get(program);
                  if (sizes == null) {
                        sizes = new HashMap<>();
                        // Queries the number of active uniforms in the program.
                        int count = GL20.glGetProgrami(program.id, 35718);

                        for(int index = 0; index < count; ++index) {
                              sizeOut.clear();
                              typeOut.clear();
                              String uniformName = GL20.glGetActiveUniform(program.id, index, 256, sizeOut, typeOut);
                              // Character 91 is '[', marking the array suffix to strip.
                              int bracket = uniformName.indexOf(91);
                              sizes.put(bracket >= 0 ? uniformName.substring(0, bracket) : uniformName, sizeOut.get(0));
                        }

                        locationCache.put(program, sizes);
                  }

                  Integer size = (Integer)sizes.get(name);
                  return size == null ? 0 : size;
            }

            @Override
            public void f1(String name, float x) {
                  int location = this.location(name);
                  if (location >= 0) {
                        GL20.glUniform1f(location, x);
                  }

            }

            public void f2(String name, float x, float y) {
                  int location = this.location(name);
                  if (location >= 0) {
                        GL20.glUniform2f(location, x, y);
                  }

            }

            public void f3(String name, float x, float y, float z) {
                  int location = this.location(name);
                  if (location >= 0) {
                        GL20.glUniform3f(location, x, y, z);
                  }

            }

            @Override
            public void f4(String name, float x, float y, float z, float w) {
                  int location = this.location(name);
                  if (location >= 0) {
                        GL20.glUniform4f(location, x, y, z, w);
                  }

            }

            /**
             * Uploads an array of vec4 values, trying the name plus a suffix constant first and
             * the plain name second. When the program declares fewer entries than values holds,
             * only the declared count is sent, so 40 floats (10 vec4) into a 6-entry array uploads
             * 24.
             */
            @Override
            public void vec4s(String name, float[] values) {
                  int location = this.location(new StringBuilder().append(name).append(text110()).toString());
                  if (location < 0) {
                        location = this.location(name);
                  }

                  if (location >= 0) {
                        int size = uniformSize(this.program, name);
                        // never upload more vec4 entries than the uniform array declares
                        if (size > 0 && values.length / 4 > size) {
                              // The scratch buffer grows to the needed size and is kept for later
                              // calls.
                              if (scratch.capacity() < size * 4) {
                                    scratch = BufferUtils.createFloatBuffer(size * 4);
                              }

                              scratch.clear();
                              // flip sets the limit to the copied count, so glUniform4fv sends
                              // exactly size vec4 entries.
                              scratch.put(values, 0, size * 4).flip();
                              GL20.glUniform4fv(location, scratch);
                        } else {
                              GL20.glUniform4fv(location, values);
                        }
                  }

            }

            /**
             * Resolves a named texture through FxTextures, qualified with a constant namespace,
             * and binds it the way glTexture does.
             */
            @Override
            public void texture(String name, String texture) {
                  this.glTexture(name, FxTextures.get(FxTextures.qualify(text111(), texture)));
            }

            /**
             * Binds a texture to the next free unit and points the sampler uniform at it. Nothing
             * happens, and no unit is used, when the uniform is absent, all 16 units are taken, or
             * the id is 0. Sampler 0 leaves the texture's own filtering in effect.
             */
            @Override
            public void glTexture(String name, int texture) {
                  int location = this.location(name);
                  if (location >= 0 && this.textureUnit < 16 && texture != 0) {
                        int unit = this.textureUnit++;
                        IIll1.activateTexture(unit, texture, 0);
                        GL20.glUniform1i(location, unit);
                  }

            }

            // Constant bootstrap: the key comes from the lookup class name and the constant name.
            private static Object KEv(MethodHandles.Lookup lookup, String name, Class type, String data) {
                  // Same transform as sxB with its own mask, so constants resolved through handle1
                  // use a different seed.
                  int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x658e71b7;
                  char[] chars = data.toCharArray();

                  for(int i = 0; i < chars.length; ++i) {
                        key = key * 1103515245 + 12345;
                        chars[i] ^= key >>> 16;
                  }

                  if (type == long.class) {
                        return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | chars[3];
                  }

                  if (type == int.class) {
                        return chars[0] << 16 | chars[1];
                  }

                  return new String(chars).intern();
            }

            /**
             * Suffix that vec4s tries after a uniform name, cached in cell 111 through handle1.
             */
            private static String text110() {
                  Linkage linked = Linkage.cells.get(111);
                  if (linked == null) {
                        try {
                              linked = Linkage.keep(111, Linkage.constant(handle1(), MethodHandles.lookup(), "", String.class, ""), null);
                        } catch (LinkageError error) {
                              linked = Linkage.keep(111, null, error);
                        }
                  }

                  return (String)linked.get();
            }

            /**
             * Resolves IIII's static bootstrap with type1's signature and caches it, or the mapped
             * failure, in cell 112.
             */
            private static MethodHandle handle1() {
                  Linkage linked = Linkage.cells.get(112);
                  if (linked == null) {
                        try {
                              linked = Linkage.keep(112, MethodHandles.lookup().findStatic(IIII.class, "", type1()), null);
                        } catch (ReflectiveOperationException error) {
                              linked = Linkage.keep(112, null, Linkage.failure(error));
                        } catch (LinkageError error) {
                              linked = Linkage.keep(112, null, error);
                        }
                  }

                  return (MethodHandle)linked.get();
            }

            /**
             * Same bootstrap signature as type0, matching KEv's parameters.
             */
            private static MethodType type1() {
                  Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
                  return MethodType.methodType(Object.class, parameters);
            }

            /**
             * Namespace used to qualify texture names in texture(), cached in cell 113.
             */
            private static String text111() {
                  Linkage linked = Linkage.cells.get(113);
                  if (linked == null) {
                        try {
                              linked = Linkage.keep(113, Linkage.constant(handle1(), MethodHandles.lookup(), "", String.class, ""), null);
                        } catch (LinkageError error) {
                              linked = Linkage.keep(113, null, error);
                        }
                  }

                  return (String)linked.get();
            }
      }
}
