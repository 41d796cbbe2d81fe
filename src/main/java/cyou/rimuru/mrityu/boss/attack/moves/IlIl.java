/*
 * Builds a three-stage attack and hands it to the given attack object. Each stage sets a tier and
 * two numbers, and addLayer then adds six evenly spaced IIII entries plus six do__11 entries. The
 * do__11 entries are emitted twice, once after each builder mode switch, and each carries a fresh
 * II1l.IIl1 and a slice of MAX from sizeFor. Constants are resolved lazily through a static method
 * handle and cached in this class's own Linkage cells, which are separate from those of the other
 * attack class.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIII;
import cyou.rimuru.mrityu.boss.attack.IlII.IIIl;
import cyou.rimuru.mrityu.boss.attack.IlII.IllI;

public final class IlIl {
    public static final String name = constant0();
    /**
     * Second argument of every II1l.IIl1 that addLayer creates.
     */
    public static final double SIZE = 1.4d;

    /**
     * Total size split across each layer's six slices.
     */
    private static final float MAX = 10f;

    private IlIl() {
    }

    /**
     * The layers use (start, step, extra) = (-14, 6, 20), (-14, 5, 16) and (-12, 4, 12). For the
     * first layer the IIII values are -14, -8, -2, 4, 10, 16, and the do__11 first arguments are
     * 6, 12, 18, 24, 30, 36. The if_ values fall by 8 per stage: 66, 58, 50. if__4 lists tiers 2,
     * 3 and 4, the same values passed to for_ for the second and third stages.
     */
    public static void build(cyou.rimuru.mrityu.boss.attack.IlIl attack) {
        IIIl builder = cyou.rimuru.mrityu.boss.attack.IlII.do__21(
            IllI.do_,
            6,
            constant4()
        ).do__2(constant2(),
            constant3()
        ).do__3(constant1()).do__4(14).if_(66);
        // Second layer: IIII values -14, -9, -4, 1, 6, 11 and do__11 arguments 2, 7, 12, 17, 22,
        // 27.
        addLayer(builder, -14, 6, 20);
        builder.for_(2).do__4(14).if_(58);
        addLayer(builder, -14, 5, 16);
        builder.for_(3).do__4(14).if_(50);
        // Third layer: IIII values -12, -8, -4, 0, 4, 8 and do__11 arguments 0, 4, 8, 12, 16, 20.
        addLayer(builder, -12, 4, 12);
        attack.do__6(builder.do__7().if__4(2, 3, 4).byte_().case_());
    }

    /**
     * Adds start + step·k for k = 0..5 as IIII entries. It then emits the same six do__11 entries
     * twice, switching the builder with for__2 before the first pass and with if__2 before the
     * second. Each entry is offset by extra, so it sits at the matching IIII value plus extra.
     */
    private static void addLayer(IIIl builder, int start, int step, int extra) {
        for (int k = 0; k < 6; k++) {
            builder.do__5(IIII.do__2(start + step * k, 0.0f));
        }
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 0) {
                builder.for__2();
            } else {
                builder.if__2();
            }
            for (int j = 0; j < 6; j++) {
                // Creates a new II1l.IIl1 per call, so the two passes never share an instance. j
                // also serves as the slice index given to sizeFor.
                builder.do__11(
                    start + step * j + extra,
                    5, new II1l.IIl1(j, SIZE),
                    sizeFor(j),
                    0.0,
                    0
                );
            }
        }
    }

    // The last of the six slices takes the remainder so they add up to MAX.
    private static float sizeFor(int i) {
        // In float, unit ≈ 1.6666666 and five units ≈ 8.333333, so the last slice comes out near
        // 1.666667 rather than exactly unit. Negative i also gets unit.
        float unit = MAX / 6;
        return i < 5 ? unit : MAX - unit * 5;
    }

    /**
     * Works like the matching method in the other attack class but with its own mask. Because the
     * seed also depends on the lookup class name, the same input decodes differently per class.
     */
    private static Object gMB(java.lang.invoke.MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x40F4B12F;
        char[] chars = encoded.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            key = key * 1103515245 + 12345;
            chars[idx] ^= key >>> 16;
        }
        if (type == long.class) {
            return (long) chars[0] << 48
                | (long) chars[1] << 32
                | (long) chars[2] << 16
                | (long) chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Memoises the constant in this class's cell 0, storing a LinkageError so later calls rethrow
     * it.
     */
    private static String constant0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                    0,
                    Linkage.constant(
                        bootstrap(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "",
                        String.class,
                        ""
                    ),
                    null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 1 holds the resolved handle or its mapped failure.
     */
    private static MethodHandle bootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                    1,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                        IlIl.class,
                        "",
                        bootstrapType()
                    ),
                    null
                );
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {
            java.lang.invoke.MethodHandles.Lookup.class,
            String.class,
            Class.class,
            String.class
        };
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Same pattern on cell 2. constant2 to constant4 use cells 3 to 5.
     */
    private static String constant1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                    2,
                    Linkage.constant(
                        bootstrap(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "",
                        String.class,
                        ""
                    ),
                    null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                    3,
                    Linkage.constant(
                        bootstrap(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "",
                        String.class,
                        ""
                    ),
                    null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                    4,
                    Linkage.constant(
                        bootstrap(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "",
                        String.class,
                        ""
                    ),
                    null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                    5,
                    Linkage.constant(
                        bootstrap(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "",
                        String.class,
                        ""
                    ),
                    null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    private static final class Linkage {
        /**
         * Six slots: the five constants plus the handle in slot 1.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);

        final Object value;

        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The compareAndSet keeps the first result, and every caller returns that stored entry.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * The result is cast to the class in arguments[2] through identity. A mismatch ends up as
         * BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps reflective exceptions onto the matching LinkageError subtype, preferring an
         * existing LinkageError cause.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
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
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
