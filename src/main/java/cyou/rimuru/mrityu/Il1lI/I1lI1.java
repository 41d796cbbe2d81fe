/*
 * Defines a network message holding three integers, a flag byte and an optional point of three
 * floats, with its codec registered as do__3. write and read mirror each other field by field. The
 * floats cross the wire only when flag bit 4 is set, so read must test that bit before consuming
 * them. The codec's identifier is built during class initialization from namespace() and path().
 * Each of these resolves a string through decoder() and caches the result in the shared Linkage
 * slots, so the decoder slot is always filled first.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.net.RimuPacket;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record I1lI1(int first, int second, int third, int flags, float x, float y, float z) {
   /**
    * FLAG_4 is the bit that read and write test, as the literal 4, to decide whether x, y and z
    * are sent. FLAG_1 is the bit that hasFlag1 tests.
    */
   public static final int FLAG_1 = 1;
   public static final int FLAG_2 = 2;
   public static final int FLAG_4 = 4;
   /**
    * Runs during class initialization, so a LinkageError thrown by namespace() or path() makes
    * loading this record fail. The two lambdas only forward the buffer to the private write and
    * read.
    */
   public static final RimuPacket<I1lI1> do__3 = RimuPacket.of(
      class_2960.method_60655(namespace(), path()), I1lI1.class, (packet, buf) -> packet.write(buf), I1lI1::read
   );

   /**
    * Consumes fields in exactly write's order. For example, flags 5 has bit 4 set, so three floats
    * are read and hasFlag1 is true. Flags 1 leaves the floats unread and yields a point of zeros.
    */
   private static I1lI1 read(class_2540 buf) {
      int first = buf.method_10816();
      int second = buf.method_10816();
      int third = buf.method_10816();
      // readByte sign-extends, so only the low eight flag bits survive a round trip, and a sent
      // 0x80 comes back as -128.
      int flags = buf.readByte();
      return (flags & 4) == 0 ? new I1lI1(first, second, third, flags, 0.0F, 0.0F, 0.0F) : new I1lI1(first, second, third, flags, buf.readFloat(), buf.readFloat(), buf.readFloat());
   }

   private void write(class_2540 buf) {
      buf.method_10804(this.first);
      buf.method_10804(this.second);
      buf.method_10804(this.third);
      buf.method_52997(this.flags);
      // Must test the same bit as read; floats the reader does not expect would shift every later
      // byte it reads.
      if ((this.flags & 4) != 0) {
         buf.method_52941(this.x);
         buf.method_52941(this.y);
         buf.method_52941(this.z);
      }
   }

   public boolean hasFlag1() {
      return (this.flags & 1) != 0;
   }

   // Decodes an encrypted constant, keyed by the calling class and the constant's name.
   private static Object nU(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
      // Precedence makes this (classHash * 31 + nameHash) XOR a per-class constant, so the same
      // encoded text yields different output per class and per name.
      int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xf62fe216;
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         // Advances a 32-bit linear congruential state, with int overflow wrapping, before each
         // char. The char is then XORed with bits 16 to 31 of the new state.
         seed = seed * 1103515245 + 12345;
         chars[i] = (char)(chars[i] ^ seed >>> 16);
      }

      // Packs the first four chars high to low, 16 bits each; chars 1, 2, 3, 4 give
      // 0x0001000200030004. A long needs at least four chars and an int needs two.
      if (type == long.class) {
         return ((long)chars[0] << 48) | ((long)chars[1] << 32) | ((long)chars[2] << 16) | (long)chars[3];
      } else {
         return type == int.class ? chars[0] << 16 | chars[1] : new String(chars).intern();
      }
   }

   public int first() {
      return this.first;
   }

   public int second() {
      return this.second;
   }

   public int third() {
      return this.third;
   }

   public int flags() {
      return this.flags;
   }

   public float x() {
      return this.x;
   }

   public float y() {
      return this.y;
   }

   public float z() {
      return this.z;
   }

   private static String namespace() {
      // A null slot means no attempt has been stored yet. A cached error is rethrown by get() on
      // every later call rather than retried.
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
      var linkage = Linkage.cells.get(1);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               1,
               MethodHandles.lookup().findStatic(I1lI1.class, "", decoderType()),
               null
            );
         } catch (ReflectiveOperationException exception) {
            // Converts a reflective lookup failure into a LinkageError so it can be cached and
            // rethrown like any other.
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
       * Slot 0 is the namespace, slot 1 the decoder handle, slot 2 the path.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(3);

      final Object value;

      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet only fills an empty slot, so under a race the first stored Linkage wins and
       * every caller returns that one.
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
            // The handle must take a Lookup first and have at least two parameters. Passing its
            // result through identity for args[2] casts it to the requested type.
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
       * Returns the cause if it is already a LinkageError. Otherwise it maps the three reflective
       * exception types to their Error counterparts, and anything else to
       * IncompatibleClassChangeError.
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
       * The unchecked cast lets a checked Throwable escape without a throws clause, and the return
       * type lets callers write throw pass(t).
       */
      static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
         throw (T)t;
      }
   }
}
