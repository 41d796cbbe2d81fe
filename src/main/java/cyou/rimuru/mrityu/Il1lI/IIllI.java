/*
 * Collects the post-processing passes for a frame in two static lists, a main list and an overlay
 * list, and reports whether any pass is active. do__5 first clears both lists and resets IIlll and
 * IIl1l through if_, then hands the position from IIIlI.do__15() to IIlI1.for__2 when I1ll.do__4()
 * or IlI1.for_() holds. Passes arrive through do_, do__2 or do__3. A pass is kept only if its
 * program name starts with one of three lazily resolved prefix constants; any other program is
 * logged once through do__4. Each constant is resolved through a bootstrap handle and cached,
 * together with any failure, in a Linkage cell.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.client.render.PostPass;
import cyou.rimuru.rimulib.client.render.Uniforms;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

public final class IIllI {
    /**
     * Passes registered with overlay false. do__2 fills it, if_ clears it and do__7 hands out the
     * live list.
     */
    private static final List<PostPass> passes = new ArrayList<>();
    /**
     * The same for overlay passes; if__2 hands out this list.
     */
    private static final List<PostPass> overlayPasses = new ArrayList<>();
    /**
     * Program names that have already been warned about. String.valueOf stores a null program as
     * "null", so null also warns only once. Nothing in this class removes entries, so each name
     * warns at most once while the class is loaded.
     */
    private static final Set<String> warnedPrograms = new HashSet<>();

    private IIllI() {
    }

    /**
     * Resolves the string in cell 0 on the first call by invoking the bootstrap handle through
     * Linkage.constant, and returns the cached value afterwards. A LinkageError is cached as well,
     * so later calls rethrow the same error instead of trying again.
     */
    private static String constant0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        0,
                        Linkage.constant(
                        bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Registers into the main list, not the overlay list.
     */
    public static void          do_(String program, Consumer<Uniforms> setup) {
        do__2(program, false, setup);
    }

    /**
     * Adds a pass only when program is non-null and starts with one of the three prefixes.
     * Otherwise nothing is added and do__4 logs the program with the reason from constant3.
     * Repeated registrations are not filtered, so one program can be queued twice.
     */
    public static void          do__2(
            String program,
            boolean overlay,
            Consumer<Uniforms> setup
    ) {
        // The null test runs first so startsWith is never called on null. The || chain also means
        // constant1 and constant2 are resolved only when an earlier prefix fails to match.
        if (
                program != null
             && (
                program.startsWith(constant0())
                || program.startsWith(constant1()) || program.startsWith(constant2())
        )
        ) {
            (overlay ? overlayPasses : passes).add(new PostPass(program, setup));
        } else {
            do__4(program, constant3());
        }
    }

    /**
     * Sends each pass back through do__2, so passes from the list that fail the prefix check are
     * logged and dropped rather than copied.
     */
    public static void          do__3(List<PostPass> list, boolean overlay) {
        for (PostPass pass : list) {
            do__2(pass.program(), overlay, pass.setup());
        }
    }

    /**
     * Cell 1 caches a static handle on IIllI with the shape from bootstrapType. A reflective
     * failure becomes the matching LinkageError through Linkage.failure and is cached, so every
     * constant lookup then rethrows it.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        1,
                        MethodHandles.lookup().findStatic(IIllI.class, "", bootstrapType()),
                        null
                );
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(
                        1, null, Linkage.failure(error)
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The shape (Lookup, String, Class, String) returning Object is the parameter list of decode.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Same lazy pattern as constant0, using cell 2.
     */
    private static String constant1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        2,
                        Linkage.constant(
                        bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Same pattern, using cell 3.
     */
    private static String constant2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        3,
                        Linkage.constant(
                        bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                        null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Returns the live overlay list rather than a copy, so later clears and additions show
     * through.
     */
    static List<PostPass>       if__2() {
        return overlayPasses;
    }

    static List<PostPass>       do__7() {
        return passes;
    }

    /**
     * The reset runs first, so passes added afterwards start from empty lists. The else-if means
     * IIlI1.for__2 runs at most once per call.
     */
    public static void          do__5() {
        if_();
        if (I1ll.do__4()) {
            IIlI1.for__2(IIIlI.do__15());
        } else if (cyou.rimuru.mrityu.client.boss.IlI1.for_()) {
            IIlI1.for__2(IIIlI.do__15());
        }
    }

    /**
     * Set.add returns false for a name already present, so a repeated program logs nothing.
     * constant4 is passed as the logger's message, with program and reason as its arguments.
     */
    public static void          do__4(String program, String reason) {
        if (warnedPrograms.add(String.valueOf(program))) {
            MrityuDemo.LOGGER.warn(constant4(), program, reason);
        }
    }

    /**
     * Cell 4; it supplies the reason that do__2 gives when it rejects a program.
     */
    private static String constant3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        4,
                        Linkage.constant(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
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

    /**
     * Cell 5; it supplies the warning message used by do__4.
     */
    private static String constant4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        5,
                        Linkage.constant(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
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

    /**
     * Empties both lists before the dependent state in IIlll and IIl1l is reset.
     */
    static void                 if_() {
        passes.clear();
        overlayPasses.clear();
        IIlll.do_();
        IIl1l.if_();
    }

    /**
     * True when either list holds a pass; IIl1l.do__12() is consulted only when both lists are
     * empty.
     */
    public static boolean       do__6() {
        return !passes.isEmpty() || !overlayPasses.isEmpty() || IIl1l.do__12();
    }

    // Bootstrap that decodes this class's encoded constants.
    private static Object       decode(
            java.lang.invoke.MethodHandles.Lookup lookup,
            String name,
            Class type,
            String data
    ) {
        // Java precedence groups this as ((hash * 31) + nameHash) ^ constant, so the XOR applies
        // to the whole sum, and int overflow wraps.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xf8eaa66b;
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Linear congruential step. Each character is XORed with bits 16 to 31 of the new
            // seed, so every position gets a different mask.
            seed = seed * 1103515245 + 12345;
            chars[i] ^= (char) (seed >>> 16);
        }
        // For long, the first four chars are each taken as 16 bits, chars[0] highest. Fewer than
        // four chars would throw ArrayIndexOutOfBoundsException.
        if (type == Long.TYPE) {
            return Long.valueOf(
                    ((long) chars[0] << 48) | ((long) chars[1] << 32) | ((long) chars[2] << 16) | chars[3]
            );
        }
        // For int, two chars: chars[0] supplies the high 16 bits and chars[1] the low.
        if (type == Integer.TYPE) {
            return Integer.valueOf((chars[0] << 16) | chars[1]);
        }
        return new String(chars).intern();
    }

    // Caches each lazily resolved constant or the linkage error it failed with.
    private static final class Linkage {
        /**
         * Six cells: 0 for constant0, 1 for the bootstrap handle, and 2 to 5 for constant1 to
         * constant4.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(
                6
        );
        final Object          value;
        final LinkageError error;
Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty cell. If two threads race, the first stored
         * result wins and both return it.
         */
        static Linkage        keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object                get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Requires the bootstrap result to be a CallSite whose target type equals arguments[2].
         * Errors pass through and other throwables are wrapped in BootstrapMethodError.
         */
        static Object         site(MethodHandle bootstrap, Object... arguments) {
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
         * Rejects a handle with fewer than two parameters or without Lookup first. The result then
         * goes through identity of the class in arguments[2], which casts it to that type, or
         * unboxes it for a primitive.
         */
        static Object         constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(
                        bootstrap.invokeWithArguments(arguments)
                );
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned unchanged. Otherwise the exception type selects
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, falling back to
         * IncompatibleClassChangeError, and the new error's cause is the original cause or, if
         * that is null, the exception itself.
         */
        static LinkageError   failure(ReflectiveOperationException thrown) {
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

        /**
         * The unchecked cast lets any Throwable be thrown without a throws clause. The
         * RuntimeException return type allows the form throw pass(x).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
