/*
 * Builds a three-phase chart through a chained builder started by IlII.do__21 and hands the
 * finished result to plugin.do__6. Each phase block sets its own numbers and adds one, two, then
 * three IIII.do__2(-24, ...) entries, and addLayers then fills two parts of that phase from the
 * row of the static tables that matches the phase index. Every slot gets a radial group of eight
 * pieces spaced by angleStep. Slots that are not staggered also get a ninth piece and a do__14
 * hook, and through applyTarget that hook spawns eight more pieces at the stored target position.
 * The five string constants are resolved lazily through indexed Linkage cells, and each one is
 * cached together with any failure.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_243;
import net.minecraft.class_3532;

public final class IIIl {
    /**
     * Resolved during class initialisation through cell 0; if that resolution fails, get() throws
     * the cached LinkageError and class initialisation fails with it.
     */
    public static final String do_ = stringConstant0();
    /**
     * With a quarter-pi step, indices 0 to 7 cover a full circle, and a staggered index is shifted
     * by half a step: staggered index 3 gives 3.5 * pi/4 = 7pi/8.
     */
    private static final double angleStep = Math.PI / 4.0;
    private static final double scale = 0.75;
    private static final double limit = 10.0;
    private static final double offset = 1.5;
    private static final double speed = 1.0;
    private static final double length = 3.0;
    private static final double height = 192.0;
    /**
     * addLayers reads row layer of slots, slotIndices, flags and weights at the same slot
     * position, so matching rows of these four tables must have matching lengths.
     */
    private static final int[][] slots = {};
    private static final int[][] slotIndices = {};
    /**
     * True marks a staggered slot: its eight pieces are shifted by half a step, it gets no ninth
     * piece, and it gets no target hook.
     */
    private static final boolean[][] flags = {
        {false, true},
        {false, false, true, true},
        {false, false, true, false, true, true}
    };
    /**
     * Passed as the last argument of do__10, one value for each slot of each layer row.
     */
    private static final float[][] weights = {
        {9f, 8f},
        {4.5f, 4f, 4.5f, 4f},
        {3f, 3f, 3f, 3f, 2.5f, 2.5f}
    };
    
    private IIIl() {
    }
    
    public static void do_(cyou.rimuru.mrityu.boss.attack.IlIl plugin) {
        // The three phase blocks differ only in the values passed to for_, do__4 and if_ and in
        // the number of do__5 entries; each block is followed by addLayers with layer 0, 1 or 2,
        // so the table row matches the phase.
        cyou.rimuru.mrityu.boss.attack.IlII.IIIl chart = cyou.rimuru.mrityu.boss.attack.IlII.do__21(
                cyou.rimuru.mrityu.boss.attack.IlII.IllI.if_,
                8,
                stringConstant4()
        ).do__2(stringConstant2(), stringConstant3()).do__3(stringConstant1()).do__4(24).if_(48)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 0f));
        addLayers(chart, 0);
        chart
                .for_(2)
                .do__4(24)
                .if_(58)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 0f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 1f));
        addLayers(chart, 1);
        chart
                .for_(3)
                .do__4(24)
                .if_(64)
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 0f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, 1f))
                .do__5(cyou.rimuru.mrityu.boss.attack.IIII.do__2(-24, -0.6f));
        addLayers(chart, 2);
        // do__7, if__4(2, 3, 4), byte_ and case_ close the chain, and the plugin receives the
        // result exactly once for each call.
        plugin.do__6(chart.do__7().if__4(2, 3, 4).byte_().case_());
    }
    
    /**
     * Runs the slot loop twice, first after for__2 and then after if__2, so each slot in the row
     * is added once for each part, with a fresh segment group built for each addition.
     */
    private static void addLayers(cyou.rimuru.mrityu.boss.attack.IlII.IIIl chart, int layer) {
        for (int part = 0; part < 2; ++part) {
            if (part == 0) {
                chart.for__2();
            } else {
                chart.if__2();
            }
            for (int slot = 0; slot < slots[layer].length; ++slot) {
                // Captured by the lambda below; it is a fresh local on every iteration, so each
                // hook keeps its own slot index.
                int slotIndex = slotIndices[layer][slot];
                boolean staggered = flags[layer][slot];
                chart.do__10(
                        slots[layer][slot],
                        10,
                        createSegments(slotIndex, staggered),
                        weights[layer][slot]
                );
                // Only unstaggered slots get the hook, which matches createSegments, where only
                // they receive the ninth piece.
                if (!staggered) {
                    chart.do__14(
                            slots[layer][slot],
                            entry -> applyTarget(entry, slotIndex)
                    );
                }
            }
        }
    }
    
    private static cyou.rimuru.mrityu.boss.attack.II1l createSegments(int slot, boolean staggered) {
        // Sized 8 for staggered slots and 9 otherwise; the loop always fills indices 0 to 7, so
        // index 8 exists and is filled only on the unstaggered path.
        cyou.rimuru.mrityu.boss.attack.II1l[] segments = new cyou.rimuru.mrityu.boss.attack.II1l[staggered ? 8 : 9];
        for (int index = 0; index < 8; ++index) {
            segments[index] = new cyou.rimuru.mrityu.boss.attack.II1l.II11(
                    slot,
                    segmentAngle(index, staggered),
                    scale,
                    speed,
                    length,
                    0.0,
                    0.0,
                    1,
                    limit
            );
        }
        // The ninth piece uses offset 1.5 and the same slot index as the radial pieces.
        if (!staggered) {
            segments[8] = new cyou.rimuru.mrityu.boss.attack.II1l.IIl1(slot, offset);
        }
        return new cyou.rimuru.mrityu.boss.attack.II1l.IlI1(segments);
    }
    
    /**
     * Unstaggered index 2 gives 2 * pi/4 = pi/2; staggered index 2 gives 2.5 * pi/4 = 5pi/8.
     */
    private static double segmentAngle(int index, boolean staggered) {
        return ((double) index + (staggered ? 0.5 : 0.0)) * angleStep;
    }
    
    private static void applyTarget(cyou.rimuru.mrityu.boss.attack.IlII.II11 entry, int slot) {
        // The method returns silently when the array is null, when slot is not below its length,
        // or when that element is null; in each of these cases nothing is spawned.
        class_243[] targets = entry.do__3();
        if (targets == null || slot >= targets.length || targets[slot] == null) {
            return;
        }
        class_243 target = targets[slot];
        // Queries IIll.do__7 at the floored x and z of the target and then adds 1 and subtracts 2,
        // a net change of minus one: a result of 64 gives 63.
        int radius = cyou.rimuru.mrityu.Il1lI.IIll.do__7(
                entry.do_(),
                class_3532.method_15357(target.field_1352),
                class_3532.method_15357(target.field_1350)
        ) + 1 - 2;
        // Eight pieces at the unstaggered angles 0 to 7pi/4, each using height 192, scale 0.75 and
        // the same derived radius.
        for (int index = 0; index < 8; ++index) {
            cyou.rimuru.mrityu.boss.attack.IIIl.do__2(
                    entry.do_(),
                    target,
                    segmentAngle(index, false),
                    height,
                    scale,
                    radius
            );
        }
    }

    /**
     * Reads cell 0 first, and on a miss calls the bootstrap through Linkage.constant; keep stores
     * only the first result, so under a race every caller gets the same value or the same error.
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
     * Caches the static bootstrap handle in cell 1; keep first converts a
     * ReflectiveOperationException into a LinkageError through failure, so get() can rethrow it.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IIIl.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException cause) {
                linked = Linkage.keep(1, null, Linkage.failure(cause));
            } catch (final LinkageError cause) {
                linked = Linkage.keep(1, null, cause);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the bootstrap's parameters (Lookup, String, Class, String) and its Object return
     * type; constant checks the first parameter and the parameter count of this type.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(
                Object.class,
                new Class[] { MethodHandles.Lookup.class, String.class, Class.class, String.class }
        );
    }

    /**
     * Follows the same pattern as stringConstant0 using cell 2; the next three methods use cells
     * 3, 4 and 5, so every index must stay unique and below the array size of 6.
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
    private static Object O(MethodHandles.Lookup lookup, String kind, Class<?> type, String encoded) {
        // The seed depends on the caller class name and the kind string, so the same encoded text
        // decodes differently under a different class or kind.
        int seed = (lookup.lookupClass().getName().hashCode() * 31 + kind.hashCode())
                ^ 0xD9A05503;
        char[] payload = encoded.toCharArray();
        for (int position = 0; position < payload.length; position++) {
            // Each position advances a linear congruential step and XORs the upper 16 bits of the
            // seed into the character, so the characters must be processed in order.
            seed = seed * 1103515245 + 12345;
            payload[position] ^= seed >>> 16;
        }
        // Packs the first four chars high to low, sixteen bits each; for int, chars 0x0001 and
        // 0x0002 give 0x00010002.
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

    /**
     * Holds either a resolved value or the LinkageError from resolving it; cells has one slot for
     * each index from 0 to 5.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);

        final Object value;
        final LinkageError error;

        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(final int index, final Object value, final LinkageError error) {
            // The compare-and-set only succeeds on an empty cell, so the first writer wins and
            // later results are dropped; the read afterwards returns whatever was stored.
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            // A cached error is rethrown on every call, so a failed resolution is never retried.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Requires the handle to return a CallSite whose target type equals args[2]; an Error
         * passes through unchanged, and any other throwable is wrapped in a BootstrapMethodError.
         */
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

        static Object constant(final MethodHandle handle, final Object... args) {
            try {
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle for the requested class converts the bootstrap result on
                // invoke, so a result of the wrong type fails with a ClassCastException, which is
                // then wrapped as a BootstrapMethodError.
                return MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
            } catch (final Error cause) {
                throw cause;
            } catch (final Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static LinkageError failure(final ReflectiveOperationException cause) {
            // A LinkageError nested as the cause is returned unchanged; otherwise the exception
            // type picks the matching error, with IncompatibleClassChangeError as the default, and
            // the deepest shown cause is chained.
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

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable cause) throws T {
            throw (T) cause;
        }
    }
}
