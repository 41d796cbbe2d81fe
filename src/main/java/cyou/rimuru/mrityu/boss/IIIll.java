/*
 * Keeps a server-wide table of records, each holding a UUID, a dimension key, a position and a yaw
 * and pitch. The table is a map keyed by UUID that keeps insertion order, and it is stored through
 * CODEC as a list. get fetches the shared instance through lI1lI.do_ with TYPE, and add and remove
 * change the map and then call method_80. The field names and type id used by the codecs come from
 * constant$ methods. Each of those decodes its value once, caches it in a Linkage cell, and
 * returns the cached value or cached error on every later call.
 */
package cyou.rimuru.mrityu.boss;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import cyou.rimuru.mrityu.Il1lI.lI1lI;
import cyou.rimuru.mrityu.Il1lI.lIIlI;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4844;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class IIIll extends lIIlI {
    /**
     * Encodes the map as a snapshot list of its values in insertion order. A missing list field
     * decodes to an empty table, and the list is passed to the private constructor.
     */
    public static final Codec<IIIll> CODEC = RecordCodecBuilder.create(instance -> instance.group(IIII.CODEC.listOf()
                    .optionalFieldOf(constant$0(), List.of()).forGetter(ill -> List.copyOf(((IIIll) ill).entries.values())))
                    .apply(instance, IIIll::new));
    /**
     * Ties a type id, the empty constructor and CODEC together in one lI1lI descriptor, which get
     * passes to lI1lI.do_.
     */
    public static final lI1lI<IIIll> TYPE = new lI1lI<>(constant$1(), IIIll::new, IIIll.CODEC, null);
    /**
     * A LinkedHashMap, so encoding keeps the order in which UUIDs were first inserted, and a UUID
     * maps to at most one record.
     */
    private final Map<UUID, IIII> entries = new LinkedHashMap<>();

    public IIIll() {
    }

    private IIIll(List<IIII> entryList) {
        // A decoded list with duplicate UUIDs keeps the last record for each one, at the first
        // one's position. For the list [A1, B, A2] with A1 and A2 sharing a UUID, the map ends as
        // A→A2, B.
        for (IIII entry : entryList) {
            this.entries.put(entry.uuid(), entry);
        }
    }

    /**
     * Every caller gets the instance that lI1lI.do_ returns from the server's storage for TYPE,
     * not a fresh table.
     */
    static IIIll get(MinecraftServer server) {
        return lI1lI.do_(server.method_30002().method_17983(), TYPE);
    }

    void add(IIII entry) {
        // A record whose UUID is already present replaces the old one and keeps its place in the
        // order. method_80 runs on every add, even when the new record equals the old one.
        this.entries.put(entry.uuid(), entry);
        this.method_80();
    }

    IIII find(UUID orbUuid) {
        // Returns null when no record has this UUID, and the table is left unchanged.
        return this.entries.get(orbUuid);
    }

    IIII remove(UUID orbUuid) {
        IIII removed = this.entries.remove(orbUuid);
        // method_80 runs only when a record was actually taken out, so removing an absent UUID
        // leaves the table untouched.
        if (removed != null) {
            this.method_80();
        }
        return removed;
    }

    /**
     * yaw and pitch default to 0 when missing from stored data, while uuid, dimension and pos are
     * required fields.
     */
    public record IIII(UUID uuid, class_5321<class_1937> dimension, class_243 pos, float yaw, float pitch) {
        static final Codec<IIII> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(class_4844.field_25122.fieldOf(constant$2()).forGetter(IIII::uuid), class_1937.field_25178.fieldOf(constant$3()).forGetter(IIII::dimension), class_243.field_38277.fieldOf(constant$4()).forGetter(IIII::pos), Codec.FLOAT.optionalFieldOf(constant$5(), 0f).forGetter(IIII::yaw), Codec.FLOAT.optionalFieldOf(constant$6(), 0f).forGetter(IIII::pitch))
                        .apply(instance, IIII::new));

        // Decodes a scrambled constant; the key mixes the caller's class name and the constant's name.
        private static Object Vu(
            MethodHandles.Lookup lookup, String name, Class<?> type, String encoded
        ) {
            // Because + binds tighter than ^, the seed is (classNameHash * 31 + nameHash) XOR the
            // constant. Two different lookup classes or names therefore give different keystreams
            // for the same input.
            int seed = lookup.lookupClass().getName().hashCode() * 0x1f + name.hashCode() ^ 0x9787F5F5;
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // A linear congruential step, wrapping in 32-bit int arithmetic, advances the seed
                // once per character.
                seed = seed * 0x41C64E6D + 0x3039;
                // Shift binds tighter than XOR, so each char is XORed with the top 16 bits of the
                // new seed, and the cast keeps a 16-bit char.
                chars[i] = (char)(chars[i] ^ seed >>> 16);
            }
            // A long result packs the first four decoded chars big-endian and an int packs the
            // first two, so the input must be at least that long or indexing fails.
            if (type == long.class) {
                return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | (long)chars[3];
            } else if (type == int.class) {
                return (int)chars[0] << 16 | (int)chars[1];
            } else {
                // Interning makes equal decoded strings share one instance.
                return new String(chars).intern();
            }
        }

        /**
         * This uses the nested record's own lookup, so its seed is derived from the record's class
         * name and not the outer class's.
         */
        private static String constant$2() {
            Linkage linked = Linkage.cells.get(3);
            // A null cell means nothing has been stored yet. After one attempt, success or
            // failure, later calls reuse the stored Linkage.
            if (linked == null) {
                try {
                    linked = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(3, null, error);
                }
            }
            return (String) linked.get();
        }

        /**
         * Looked up once and cached in cell 4, so every record constant shares one handle. A
         * failed lookup is stored as a LinkageError and rethrown on each later use.
         */
        private static MethodHandle bootstrapHandle() {
            Linkage linked = Linkage.cells.get(4);
            if (linked == null) {
                try {
                    MethodHandles.Lookup lookup = MethodHandles.lookup();
                    linked = Linkage.keep(4, lookup.findStatic(IIII.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(4, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(4, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        /**
         * The shape (Lookup, String, Class, String) returning Object matches the decoder methods
         * above.
         */
        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
            return MethodType.methodType(Object.class, parameters);
        }

        private static String constant$3() {
            Linkage linked = Linkage.cells.get(5);
            if (linked == null) {
                try {
                    linked = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(5, null, error);
                }
            }
            return (String) linked.get();
        }

        private static String constant$4() {
            Linkage linked = Linkage.cells.get(6);
            if (linked == null) {
                try {
                    linked = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(6, null, error);
                }
            }
            return (String) linked.get();
        }

        private static String constant$5() {
            Linkage linked = Linkage.cells.get(7);
            if (linked == null) {
                try {
                    linked = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(7, null, error);
                }
            }
            return (String) linked.get();
        }

        private static String constant$6() {
            Linkage linked = Linkage.cells.get(8);
            if (linked == null) {
                try {
                    linked = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(8, null, error);
                }
            }
            return (String) linked.get();
        }
    }

    // Decodes a scrambled constant; the key mixes the caller's class name and the constant's name.
    private static Object b(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        // The same scheme as the record's decoder, but with a different XOR constant, so equal
        // inputs decode differently in the two classes.
        int seed = lookup.lookupClass().getName().hashCode() * 0x1f + name.hashCode() ^ 0xCCCE3BD7;
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            seed = seed * 0x41C64E6D + 0x3039;
            chars[i] ^= (char) (seed >>> 16);
        }
        if (type == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | (long) chars[3];
        } else if (type == int.class) {
            return chars[0] << 16 | (int) chars[1];
        } else {
            return new String(chars).intern();
        }
    }

    /**
     * Cells 0 to 2 belong to the outer class and cells 3 to 8 to the record, so the two never
     * share a slot.
     */
    private static String constant$0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * The outer class's handle lives in cell 1, kept apart from the record's handle in cell 4.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                linked = Linkage.keep(1, lookup.findStatic(IIIll.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String constant$1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static final class Linkage {
        /**
         * Nine slots hold every cached constant, handle or failure from both classes, filled
         * lazily and never cleared.
         */
        private static final AtomicReferenceArray<Linkage> cells = 
            new AtomicReferenceArray<>(9);
        private final Object value;
        private final LinkageError error;
        private Linkage (Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps the first stored result when threads race, and the re-read
            // returns that winner rather than this caller's copy.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }
        /**
         * A stored error is rethrown on every call, so a failed constant stays failed for the life
         * of the class.
         */
        Object get () {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (made instanceof CallSite) {
                    if (((CallSite) made).getTarget().type().equals(arguments[2])) {
                        return made;
                    }
                    throw new WrongMethodTypeException();
                }
                throw new ClassCastException();
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The handle must take at least two parameters with a Lookup first. Otherwise the
                // call fails with a BootstrapMethodError.
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    // The identity handle of the requested class, arguments[2], adapts the result
                    // to that class, so a result of another type fails instead of being returned.
                    return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
                throw new BootstrapMethodError();
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        /**
         * Turns a reflective exception into the matching LinkageError: access, missing method or
         * missing field, with IncompatibleClassChangeError for anything else. An existing
         * LinkageError cause is returned unchanged.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            }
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
            // The new error's cause is the exception's own cause when it has one, otherwise the
            // exception itself.
            error.initCause(thrown.getCause()==null ? thrown : thrown.getCause());
            return error;
        }
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T)thrown;
        }
    }
}
