/*
 * Builds a boss attack made of two passes, each adding two waves of ring-shaped hit zones placed
 * at seeded offsets around a shared centre. perform configures a builder, calls addRingWaves for
 * phase 1, switches the builder with for_(2), calls addRingWaves for phase 2, then passes the
 * built result to the animation. Each wave registers a lambda that produces ring centres and a
 * lambda that marks grid cells; both call ringOffsets with seeds made from ctx.do__7() and decoded
 * scale/offset pairs. Those constants come from lazily filled cells in one shared
 * AtomicReferenceArray, each written at most once.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIII;
import cyou.rimuru.mrityu.boss.attack.IIIl;
import cyou.rimuru.mrityu.boss.attack.IlII;
import cyou.rimuru.mrityu.boss.attack.IlIl;
import net.minecraft.class_243;

/**
 * Ring move.
 *
 * Behavior:
 *   - Two passes, each with two waves of rings placed around a shared centre.
 *   - Ring centres are offset from that centre at radii between 8 and 14 blocks,
 *     at evenly spaced, slightly jittered angles derived from a seeded random.
 *   - 5 rings below phase 2, 4 rings from phase 2 on.
 */
public final class RingMove {

    /**
     * Resolved during class initialisation, so a LinkageError stored in cell 0 is thrown when the
     * class is first initialised.
     */
    public static final String NAME = moveName();

    /** Inner-most ring radius (blocks). */
    public static final double INNER_RADIUS = 8.0;
    /** Outer-most ring radius (blocks). */
    public static final double OUTER_RADIUS = 14.0;
    /** Angular jitter as a fraction of one slice. */
    private static final double ANGLE_JITTER = 0.3;
    /** Range passed when marking the hit zones. */
    private static final double ZONE_RANGE = 64.0;
    /**
     * Full turn in radians; multiplying by it turns a fraction of a turn into an angle.
     */
    private static final double TAU = 6.283185307179586;

    /**
     * Holds only static members, so no instances are made.
     */
    private RingMove() {}

    /**
     * The second pass repeats the first pass's configuration with 44 in place of 48 and the same
     * do__5 value, so the two passes differ there and in the phase given to addRingWaves.
     */
    public static void perform(IlIl animation) {
        IlII.IIIl builder = IlII.do__21(IlII.IllI.for_, 10, patternKey())
                .do__2(firstTagKey(), secondTagKey())
                .do__3(labelKey())
                .do__4(48).if_(72)
                .do__5(IIII.do__2(-44, 0.0F));

        // First pass, phase-1 ring layout.
        addRingWaves(builder, 1);

        // Second pass, phase-2 ring layout.
        builder.for_(2)
                .do__4(44).if_(72)
                .do__5(IIII.do__2(-44, 0.0F));

        // Phase 2 gives ringCount 4 and hitRadius 2.5 for both waves of this pass.
        addRingWaves(builder, 2);

        // Nothing reaches the animation until do__7 has built the builder and the chained calls
        // have run in this order.
        animation.do__6(builder.do__7()
                .if__4(3, 4)
                .int__2().new_().try_().byte_().case_());
    }

    // -----------------------------------------------------------------------
    // Public helpers
    // -----------------------------------------------------------------------

    /** Number of rings the move will fire (5 below phase 2, 4 from phase 2 on). */
    public static int ringCount(int phase) {
        // Any phase below 2, including 0 or negatives, gets 5 rings; 2 and above get 4.
        return phase >= 2 ? 4 : 5;
    }

    /** Hit radius around each ring centre. */
    public static double hitRadius(int phase) {
        // 3.0 blocks below phase 2, 2.5 from phase 2 on, matching the ring counts above.
        return phase >= 2 ? 2.5 : 3.0;
    }

