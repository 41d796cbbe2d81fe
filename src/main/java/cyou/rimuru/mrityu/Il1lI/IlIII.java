/*
 * Keeps an on/off flag in sync with a properties file in the Fabric config directory, re-reading
 * the file only when its modification time moves. do_ triggers reload and returns the main flag,
 * while a negative timestamp resets both flags to on and writes a default file. The file name,
 * keys, defaults, off values, default file text and three sentinel timestamps are all decoded
 * lazily by the static decoder R. The nested Linkage holder caches each of these values or
 * failures in one of sixteen cells, and cell 1 holds the handle to R that every other cell needs.
 */
package cyou.rimuru.mrityu.Il1lI;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.loader.api.FabricLoader;

public final class IlIII {
  /**
   * Resolved during class initialization, so a decoding failure here makes the class fail to
   * initialize, and every later use of it then fails as well.
   */
  private static final Path configFile =
          FabricLoader.getInstance().getConfigDir().resolve(configFileName());

  /**
   * Starts at a decoded sentinel rather than a real timestamp, so the first reload compares
   * against it; if the file's time happens to equal it, the first read is skipped and both flags
   * stay true.
   */
  private static long lastModified = initialModified();
  private static boolean enabled = true;
  private static boolean enabledAlt = true;

  private IlIII() {}

  /**
   * Each call checks the file's timestamp on disk, but the file is parsed only after that time
   * changes.
   */
  public static boolean do_() {
    reload();
    return enabled;
  }

  // Re-reads the config file only when its modification time has changed.
  private static void reload() {
    long modified;
    try {
      // A missing file and a failed stat each map to their own decoded time instead of a real one,
      // so moving between those states still counts as a change.
      modified =
              Files.exists(configFile)
                      ? Files.getLastModifiedTime(configFile).toMillis()
                      : missingTime();
    } catch (java.io.IOException e) {
      modified = errorTime();
    }
    if (modified == lastModified) return;
    // Recorded before reading, so if the read below fails the old flags stay and the file is not
    // read again until its time changes once more.
    lastModified = modified;
    // Any negative time takes the reset branch; whether the missing and error times reach it
    // depends on their decoded values.
    if (modified < 0L) {
      enabled = true;
      enabledAlt = true;
      // writeDefaults records the new file's time, so the next call does not parse the defaults it
      // just wrote.
      writeDefaults();
      return;
    }
    Properties properties = new Properties();
    try (Reader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
      // Properties.load keeps the last occurrence of a repeated key.
      properties.load(reader);
    } catch (IOException e) {
      return;
    }
    // A flag turns off only when its value, trimmed and compared ignoring case, equals the decoded
    // off value. A missing key falls back to the decoded default, and any other text keeps the
    // flag on.
    enabled = !properties.getProperty(key1(), default1()).trim().equalsIgnoreCase(offValue());
    enabledAlt = !properties.getProperty(key2(), default2()).trim().equalsIgnoreCase(offValueAlt());
  }

  private static void writeDefaults() {
    try {
      // Creating the parent first lets the write succeed even when the config directory does not
      // exist yet.
      Files.createDirectories(configFile.getParent());
      try (Writer writer = Files.newBufferedWriter(configFile, StandardCharsets.UTF_8)) {
        // write adds no separators, so the five pieces land back to back and any line breaks must
        // come from the decoded text itself.
        writer.write(defaultLine1());
        writer.write(defaultLine2());
        writer.write(defaultLine3());
        writer.write(defaultLine4());
        writer.write(defaultLine5());
      }
      // Reached only after a complete write; on any IOException it is skipped and lastModified
      // keeps the sentinel, so later calls seeing that same sentinel return early without
      // retrying.
      lastModified = Files.getLastModifiedTime(configFile).toMillis();
    } catch (IOException e) {
    }
  }

