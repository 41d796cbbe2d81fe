/*
 * Builds three boss attack moves and hands each finished definition to the given output, in a
 * fixed order: a four-stage move, then two single-part moves. Each move is made by one builder
 * chain. The chain starts with IlII.do__21, gets its settings from the chained calls, and gets its
 * timed parts from addParts, which also attaches a hook that stamps a ring point through addPoint.
 * The string and int constants are made lazily by the constant methods. Each one caches its value,
 * or its LinkageError, in its own slot of the shared Linkage.cells array, so the work runs once
 * and a failure is rethrown the same way on later calls.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_243;

public final class Il1I {

    private Il1I() {}

    /**
     * The drills builder is grown in four stages. Each call to for_(n) is followed by exactly n
     * do__5 entries and by an addParts call whose three arrays all have length n. Keep those three
     * counts equal when adding or removing a stage. Across the stages the do__4 argument goes 26,
     * 25, 24, 24 and the if_ argument goes 46, 54, 62, 69.
     */
    public static void do_(cyou.rimuru.mrityu.boss.attack.IlIl output) {
        cyou.rimuru.mrityu.boss.attack.IlII.IIIl drills = cyou.rimuru.mrityu.boss.attack.IlII.do__21(
                cyou.rimuru.mrityu.boss.attack.IlII.IllI.if_, 2, constantString6()
        )
                .do__2(constantString4(), constantString5())
                .do__3(constantString3())
                .do__4(26)
                .if_(46)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 0.0f));

        // The first stage has a single part at index 0 with delay 17.0. Every later stage splits
        // that same total: 8.5 + 8.5, then 6 + 6 + 5, then 4.5 + 4.5 + 4 + 4 all come to 17.0.
        addParts(drills, new int[] { 0 }, new int[] { 0 }, new float[] { 17.0f });
        drills.for_(2).do__4(25).if_(54)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 0.0f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 1.0f));
        // Parts are spaced 8 apart here and in the next stage, and 7 apart in the four-part stage.
        // Each part i stamps point i.
        addParts(drills, new int[] { 0, 8 }, new int[] { 0, 1 }, new float[] { 8.5f, 8.5f });

        drills.for_(3).do__4(24).if_(62)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 0.0f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 1.0f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, -0.60f));
        addParts(drills, new int[] { 0, 8, 16 }, new int[] { 0, 1, 2 }, new float[] { 6.0f, 6.0f, 5.0f });

        drills.for_(4).do__4(24).if_(69)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 0.0f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 1.0f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, -0.60f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 1.80f));
        addParts(drills, new int[] { 0, 7, 14, 21 }, new int[] { 0, 1, 2, 3 },
                new float[] { 4.5f, 4.5f, 4.0f, 4.0f });

        // The arguments 1, 2, 3, 4 are the part counts of the four stages built above.
        output.do__6(drills.do__7().if__4(1, 2, 3, 4).byte_().case_());

        // Unlike drills, this move is started with IllI.new_ and 70. It has one do__5 entry with
        // -6 and 1.0, and one part at index 8 with delay 6.0.
        cyou.rimuru.mrityu.boss.attack.IlII.IIIl tilt = cyou.rimuru.mrityu.boss.attack.IlII.do__21(
                cyou.rimuru.mrityu.boss.attack.IlII.IllI.new_, 70, constantString10()
        )
                .do__2(constantString8(), constantString9())
                .do__3(constantString7())
                .do__4(10)
                .if_(30)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-6, 1.0f));
        addParts(tilt, new int[] { 8 }, new int[] { 0 }, new float[] { 6.0f });

        // addParts left the builder just after its if__2 pass. This for__2 call is made after
        // that, before the chain is finished.
        output.do__6(tilt.for__2().byte_().case_());

        // Built like tilt, but with 72, if_(20), a do__5 value of 0.0 and its single part at index
        // 0.
        cyou.rimuru.mrityu.boss.attack.IlII.IIIl flip = cyou.rimuru.mrityu.boss.attack.IlII.do__21(
                cyou.rimuru.mrityu.boss.attack.IlII.IllI.new_, 72, constantString14()
        )
                .do__2(constantString12(), constantString13())
                .do__3(constantString11())
                .do__4(10)
                .if_(20)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-6, 0.0f));
        addParts(flip, new int[] { 0 }, new int[] { 0 }, new float[] { 6.0f });

        output.do__6(flip.for__2().byte_().case_());
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    public static final String do_ = constantString0();
    /**
     * Static fields are set in the order they are written, when the class is initialised. A
     * LinkageError from any of these constant methods is an Error, so it is thrown as is and the
     * class then fails to initialise.
     */
    public static final int do__2 = constantInt1();
    public static final int if_ = constantInt2();
    /**
     * Passed to every IIl1 that addParts creates.
     */
    private static final double SCALE_A = 2.0;
    /**
     * Passed with each stamped ring point in addPoint.
     */
    private static final double SCALE_B = 1.75;

    /** Registers each part at its delay on both passes, each with a hook that stamps its point. */
    private static void addParts(cyou.rimuru.mrityu.boss.attack.IlII.IIIl builder, int[] parts, int[] points, float[] at) {
        // Two passes: the first follows builder.for__2() and the second follows builder.if__2().
        // So every part is registered twice; for example, the two-part drills stage makes four
        // do__11 calls and four do__14 calls.
        for (int loop = 0; loop < 2; loop++) {
            if (loop == 0) builder.for__2();
            else builder.if__2();
            for (int i = 0; i < parts.length; i++) {
                // The point is copied to a local so that each lambda captures that iteration's
                // value. A lambda can only capture effectively final locals, and the loop counter
                // changes.
                int point = points[i];
                builder.do__11(parts[i], 6, new cyou.rimuru.mrityu.boss.attack.II1l.IIl1(point, SCALE_A), at[i], 0.0, 0);
                builder.do__14(parts[i], ctx -> addPoint(ctx, point));
            }
        }
    }

    /** Stamps the context's point at the given index, if that point is present. */
    private static void addPoint(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int point) {
        // The point indices used here are 0 to 3.
        class_243[] rings = ctx.do__3();
        // If there is no ring array, the point lies past its end, or that ring is null, the hook
        // does nothing instead of throwing. The index is never negative here, so only the upper
        // bound is checked.
        if (rings == null || point >= rings.length || rings[point] == null) return;
        cyou.rimuru.mrityu.boss.attack.IIIl.do__5(ctx.do_(), rings[point], SCALE_B, 4);
    }

    /**
     * Decodes an encoded constant, keyed by the caller class and the given name.
     */
    private static Object j(MethodHandles.Lookup caller, String name, Class<?> type, String hint) {
        // Because ^ binds more loosely than * and +, this computes (classNameHash * 31 + nameHash)
        // ^ 0x5afc136a. The caller class and the name are both part of the seed.
        int seed = caller.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x5afc136a;
        char[] data = hint.toCharArray();
        for (int pos = 0; pos < data.length; pos++) {
            // Each character advances the linear congruential state once, so each position is
            // XORed with a different value.
            seed = seed * 1103515245 + 12345;
            // The compound assignment to a char keeps only the low 16 bits of seed >>> 16.
            data[pos] ^= seed >>> 16;
        }
        if (type == long.class) {
            // A long needs at least four characters, each supplying 16 bits from high to low.
            // Chars widen without sign extension, so data[3] fills the low 16 bits as is.
            return (long) data[0] << 48 | (long) data[1] << 32 | (long) data[2] << 16 | data[3];
        }
        if (type == int.class) {
            // An int needs at least two characters; any shorter input throws
            // ArrayIndexOutOfBoundsException.
            return data[0] << 16 | data[1];
        }
        // Any other requested type gets the decoded characters as an interned String.
        return new String(data).intern();
    }

    private static String constantString0() {
        // On a cache miss, the value, or the LinkageError raised while making it, is stored
        // through keep. Only the first stored result in a cell survives, so racing callers all see
        // the same outcome, and a cached error is rethrown on every later call.
        Linkage bound = Linkage.cells.get(0);
        if (bound == null) {
            try {
                bound = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(0, null, error);
            }
        }
        return (String) bound.get();
    }

    private static MethodHandle bootstrapHandle() {
        // The bootstrap handle lives in cell 1 and is shared by every constant method, so the
        // lookup is done at most once.
        Linkage bound = Linkage.cells.get(1);
        if (bound == null) {
            try {
                bound = Linkage.keep(1, MethodHandles.lookup().findStatic(Il1I.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into LinkageErrors so that they can be cached and
                // rethrown like the others.
                bound = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                bound = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) bound.get();
    }

    private static MethodType bootstrapType() {
        // (Lookup, String, Class, String) returning Object, which is the same shape as j.
        Class<?>[] parameters = new Class<?>[] { MethodHandles.Lookup.class, String.class, Class.class, String.class };
        return MethodType.methodType(Object.class, parameters);
    }

    private static int constantInt1() {
        // The constant methods numbered 1 and up use cell number + 1, because cell 1 is taken by
        // the bootstrap handle. constantString14 therefore lands in cell 15, the last of the 16.
        Linkage bound = Linkage.cells.get(2);
        if (bound == null) {
            try {
                bound = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(2, null, error);
            }
        }
        // The cast unboxes the Integer that constant returned for int.class.
        return (int) bound.get();
    }

    private static int constantInt2() {
        Linkage bound = Linkage.cells.get(3);
        if (bound == null) {
            try {
                bound = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(3, null, error);
            }
        }
        return (int) bound.get();
    }

    private static String constantString3() {
        Linkage bound = Linkage.cells.get(4);
        if (bound == null) {
            try {
                bound = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(4, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString4() {
        Linkage bound = Linkage.cells.get(5);
        if (bound == null) {
            try {
                bound = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(5, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString5() {
        Linkage bound = Linkage.cells.get(6);
        if (bound == null) {
            try {
                bound = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(6, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString6() {
        Linkage bound = Linkage.cells.get(7);
        if (bound == null) {
            try {
                bound = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(7, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString7() {
        Linkage bound = Linkage.cells.get(8);
        if (bound == null) {
            try {
                bound = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(8, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString8() {
        Linkage bound = Linkage.cells.get(9);
        if (bound == null) {
            try {
                bound = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(9, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString9() {
        Linkage bound = Linkage.cells.get(10);
        if (bound == null) {
            try {
                bound = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(10, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString10() {
        Linkage bound = Linkage.cells.get(11);
        if (bound == null) {
            try {
                bound = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(11, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString11() {
        Linkage bound = Linkage.cells.get(12);
        if (bound == null) {
            try {
                bound = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(12, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString12() {
        Linkage bound = Linkage.cells.get(13);
        if (bound == null) {
            try {
                bound = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(13, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString13() {
        Linkage bound = Linkage.cells.get(14);
        if (bound == null) {
            try {
                bound = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(14, null, error);
            }
        }
        return (String) bound.get();
    }

    private static String constantString14() {
        Linkage bound = Linkage.cells.get(15);
        if (bound == null) {
            try {
                bound = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                bound = Linkage.keep(15, null, error);
            }
        }
        return (String) bound.get();
    }

    private static final class Linkage {

        /**
         * Sixteen slots, indexed 0 to 15; any other index throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(16);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The compareAndSet stores a result only while the cell is still null. Reading the cell
         * back returns whichever result won, which may be another thread's.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error takes precedence: the value is returned only when no error was kept.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The third argument is the requested type, following the layout lookup, name,
                // type, hint. The call site's target type must equal it exactly.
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

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters, with a Lookup first.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Invoking an identity handle of the requested type converts the bootstrap's
                // Object result to that type, for example unboxing it for int.class. A mismatch
                // throws ClassCastException, which is then wrapped in BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned directly instead of being wrapped.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it with the
            // matching error for access, method and field failures.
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
            // The new error's cause is the original exception's cause, or the exception itself
            // when it has none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so any Throwable is rethrown unchanged without
            // being declared. The method never returns normally.
            throw (T) thrown;
        }

    }

}