    /**
     * Fill `out[0..2*count)` with the x/z offsets of the ring centres.
     *
     * Rings sit on evenly spaced angles around a seeded base angle, each with a
     * small seeded jitter, at a seeded radius between INNER_RADIUS and OUTER_RADIUS.
     *
     * @return count actually written (≤ out.length / 2)
     */
    public static int ringOffsets(long seed, int phase, double[] out) {
        // Bounding by out.length / 2 keeps every write in range: a 10-slot array holds 5 pairs, a
        // 9-slot array allows 4, an empty one gives 0 and skips the loop. A null array throws
        // NullPointerException here.
        int count = Math.min(ringCount(phase), out.length / 2);
        // One key per seed feeds every draw below, distinguished by the trailing argument (5, 6 or
        // 7), so the same seed and phase always give the same layout.
        int key = cyou.rimuru.mrityu.boss.attack.IIll.do__3(seed);
        // The base angle rotates the whole layout while the spacing between rings stays fixed.
        double baseAngle = cyou.rimuru.mrityu.boss.attack.IIll.do__2(0, 0, key, 5) * TAU;
        // Worked example with 5 rings: each slice is 72 degrees; a jitter draw of 0.75 puts ring 2
        // at base + (2 + 0.25 × 0.3) × 72 = base + 149.4 degrees, and a draw of 0.5 puts it
        // exactly on its slice.
        for (int i = 0; i < count; i++) {
            // Even slice per ring with a small jitter on top, so rings don't overlap.
            double angle = baseAngle + (i + (cyou.rimuru.mrityu.boss.attack.IIll.do__2(i, 1, key, 6) - 0.5)
                    * ANGLE_JITTER) * TAU / count;
            // A draw of 0.5 gives 8 + 6 × 0.5 = 11 blocks from the centre.
            double radial = INNER_RADIUS + (OUTER_RADIUS - INNER_RADIUS)
                    * cyou.rimuru.mrityu.boss.attack.IIll.do__2(i, 1, key, 7);
            // Results are interleaved as x0, z0, x1, z1; angle 0 with radius 11 stores (11, 0).
            out[i * 2]     = Math.cos(angle) * radial;
            out[i * 2 + 1] = Math.sin(angle) * radial;
        }
        // Slots past 2 * count are left as they were.
        return count;
    }

    // -----------------------------------------------------------------------
    // Internal: add two waves of rings for the given phase.
    // -----------------------------------------------------------------------

    private static void addRingWaves(IlII.IIIl builder, int phase) {
        // Both waves of a phase add the same pair of actions; only for__2 versus if__2 beforehand
        // tells them apart.
        for (int wave = 0; wave < 2; wave++) {
            if (wave == 0) builder.for__2();
            else           builder.if__2();

            // Ring pattern: one centre per ring offset.
            builder.do__12(
                    0,
                    12,
                    ctx -> {
                        // Ten slots hold the five x/z pairs of the largest ring count.
                        double[] off = new double[10];
                        // The seed is do__7() times a decoded scale plus a decoded offset; long
                        // arithmetic wraps on overflow.
                        int count = ringOffsets(ctx.do__7() * patternSeedScale() + patternSeedOffset(), phase, off);
                        class_243[] centres = new class_243[count];
                        for (int i = 0; i < count; i++) {
                            // Centres hold the raw x/z offsets with y set to 0.
                            centres[i] = new class_243(off[2 * i], 0.0, off[2 * i + 1]);
                        }
                        return new II1l.II1I(0, centres, hitRadius(phase), false, 256.0);
                    },
                    20f, 0.0, 0);

            // Marks the cells within the hit radius of any ring centre.
            builder.do__14(0, ctx -> {
                // The first stored position is taken as the centre; a null or empty array means no
                // cells are marked.
                class_243[] pos = ctx.do__3();
                class_243 centre = pos != null && pos.length > 0 ? pos[0] : null;
                if (centre == null) return;
                double[] off = new double[10];
                // Seeded from cells 8 and 9, not the pattern's cells 6 and 7.
                int n = ringOffsets(ctx.do__7() * zoneSeedScale() + zoneSeedOffset(), phase, off);
                double r = hitRadius(phase);
                // Each integer cell (x, z) is tested against every ring; the predicate reads n,
                // off, r and centre captured here.
                IIIl.do__9(ctx.do_(), centre, ZONE_RANGE,
                        (x, z) -> {
                            for (int i = 0; i < n; i++) {
                                // Adding 0.5 measures from the middle of the cell. Example: centre
                                // (0, 0), ring offset (11, 0), cell (12, 0) gives hypot(1.5, 0.5)
                                // ≈ 1.58, within the phase-1 radius 3.0.
                                double hd = Math.hypot(
                                        x + 0.5 - centre.field_1352 - off[i * 2],
                                        z + 0.5 - centre.field_1350 - off[i * 2 + 1]);
                                // Stops at the first ring that covers the cell, so overlapping
                                // rings still mark it only once.
                                if (hd <= r) return true;
                            }
                            return false;
                        });
            });
        }
    }

