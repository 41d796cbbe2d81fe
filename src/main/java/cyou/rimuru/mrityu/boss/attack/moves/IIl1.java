/*
 * Builds a single-phase chart through IlII.do__21 with IllI.do_ and 14, adds one IIII.do__2(-12,
 * v) entry for each value in offsets, and registers the finished result with plugin.do__6. Two
 * parts follow, opened by for__2 and then by if__2, and each part receives one do__11 entry that
 * carries a fresh group of II1l.IIl1 pieces from buildSegments. The string constants used by the
 * builder are resolved lazily through six indexed Linkage cells, and each result or failure is
 * cached on first use.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class IIl1 {
    public static final String do_ = stringConstant0();
    /**
     * Equals the literal 1.5 passed in buildSegments, but the two are separate values, so changing
     * one does not change the other.
     */
    public static final double do__2 = 1.5;
    /**
     * The length of this array sets both the number of do__5 entries and the number of pieces in
     * each group: three of each.
     */
    private static final float[] offsets = {0.0f, 0.6f, 1.2f};
    private static final float limit = 10.0f;
    
    private IIl1() {
    }
    
    public static void do_(cyou.rimuru.mrityu.boss.attack.IlIl plugin) {
        cyou.rimuru.mrityu.boss.attack.IlII.IIIl chart = cyou.rimuru.mrityu.boss.attack.IlII.do__21(
                cyou.rimuru.mrityu.boss.attack.IlII.IllI.do_,
                14,
                stringConstant4()
        ).do__2(stringConstant2(), stringConstant3()).do__3(stringConstant1()).do__4(18).if_(32);
        // Iterates in array order, adding entries for 0.0, 0.6 and 1.2.
        for (float value : offsets) {
            chart.do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-12, value));
        }
        // Part 0 calls for__2 and part 1 calls if__2 before the same do__11 call, so both parts
        // receive identical arguments.
        for (int part = 0; part < 2; ++part) {
            if (part == 0) {
                chart.for__2();
            } else {
                chart.if__2();
            }
            // buildSegments runs once for each part, so the two parts never share a group object.
            chart.do__11(0, 5, buildSegments(), 10.0f, 0.0, 0);
        }
        plugin.do__6(chart.do__7().if__4(4).byte_().case_());
    }
    
    private static cyou.rimuru.mrityu.boss.attack.II1l buildSegments() {
        // Piece i gets index i, from 0 to 2, and each piece is given 1.5.
        cyou.rimuru.mrityu.boss.attack.II1l[] segments = new cyou.rimuru.mrityu.boss.attack.II1l[offsets.length];
        for (int index = 0; index < offsets.length; ++index) {
            segments[index] = new cyou.rimuru.mrityu.boss.attack.II1l.IIl1(index, 1.5);
        }
        return new cyou.rimuru.mrityu.boss.attack.II1l.IlI1(segments);
    }

    /**
     * Reads cell 0, resolves through the bootstrap on a miss, and caches either the value or the
     * LinkageError; keep makes the first stored result win under a race.
     */
    private static String stringConstant0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (final LinkageError cause) {
                linked = Linkage.keep(0, null, cause);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 1 caches the bootstrap handle or its failure, and failure converts reflective
     * exceptions into the matching LinkageError.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IIl1.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException cause) {
                linked = Linkage.keep(1, null, Linkage.failure(cause));
            } catch (final LinkageError cause) {
                linked = Linkage.keep(1, null, cause);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(
                Object.class,
                new Class[] { MethodHandles.Lookup.class, String.class, Class.class, String.class }
        );
    }

    /**
     * Follows the same pattern using cell 2; the following methods use cells 3 to 5, all within
     * the six-slot array.
     */
    private static String stringConstant1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (final LinkageError cause) {
                linked = Linkage.keep(2, null, cause);
            }
        }
        return (String) linked.get();
    }

    private static String stringConstant2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (final LinkageError cause) {
                linked = Linkage.keep(3, null, cause);
            }
        }
        return (String) linked.get();
    }

    private static String stringConstant3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (final LinkageError cause) {
                linked = Linkage.keep(4, null, cause);
            }
        }
        return (String) linked.get();
    }

    private static String stringConstant4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (final LinkageError cause) {
                linked = Linkage.keep(5, null, cause);
            }
        }
        return (String) linked.get();
    }

    // Bootstrap that decodes an encoded constant, keyed by the caller class and member name.
    private static Object Pl(MethodHandles.Lookup lookup, String kind, Class<?> type, String encoded) {
        // The seed mixes the caller class name and the kind string with a fixed constant, so
        // decoding depends on both of them.
        int seed = (lookup.lookupClass().getName().hashCode() * 31 + kind.hashCode())
                ^ 0xA5002572;
        char[] payload = encoded.toCharArray();
        for (int position = 0; position < payload.length; position++) {
            // Each step of the linear congruential sequence XORs the upper 16 bits of the seed
            // into one character, in order from the first character.
            seed = seed * 1103515245 + 12345;
            payload[position] ^= seed >>> 16;
        }
        // A long takes four chars and an int takes two, packed high to low; any other type yields
        // an interned String.
        if (type == Long.TYPE) {
            return (long) payload[0] << 48
                | (long) payload[1] << 32
                | (long) payload[2] << 16
                | payload[3];
        }
        if (type == Integer.TYPE) {
            return payload[0] << 16 | payload[1];
        }
        return new String(payload).intern();
    }

    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);

        final Object value;
        final LinkageError error;

        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Sets a cell only while it is still empty and then returns the stored entry, which can
         * come from another thread.
         */
        static Linkage keep(final int index, final Object value, final LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows the cached error on every call, so a failed constant keeps failing the same
         * way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(final MethodHandle handle, final Object... args) {
            try {
                final Object result = handle.invokeWithArguments(args);
                if (!(result instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                final java.lang.invoke.CallSite site = (java.lang.invoke.CallSite) result;
                if (!site.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (final Error cause) {
                throw cause;
            } catch (final Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        /**
         * Rejects handles with fewer than two parameters or with a first parameter other than
         * Lookup, then converts the result to args[2]; non-Error throwables are wrapped as
         * BootstrapMethodError.
         */
        static Object constant(final MethodHandle handle, final Object... args) {
            try {
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
            } catch (final Error cause) {
                throw cause;
            } catch (final Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        /**
         * Returns a nested LinkageError as-is; otherwise it maps access, method and field lookups
         * to their errors, with IncompatibleClassChangeError as the default, and keeps the cause.
         */
        static LinkageError failure(final ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            LinkageError failure = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                failure = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                failure = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                failure = new NoSuchFieldError(cause.getMessage());
            }
            failure.initCause(cause.getCause() == null ? cause : cause.getCause());
            return failure;
        }

        /**
         * Rethrows any Throwable unchecked through an erased generic cast, and its return type
         * allows throw pass(x).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable cause) throws T {
            throw (T) cause;
        }
    }
}
