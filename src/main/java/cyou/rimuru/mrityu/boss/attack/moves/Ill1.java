/*
 * Builds one boss attack as a chain of calls on an IlII.IIIl builder and hands the finished chain
 * to the boss through do__6. attack adds two ring sequences through addRing, whose callbacks build
 * patterns in makeRing from angles made by fillAngles and randomSign, then adds placeAt twice
 * before the closing calls. Several int, long and String values are not written inline but fetched
 * through accessors that resolve each value once and cache it, or the LinkageError raised while
 * resolving it, in Linkage.cells.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_243;

public final class Ill1 {
    private Ill1() {}

    private static final double SCALE = 1.5D;
    /**
     * These five public int constants are resolved during class initialization; the accessors
     * rethrow a stored LinkageError as it is, so a failed lookup makes initialization of this
     * class fail with that error.
     */
    public static final int DELAY = delayConstant();
    public static final int DURATION = durationConstant();
    public static final int WARMUP = warmupConstant();
    public static final int TICKS = ticksConstant();
    private static final float SPREAD_STEP = 0.04F;
    private static final float SPREAD_MIN = 0.02F;
    public static final int ARM_COUNT = armCountConstant();
    public static final double OUTER_RADIUS = 10.0D;
    public static final double RANGE = 24.0D;
    public static final double SPEED_A = 1.4D;
    public static final double SPEED_B = 1.5D;
    private static final float HALF_WIDTH = 8.0F;
    public static final double MAX_SIZE = 256.0D;
    /**
     * Math.toDegrees(0.2) is about 11.46 degrees; randomSign returns it or its negation, and
     * fillAngles multiplies that by the ring index.
     */
    public static final double ANGLE = Math.toDegrees(0.2D);
    public static final double KNOCKBACK = 1.5D;
    public static final double PITCH = 1.1D;
    private static final double DAMAGE = 6.0D;
    private static final double LENGTH = 12.0D;
    private static final double WIDTH = 1.5D;
    private static final double HEIGHT = 4.0D;
    private static final double TWIST = 22.0D;

    public static void attack(cyou.rimuru.mrityu.boss.attack.IlIl boss) {
    	// The name and tag arguments come from cached accessors, so each value is resolved on the
    	// first attack and reused on later ones.
    	cyou.rimuru.mrityu.boss.attack.IlII.IIIl builder = cyou.rimuru.mrityu.boss.attack.IlII
                .do__21(cyou.rimuru.mrityu.boss.attack.IlII.IllI.for_, 9, nameConstant())
                .do__2(
                        primaryTag(),
                        secondaryTag()
                )
                .do__3(variantTag())
                .do__4(50)
                .if_(60)
                .do__5(pose(-50));

        // First sequence: three frames, each registered in two waves, giving six do__12
        // registrations with ring indices 0, 1, 2 in each wave.
        addRing(builder, new int[]{9, 17, 25}, new float[]{4.0F, 4.0F, 4.0F});

        builder
                .for_(2)
                .do__4(46)
                .do__5(pose(-46));

        // Second sequence: four frames, giving eight registrations; variants must be at least as
        // long as frames because addRing indexes it by the frame index.
        addRing(builder, new int[]{9, 16, 23, 30}, new float[]{3.0F, 3.0F, 3.0F, 3.0F});

        builder.do__7();

        // Registers placeAt at 9 twice, once after for__2 and once after if__2, the same two-wave
        // pattern that addRing uses.
        for (int phase = 0; phase < 2; phase++) {
            if (phase == 0) {
                builder.for__2();
            } else {
                builder.if__2();
            }

            builder.do__14(9, Ill1::placeAt);
        }

        // The literals 24.0, 8.0, 0.04 and 0.02 equal RANGE, HALF_WIDTH, SPREAD_STEP and
        // SPREAD_MIN but are written inline, so editing those constants does not change this call.
        boss.do__6(
                builder
                        .do__7()
                        .if__4(3, 4)
                        .try_()
                        .byte_()
                        .do__17(
                                cyou.rimuru.mrityu.boss.attack.IlII.IIll.int_,
                                0.0F,
                                24.0F,
                                1.5F,
                                8.0F,
                                8.0F,
                                -40.0F,
                                0.0F,
                                0.04F,
                                0.02F
                        )
                        .case_()
        );
    }

    /**
     * The fixed arguments 1.4 and -10.0 equal SPEED_A and the negative of OUTER_RADIUS; only the
     * stack value differs between the -50 and -46 calls in attack.
     */
    private static cyou.rimuru.mrityu.boss.attack.IIII pose(int stackY) {
        return cyou.rimuru.mrityu.boss.attack.IIII
                .do__2(stackY, 0.0F)
                .if__2(0.0D, 1.4D, -10.0D);
    }

    /**
     * The choice is made by comparing do__2 on the seed's salt, with 1 as its fourth argument,
     * against 0.5; below it gives -11.46 degrees, otherwise +11.46.
     */
    public static double randomSign(long seed) {
        return cyou.rimuru.mrityu.boss.attack.IIll.do__2(0, 0, cyou.rimuru.mrityu.boss.attack.IIll.do__3(seed), 1) < 0.5D
                ? -ANGLE
                : ANGLE;
    }

    /**
     * Three arm angles 120 degrees apart, starting at 360 times the anchor value, each shifted by
     * a per-arm twist and by the ring's sign times the ring index. For ring 2 with a positive
     * sign, phase is about 22.92; a twist sample of 0.75 gives (0.75 - 0.5) * 2 * 22 = 11 degrees.
     * out must hold at least three entries and is filled in place and returned.
     */
    public static double[] fillAngles(long seed, int ring, double[] out) {
    	int salt = cyou.rimuru.mrityu.boss.attack.IIll.do__3(seed);
        double anchor = 360.0D * cyou.rimuru.mrityu.boss.attack.IIll.do__2(0, 0, salt, 0);
        // randomSign computes its own salt from the same seed, reading the fourth argument 1 where
        // the anchor reads 0 and the twists read 2.
        double phase = randomSign(seed) * ring;

        for (int i = 0; i < 3; i++) {
            double step = 360.0D / 3.0D;
            double twist = (
                    cyou.rimuru.mrityu.boss.attack.IIll.do__2(i + 1, 0, salt, 2) - 0.5D
            ) * 2.0D * 22.0D;
            out[i] = cyou.rimuru.mrityu.boss.attack.II1l.do__17(anchor + i * step + twist + phase);
        }

        return out;
    }

    private static void addRing(
            cyou.rimuru.mrityu.boss.attack.IlII.IIIl builder,
            int[] frames,
            float[] variants
    ) {
        // Each wave registers every frame, so a call adds twice frames.length entries.
        for (int wave = 0; wave < 2; wave++) {
            if (wave == 0) {
                builder.for__2();
            } else {
                builder.if__2();
            }

            for (int i = 0; i < frames.length; i++) {
                // A copy of i is needed because the lambda can capture only an effectively final
                // local.
                final int ring = i;

                // Each run of the callback calls makeRing afresh, so every pattern gets its own
                // newly allocated angles array.
                builder.do__12(
                        frames[i],
                        232,
                        ctx -> makeRing(ctx, ring),
                        variants[i],
                        0.0D,
                        0
                );
            }
        }
    }

    private static cyou.rimuru.mrityu.boss.attack.II1l makeRing(
            cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx,
            int ring
    ) {
        double[] angles = new double[3];
        // The multiply and add are done in long arithmetic and wrap on overflow, so any do__7
        // value still yields a seed.
        long seed = ctx.do__7() * seedMultiplier() + seedOffset();
        fillAngles(seed, ring, angles);

        cyou.rimuru.mrityu.boss.attack.II1l.IlII base = new cyou.rimuru.mrityu.boss.attack.II1l.IlII(
                0,
                SCALE,
                PITCH,
                MAX_SIZE,
                SCALE,
                HEIGHT,
                LENGTH,
                angles,
                ANGLE
        );

        // Only ring 0 is wrapped in an IlI1 together with an IIl1 built from SCALE; the outer
        // rings use the base pattern alone.
        if (ring > 0) {
            return base;
        }

        return new cyou.rimuru.mrityu.boss.attack.II1l.IlI1(
                new cyou.rimuru.mrityu.boss.attack.II1l[]{
                        base,
                        new cyou.rimuru.mrityu.boss.attack.II1l.IIl1(0, SCALE)
                }
        );
    }

    private static void placeAt(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx) {
        class_243[] points = ctx.do__3();

        // Returns without doing anything when there is no first point, whether the array is null,
        // empty or begins with null.
        if (points == null || points.length == 0 || points[0] == null) {
            return;
        }

        // Only the first point is used, with DAMAGE 6.0 and the fixed argument 4.
        cyou.rimuru.mrityu.boss.attack.IIIl.do__5(
                ctx.do_(),
                points[0],
                DAMAGE,
                4
        );
    }

    // Decodes an encoded constant with a key derived from the calling class and the constant's name.
    private static Object SnO(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        // Multiplication binds first, then the addition, then the XOR, and the long result is cut
        // to int, so the key depends on both the lookup class name and the constant name.
        int key = (int)(lookup.lookupClass().getName().hashCode() * 31L + name.hashCode() ^ 0xFA76C62EL);
        char[] chars = encoded.toCharArray();

        // Each character is XORed with the upper 16 bits of an int key that is advanced by
        // multiply-and-add per character, wrapping on overflow.
        for (int i = 0; i < chars.length; i++) {
            key = key * 1103515245 + 12345;
            chars[i] ^= (char)(key >>> 16);
        }

        // A long needs at least four characters and an int at least two, packed high first in
        // 16-bit pieces; any other type returns the characters as an interned String.
        if (type == long.class) {
            return ((long)chars[0] << 48)
                    | ((long)chars[1] << 32)
                    | ((long)chars[2] << 16)
                    | chars[3];
        }

        if (type == int.class) {
            return (chars[0] << 16) | chars[1];
        }

        return new String(chars).intern();
    }

    private static int delayConstant() {
        // If the cell is empty the value is resolved and stored; a LinkageError is stored instead
        // of the value so later calls rethrow it rather than retry. The other accessors follow the
        // same pattern with their own cell index and type.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (int) linked.get();
    }

    /**
     * The bootstrap handle has its own cell, 1, so it is looked up once and shared by every
     * constant accessor.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(Ill1.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflection failures are turned into the matching LinkageError so they can be
                // cached and rethrown like the other cells.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // This parameter list, returning Object, is the same as the signature of SnO.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static int durationConstant() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (int) linked.get();
    }

    private static int warmupConstant() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (int) linked.get();
    }

    private static int ticksConstant() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (int) linked.get();
    }

    private static int armCountConstant() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (int) linked.get();
    }

    private static String variantTag() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String primaryTag() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String secondaryTag() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String nameConstant() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    private static long seedMultiplier() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long seedOffset() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (long) linked.get();
    }

    // Caches each lazily linked constant, or the error raised while linking it.
    private static final class Linkage {
        /**
         * Twelve cells cover indices 0 to 11, one per accessor including the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells =
                new AtomicReferenceArray<>(12);

        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps the first stored result; a thread that loses the race gets the
            // value already stored by the winner.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // The same error instance is thrown on every call for a cell whose linking failed.
            if (error != null) {
                throw error;
            }

            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object made = bootstrap.invokeWithArguments(args);

                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }

                if (!((CallSite)made).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }

                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // The handle must take at least two parameters, the first a Lookup; args are
                // passed as lookup, name, type and encoded text, so args[2] is the requested type.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                Class<?> type = (Class<?>)args[2];
                // Passing the result through identity of the requested type checks and converts
                // it, for example unboxing an Integer for int.class; a mismatch raises a non-Error
                // that is wrapped in BootstrapMethodError.
                return MethodHandles.identity(type).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        /**
         * A LinkageError already inside the exception is returned unchanged; otherwise the
         * exception type picks IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
         * IncompatibleClassChangeError for any other kind.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError existing) {
                return existing;
            }

            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());

            if (cause instanceof IllegalAccessException) {
                error = new IllegalAccessError(cause.getMessage());
            }

            if (cause instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(cause.getMessage());
            }

            if (cause instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(cause.getMessage());
            }

            // The new error's cause is the inner cause when there is one, else the reflection
            // exception itself.
            Throwable original = cause.getCause() == null ? cause : cause.getCause();
            error.initCause(original);
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable cause) throws T {
            throw (T)cause;
        }
    }
}
