/*
 * Defines a batch message made of a mode plus up to 64 entries, with its codec registered as
 * do__5. Each entry is a UUID, an id, three position ints, an extra int and a state byte, kept in
 * parallel arrays indexed by entry. write caps the entry count at 64, read caps the received count
 * at 64 again, and both walk each entry in the same field order. The codec's identifier comes from
 * namespace() and path(). Both resolve strings through decoder() and cache each result or error in
 * Linkage's shared slots while the class initializes.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.net.RimuPacket;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public final class I1lII {
   private final int mode;
   /**
    * uuids sets the entry count for write. ids, extras and states must each be at least that long,
    * or write throws while indexing them.
    */
   private final UUID[] uuids;
   private final int[] ids;
   /**
    * Holds three ints per entry, so entry i uses indices i*3 to i*3+2. It must be at least three
    * times as long as uuids.
    */
   private final int[] positions;
   private final int[] extras;
   private final byte[] states;
   public static final int MODE_0 = 0;
   public static final int MODE_1 = 1;
   public static final int MODE_2 = 2;
   public static final int MODE_3 = 3;
   /**
    * Matches the literal 64 that read and write use as their cap.
    */
   public static final int MAX_ENTRIES = 64;
   /**
    * Built during class initialization; a LinkageError from namespace() or path() stops this class
    * from loading. The lambdas only forward to the private write and read.
    */
   public static final RimuPacket<I1lII> do__5 = RimuPacket.of(
      class_2960.method_60655(namespace(), path()), I1lII.class, (packet, buf) -> packet.write(buf), I1lII::read
   );

   /**
    * Keeps the caller's arrays as given, with no copy, so later changes to them show through the
    * getters and in what write sends.
    */
   public I1lII(int mode, UUID[] uuids, int[] ids, int[] positions, int[] extras, byte[] states) {
      this.mode = mode;
      this.uuids = uuids;
      this.ids = ids;
      this.positions = positions;
      this.extras = extras;
      this.states = states;
   }

   private static I1lII read(class_2540 buf) {
      int mode = buf.method_10816();
      // The cap bounds what is allocated here. For example, a received count of 100 allocates 64
      // UUID slots and 192 position ints.
      int count = Math.min(buf.method_10816(), 64);
      UUID[] uuids = new UUID[count];
      int[] ids = new int[count];
      int[] positions = new int[count * 3];
      int[] extras = new int[count];
      byte[] states = new byte[count];

      // Field order must match write's loop exactly. For example, entry 2 fills positions 6, 7 and
      // 8.
      for (int i = 0; i < count; i++) {
         uuids[i] = buf.method_10790();
         ids[i] = buf.method_10816();
         positions[i * 3] = buf.readInt();
         positions[i * 3 + 1] = buf.readInt();
         positions[i * 3 + 2] = buf.readInt();
         extras[i] = buf.method_10816();
         states[i] = buf.readByte();
      }

      return new I1lII(mode, uuids, ids, positions, extras, states);
   }

   private void write(class_2540 buf) {
      buf.method_10804(this.mode);
      // Entries past the 64th are not sent, and the count written reflects the cap, so the reader
      // sees a consistent length.
      int count = Math.min(this.uuids.length, 64);
      buf.method_10804(count);

      for (int i = 0; i < count; i++) {
         buf.method_10797(this.uuids[i]);
         buf.method_10804(this.ids[i]);
         buf.method_53002(this.positions[i * 3]);
         buf.method_53002(this.positions[i * 3 + 1]);
         buf.method_53002(this.positions[i * 3 + 2]);
         buf.method_10804(this.extras[i]);
         buf.method_52997(this.states[i]);
      }
   }

   public int do__3() {
      return this.mode;
   }

   /**
    * These getters return the stored arrays themselves, so writes through them change this
    * message.
    */
   public UUID[] do__4() {
      return this.uuids;
   }

   public int[] do__5() {
      return this.ids;
   }

   public int[] if_() {
      return this.positions;
   }

   public int[] for_() {
      return this.extras;
   }

   public byte[] do__6() {
      return this.states;
   }

   // Decodes an encrypted constant, keyed by the calling class and the constant's name.
   private static Object j(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
      // Precedence makes this (classHash * 31 + nameHash) XOR a per-class constant, so decoding
      // depends on both the calling class and the name.
      int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x1ac71f9b;
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         // Updates the 32-bit linear congruential state with wrapping overflow before each char,
         // then XORs the char with the state's upper 16 bits.
         seed = seed * 1103515245 + 12345;
         chars[i] = (char)(chars[i] ^ seed >>> 16);
      }

      // A long takes four chars and an int two, each packed high to low. For example, chars 0x0001
      // and 0x0002 give the int 0x00010002. Any other type returns the interned string.
      if (type == long.class) {
         return ((long)chars[0] << 48) | ((long)chars[1] << 32) | ((long)chars[2] << 16) | (long)chars[3];
      } else {
         return type == int.class ? chars[0] << 16 | chars[1] : new String(chars).intern();
      }
   }

   private static String namespace() {
      // Slot 0 caches the namespace. Once a value or an error is stored, every later call returns
      // or rethrows it without resolving again.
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
      // Slot 1 caches a handle to a static method of decoderType()'s shape, (Lookup, String,
      // Class, String) returning Object.
      var linkage = Linkage.cells.get(1);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               1,
               MethodHandles.lookup().findStatic(I1lII.class, "", decoderType()),
               null
            );
         } catch (ReflectiveOperationException exception) {
            // Reflective failures become LinkageErrors here so that the slot can hold them just
            // like the LinkageError branch below.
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
       * One slot per resolved value: namespace, decoder handle and path, in that order.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(3);

      final Object value;

      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Only an empty slot is filled. A thread that loses the race returns the value stored first,
       * not its own.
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
       * Accepts only a CallSite whose target type equals args[2]. Errors pass through, and any
       * other Throwable is wrapped in BootstrapMethodError.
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
            // Rejects a handle that lacks a leading Lookup parameter. identity for args[2] casts
            // the handle's Object result to the requested type.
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
       * These exception types are disjoint, so at most one of the ifs replaces the default
       * IncompatibleClassChangeError. The original cause, or the exception itself, is attached.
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
       * Rethrows t unchanged; the cast to T hides checked exceptions from the compiler.
       */
      static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
         throw (T)t;
      }
   }
}