    // Decodes an encoded constant with a key derived from the caller class and name.
    private static Object D(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // `*` binds before `+`, which binds before `^`, so the key is (class-name hash × 31 + name
        // hash) XOR the constant, with int overflow wrapping.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x2ea90e3a;
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each step advances a linear congruential state, and the compound XOR keeps the low
            // 16 bits of key >>> 16 for each char.
            key = key * 1103515245 + 12345;
            chars[i] ^= key >>> 16;
        }
        if (type == long.class) {
            // Four chars are packed big-endian into a long; fewer than four throws
            // ArrayIndexOutOfBoundsException.
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            // Two chars are packed big-endian into an int.
            return chars[0] << 16 | chars[1];
        }
        // Any other requested type yields the decoded chars as an interned String.
        return new String(chars).intern();
    }

    /**
     * Reads cell 0 and, on a miss, decodes the value once and stores either it or the LinkageError
     * raised while decoding.
     */
    private static String moveName() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // decoderHandle runs first, so a failure stored in cell 1 is caught here and
                // stored in cell 0 as well.
                linked = Linkage$.keep(0,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 1 caches the handle that every constant accessor passes to Linkage$.constant.
     */
    private static MethodHandle decoderHandle() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(RingMove.class, "", decoderType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError so they can
                // be stored like any other failure.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches D's parameters and Object return, the type findStatic looks for.
     */
    private static MethodType decoderType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Same pattern as moveName, using cell 2.
     */
    private static String labelKey() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Same pattern, using cell 3.
     */
    private static String firstTagKey() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Same pattern, using cell 4.
     */
    private static String secondTagKey() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Same pattern, using cell 5; used in perform's first builder call.
     */
    private static String patternKey() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 6 holds a long; the cast from Object unboxes it.
     */
    private static long patternSeedScale() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cell 7 holds the offset added to the pattern seed.
     */
    private static long patternSeedOffset() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cell 8 holds the scale for the zone seed.
     */
    private static long zoneSeedScale() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cell 9 holds the offset added to the zone seed.
     */
    private static long zoneSeedOffset() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.constant(decoderHandle(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Holds either a decoded value or the LinkageError raised while producing it, never replaced
     * once stored.
     */
    private static final class Linkage$ {
        /**
         * Ten cells, indexed 0 to 9, one per accessor above.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(10);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first compareAndSet on an empty cell wins; every racing caller then reads the
         * same stored holder, so threads never see different values for one cell.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is rethrown on every read, not only the first.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Accepts the bootstrap's result only if it is a CallSite whose target type equals
         * arguments[2]; Errors pass through and other throwables become BootstrapMethodError.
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
         * Requires a bootstrap whose first of at least two parameters is Lookup; the identity
         * handle on arguments[2] converts the result to that type, so a mismatch throws and is
         * wrapped as BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise the exception type picks the error,
         * defaulting to IncompatibleClassChangeError.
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
            // The underlying cause is kept when present, else the reflective exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Throws any Throwable without declaring it, since the unchecked cast to T is erased; the
         * return type only lets callers write throw pass(...).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
