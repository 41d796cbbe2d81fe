package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

import org.joml.Matrix4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL31;
import org.lwjgl.opengl.GL33;

final class IIl1I {
   static final String constantText = text0();
   private static final int BATCH_SIZE = 1024;
   private static final int VERTEX_COUNT = 6;
   private static final int ZERO = 0;
   private static final int ONE = 1;
   private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);
   private static final float[] zeros = new float[4096];
   private static final int[] savedPixelStore = new int[4];
   private static FloatBuffer uploadBuffer = BufferUtils.createFloatBuffer(4096);
   private static int program;
   private static boolean initFailed;
   private static int uniformTex0;
   private static int uniformTex1;
   private static int uniformProjection;
   private static int uniformModelView;
   private static int uniformCamera;
   private static int uniformBatchScale;
   private static int uniformScale;
   private static int uniformScreenSize;
   private static int uniformBatchAlpha;
   private static int uniformParam;
   private static int uniformMode;
   private static int uniformVec2;
   private static int uniformVec3a;
   private static int uniformFloat;
   private static int uniformVec3b;
   private static int uniformFlag;

   private IIl1I() {
   }

   static boolean do_() {
      return init();
   }

   static boolean if_() {
      return init();
   }

   static void do__2(int texture, int sampler, Matrix4f projection, Matrix4f modelView, float scale, class_243 camera, int width, int height, float param) {
      renderInstances(0, texture, sampler, projection, modelView, scale, camera, width, height, param);
   }

   static void if__2(int texture, int sampler, Matrix4f projection, Matrix4f modelView, float scale, class_243 camera, int width, int height, float param) {
      renderInstances(1, texture, sampler, projection, modelView, scale, camera, width, height, param);
   }

   private static void renderInstances(int mode, int texture, int sampler, Matrix4f projection, Matrix4f modelView, float scale, class_243 camera, int width, int height, float param) {
      List batches = IIl1l.do__13();
      if (!batches.isEmpty() && init()) {
         GL20.glUseProgram(program);
         setMatrixUniform(uniformProjection, projection);
         setMatrixUniform(uniformModelView, modelView);
         GL20.glUniform1f(uniformScale, (float)height * scale * 0.5F);
         GL20.glUniform2f(uniformScreenSize, (float)width, (float)height);
         GL20.glUniform1f(uniformParam, param);
         GL20.glUniform1i(uniformMode, mode);
         GL20.glUniform1i(uniformTex0, 0);
         GL20.glUniform1i(uniformTex1, 1);
         GL13.glActiveTexture(33985);
         GL11.glBindTexture(3553, texture);
         GL33.glBindSampler(1, sampler);
         boolean pixelStoreChanged = false;

         try {
            for (IIl1l batch : (List<IIl1l>)batches) {
               if (batch.new_ > 0 && !(batch.long_ <= 0.0F)) {
                  if ((batch.if__3 || batch.byte__2 == 0) && !pixelStoreChanged) {
                     saveAndSetPixelStore();
                     pixelStoreChanged = true;
                  }

                  uploadBatch(batch);
                  GL13.glActiveTexture(33984);
                  GL11.glBindTexture(3553, batch.byte__2);
                  GL33.glBindSampler(0, 0);
                  GL20.glUniform3f(uniformCamera, (float)(batch.do__7 - camera.field_1352), (float)(batch.if__4 - camera.field_1351), (float)(batch.for__3 - camera.field_1350));
                  GL20.glUniform1f(uniformBatchScale, batch.goto_);
                  GL20.glUniform1f(uniformBatchAlpha, batch.long_);
                  GL20.glUniform2f(uniformVec2, batch.try_, batch.byte_);
                  GL20.glUniform3f(uniformVec3a, batch.char__2, batch.else_, batch.enum_);
                  GL20.glUniform1f(uniformFloat, batch.new__2);
                  GL20.glUniform3f(uniformVec3b, batch.if__2, batch.for__2, batch.int__2);
                  GL20.glUniform1f(uniformFlag, batch.do__6 ? 1.0F : 0.0F);
                  GL31.glDrawArraysInstanced(4, 0, 6, batch.new_);
               }
            }
         } finally {
            if (pixelStoreChanged) {
               restorePixelStore();
            }

         }

         GL13.glActiveTexture(33984);
      }
   }

   private static void saveAndSetPixelStore() {
      savedPixelStore[0] = GL11.glGetInteger(3317);
      savedPixelStore[1] = GL11.glGetInteger(3314);
      savedPixelStore[2] = GL11.glGetInteger(3315);
      savedPixelStore[3] = GL11.glGetInteger(3316);
      GL11.glPixelStorei(3317, 4);
      GL11.glPixelStorei(3314, 0);
      GL11.glPixelStorei(3315, 0);
      GL11.glPixelStorei(3316, 0);
   }

   private static void restorePixelStore() {
      GL11.glPixelStorei(3317, savedPixelStore[0]);
      GL11.glPixelStorei(3314, savedPixelStore[1]);
      GL11.glPixelStorei(3315, savedPixelStore[2]);
      GL11.glPixelStorei(3316, savedPixelStore[3]);
   }

   private static void uploadBatch(IIl1l batch) {
      if (batch.if__3 || batch.byte__2 == 0) {
         // Each instance takes three RGBA float texels, packed into rows of 1024 texels.
         int rows = Math.max(1, (batch.new_ * 3 + 1024 - 1) / 1024);
         boolean fullUpload = batch.byte__2 == 0 || rows > batch.case__2;
         int firstRow = fullUpload ? 0 : Math.max(0, Math.min(rows - 1, batch.try__2 * 3 / 1024));
         int offset = 1024 * firstRow * 4;
         int length = 1024 * (rows - firstRow) * 4;
         if (uploadBuffer.capacity() < length) {
            uploadBuffer = BufferUtils.createFloatBuffer(length);
         }

         uploadBuffer.clear();
         uploadBuffer.put(batch.do__5, offset, batch.new_ * 12 - offset);
         uploadBuffer.put(zeros, 0, length - uploadBuffer.position());
         uploadBuffer.flip();
         GL13.glActiveTexture(33984);
         if (fullUpload) {
            if (batch.byte__2 == 0) {
               batch.byte__2 = GL11.glGenTextures();
            }

            GL11.glBindTexture(3553, batch.byte__2);
            GL11.glTexParameteri(3553, 10241, 9728);
            GL11.glTexParameteri(3553, 10240, 9728);
            GL11.glTexParameteri(3553, 10242, 33071);
            GL11.glTexParameteri(3553, 10243, 33071);
            GL11.glTexImage2D(3553, 0, 34836, 1024, rows, 0, 6408, 5126, uploadBuffer);
            batch.case__2 = rows;
         } else {
            GL11.glBindTexture(3553, batch.byte__2);
            GL11.glTexSubImage2D(3553, 0, 0, firstRow, 1024, rows - firstRow, 6408, 5126, uploadBuffer);
         }

         batch.if__3 = false;
         batch.try__2 = 4096;
      }
   }

   static void releaseBatch(IIl1l batch) {
      if (batch.byte__2 != 0) {
         GL11.glDeleteTextures(batch.byte__2);
         batch.byte__2 = 0;
         batch.case__2 = 0;
         batch.if__3 = true;
      }
   }

   private static void setMatrixUniform(int location, Matrix4f matrix) {
      if (location >= 0) {
         matrixBuffer.clear();
         matrix.get(matrixBuffer);
         GL20.glUniformMatrix4fv(location, false, matrixBuffer);
      }
   }

   private static boolean init() {
      if (program != 0) {
         return true;
      } else if (initFailed) {
         return false;
      } else {
         long start = System.nanoTime();

         try {
            int created = createProgram();
            uniformTex0 = GL20.glGetUniformLocation(created, text1());
            uniformTex1 = GL20.glGetUniformLocation(created, text2());
            uniformProjection = GL20.glGetUniformLocation(created, text3());
            uniformModelView = GL20.glGetUniformLocation(created, text4());
            uniformCamera = GL20.glGetUniformLocation(created, text5());
            uniformBatchScale = GL20.glGetUniformLocation(created, text6());
            uniformScale = GL20.glGetUniformLocation(created, text7());
            uniformScreenSize = GL20.glGetUniformLocation(created, text8());
            uniformBatchAlpha = GL20.glGetUniformLocation(created, text9());
            uniformParam = GL20.glGetUniformLocation(created, text10());
            uniformMode = GL20.glGetUniformLocation(created, text11());
            uniformVec2 = GL20.glGetUniformLocation(created, text12());
            uniformVec3a = GL20.glGetUniformLocation(created, text13());
            uniformFloat = GL20.glGetUniformLocation(created, text14());
            uniformVec3b = GL20.glGetUniformLocation(created, text15());
            uniformFlag = GL20.glGetUniformLocation(created, text16());
            program = created;
            MrityuDemo.LOGGER.info(text17(), new Object[]{text18(), (System.nanoTime() - start) / text19()});
            return true;
         } catch (Exception e) {
            initFailed = true;
            MrityuDemo.LOGGER.error(text20(), new Object[]{text21(), e.getMessage()});
            return false;
         }
      }
   }

   private static int createProgram() throws IOException {
      int vertexShader = 0;
      int fragmentShader = 0;
      int shaderProgram = 0;

      try {
         vertexShader = compileShader(35633, loadShaderSource(text22()), text23());
         fragmentShader = compileShader(35632, loadShaderSource(text24()), text25());
         shaderProgram = GL20.glCreateProgram();
         GL20.glAttachShader(shaderProgram, vertexShader);
         GL20.glAttachShader(shaderProgram, fragmentShader);
         GL30.glBindFragDataLocation(shaderProgram, 0, text26());
         GL20.glLinkProgram(shaderProgram);
         boolean linked = GL20.glGetProgrami(shaderProgram, 35714) != 0;
         String log = GL20.glGetProgramInfoLog(shaderProgram, 32768);
         GL20.glDetachShader(shaderProgram, vertexShader);
         GL20.glDetachShader(shaderProgram, fragmentShader);
         if (!linked) {
            throw new IllegalStateException(text27() + log);
         }

         int result = shaderProgram;
         // Keeps the linked program from being deleted below.
         shaderProgram = 0;
         return result;
      } finally {
         if (vertexShader != 0) {
            GL20.glDeleteShader(vertexShader);
         }

         if (fragmentShader != 0) {
            GL20.glDeleteShader(fragmentShader);
         }

         if (shaderProgram != 0) {
            GL20.glDeleteProgram(shaderProgram);
         }

      }
   }

   private static String loadShaderSource(String name) throws IOException {
      class_2960 location = class_2960.method_60655(text28(), text29() + name);

      try (InputStream stream = ((class_3298)class_310.method_1551().method_1478().method_14486(location).orElseThrow(() -> {
         return new IOException(text30() + location);
      })).method_14482()) {
         return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
      }
   }

   private static int compileShader(int type, String source, String label) {
      int shader = GL20.glCreateShader(type);
      GL20.glShaderSource(shader, source);
      GL20.glCompileShader(shader);
      if (GL20.glGetShaderi(shader, 35713) == 0) {
         String log = GL20.glGetShaderInfoLog(shader, 32768);
         GL20.glDeleteShader(shader);
         throw new IllegalStateException(label + text31() + log);
      } else {
         return shader;
      }
   }

   // Decodes an encoded constant, keyed by the calling class name and the constant name.
   private static Object bootstrap(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
      int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x2b87df0e;
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         seed = seed * 1103515245 + 12345;
         chars[index] = (char)(chars[index] ^ seed >>> 16);
      }

      if (type == Long.TYPE) {
         return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | (long)chars[3];
      } else {
         return type == Integer.TYPE ? chars[0] << 16 | chars[1] : (new String(chars)).intern();
      }
   }

   private static String text0() {
      Object linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(0, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static MethodHandle handle0() {
      Object linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IIl1I.class, "", type0()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, (Object)null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, (Object)null, error);
         }
      }

      return (MethodHandle)((Linkage)linked).get();
   }

   private static MethodType type0() {
      Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static String text1() {
      Object linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(2, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text2() {
      Object linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(3, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text3() {
      Object linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(4, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text4() {
      Object linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(5, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text5() {
      Object linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(6, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text6() {
      Object linked = Linkage.cells.get(7);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(7, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(7, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text7() {
      Object linked = Linkage.cells.get(8);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(8, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(8, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text8() {
      Object linked = Linkage.cells.get(9);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(9, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text9() {
      Object linked = Linkage.cells.get(10);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(10, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text10() {
      Object linked = Linkage.cells.get(11);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(11, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text11() {
      Object linked = Linkage.cells.get(12);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(12, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(12, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text12() {
      Object linked = Linkage.cells.get(13);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(13, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(13, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text13() {
      Object linked = Linkage.cells.get(14);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(14, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(14, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text14() {
      Object linked = Linkage.cells.get(15);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(15, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(15, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text15() {
      Object linked = Linkage.cells.get(16);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(16, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(16, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text16() {
      Object linked = Linkage.cells.get(17);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(17, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(17, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text17() {
      Object linked = Linkage.cells.get(18);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(18, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(18, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text18() {
      Object linked = Linkage.cells.get(19);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(19, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(19, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static long text19() {
      Object linked = Linkage.cells.get(20);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = Long.TYPE;
            Object argument = "";
            linked = Linkage.keep(20, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(20, (Object)null, error);
         }
      }

      return (Long)((Linkage)linked).get();
   }

   private static String text20() {
      Object linked = Linkage.cells.get(21);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(21, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(21, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text21() {
      Object linked = Linkage.cells.get(22);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(22, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(22, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text22() {
      Object linked = Linkage.cells.get(23);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(23, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(23, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text23() {
      Object linked = Linkage.cells.get(24);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(24, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(24, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text24() {
      Object linked = Linkage.cells.get(25);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(25, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(25, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text25() {
      Object linked = Linkage.cells.get(26);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(26, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(26, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text26() {
      Object linked = Linkage.cells.get(27);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(27, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(27, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text27() {
      Object linked = Linkage.cells.get(28);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(28, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(28, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text28() {
      Object linked = Linkage.cells.get(29);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(29, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(29, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text29() {
      Object linked = Linkage.cells.get(30);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(30, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(30, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text30() {
      Object linked = Linkage.cells.get(31);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(31, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(31, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   private static String text31() {
      Object linked = Linkage.cells.get(32);
      if (linked == null) {
         try {
            MethodHandle handle = handle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            Class type = String.class;
            Object argument = "";
            linked = Linkage.keep(32, Linkage.constant(handle, lookup, "", type, argument), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(32, (Object)null, error);
         }
      }

      return (String)((Linkage)linked).get();
   }

   // Caches each lazily resolved constant, or the error its resolution raised, per slot.
   private static final class Linkage {
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(33);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else {
               if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                  throw new WrongMethodTypeException();
               }

               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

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

      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
