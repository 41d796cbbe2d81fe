/*
 * Defines a message holding an id, a flag byte, an index, a name and up to 16 text lines, with its
 * codec registered as do__4. write sends at most the first 16 lines, and read caps the announced
 * count at 16 again before reading that many strings, so both sides keep the same limit. The
 * codec's identifier comes from namespace() and path(). Each is resolved through decoder() and
 * cached, along with any error, in Linkage's three slots while the class initializes.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.net.RimuPacket;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record I1lIl(int id, int flags, int index, String name, List<String> lines) {
   /**
    * Mirrored by the literal 16 used in read and write.
    */
   private static final int MAX_LINES = 16;
   public static final int FLAG_1 = 1;
   public static final int FLAG_2 = 2;
   /**
    * Built during class initialization, so a resolution error stops this record from loading. The
    * lambdas only forward to write and read.
    */
   public static final RimuPacket<I1lIl> do__4 = RimuPacket.of(
      class_2960.method_60655(namespace(), path()), I1lIl.class, (packet, buf) -> packet.write(buf), I1lIl::read
   );

   /**
    * Reads fields in write's exact order; swapping any two would misread everything after them.
    */
   private static I1lIl read(class_2540 buf) {
      int id = buf.method_10816();
      // readByte sign-extends, so only the low eight flag bits are kept, and 0x80 comes back as
      // -128.
      int flags = buf.readByte();
      int index = buf.method_10816();
      String name = buf.method_19772();
      // For example, an announced count of 20 reads only 16 strings, and the list is presized to
      // that capped count.
      int lineCount = Math.min(16, buf.method_10816());
      List<String> lines = new ArrayList<>(lineCount);

      for (int i = 0; i < lineCount; i++) {
         lines.add(buf.method_19772());
      }

      return new I1lIl(id, flags, index, name, lines);
   }

   private void write(class_2540 buf) {
      buf.method_10804(this.id);
      buf.method_52997(this.flags);
      buf.method_10804(this.index);
      buf.method_10814(this.name);
      // Lines past the 16th are dropped from the message. The count written is the capped one, so
      // the reader expects exactly that many strings.
      int lineCount = Math.min(16, this.lines.size());
      buf.method_10804(lineCount);

      for (int i = 0; i < lineCount; i++) {
         buf.method_10814(this.lines.get(i));
      }
   }

   /**
    * Tests bit 1 only; FLAG_2 has no accessor here.
    */
   public boolean hasFlag1() {
      return (this.flags & 1) != 0;
   }

   // Decodes an encrypted constant, keyed by the calling class and the constant's name.
   private static Object Oko(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
      // The seed mixes the calling class's name hash, the constant's name hash and a per-class
      // constant, joined as (classHash * 31 + nameHash) XOR constant.
      int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x409cecf0;
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         // Each char is XORed with bits 16 to 31 of the advanced state, and int overflow wraps
         // silently as part of the sequence.
         seed = seed * 1103515245 + 12345;
         chars[i] = (char)(chars[i] ^ seed >>> 16);
      }

      // For long the first four chars are packed from most to least significant, for int the first
      // two. For example, chars 0x0001 and 0x0002 give 0x00010002.
      if (type == long.class) {
         return ((long)chars[0] << 48) | ((long)chars[1] << 32) | ((long)chars[2] << 16) | (long)chars[3];
      } else {
         return type == int.class ? chars[0] << 16 | chars[1] : new String(chars).intern();
      }
   }

   public int id() {
      return this.id;
   }

   public int flags() {
      return this.flags;
   }

   public int index() {
      return this.index;
   }

   public String name() {
      return this.name;
   }

   public List<String> lines() {
      return this.lines;
   }

   private static String namespace() {
      // The namespace slot is filled once. A stored error makes every later call rethrow it.
      var linkage = Linkage.cells.get(0);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               0,
               Linkage.constant(decoder(), MethodHandles.lookup(), "", String.class, ""),
               null
            );
         } catch (LinkageError error) {
            linkage = Linkage.keep(0, null, error);
         }
      }
      return (String)linkage.get();
   }

   private static MethodHandle decoder() {
      // decoder() must be filled before namespace() or path() can resolve, since both pass its
      // handle to Linkage.constant.
      var linkage = Linkage.cells.get(1);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               1,
               MethodHandles.lookup().findStatic(I1lIl.class, "", decoderType()),
               null
            );
         } catch (ReflectiveOperationException exception) {
            // Wraps reflective failures so that the cache only ever holds LinkageErrors.
            linkage = Linkage.keep(1, null, Linkage.failure(exception));
         } catch (LinkageError error) {
            linkage = Linkage.keep(1, null, error);
         }
      }
      return (MethodHandle)linkage.get();
   }

   private static MethodType decoderType() {
      return MethodType.methodType(
         Object.class,
         new Class<?>[] { MethodHandles.Lookup.class, String.class, Class.class, String.class }
      );
   }

   private static String path() {
      var linkage = Linkage.cells.get(2);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               2,
               Linkage.constant(decoder(), MethodHandles.lookup(), "", String.class, ""),
               null
            );
         } catch (LinkageError error) {
            linkage = Linkage.keep(2, null, error);
         }
      }
      return (String)linkage.get();
   }

   // Caches each resolved value, or the error that resolving it raised, in its own slot.
   private static final class Linkage {
      /**
       * Slots 0, 1 and 2 hold namespace, decoder handle and path.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(3);

      final Object value;

      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * The first stored Linkage wins any race; callers always get what is in the slot afterwards.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (error != null) {
            throw error;
         } else {
            return value;
         }
      }

      /**
       * Returns the bootstrap result only if it is a CallSite whose target type equals args[2];
       * otherwise it throws.
       */
      static Object site(MethodHandle bsm, Object... args) {
         Object result;
         try {
            result = bsm.invokeWithArguments(args);
            if (!(result instanceof CallSite)) {
               throw new ClassCastException();
            }
            if (!(((CallSite)result).getTarget().type().equals(args[2]))) {
               throw new WrongMethodTypeException();
            }
            return result;
         } catch (Error err) {
            throw err;
         } catch (Throwable t) {
            throw new BootstrapMethodError(t);
         }
      }

      static Object constant(MethodHandle bsm, Object... args) {
         try {
            // Requires a leading Lookup parameter and at least two parameters. The identity handle
            // casts the result to args[2].
            if (!(bsm.type().parameterCount() >= 2 && bsm.type().parameterType(0) == MethodHandles.Lookup.class)) {
               throw new BootstrapMethodError();
            }

            return MethodHandles.identity((Class<?>)args[2]).invoke(
               bsm.invokeWithArguments(args)
            );
         } catch (Error err) {
            throw err;
         } catch (Throwable t) {
            throw new BootstrapMethodError(t);
         }
      }

      /**
       * Prefers an existing LinkageError cause; otherwise it picks the Error matching the
       * reflective exception.
       */
      static LinkageError failure(ReflectiveOperationException ex) {
         if (ex.getCause() instanceof LinkageError) {
            return (LinkageError)ex.getCause();
         } else {
            LinkageError result = new IncompatibleClassChangeError(ex.getMessage());

            if (ex instanceof IllegalAccessException) {
               result = new IllegalAccessError(ex.getMessage());
            }

            if (ex instanceof NoSuchMethodException) {
               result = new NoSuchMethodError(ex.getMessage());
            }

            if (ex instanceof NoSuchFieldException) {
               result = new NoSuchFieldError(ex.getMessage());
            }

            result.initCause(ex.getCause() == null ? ex : ex.getCause());
            return result;
         }
      }

      /**
       * Lets callers rethrow any Throwable as if it were unchecked.
       */
      static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
         throw (T)t;
      }
   }
}
