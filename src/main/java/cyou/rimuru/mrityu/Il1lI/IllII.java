/*
 * Runs a GPU effect for one IlllI state, all of it held in static fields, so a new start replaces
 * any running one. do_ starts it, do__3 is called on each update with a progress value, and do__4
 * adds a post-processing pass each frame. Before progress 258 the per-row index data goes into an
 * integer texture at most 64 rows per update, and from 258 on all remaining rows go at once; two
 * float textures are filled on the first upload, and the program, vertex array and samplers are
 * made lazily. From 261 the rows are drawn into an off-screen MeshTarget, whose textures feed the
 * pass. Progress 536, or two consecutive passing checks after 456, ends the effect; a runtime
 * error latches failed and stops all further GL work.
 */
package cyou.rimuru.mrityu.Il1lI;

import com.mojang.blaze3d.systems.RenderSystem;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.client.mixin.port.LightTextureAccess;
import cyou.rimuru.rimulib.client.render.EffectProblems;
import cyou.rimuru.rimulib.client.render.MeshTarget;
import cyou.rimuru.rimulib.client.render.PostPass;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1059;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.joml.Matrix4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL33;

public final class IllII {
   /**
    * Resolved once when the class initializes, through the same cached-constant path as the other
    * text methods.
    */
   static final String tag = text0();
   /**
    * These named values match literals that the methods below write out directly, for example 258
    * in do__3, 140 and 244 in do__4, 0.9 in trackStability, 2300000 in ensureTarget and 64 in
    * uploadChunks; changing a constant alone does not change behaviour.
    */
   private static final float FADE_OFFSET = 3.0F;
   private static final float RAMP_START = 258.0F;
   private static final float WINDOW_START = 140.0F;
   private static final float WINDOW_END = 244.0F;
   private static final float UNUSED_SPAN = 80.0F;
   private static final float READY_THRESHOLD = 0.9F;
   private static final double PIXEL_BUDGET = 2300000.0D;
   private static final int INT_TILE_WIDTH = 2048;
   private static final int RGBA_TILE_WIDTH = 1024;
   private static final int SINGLE_TILE_WIDTH = 256;
   private static final int RGB_CHANNELS = 3;
   private static final int RGBA_CHANNELS = 4;
   private static final int MAX_CHUNK_ROWS = 64;
   private static final int KIND_NONE = 0;
   private static final int KIND_A = 1;
   private static final int KIND_B = 2;
   private static final int KIND_C = 3;
   private static final int KIND_D = 4;
   private static final float BLEND = 0.55F;
   /**
    * Sixteen floats hold one 4x4 matrix. The buffer is reused by every uploadUniforms call, so it
    * must only be touched from the render thread.
    */
   private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);
   private static IlllI state;
   /**
    * A value far below every threshold, so do__2 and the render checks stay false until do__3
    * records a real progress.
    */
   private static float lastProgress = -1.0E9F;
   private static boolean ready;
   private static boolean warmed;
   private static boolean stopped;
   private static boolean messageSent;
   /**
    * NaN means the readiness level checked in trackStability has not been reached yet; do_ puts it
    * back to NaN for each new effect.
    */
   private static float startDistance = Float.NaN;
   private static int frameCount;
   private static int originX;
   private static int originY;
   private static int originZ;
   /**
    * Number of rows to draw. Each row becomes six vertices and uses three RGBA integer texels of
    * the index texture.
    */
   private static int rowCount;
   private static int chunkCount;
   /**
    * Count of index-texture rows already uploaded, out of chunkCount; ready turns true once it
    * reaches chunkCount.
    */
   private static int chunksDone;
   private static float intensity;
   private static int extentMin;
   private static int extentMax;
   private static class_243 origin = class_243.field_1353;
   /**
    * Staging buffer that only exists while uploads are in progress; it is dropped once all rows
    * are uploaded and whenever the effect is reset.
    */
   private static IntBuffer indexBuffer;
   private static int programId;
   /**
    * Once set by fail, no method shown here clears it. Every entry point checks it, so the effect
    * stays off for the rest of the session.
    */
   private static boolean failed;
   private static int uniformMatrix;
   private static int uniformOrigin;
   private static int uniformIntensity;
   private static int uniformSize;
   private static int vertexArray;
   private static int indexTexture;
   private static int dataTexture;
   private static int boundsTexture;
   private static int mipSampler;
   private static int linearSampler;
   private static MeshTarget target;

   private IllII() {}

   /**
    * Calls do__5 first, which frees the previous state and every GL object including the program,
    * so the new state starts with no textures. failed is not reset here, so after an error new
    * starts do nothing.
    */
   public static void do_(class_638 world, int id) {
      do__5();
      state = new IlllI(world, id);
      origin = l1IIl.do__3(id);
      lastProgress = -1.0E9F;
      ready = false;
      warmed = false;
      stopped = false;
      messageSent = false;
      startDistance = Float.NaN;
      frameCount = 0;
   }

   /**
    * True only while rows are uploaded, the effect is not stopped and the last recorded progress
    * is at least 261. These are the same conditions under which do__4 draws.
    */
   public static boolean do__2() {
      return state != null && ready && !stopped && rowCount > 0 && lastProgress >= 261.0F;
   }

   /**
    * Called on each update. It moves the state object toward its ready condition, uploads texture
    * rows on the render thread and, after 456, checks whether the effect can end. A world other
    * than the one the state was made for resets everything.
    */
   public static void do__3(class_638 world, float progress) {
      IlllI current = state;
      if (current != null && !failed) {
         lastProgress = progress;
         // This check runs before the stopped check, so switching worlds clears a finished effect
         // as well.
         if (world != current.do__3) {
            do__5();
         } else if (!stopped) {
            // Past 536 the effect is always ended, whatever the upload or readiness state is.
            if (progress >= 536.0F) {
               finish();
            } else {
               // While the state object reports not ready, if_ decides whether to abandon the
               // effect. Otherwise do__2 is called at or after 258, or if__2 before it.
               if (!current.do_()) {
                  if (current.if_()) {
                     do__5();
                     return;
                  }

                  if (progress >= 258.0F) {
                     current.do__2();
                     // The flag makes the message go out at most once per effect, even though this
                     // branch runs on every update after 258 until the state is ready.
                     if (!messageSent) {
                        messageSent = true;
                        current.do__3(text1());
                     }
                  } else {
                     current.if__2();
                  }

                  // Uploads start only in the same call in which the state reports ready, or in a
                  // later call.
                  if (!current.do_()) {
                     return;
                  }
               }

               if (!ready) {
                  // GL calls need the render thread. Off-thread calls skip the upload and leave
                  // chunksDone unchanged, so a later call carries on from the same row.
                  if (RenderSystem.isOnRenderThread()) {
                     // The flag is true from 258 on. It makes one call upload every remaining row
                     // instead of at most 64.
                     uploadChunks(current, progress >= 258.0F);
                  }

               } else {
                  if (progress >= 456.0F) {
                     trackStability(world, progress);
                  }

               }
            }
         }
      }
   }

   /**
    * Adds at most one post-processing pass per frame. Before that it may issue the one-time
    * warm-up draw, and it renders the mesh into the off-screen target that the pass reads.
    */
   public static void do__4(IIII1 context, float progress, List<PostPass> passes) {
      if (state != null && !failed && !stopped) {
         class_310 client = context.do__2();
         // warmUp sets warmed before doing anything else, so within this 140 to 244 window the
         // warm-up draw is tried only once per effect, even if it fails.
         if (!warmed && progress >= 140.0F && progress < 244.0F) {
            warmUp(client);
         }

         if (ready && rowCount > 0 && !(progress < 261.0F)) {
            class_243 cameraPos = context.do__4();
            // If resources, the target or an input texture are unavailable, no pass is added this
            // frame and the scene is left untouched.
            if (!render(client, cameraPos, progress)) {
               return;
            }

            int colorId = target.colorId();
            int distId = target.distId();
            // The factor is 1 at 401, 0.5 at 428 and 0 from 455 on. Before 401 it is above 1, for
            // example 2 at 347.
            float strength = intensity * Math.max(1.0F - (progress - 401.0F) / 54.0F, 0.0F);
            // The first factor rises from 0 at 398 to 1 at 403. The second falls from 1 at 456 to
            // 0 at 464, so the pulse holds at 1 between 403 and 456.
            float pulse = smoothstep((progress - 401.0F + 3.0F) / 5.0F) * (1.0F - smoothstep((progress - 456.0F) / 8.0F));
            // Positions are sent relative to the camera, matching the camera-relative origin used
            // in uploadUniforms.
            float centerX = (float)(origin.field_1352 - cameraPos.field_1352);
            float centerY = (float)(origin.field_1351 - cameraPos.field_1351);
            float centerZ = (float)(origin.field_1350 - cameraPos.field_1350);
            // Read as minimum x, minimum z, maximum x, maximum z in block coordinates.
            int[] bounds = l1IIl.do__11();
            float minX = (float)(bounds[0] - cameraPos.field_1352);
            float minZ = (float)(bounds[1] - cameraPos.field_1350);
            // Adding 1 moves the maxima to the far faces of the last blocks, so a span from 10 to
            // 12 becomes 10 to 13 before the camera offset.
            float maxX = (float)(bounds[2] + 1 - cameraPos.field_1352);
            float maxZ = (float)(bounds[3] + 1 - cameraPos.field_1350);
            float bottomY = (float)(extentMin - cameraPos.field_1351);
            float topY = (float)(extentMax - cameraPos.field_1351);
            // These locals are captured by the lambda, so the pass uses this frame's values even
            // if the statics change before it runs.
            float passIntensity = intensity;
            passes.add(new PostPass(text2(), (uniforms) -> {
               uniforms.glTexture(text3(), colorId);
               uniforms.glTexture(text4(), distId);
               uniforms.f4(text5(), strength, pulse, 0.55F, passIntensity);
               uniforms.f4(text6(), centerX, centerY, centerZ, 0.0F);
               uniforms.f4(text7(), minX, minZ, maxX, maxZ);
               uniforms.f4(text8(), bottomY, topY, 0.0F, 0.0F);
            }));
         }
      }
   }

   /**
    * Full reset. It frees the state, clears all upload progress and deletes every GL object
    * including the program, so the next start recompiles the shaders.
    */
   public static void do__5() {
      IlllI previous = state;
      state = null;
      if (previous != null) {
         previous.for_();
      }

      ready = false;
      stopped = false;
      rowCount = 0;
      indexBuffer = null;
      release(true);
   }

   /**
    * Ends the effect but keeps the state reference and the compiled program. Only textures,
    * samplers, the vertex array and the target are freed. With stopped set, do__3 and do__4 skip
    * all work until do_ or a world change.
    */
   private static void finish() {
      if (state != null) {
         state.for_();
      }

      stopped = true;
      ready = false;
      rowCount = 0;
      indexBuffer = null;
      release(false);
   }

   /**
    * The first call at which state.do__4 reaches 0.9 records the current progress. From one
    * progress unit after that, each call where the client check passes adds to frameCount, and any
    * failing call puts it back to zero.
    */
   private static void trackStability(class_638 world, float progress) {
      if (Float.isNaN(startDistance)) {
         if (state.do__4(world) >= 0.9F) {
            startDistance = progress;
         }

      } else if (!(progress < startDistance + 1.0F)) {
         if (class_310.method_1551().field_1769.method_3281()) {
            ++frameCount;
            // Two passing calls in a row are required, so a single passing call followed by a
            // failing one does not end the effect.
            if (frameCount >= 2) {
               finish();
            }

         } else {
            frameCount = 0;
         }
      }
   }

   /**
    * Returns true only when the draw was issued. Missing resources, a missing target, a zero
    * texture id or a runtime error during the draw all return false, so do__4 skips the pass.
    */
   private static boolean render(class_310 client, class_243 cameraPos, float progress) {
      if (!ensureResources()) {
         return false;
      } else if (!ensureTarget(client)) {
         return false;
      } else {
         int atlasTexture = colorTextureId(client);
         int lightTexture = distanceTextureId(client);
         if (atlasTexture != 0 && lightTexture != 0) {
            // The product of the two IIIlI matrices in this order is uploaded as a single matrix
            // uniform.
            Matrix4f matrix = (new Matrix4f(IIIlI.if__2())).mul(IIIlI.do__11());

            try {
               // Binds the off-screen target with four zero arguments. The guard it returns must
               // be closed on every path, which the two branches below do.
               MeshTarget.Guard guard = target.bind(0.0F, 0.0F, 0.0F, 0.0F);

               boolean result;
               label60: {
                  try {
                     uploadUniforms(matrix, cameraPos, progress, atlasTexture, lightTexture);
                     // Mode 4 is GL_TRIANGLES, and six vertices per row make two triangles. For
                     // example, 1000 rows draw 6000 vertices. The vertices get their data from the
                     // bound textures.
                     GL11.glDrawArrays(4, 0, rowCount * 3 * 2);
                     result = true;
                  } catch (Throwable thrown) {
                     // If the draw throws, the guard is still closed, and an error from that close
                     // is attached to the original one.
                     if (guard != null) {
                        try {
                           guard.close();
                        } catch (Throwable suppressed) {
                           thrown.addSuppressed(suppressed);
                        }
                     }

                     throw thrown;
                  }

                  if (guard != null) {
                     guard.close();
                     break label60;
                  }

                  return result;
               }

               return result;
            } catch (RuntimeException error) {
               fail(error);
               return false;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Issues a single six-vertex draw into the target before the real drawing starts at 261, so the
    * program, samplers and target are created and used ahead of time.
    */
   private static void warmUp(class_310 client) {
      warmed = true;
      if (ensureResources() && ensureTarget(client)) {
         Matrix4f matrix = (new Matrix4f(IIIlI.if__2())).mul(IIIlI.do__11());

         try {
            MeshTarget.Guard guard = target.bind(0.0F, 0.0F, 0.0F, 0.0F);

            try {
               // A progress far below every threshold is sent, together with the camera position
               // from IIIlI.do__15, for this throwaway draw.
               uploadUniforms(matrix, IIIlI.do__15(), -1000000.0F, colorTextureId(client), distanceTextureId(client));
               GL11.glDrawArrays(4, 0, 6);
            } catch (Throwable thrown) {
               if (guard != null) {
                  try {
                     guard.close();
                  } catch (Throwable suppressed) {
                     thrown.addSuppressed(suppressed);
                  }
               }

               throw thrown;
            }

            if (guard != null) {
               guard.close();
            }

         } catch (RuntimeException error) {
            fail(error);
         }
      }
   }

   /**
    * Binds everything the shader reads. The index, data and bounds textures go on units 0 to 2
    * with no sampler object, so their own nearest filtering applies. The two game textures go on
    * units 3 and 4 with the mipmapped and linear samplers.
    */
   private static void uploadUniforms(Matrix4f matrix, class_243 cameraPos, float progress, int atlasTexture, int lightTexture) {
      GL20.glUseProgram(programId);
      GL30.glBindVertexArray(vertexArray);
      bindTexture(0, indexTexture, 0);
      bindTexture(1, dataTexture, 0);
      bindTexture(2, boundsTexture, 0);
      bindTexture(3, atlasTexture, mipSampler);
      bindTexture(4, lightTexture, linearSampler);
      // 33984 is GL_TEXTURE0. Going back to unit 0 leaves the active unit as most other code
      // expects.
      GL13.glActiveTexture(33984);
      matrixBuffer.clear();
      matrix.get(matrixBuffer);
      GL20.glUniformMatrix4fv(uniformMatrix, false, matrixBuffer);
      // The integer origin stored by allocate is sent relative to the camera. This keeps the
      // values small, so float precision stays good far from the world origin.
      GL20.glUniform3f(uniformOrigin, (float)(originX - cameraPos.field_1352), (float)(originY - cameraPos.field_1351), (float)(originZ - cameraPos.field_1350));
      // This uniform receives the raw progress value, not the intensity field.
      GL20.glUniform1f(uniformIntensity, progress);
      // A fixed pair of 30 and 40 is passed on every draw.
      GL20.glUniform2f(uniformSize, 30.0F, 40.0F);
   }

   /**
    * Texture target 3553 is GL_TEXTURE_2D. Binding sampler 0 removes any sampler object from the
    * unit, so the texture's own parameters apply.
    */
   private static void bindTexture(int unit, int texture, int sampler) {
      GL13.glActiveTexture(33984 + unit);
      GL11.glBindTexture(3553, texture);
      GL33.glBindSampler(unit, sampler);
   }

   /**
    * Sizes the off-screen target from the main framebuffer and creates the target on first use.
    * The GL state captured by the guard is put back even when fit throws.
    */
   private static boolean ensureTarget(class_310 client) {
      class_276 framebuffer = client.method_1522();
      // Scale the target down so it stays within the pixel budget.
      double scale = Math.min(1.0D, Math.sqrt(2300000.0D / Math.max(1.0D, (double)framebuffer.field_1482 * (double)framebuffer.field_1481)));
      // At 2560x1440 (3,686,400 pixels) the scale is about 0.790, giving 2022x1137, or about 2.3
      // million pixels. At 1920x1080 the budget is not exceeded, so the scale stays 1.
      int width = Math.max(1, (int)Math.round((double)framebuffer.field_1482 * scale));
      int height = Math.max(1, (int)Math.round((double)framebuffer.field_1481 * scale));
      MeshTarget.Guard guard = MeshTarget.Guard.capture();

      boolean result;
      try {
         // The target is created once and reused. release sets it to null, so it is created again
         // after a reset.
         if (target == null) {
            target = MeshTarget.world(text9());
         }

         target.fit(width, height);
         result = true;
      } catch (RuntimeException error) {
         fail(error);
         return false;
      } finally {
         guard.restore();
      }

      return result;
   }

   /**
    * Returns the GL id of the texture registered under class_1059.field_5275. Any runtime error
    * becomes 0, which render treats as "not available yet".
    */
   private static int colorTextureId(class_310 client) {
      try {
         return client.method_1531().method_4619(class_1059.field_5275).method_4624();
      } catch (RuntimeException error) {
         return 0;
      }
   }

   /**
    * Reads the GL id of the texture reached through the LightTextureAccess accessor on
    * field_1773's method_22974 object. Errors give 0, just as in colorTextureId.
    */
   private static int distanceTextureId(class_310 client) {
      try {
         return ((LightTextureAccess)client.field_1773.method_22974()).mrityu$texture().method_4624();
      } catch (RuntimeException error) {
         return 0;
      }
   }

   /**
    * Uploads index rows with known pixel-unpack settings and restores the caller's settings
    * afterwards, so uploads done elsewhere are not disturbed.
    */
   private static void uploadChunks(IlllI current, boolean all) {
      MeshTarget.Guard guard = MeshTarget.Guard.capture();
      // The five saved values are unpack alignment, row length, skip rows, skip pixels and the
      // bound pixel-unpack buffer. The finally block puts all five back even if an upload fails.
      int unpackAlignment = GL11.glGetInteger(3317);
      int unpackRowLength = GL11.glGetInteger(3314);
      int unpackSkipRows = GL11.glGetInteger(3315);
      int unpackSkipPixels = GL11.glGetInteger(3316);
      int unpackBuffer = GL11.glGetInteger(35055);

      try {
         // Unbinding the pixel-unpack buffer makes the texture uploads read from client memory
         // instead of treating the buffer as an offset into a GL buffer.
         GL15.glBindBuffer(35052, 0);
         GL11.glPixelStorei(3317, 4);
         GL11.glPixelStorei(3314, 0);
         GL11.glPixelStorei(3315, 0);
         GL11.glPixelStorei(3316, 0);
         GL13.glActiveTexture(33984);
         // The textures are allocated on the first upload of an effect, because release sets
         // indexTexture back to 0.
         if (indexTexture == 0) {
            allocate(current);
         }

         // Uploads everything at once, or at most 64 rows per call.
         int batch;
         // With 200 rows left and all false, this call uploads 64 rows, so four calls finish the
         // job (64, 64, 64, 8). With all true, one call runs all four batches.
         for(int remaining = all ? chunkCount - chunksDone : Math.min(64, chunkCount - chunksDone); remaining > 0; remaining -= batch) {
            batch = Math.min(remaining, 64);
            uploadIndexChunk(current, chunksDone, batch);
            chunksDone += batch;
         }

         // When the last row is in, the staging buffer is dropped and the state object is told
         // through int__2. From then on, do__3 only checks readiness.
         if (chunksDone >= chunkCount) {
            ready = true;
            indexBuffer = null;
            current.int__2();
            return;
         }
      } catch (RuntimeException error) {
         fail(error);
         return;
      } finally {
         GL11.glPixelStorei(3317, unpackAlignment);
         GL11.glPixelStorei(3314, unpackRowLength);
         GL11.glPixelStorei(3315, unpackSkipRows);
         GL11.glPixelStorei(3316, unpackSkipPixels);
         GL15.glBindBuffer(35052, unpackBuffer);
         guard.restore();
      }

   }

   private static void allocate(IlllI current) {
      // 3379 is GL_MAX_TEXTURE_SIZE. Each texture must fit that many rows, or the effect fails
      // with an IllegalStateException.
      int maxTextureSize = GL11.glGetInteger(3379);
      rowCount = current.goto__2;
      // Three texels per row and 2048 texels per texture row give, for 100,000 rows, 300,000
      // texels and 147 texture rows. The result is rounded up and is never below 1.
      chunkCount = Math.max(1, (rowCount * 3 + 2048 - 1) / 2048);
      // Each data entry takes four RGBA float texels, or 16 floats, and 1024 texels fit in a
      // texture row. For example, 300 entries need 1200 texels, which is 2 rows.
      int dataRows = Math.max(1, (current.long_ * 4 + 1024 - 1) / 1024);
      // Each bounds entry is one RGBA float texel, with 256 per row.
      int boundsRows = Math.max(1, (current.null_ + 256 - 1) / 256);
      if (chunkCount <= maxTextureSize && dataRows <= maxTextureSize && boundsRows <= maxTextureSize) {
         originX = current.do__5.if_;
         originY = current.do__5.for_;
         originZ = current.do__5.int_;
         intensity = (float)current.do__13;
         extentMin = current.else_;
         extentMax = current.enum_;
         chunksDone = 0;
         // GL_RGBA32UI storage read as GL_RGBA_INTEGER unsigned ints. The shader reads raw
         // integers from this texture, not normalized values.
         indexTexture = createTexture(36208, 36249, 5125, 2048, chunkCount);
         dataTexture = createTexture(34836, 6408, 5126, 1024, dataRows);
         boundsTexture = createTexture(34836, 6408, 5126, 256, boundsRows);
         // The float textures are filled completely here. Only the index texture is filled in
         // batches afterwards.
         uploadFloats(dataTexture, current.do__12, current.long_ * 16, 1024, dataRows);
         uploadFloats(boundsTexture, current.if__6, current.null_ * 4, 256, boundsRows);
         // 524288 ints equal 64 rows of 8192 ints, the largest batch uploadIndexChunk can write.
         indexBuffer = BufferUtils.createIntBuffer(524288);
      } else {
         throw new IllegalStateException(text11() + rowCount + text10());
      }
   }

   /**
    * Creates a single-level texture with nearest filtering and clamped edges, and reserves storage
    * without data. The caller's later sub-image uploads fill it.
    */
   private static int createTexture(int internalFormat, int format, int type, int width, int height) {
      int texture = GL11.glGenTextures();
      GL11.glBindTexture(3553, texture);
      GL11.glTexParameteri(3553, 10241, 9728);
      GL11.glTexParameteri(3553, 10240, 9728);
      GL11.glTexParameteri(3553, 10242, 33071);
      GL11.glTexParameteri(3553, 10243, 33071);
      // Setting the maximum mip level to 0 makes the texture complete without mipmaps. Integer
      // textures also need the nearest filtering set above.
      GL11.glTexParameteri(3553, 33085, 0);
      GL11.glTexImage2D(3553, 0, internalFormat, width, height, 0, format, type, 0L);
      return texture;
   }

   /**
    * Uploads the whole texture in one call. Only the first count floats come from values, and the
    * rest of the buffer stays at the zeros of a newly allocated direct buffer.
    */
   private static void uploadFloats(int texture, float[] values, int count, int width, int height) {
      FloatBuffer buffer = BufferUtils.createFloatBuffer(width * height * 4);
      buffer.put(values, 0, Math.min(count, values.length));
      // Setting the position to 0 instead of flipping keeps the limit at full capacity. The
      // padding past the copied values is then passed as well, so the buffer matches width times
      // height texels.
      buffer.position(0);
      GL11.glBindTexture(3553, texture);
      GL11.glTexSubImage2D(3553, 0, 0, 0, width, height, 6408, 5126, buffer);
   }

   /**
    * Copies the ints for rows firstRow to firstRow + rows - 1 of the index texture from
    * current.new__4 and pads the batch with zeros to full row width.
    */
   private static void uploadIndexChunk(IlllI current, int firstRow, int rows) {
      // Each texture row holds 2048 RGBA integer texels, i.e. 8192 ints.
      int offset = firstRow * 8192;
      // The count is clamped to the ints that exist. For 100,000 rows (1,200,000 ints), the last
      // batch starts at row 128 with 19 rows: offset 1,048,576, capacity 155,648, count 151,424,
      // and 4,224 ints of zero padding.
      int count = Math.max(0, Math.min(rows * 8192, rowCount * 3 * 4 - offset));
      IntBuffer buffer = indexBuffer;
      buffer.clear();
      if (count > 0) {
         buffer.put(current.new__4, offset, count);
      }

      // The padding makes the buffer hold exactly rows times 8192 ints, which is the size the
      // sub-image upload reads.
      while(buffer.position() < rows * 8192) {
         buffer.put(0);
      }

      // Flipping sets the limit to the written size and the position to zero, so GL reads from the
      // start of the batch.
      buffer.flip();
      GL11.glBindTexture(3553, indexTexture);
      GL11.glTexSubImage2D(3553, 0, 0, firstRow, 2048, rows, 36249, 5125, buffer);
   }

   /**
    * Frees the GL objects of the current effect. The program is freed only when deleteProgram is
    * true; finish passes false so the compiled program survives.
    */
   private static void release(boolean deleteProgram) {
      int[] textures = new int[]{indexTexture, dataTexture, boundsTexture};
      int[] samplers = new int[]{mipSampler, linearSampler};
      int oldVertexArray = vertexArray;
      int oldProgram = deleteProgram ? programId : 0;
      MeshTarget oldTarget = target;
      // The fields are zeroed at once, even if the deletion is deferred. ensureResources then
      // creates fresh objects, and later code cannot use ids that are queued for deletion.
      indexTexture = 0;
      dataTexture = 0;
      boundsTexture = 0;
      mipSampler = 0;
      linearSampler = 0;
      vertexArray = 0;
      target = null;
      if (deleteProgram) {
         programId = 0;
      }

      // The lambda deletes only the ids copied above, so it is unaffected by resources created
      // again before it runs. Ids of zero are skipped.
      Runnable cleanup = () -> {
         int[] ids = textures;
         int length = textures.length;

         int index;
         int id;
         for(index = 0; index < length; ++index) {
            id = ids[index];
            if (id != 0) {
               GL11.glDeleteTextures(id);
            }
         }

         ids = samplers;
         length = samplers.length;

         for(index = 0; index < length; ++index) {
            id = ids[index];
            if (id != 0) {
               GL33.glDeleteSamplers(id);
            }
         }

         if (oldVertexArray != 0) {
            GL30.glDeleteVertexArrays(oldVertexArray);
         }

         if (oldProgram != 0) {
            GL20.glDeleteProgram(oldProgram);
         }

         if (oldTarget != null) {
            oldTarget.close();
         }

      };
      // GL deletions need the render thread. From other threads, cleanup is handed to the client's
      // executor.
      if (RenderSystem.isOnRenderThread()) {
         cleanup.run();
      } else {
         class_310.method_1551().execute(cleanup);
      }

   }

   /**
    * Creates the program and its uniform locations once, and creates a new vertex array and two
    * samplers whenever the vertex array is missing. Returns false once failed is set.
    */
   private static boolean ensureResources() {
      if (failed) {
         return false;
      } else if (programId != 0 && vertexArray != 0) {
         return true;
      } else {
         long startTime = System.nanoTime();
         MeshTarget.Guard guard = MeshTarget.Guard.capture();

         boolean result;
         try {
            if (programId == 0) {
               programId = createProgram();
               uniformMatrix = GL20.glGetUniformLocation(programId, text12());
               uniformOrigin = GL20.glGetUniformLocation(programId, text13());
               uniformIntensity = GL20.glGetUniformLocation(programId, text14());
               uniformSize = GL20.glGetUniformLocation(programId, text15());
               GL20.glUseProgram(programId);
               // Sampler uniforms keep their values inside the program, so units 0 to 4 are
               // assigned only once, right after linking. They match the units used in
               // bindTexture.
               GL20.glUniform1i(GL20.glGetUniformLocation(programId, text16()), 0);
               GL20.glUniform1i(GL20.glGetUniformLocation(programId, text17()), 1);
               GL20.glUniform1i(GL20.glGetUniformLocation(programId, text18()), 2);
               GL20.glUniform1i(GL20.glGetUniformLocation(programId, text19()), 3);
               GL20.glUniform1i(GL20.glGetUniformLocation(programId, text20()), 4);
               // Logs the time spent creating and linking the program. The elapsed nanoseconds are
               // divided by the long from text23.
               MrityuDemo.LOGGER.info(text21(), text22(), (System.nanoTime() - startTime) / text23());
            }

            vertexArray = GL30.glGenVertexArrays();
            mipSampler = createSampler(9987, 9729);
            linearSampler = createSampler(9729, 9729);
            result = true;
         } catch (Exception error) {
            // Checked exceptions such as a missing shader resource are wrapped so that fail, which
            // takes a RuntimeException, can record them.
            fail(error instanceof RuntimeException ? (RuntimeException)error : new IllegalStateException(error.getMessage(), error));
            return false;
         } finally {
            guard.restore();
         }

         return result;
      }
   }

   /**
    * Both samplers clamp texture coordinates at the edges. The mipmapped one uses 9987
    * (GL_LINEAR_MIPMAP_LINEAR) for minification, the other 9729 (GL_LINEAR) for both.
    */
   private static int createSampler(int minFilter, int magFilter) {
      int sampler = GL33.glGenSamplers();
      GL33.glSamplerParameteri(sampler, 10241, minFilter);
      GL33.glSamplerParameteri(sampler, 10240, magFilter);
      GL33.glSamplerParameteri(sampler, 10242, 33071);
      GL33.glSamplerParameteri(sampler, 10243, 33071);
      return sampler;
   }

   /**
    * Compiles both shaders and links them. The finally block deletes both shader objects on every
    * path and deletes the program if linking did not complete.
    */
   private static int createProgram() throws IOException {
      int vertexShader = 0;
      int fragmentShader = 0;
      int program = 0;

      try {
         // 35633 is GL_VERTEX_SHADER and 35632 is GL_FRAGMENT_SHADER. The source is loaded from a
         // game resource by readShader.
         vertexShader = compileShader(35633, readShader(text24()), text25());
         fragmentShader = compileShader(35632, readShader(text26()), text27());
         program = GL20.glCreateProgram();
         GL20.glAttachShader(program, vertexShader);
         GL20.glAttachShader(program, fragmentShader);
         // Output locations take effect only when set before glLinkProgram, so these two calls
         // must stay ahead of the link.
         GL30.glBindFragDataLocation(program, 0, text28());
         GL30.glBindFragDataLocation(program, 1, text29());
         GL20.glLinkProgram(program);
         // 35714 is GL_LINK_STATUS. The log is read before checking, so a failed link can put it
         // in the exception message.
         boolean linked = GL20.glGetProgrami(program, 35714) != 0;
         String log = GL20.glGetProgramInfoLog(program, 32768);
         // After linking, detaching and then deleting the shaders frees them, and the program
         // stays usable.
         GL20.glDetachShader(program, vertexShader);
         GL20.glDetachShader(program, fragmentShader);
         if (!linked) {
            throw new IllegalStateException(text30() + log);
         }

         // Clear the local so the finally block keeps the linked program.
         int linkedProgram = program;
         program = 0;
         return linkedProgram;
      } finally {
         if (vertexShader != 0) {
            GL20.glDeleteShader(vertexShader);
         }

         if (fragmentShader != 0) {
            GL20.glDeleteShader(fragmentShader);
         }

         if (program != 0) {
            GL20.glDeleteProgram(program);
         }

      }
   }

   /**
    * Loads a shader source as UTF-8 text from the client's resource manager. A missing resource
    * becomes an IOException that names the location.
    */
   private static String readShader(String name) throws IOException {
      class_2960 location = class_2960.method_60655(text31(), text32() + name);

      class_3298 resource = (class_3298)class_310.method_1551().method_1478().method_14486(location).orElseThrow(() -> {
         return new IOException(text33() + location);
      });
      InputStream stream = resource.method_14482();

      String source;
      try {
         // The stream is closed on both the success and failure paths, and an error from closing
         // is attached to the read error.
         source = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
      } catch (Throwable thrown) {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable suppressed) {
               thrown.addSuppressed(suppressed);
            }
         }

         throw thrown;
      }

      if (stream != null) {
         stream.close();
      }

      return source;
   }

   /**
    * Returns a compiled shader id. If compilation fails, the shader is deleted before throwing, so
    * nothing is left allocated and the log, up to 32768 characters, goes into the message.
    */
   private static int compileShader(int type, String source, String name) {
      int shader = GL20.glCreateShader(type);
      GL20.glShaderSource(shader, source);
      GL20.glCompileShader(shader);
      // 35713 is GL_COMPILE_STATUS.
      if (GL20.glGetShaderi(shader, 35713) == 0) {
         String log = GL20.glGetShaderInfoLog(shader, 32768);
         GL20.glDeleteShader(shader);
         throw new IllegalStateException(name + text34() + log);
      } else {
         return shader;
      }
   }

   /**
    * Only the first error is logged and reported. After that, failed turns every entry point into
    * a no-op.
    */
   private static void fail(RuntimeException error) {
      if (!failed) {
         failed = true;
         MrityuDemo.LOGGER.error(text35(), String.valueOf(error));
         EffectProblems.report(text36(), text37(), String.valueOf(error.getMessage()));
      }
   }

   /**
    * Clamps to 0..1 and applies 3x² - 2x³. For example, 0.25 gives 0.15625, 0.5 gives 0.5, and any
    * input of 1 or more gives 1.
    */
   private static float smoothstep(float value) {
      float clamped = class_3532.method_15363(value, 0.0F, 1.0F);
      return clamped * clamped * (3.0F - 2.0F * clamped);
   }

   // Decodes an encoded constant; the key depends on the calling class and the constant's name.
   private static Object sf(MethodHandles.Lookup lookup, String name, Class<?> type, String data) {
      // Java precedence makes this (classHash * 31 + nameHash) XOR the mask, so the same data
      // yields different characters for a different lookup class or name.
      int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x8183e196;
      char[] chars = data.toCharArray();

      // Each character advances a linear congruential state and is XORed with bits 16 to 31 of
      // that state.
      for(int index = 0; index < chars.length; ++index) {
         seed = seed * 1103515245 + 12345;
         chars[index] = (char)(chars[index] ^ seed >>> 16);
      }

      // A long is built from the first four characters and an int from the first two, in
      // big-endian order, so the data must be at least that long. Every other type gets an
      // interned String.
      if (type == Long.TYPE) {
         return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | (long)chars[3];
      } else if (type == Integer.TYPE) {
         return chars[0] << 16 | chars[1];
      } else {
         return (new String(chars)).intern();
      }
   }

   /**
    * Each textN method keeps its result in a fixed cell of Linkage.cells. The first call resolves
    * it through Linkage.constant and bootstrap, and later calls reuse it. A resolution error is
    * kept and thrown again on each call.
    */
   private static String text0() {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * Cell 1 holds a handle to a static method of this class with the four-parameter type from
    * bootstrapType. A reflective lookup failure is kept as the matching LinkageError.
    */
   private static MethodHandle bootstrap() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IllII.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   /**
    * Builds the type (Lookup, String, Class, String) returning Object, which is the parameter list
    * sf takes.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class<?>[4];
      parameters[0] = MethodHandles.Lookup.class;
      parameters[1] = String.class;
      parameters[2] = Class.class;
      parameters[3] = String.class;
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Resolved as a long. It is the value passed to the state object when the one-time message at
    * progress 258 is sent.
    */
   private static long text1() {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }
      return (long)linked.get();
   }

   /**
    * Resolved as the name of the post-processing pass that do__4 adds.
    */
   private static String text2() {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * text3 to text8 give the uniform names that the pass lambda fills: two textures followed by
    * four four-component vectors.
    */
   private static String text3() {
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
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
            linked = Linkage.keep(5, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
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
            linked = Linkage.keep(6, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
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
            linked = Linkage.keep(7, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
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
            linked = Linkage.keep(8, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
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
            linked = Linkage.keep(9, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * Name given to the off-screen MeshTarget when ensureTarget first creates it.
    */
   private static String text9() {
      Linkage linked = Linkage.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * text10 and text11 wrap the row count in the exception message allocate throws when a texture
    * would exceed GL_MAX_TEXTURE_SIZE.
    */
   private static String text10() {
      Linkage linked = Linkage.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text11() {
      Linkage linked = Linkage.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage.keep(12, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(12, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * text12 to text15 name the four uniforms whose locations ensureResources stores. text16 to
    * text20 name the five sampler uniforms that get units 0 to 4.
    */
   private static String text12() {
      Linkage linked = Linkage.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage.keep(13, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(13, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text13() {
      Linkage linked = Linkage.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage.keep(14, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(14, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text14() {
      Linkage linked = Linkage.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage.keep(15, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(15, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text15() {
      Linkage linked = Linkage.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage.keep(16, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(16, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text16() {
      Linkage linked = Linkage.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage.keep(17, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(17, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text17() {
      Linkage linked = Linkage.cells.get(18);
      if (linked == null) {
         try {
            linked = Linkage.keep(18, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(18, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text18() {
      Linkage linked = Linkage.cells.get(19);
      if (linked == null) {
         try {
            linked = Linkage.keep(19, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(19, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text19() {
      Linkage linked = Linkage.cells.get(20);
      if (linked == null) {
         try {
            linked = Linkage.keep(20, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(20, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text20() {
      Linkage linked = Linkage.cells.get(21);
      if (linked == null) {
         try {
            linked = Linkage.keep(21, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(21, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * text21 and text22 are the log pattern and argument for the program-creation timing message.
    */
   private static String text21() {
      Linkage linked = Linkage.cells.get(22);
      if (linked == null) {
         try {
            linked = Linkage.keep(22, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(22, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text22() {
      Linkage linked = Linkage.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage.keep(23, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(23, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * Resolved as a long and used as the divisor that converts elapsed nanoseconds for the timing
    * log.
    */
   private static long text23() {
      Linkage linked = Linkage.cells.get(24);
      if (linked == null) {
         try {
            linked = Linkage.keep(24, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", long.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(24, null, error);
         }
      }
      return (long)linked.get();
   }

   /**
    * text24 to text27 give the vertex and fragment shader resource names and the labels used in
    * compile errors.
    */
   private static String text24() {
      Linkage linked = Linkage.cells.get(25);
      if (linked == null) {
         try {
            linked = Linkage.keep(25, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(25, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text25() {
      Linkage linked = Linkage.cells.get(26);
      if (linked == null) {
         try {
            linked = Linkage.keep(26, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(26, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text26() {
      Linkage linked = Linkage.cells.get(27);
      if (linked == null) {
         try {
            linked = Linkage.keep(27, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(27, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text27() {
      Linkage linked = Linkage.cells.get(28);
      if (linked == null) {
         try {
            linked = Linkage.keep(28, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(28, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * text28 and text29 name the fragment outputs bound to locations 0 and 1 before linking.
    */
   private static String text28() {
      Linkage linked = Linkage.cells.get(29);
      if (linked == null) {
         try {
            linked = Linkage.keep(29, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(29, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text29() {
      Linkage linked = Linkage.cells.get(30);
      if (linked == null) {
         try {
            linked = Linkage.keep(30, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(30, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * Prefix of the exception message that includes the program link log.
    */
   private static String text30() {
      Linkage linked = Linkage.cells.get(31);
      if (linked == null) {
         try {
            linked = Linkage.keep(31, Linkage.constant(bootstrap(), MethodHandles.lookup(), "ssQ", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(31, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * text31 gives the namespace and text32 the path prefix of the shader resource location. text33
    * starts the message for a missing resource.
    */
   private static String text31() {
      Linkage linked = Linkage.cells.get(32);
      if (linked == null) {
         try {
            linked = Linkage.keep(32, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(32, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text32() {
      Linkage linked = Linkage.cells.get(33);
      if (linked == null) {
         try {
            linked = Linkage.keep(33, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(33, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text33() {
      Linkage linked = Linkage.cells.get(34);
      if (linked == null) {
         try {
            linked = Linkage.keep(34, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(34, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * Placed between the shader label and the compile log in the compile-error message.
    */
   private static String text34() {
      Linkage linked = Linkage.cells.get(35);
      if (linked == null) {
         try {
            linked = Linkage.keep(35, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(35, null, error);
         }
      }
      return (String)linked.get();
   }

   /**
    * text35 is the log pattern fail uses. text36 and text37 are the two labels it passes to
    * EffectProblems.report with the error message.
    */
   private static String text35() {
      Linkage linked = Linkage.cells.get(36);
      if (linked == null) {
         try {
            linked = Linkage.keep(36, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(36, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text36() {
      Linkage linked = Linkage.cells.get(37);
      if (linked == null) {
         try {
            linked = Linkage.keep(37, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(37, null, error);
         }
      }
      return (String)linked.get();
   }

   private static String text37() {
      Linkage linked = Linkage.cells.get(38);
      if (linked == null) {
         try {
            linked = Linkage.keep(38, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(38, null, error);
         }
      }
      return (String)linked.get();
   }

   // Caches each lazily resolved constant, or the error raised while resolving it.
   private static final class Linkage {
      /**
       * Thirty-nine cells: cell 0 for text0, cell 1 for the bootstrap handle, and cells 2 to 38
       * for text1 to text37.
       */
      static final AtomicReferenceArray<Linkage> cells;
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet keeps whichever result was stored first. When two threads resolve the same
       * cell, both return that one stored entry.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return (Linkage)cells.get(cell);
      }

      /**
       * A cached error is thrown on every call, so a constant that failed once fails the same way
       * every time.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Invokes a bootstrap handle and accepts the result only if it is a CallSite whose target
       * type equals the third argument. Other Errors pass through unchanged, and any other
       * throwable is wrapped in BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Requires a bootstrap whose first parameter is a Lookup. The identity handle for the
       * requested class converts the result, so a Long is unboxed for long.class and a wrong type
       * fails.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               Object result = bootstrap.invokeWithArguments(arguments);
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(result);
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
       * Maps a reflective exception to the matching LinkageError subclass, reusing its cause when
       * that is already a LinkageError, and keeps the original as the cause.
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
       * The unchecked cast to the type parameter lets any Throwable be rethrown without declaring
       * it, since T is erased at run time.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }

      static {
         // All cells start as null, which the text methods take to mean "not resolved yet".
         cells = new AtomicReferenceArray<>(39);
      }
   }
}