  // Bootstrap that decodes the encoded constants; found by name through findStatic.
  private static Object R(
          MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
    // Seeded from this class's name, the requested name and a class-specific constant. Every char
    // is then XORed with the top 16 bits of a wrapping linear congruential sequence.
    int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xC67E14E1;
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      seed = seed * 1103515245 + 12345;
      chars[i] ^= seed >>> 16;
    }
    if (type == long.class) {
      // A long consumes the first four decoded chars, most significant first: {0, 0, 0, 5} gives
      // 5. Shorter text throws ArrayIndexOutOfBoundsException, which constant turns into a
      // BootstrapMethodError that the caller caches.
      return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
    }
    if (type == int.class) {
      // An int consumes two chars: {1, 0} gives 65536.
      return chars[0] << 16 | chars[1];
    }
    // Any other type yields the full decoded text, interned.
    return new String(chars).intern();
  }

  private static String configFileName() {
    // Cell 0, first read during static initialization while configFile is being set.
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
        linked = Linkage.keep(0, null, error);
      }
    }
    return (String) linked.get();
  }

  private static MethodHandle bootstrapHandle() {
    // Cell 1 backs every other cell, so a cached failure here makes each decoded value fail too.
    Linkage linked = Linkage.cells.get(1);
    if (linked == null) {
      try {
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        MethodHandle handle =
                lookup.findStatic(IlIII.class, "".intern(), MethodType.methodType(Object.class,
                        new Class<?>[] {
                                MethodHandles.Lookup.class, String.class,
                                Class.class, String.class
                        }));
        linked = Linkage.keep(1, handle, null);
      } catch (ReflectiveOperationException caught) {
        ReflectiveOperationException thrown = caught;
        // Checked lookup failures become LinkageErrors so the same cache-and-rethrow path covers
        // them.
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
     * Sixteen cells: 0 is the file name and 1 the decoder handle. Cells 2 to 4 hold the initial,
     * missing and error times, 5 and 8 the off values, 6 and 9 the keys, 7 and 10 their defaults,
     * and 11 to 15 the default file's pieces.
     */
    static final AtomicReferenceArray<Linkage> cells =
            new AtomicReferenceArray<>(16);
    final Object value;
    final LinkageError error;
    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    static Linkage keep(int cell, Object value, LinkageError error) {
      Linkage created = new Linkage(value, error);
      // compareAndSet lets only the first stored entry survive; a thread that lost the race
      // returns the winner's entry, so all callers see one value or one error.
      cells.compareAndSet(cell, null, created);
      return cells.get(cell);
    }
    Object get() {
      // A cached failure is rethrown on every access rather than retried.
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
        // Only a handle whose first parameter is a Lookup is invoked, with (lookup, name, type,
        // encoded) in that order.
        if (bootstrap.type().parameterCount() < 2
                || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // identity(type) checks and converts the result, unboxing for long. A String returned for
        // a long cell fails with ClassCastException, wrapped as BootstrapMethodError, while Errors
        // other than LinkageError escape without being cached.
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error caught) {
        Error error = caught;
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }
    static LinkageError failure(ReflectiveOperationException thrown) {
      // A LinkageError cause is reused as is. Otherwise the exception kind picks the error,
      // defaulting to IncompatibleClassChangeError, and the underlying cause is kept.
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

  private static long initialModified() {
    // Cell 2; the (long) cast unboxes the Long that constant returns.
    Linkage linked = Linkage.cells.get(2);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = Long.TYPE;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(2, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(2, null, error);
      }
    }
    return (long) linked.get();
  }

  private static long missingTime() {
    // Cell 3: the time reload uses when the config file does not exist.
    Linkage linked = Linkage.cells.get(3);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = Long.TYPE;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(3, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(3, null, error);
      }
    }
    return (long) linked.get();
  }

  private static long errorTime() {
    // Cell 4: the time reload uses when reading the modification time throws.
    Linkage linked = Linkage.cells.get(4);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = Long.TYPE;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(4, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(4, null, error);
      }
    }
    return (long) linked.get();
  }

  private static String offValue() {
    // Cell 5: the text that, matched ignoring case and surrounding spaces, turns the main flag
    // off.
    Linkage linked = Linkage.cells.get(5);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(5, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(5, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String key1() {
    // Cell 6: the property key of the main flag.
    Linkage linked = Linkage.cells.get(6);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(6, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(6, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String default1() {
    // Cell 7: used when the main key is absent, so an absent key behaves exactly as if this text
    // were stored.
    Linkage linked = Linkage.cells.get(7);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(7, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(7, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String offValueAlt() {
    // Cell 8: the off text for the second flag, paired with the key from cell 9 and the fallback
    // from cell 10.
    Linkage linked = Linkage.cells.get(8);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(8, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(8, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String key2() {
    Linkage linked = Linkage.cells.get(9);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(9, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(9, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String default2() {
    // Cell 10: the fallback for the second key.
    Linkage linked = Linkage.cells.get(10);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(10, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(10, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String defaultLine1() {
    // Cells 11 to 15 hold the five pieces writeDefaults writes in order; this one starts the file.
    Linkage linked = Linkage.cells.get(11);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(11, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(11, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String defaultLine2() {
    // Cell 12, written straight after the first piece.
    Linkage linked = Linkage.cells.get(12);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(12, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(12, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String defaultLine3() {
    Linkage linked = Linkage.cells.get(13);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(13, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(13, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String defaultLine4() {
    // Cell 14, the fourth piece.
    Linkage linked = Linkage.cells.get(14);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(14, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(14, null, error);
      }
    }
    return (String) linked.get();
  }

  private static String defaultLine5() {
    // Cell 15, the last piece; nothing is appended after it, so the file ends exactly as this text
    // ends.
    Linkage linked = Linkage.cells.get(15);
    if (linked == null) {
      try {
        MethodHandle handle = bootstrapHandle();
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        String name = "";
        Class<?> type = String.class;
        String encoded = "".intern();
        Object value = Linkage.constant(handle, lookup, name, type, encoded);
        linked = Linkage.keep(15, value, null);
      } catch (LinkageError caught) {
        LinkageError error = caught;
        linked = Linkage.keep(15, null, error);
      }
    }
    return (String) linked.get();
  }
}
