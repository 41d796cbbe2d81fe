/*
 * Builds a four-stage attack and hands it to the given attack object. build runs the builder chain
 * from the attack package once per stage, and addLayer adds pattern-driven move entries to each
 * stage. Each entry carries a lambda that calls createMove later with a context, and createMove
 * turns the context's points into a heading through angleTo. indexAt, flagAngle and radius read
 * the same static tables, picked by the data's long_ through patternIndex. String constants are
 * resolved lazily through a static method handle, and each result or LinkageError is cached in the
 * shared atomic array of Linkage.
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
import net.minecraft.class_243;

public final class IlII {
    /**
     * Assigned during class initialisation through constant0. A LinkageError raised there is an
     * Error, so it propagates out of initialisation unwrapped.
     */
    public static final String name = constant0();
    public static final double RATIO = 0.75;
    public static final double RADIUS = 4;
    /**
     * Half of it, 4, is both the spacing given to countFor and the scale given to createMove. The
     * full value is the last II11 argument.
     */
    public static final double RANGE = 8;

    private static final double HALF = 0.5;

    private static final double ONE = 1;

    private static final double THREE = 3;

    /**
     * Rows are read by pattern index. addLayer walks counts[pattern], so the rows of indexes,
     * flags and sizes for that pattern must be at least as long.
     */
    private static final int[][] counts = {};

    private static final int[][] indexes = {};

    /**
     * Row p has p+1 entries, and its first entry is never turned.
     */
    private static final boolean[][] flags = {
        {false},
        {false, true},
        {false, true, true},
        {false, true, true, true}
    };

    /**
     * Each row sums to 10: 10, 5+5, 3.5+3.5+3 and 2.5×4.
     */
    private static final float[][] sizes = {
        {10},
        {5, 5},
        {3.5f, 3.5f, 3},
        {2.5f, 2.5f, 2.5f, 2.5f}
    };

    /**
     * Holds only static members and is never instantiated.
     */
    private IlII() {
    }

    /**
     * Four stages are passed tiers 1 to 4, through do__21 and then for_(2), for_(3) and for_(4).
     * Each stage's addLayer call uses pattern tier−1, and if__4(1, 2, 3, 4) lists the same tiers,
     * so reordering stages means changing all three together.
     */
    public static void build(cyou.rimuru.mrityu.boss.attack.IlIl attack) {
        IIIl builder = cyou.rimuru.mrityu.boss.attack.IlII.do__21(
            IllI.do_,
            1,
            constant4()
        ).do__2(constant2(),
            constant3()
        ).do__3(constant1()).do__4(16).if_(36)
            .do__5(IIII.do__2(-12, 0.0f))
            .do__5(IIII.do__2(-12, 0.5f));
        addLayer(builder, 0);
        builder.for_(2).do__4(15).if_(36)
            .do__5(IIII.do__2(-12, 0.0f))
            .do__5(IIII.do__2(-12, 0.5f));
        addLayer(builder, 1);
        builder.for_(3).do__4(14).if_(36)
            .do__5(IIII.do__2(-12, 0.0f))
            .do__5(IIII.do__2(-12, 0.5f))
            .do__5(IIII.do__2(-12, 1.0f));
        addLayer(builder, 2);
        // The last stage raises if_ from 36 to 44 and adds a fourth IIII entry with a negative
        // second value.
        builder.for_(4).do__4(14).if_(44)
            .do__5(IIII.do__2(-12, 0.0f))
            .do__5(IIII.do__2(-12, 0.5f))
            .do__5(IIII.do__2(-12, 1.0f))
            .do__5(IIII.do__2(-12, -0.6f));
        addLayer(builder, 3);
        // do__7, if__4, byte_ and case_ finish the chain, and the result goes to attack.do__6.
        attack.do__6(builder.do__7().if__4(1, 2, 3, 4).byte_().case_());
    }

    /**
     * Emits the pattern's entry list twice: first after switching the builder with for__2, then
     * after if__2. The second do__12 argument is countFor(4) = ceil(640 / 4) = 160 for every
     * entry.
     */
    private static void addLayer(IIIl builder, int pattern) {
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 0) {
                builder.for__2();
            } else {
                builder.if__2();
            }
            for (int j = 0; j < counts[pattern].length; j++) {
                // Copied into per-iteration locals so each lambda keeps this entry's values.
                int moveIndex = indexes[pattern][j];
                boolean turn = flags[pattern][j];
                builder.do__12(
                    counts[pattern][j],
                    countFor(RANGE / 2),
                    ctx -> createMove(ctx, moveIndex, turn, RANGE / 2),
                    sizes[pattern][j],
                    0.0,
                    0
                );
            }
        }
    }

    /**
     * Rounds up, so spacing 3 gives ceil(213.33) = 214. A spacing of 0 yields infinity, which the
     * int cast turns into Integer.MAX_VALUE.
     */
    private static int countFor(double spacing) {
        return (int) Math.ceil(640.0 / spacing);
    }

    /**
     * Reads at most two points from ctx.do__3(). With no points the angle is 0. With one point, to
     * is null, and angleTo measures from ctx.do__2().for__2() to that point.
     */
    private static II1l createMove(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int moveIndex, boolean turn, double scale) {
        var points = ctx.do__3();
        // A null or too-short array yields null here instead of an index exception.
        var from = points == null || points.length <= 0 ? null : points[0];
        var to = points == null || points.length <= 1 ? null : points[1];
        double angle = from == null ? 0 : angleTo(ctx.do__2().for__2(), from, to);
        // Flagged moves are turned a quarter turn from the path direction.
        return new II1l.II11(moveIndex, angle + (turn ? Math.PI / 2 : 0.0), RATIO, ONE, THREE, scale, 0.0, 2, RANGE);
    }

    /**
     * Uses only field_1352 and field_1350 differences. It prefers the heading from cur to next,
     * and falls back to prev to cur; if that step is also tiny it returns 0. Example: a next step
     * of (0.3, 0.3) has squared length 0.18 < 0.25, so it falls back. A step of dx = 1, dz = 0
     * gives atan2(-1, 0) = -π/2.
     */
    public static double angleTo(class_243 prev, class_243 cur, class_243 next) {
        if (next != null) {
            double nextDx = next.field_1352 - cur.field_1352;
            double nextDz = next.field_1350 - cur.field_1350;
            // Compared squared, so the threshold is a length of 0.5.
            if (nextDx * nextDx + nextDz * nextDz >= 0.25) {
                return Math.atan2(-nextDx, nextDz);
            }
        }
        double dx = cur.field_1352 - prev.field_1352;
        double dz = cur.field_1350 - prev.field_1350;
        // 1e-6 squared is a length of 0.001; shorter steps return 0.
        return dx * dx + dz * dz < 1.0E-6 ? 0 : Math.atan2(-dx, dz);
    }

    /**
     * Returns 0 for any i outside the pattern's row.
     */
    public static int indexAt(cyou.rimuru.mrityu.boss.attack.IlII data, int i) {
        int[] row = indexes[patternIndex(data)];
        return i >= 0 && i < row.length ? row[i] : 0;
    }

    /**
     * Returns π/2 for flagged entries, the same quarter turn createMove adds, and 0 for unflagged
     * or out-of-range entries.
     */
    public static double flagAngle(cyou.rimuru.mrityu.boss.attack.IlII data, int i) {
        boolean[] row = flags[patternIndex(data)];
        return i >= 0 && i < row.length && row[i] ? java.lang.Math.PI / 2 : 0;
    }

    /**
     * Ignores data and always returns 4.
     */
    public static double radius(cyou.rimuru.mrityu.boss.attack.IlII data) {
        return RADIUS;
    }

    /**
     * Clamps long_ − 1 into 0..counts.length−1. long_ = 1 gives 0, and long_ ≤ 0 also gives 0.
     * With n rows, any long_ above n gives n−1.
     */
    private static int patternIndex(cyou.rimuru.mrityu.boss.attack.IlII data) {
        int layers = counts.length;
        return Math.max(0, Math.min(layers - 1, data.long_ - 1));
    }

    /**
     * The seed adds the scaled class-name hash and the name hash before applying the XOR mask,
     * because + binds tighter than ^. Each char is XORed with the top 16 bits of a wrapping int
     * linear congruential step. A long is packed from the first four chars, an int from the first
     * two, and anything else is returned as an interned string.
     */
    private static Object c(java.lang.invoke.MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x6EBCF087;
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
     * Cell 0 memoises the result. A LinkageError is stored too, so later calls rethrow it instead
     * of retrying.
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
     * Cell 1 caches the handle. failure maps reflective exceptions to LinkageErrors so they can be
     * cached like other errors.
     */
    private static MethodHandle bootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                    1,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                        IlII.class,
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

    /**
     * (Lookup, String, Class, String) → Object, the same shape as c.
     */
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
     * Same as constant0 but on cell 2. constant2 to constant4 use cells 3 to 5, so each of the six
     * slots has exactly one owner.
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

    /**
     * Holds either a resolved value or the error to rethrow.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);

        final Object value;

        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The first stored result wins. Reading the cell back means a caller that lost a race
         * returns the winner's entry.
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

        /**
         * Requires a CallSite whose target type equals arguments[2]. Errors pass through
         * unchanged, and any other throwable is wrapped in BootstrapMethodError.
         */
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
         * Rejects handles without Lookup as the first of at least two parameters. Passing the
         * result through identity for arguments[2] casts it, and a ClassCastException on mismatch
         * is wrapped in BootstrapMethodError.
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
         * Returns a LinkageError cause directly. Otherwise it picks the error by exception type,
         * defaulting to IncompatibleClassChangeError, and chains the cause, or the exception
         * itself if there is none.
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

        /**
         * The unchecked cast to T lets any throwable, checked ones included, leave without a
         * throws clause.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
