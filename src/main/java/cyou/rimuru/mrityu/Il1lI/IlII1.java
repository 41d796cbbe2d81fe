/*
 * Submits a sound whose identifier is built from two lazily decoded strings: a namespace, and a
 * prefix joined to the caller's name. Each string comes from the class's own static decoder, which
 * is reached through a method handle resolved once. The nested Linkage holder caches every result
 * or failure in a fixed cell: cell 0 holds the namespace, cell 1 the decoder handle and cell 2 the
 * prefix.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.api.SoundApi;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public final class IlII1 {
  private IlII1() {
  }

  /**
   * Only the first call decodes the namespace and prefix; later calls read the cached cells.
   * volume and pitch pass unchanged into the sound instance, which goes through SoundApi.effects
   * before method_4873 receives it.
   */
  public static void do_(String name, float volume, float pitch) {
    class_3414 sound =
            class_3414.method_47908(class_2960.method_60655(namespace(), prefix() + name));
    class_310.method_1551()
            .method_1483()
            .method_4873(SoundApi.effects(class_1109.method_4757(sound, volume, pitch)));
  }

  // Bootstrap that decodes the encoded constants; found by name through findStatic.
  private static Object Dd(
          MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
    // The seed mixes this class's binary name with the requested name, so renaming or moving the
    // class changes every decoded value; + binds tighter than ^ here, giving (classHash * 31 +
    // nameHash) ^ constant.
    int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x6EB2BEB7;
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      // Linear congruential step with int wraparound; seed >>> 16 keeps the top 16 bits, which
      // exactly fit a char.
      seed = seed * 1103515245 + 12345;
      chars[index] ^= seed >>> 16;
    }
    if (type == long.class) {
      // Packs four chars most significant first, e.g. {1, 0, 0, 2} gives 0x0001000000000002. Fewer
      // than four chars throws ArrayIndexOutOfBoundsException, which constant wraps in a
      // BootstrapMethodError.
      return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
    }
    if (type == int.class) {
      // Two chars {1, 2} give 0x00010002, i.e. 65538.
      return chars[0] << 16 | chars[1];
    }
    return new String(chars).intern();
  }

  private static String namespace() {
    Linkage linked = Linkage.cells.get(0);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(0, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        // The failure is cached too, so every later call rethrows the same LinkageError instead of
        // trying again.
        linked = Linkage.keep(0, null, error);
      }
    }
    return (String) linked.get();
  }

  private static MethodHandle bootstrapHandle() {
    Linkage linked = Linkage.cells.get(1);
    if (linked == null) {
      try {
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        MethodHandle handle =
                lookup.findStatic(IlII1.class, "".intern(), MethodType.methodType(Object.class,
                        new Class<?>[] {
                                MethodHandles.Lookup.class, String.class,
                                Class.class, String.class
                        }));
        linked = Linkage.keep(1, handle, null);
      } catch (ReflectiveOperationException caught) {
        ReflectiveOperationException thrown = caught;
        // Checked exceptions from findStatic are turned into the matching LinkageError so they can
        // be cached like any other failure.
        linked = Linkage.keep(1, null, Linkage.failure(thrown));
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(1, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  // Lazily resolved constants, cached per cell together with any linkage failure.
  private static final class Linkage {
    /**
     * One cell per lazy value, indices 0 to 2; adding a value needs a larger array.
     */
    static final AtomicReferenceArray<Linkage> cells =
            new AtomicReferenceArray<>(3);
    final Object value;
    final LinkageError error;
    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    static Linkage keep(int cell, Object value, LinkageError error) {
      Linkage created = new Linkage(value, error);
      // Only the first entry stored in a cell survives, so racing callers that both decoded get
      // back the same winning entry.
      cells.compareAndSet(cell, null, created);
      return cells.get(cell);
    }
    Object get() {
      if (error != null) throw error;
      return value;
    }
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) throw new ClassCastException();
        CallSite callSite = (CallSite) made;
        if (!callSite.getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
        return made;
      } catch (Error caught) {
        Error error = caught;
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2
                || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // identity(type) converts the decoder's result to the requested type, unboxing for long or
        // int; a mismatch raises ClassCastException, which is wrapped in BootstrapMethodError.
        // Other Errors pass through unchanged, and unless they are LinkageErrors the callers do
        // not cache them, leaving the cell empty.
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error caught) {
        Error error = caught;
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }
    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
      if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
      if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  private static String prefix() {
    Linkage linked = Linkage.cells.get(2);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(2, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(2, null, error);
      }
    }
    return (String) linked.get();
  }
}
