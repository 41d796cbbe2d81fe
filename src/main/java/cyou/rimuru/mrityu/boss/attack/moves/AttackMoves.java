/*
 * Builds a boss attack out of two timed phases of layered strikes, and computes the angles and hit
 * areas those strikes use. build configures a chain of calls on an IlII.IIIl object, then uses
 * addLayers to register makeRing, strikeArea and finish as callbacks at given times, and hands the
 * finished result to the callback. makeRing and strikeArea both rely on sizeFor and angles, so a
 * ring and its strike area are sized per layer in the same way. The String, int and long constants
 * come from loadConstant methods, which cache each result or failure in one slot of Linkage.cells.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIII;
import cyou.rimuru.mrityu.boss.attack.IIIl;
import cyou.rimuru.mrityu.boss.attack.IIll;
import cyou.rimuru.mrityu.boss.attack.IlII;
import cyou.rimuru.mrityu.boss.attack.IlIl;

public final class AttackMoves {
    public static final String LABEL = loadConstant0();
    public static final int FIRST_ID = loadConstant1();
    public static final int SECOND_ID = loadConstant2();
    public static final int THIRD_ID = loadConstant3();
    /**
     * About 16.04 degrees (0.28 radians). It is added to every angular tolerance in strikeArea and
     * passed along with each ring.
     */
    public static final double ANGLE_OFFSET = Math.toDegrees(0.28);

    private static final double RANGE_FAR = 12.0;
    private static final double RANGE_MID = 7.0;
    private static final double RANGE_NEAR = 4.0;
    private static final double RIGHT_ANGLE = 90.0;
    private static final double SPREAD = 10.0;
    private static final double SPEED = 1.2;
    private static final double WIDTH = 4.0;
    private static final double RADIUS = 12.0;
    private static final double DENSITY = 0.75;
    private static final double UNIT = 1.0;

    private AttackMoves() {}

    public static void build(IlIl callback) {
        // The first phase is configured on a through the chained calls, and the same object a is
        // then extended by the second phase, so the order of these statements is the order in
        // which the calls reach it.
        IlII.IIIl a = IlII.do__21(IlII.IllI.if_, 11, loadConstant7())
                .do__2(loadConstant5(), loadConstant6())
                .do__3(loadConstant4())
                .do__4(30).if_(72).do__5(IIII.do__2(-24, 0.0F));
        // First phase: layers 0 and 1 start at 0 and 16 and use 40 and 24 as their second value.
        // Each has a 5.0 delay, and the closing step runs at 32 with size RANGE_MID.
        addLayers(a, new int[]{0, 16}, new int[]{40, 24}, new float[]{5.0F, 5.0F}, 32, (float) RANGE_MID);

        // Second phase: for_(2) comes before the phase's settings. Three layers then start at 0,
        // 16 and 24, and the closing step runs at 36 with size 5.0.
        a.for_(2).do__4(26).if_(80).do__5(IIII.do__2(-24, 0.0F));
        addLayers(a, new int[]{0, 16, 24}, new int[]{44, 28, 20}, new float[]{4.0F, 4.0F, 4.0F}, 36, 5.0F);

        callback.do__6(a.do__7().if__4(3, 4).byte_().case_());
    }

    /**
     * Maps a layer index to a radius: 0 or any negative gives 12.0, 1 gives 7.0, and 2 or more
     * gives 4.0. Each ring and strike area in a layer uses this same value.
     */
    public static double sizeFor(int i) {
        return i <= 0 ? RANGE_FAR : i == 1 ? RANGE_MID : RANGE_NEAR;
    }

    /**
     * Writes two angles into out, which must hold at least two elements, and returns out. Both
     * angles come from one seed, so equal seeds and indices give equal draws whenever IIll is
     * deterministic.
     */
    public static double[] angles(long seed, int i, double[] out) {
        int key = IIll.do__3(seed);
        // The draws for base and for the sign of turn pass no layer index, so layers with the same
        // seed share them. Only the jitter draw takes i + 1.
        double base = 360.0 * IIll.do__2(0, 0, key, 0);
        // turn grows with the layer: i = 2 with the negative sign gives -180.
        double turn = (IIll.do__2(0, 0, key, 1) < 0.5 ? -RIGHT_ANGLE : RIGHT_ANGLE) * i;
        // Centres the draw around 0.5 and scales it by 2 * SPREAD, so a draw of 0.75 gives +5 and
        // a draw in [0, 1] stays within ±10.
        double jitter = (IIll.do__2(i + 1, 0, key, 2) - 0.5) * 2.0 * SPREAD;
        out[0] = II1l.do__17(base + turn);
        // The second angle is the first one turned by 180 plus the jitter. With base 40, i = 2 and
        // a negative turn, out[0] = do__17(-140) and out[1] = do__17(40 + jitter).
        out[1] = II1l.do__17(base + turn + 180.0 + jitter);
        return out;
    }

    /**
     * Registers the callbacks for one phase twice: pass 0 follows for__2() and pass 1 follows
     * if__2(). after and delays are indexed by the same i as before, so they must be at least as
     * long as before or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static void addLayers(IlII.IIIl a, int[] before, int[] after, float[] delays, int seconds, float size) {
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 0) a.for__2();
            else a.if__2();
            for (int i = 0; i < before.length; i++) {
                // The lambdas need an effectively final copy of i, because the loop variable
                // changes after they are created.
                final int index = i;
                // At time before[i], layer i gets both a ring from makeRing and a strike from
                // strikeArea. The two use the same layer index, so they share the radius from
                // sizeFor.
                a.do__12(before[i], after[i], c -> makeRing(c, index), delays[i], 0.0, 0);
                a.do__14(before[i], c -> strikeArea(c, index));
            }
            // After every layer, the closing step at seconds gets an 8, a range from 0 to
            // RANGE_FAR and the phase size, and finish is registered for the same time.
            a.do__11(seconds, 8, new II1l.IIl1(0, RANGE_FAR), size, 0.0, 0);
            a.do__14(seconds, AttackMoves::finish);
        }
    }

    private static II1l makeRing(IlII.II11 c, int i) {
        // The seed is c.do__7() times the long in cell 9 plus the long in cell 10. strikeArea
        // builds its seed from cells 11 and 12 instead.
        double[] both = angles(c.do__7() * loadConstant8() + loadConstant9(), i, new double[2]);
        double size = sizeFor(i);
        return new II1l.IlII(0, size, 0.0, size, SPEED, WIDTH, RANGE_FAR, both, ANGLE_OFFSET);
    }

    private static net.minecraft.class_243 targetPos(IlII.II11 c) {
        net.minecraft.class_243[] targets = c.do__3();
        // Only the first entry is used. When the array is null or empty, or its first entry is
        // null, the position falls back to c.do__2().for__2().
        return (targets == null || targets.length <= 0 || targets[0] == null) ? c.do__2().for__2() : targets[0];
    }

    private static void strikeArea(IlII.II11 c, int i) {
        net.minecraft.class_243 origin = targetPos(c);
        double size = sizeFor(i);
        double[] both = angles(c.do__7() * loadConstant10() + loadConstant11(), i, new double[2]);
        // The angular width grows as the radius shrinks: 1/size radians is added to ANGLE_OFFSET.
        // Size 12 gives about 16.04 + 4.77 = 20.81 degrees, and size 4 gives about 16.04 + 14.32 =
        // 30.36 degrees.
        double tolerance = ANGLE_OFFSET + Math.toDegrees(UNIT / size);
        IIIl.do__7(c.do_(), origin, size, DENSITY, 2, (wx, wz) -> {
            // Offsets wx and wz by 0.5 before subtracting the two origin fields, with the middle
            // coordinate set to 0.0. side is then measured relative to c.do__2().
            double side = II1l.do__16(new net.minecraft.class_243(wx + 0.5 - origin.field_1352, 0.0, wz + 0.5 - origin.field_1350), c.do__2());
            for (double value : both) {
                // A cell is accepted as soon as the difference, passed through do__17, is within
                // tolerance of either angle. Otherwise the lambda returns false.
                if (Math.abs(II1l.do__17(side - value)) <= tolerance) return true;
            }
            return false;
        });
    }

    private static void finish(IlII.II11 c) {
        // Runs at the end of each phase pass, centred on the same target position that strikeArea
        // uses, with the full RANGE_FAR radius and a null last argument.
        IIIl.do__9(c.do_(), targetPos(c), RANGE_FAR, null);
    }

    /**
     * Holds one cached outcome per slot, either a value or a LinkageError. Slot 1 holds the method
     * handle and slots 0 and 2 to 12 hold the constants.
     */
    private static final class Linkage {
        static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(13);
        final Object value;
        final LinkageError error;

        private Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int index, Object value, LinkageError error) {
            // compareAndSet stores only into an empty slot, so the first outcome stored wins.
            // Every caller then reads back that same outcome, even if it computed its own.
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            // A stored failure is thrown again on every read, so a failed lookup is not retried.
            if (error != null) throw error;
            return value;
        }

        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
                if (!((java.lang.invoke.CallSite) result).getTarget().type().equals(args[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                // Rejects a handle with fewer than two parameters or whose first parameter is not
                // MethodHandles.Lookup.
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through identity for args[2] converts it to the requested
                // type, such as unboxing for int.class. A mismatch throws, and that is wrapped as
                // BootstrapMethodError.
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            // A LinkageError already sitting inside the exception is returned as is.
            if (cause.getCause() instanceof LinkageError) return (LinkageError) cause.getCause();
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            // The later checks override the default IncompatibleClassChangeError.
            // IllegalAccessException, NoSuchMethodException and NoSuchFieldException map to the
            // matching Error types.
            if (cause instanceof IllegalAccessException) error = new IllegalAccessError(cause.getMessage());
            if (cause instanceof NoSuchMethodException) error = new NoSuchMethodError(cause.getMessage());
            if (cause instanceof NoSuchFieldException) error = new NoSuchFieldError(cause.getMessage());
            // The cause is the inner cause when there is one, otherwise the reflective exception
            // itself.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable cause) throws T {
            throw (T) cause;
        }
    }

    // Decodes an encoded constant into the requested type.
    private static Object bootstrap(java.lang.invoke.MethodHandles.Lookup lookup,
                                    String name, Class<?> type, String raw) {
        // The starting key depends on the lookup class name and the requested name, combined as
        // (classHash * 31 + nameHash) XOR the mask, because + binds tighter than ^.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x700CCA0C;
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each character advances a linear congruential step with int overflow and is XORed
            // with the upper 16 bits of the new key. This makes the result depend on the
            // character's position.
            key = key * 1103515245 + 12345;
            chars[i] = (char) (chars[i] ^ (key >>> 16));
        }
        if (type == long.class) {
            // A long takes four characters, high to low, so the input must have at least four.
            return ((long) chars[0] << 48) | ((long) chars[1] << 32) | ((long) chars[2] << 16) | chars[3];
        }
        if (type == int.class) {
            // An int takes the first two characters: 0x0001 and 0x0002 give 65538.
            return (chars[0] << 16) | chars[1];
        }
        // Any other type yields the interned string of all characters.
        return new String(chars).intern();
    }

    private static String loadConstant0() {
        Linkage value = Linkage.cells.get(0);
        if (value == null) {
            try {
                {
                    // Static initialisation runs this first, and loadHandle fills cell 1 before
                    // cell 0 is stored.
                    value = Linkage.keep(0, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(0, null, error);
            }
        }
        return (String) value.get();
    }

    private static java.lang.invoke.MethodHandle loadHandle() {
        Linkage value = Linkage.cells.get(1);
        if (value == null) {
            try {
                {
                    // Looks up a static method of this class by the given name with the signature
                    // from bootstrapType. A reflective failure is converted by Linkage.failure and
                    // cached.
                    value = Linkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(AttackMoves.class, "", bootstrapType()), null);
                }
            } catch (ReflectiveOperationException error) {
                value = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                value = Linkage.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) value.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        // The order must match the arguments that the loadConstant methods pass: lookup, name,
        // target type and raw string.
        Class<?>[] parameters = {java.lang.invoke.MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return java.lang.invoke.MethodType.methodType(Object.class, parameters);
    }

    private static int loadConstant1() {
        Linkage value = Linkage.cells.get(2);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(2, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", int.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(2, null, error);
            }
        }
        // The cached Object is an Integer that the cast unboxes, and a cached error is thrown
        // instead.
        return (int) value.get();
    }

    private static int loadConstant2() {
        Linkage value = Linkage.cells.get(3);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(3, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", int.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(3, null, error);
            }
        }
        return (int) value.get();
    }

    private static int loadConstant3() {
        Linkage value = Linkage.cells.get(4);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(4, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", int.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(4, null, error);
            }
        }
        return (int) value.get();
    }

    private static String loadConstant4() {
        Linkage value = Linkage.cells.get(5);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(5, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(5, null, error);
            }
        }
        return (String) value.get();
    }

    private static String loadConstant5() {
        Linkage value = Linkage.cells.get(6);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(6, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(6, null, error);
            }
        }
        return (String) value.get();
    }

    private static String loadConstant6() {
        Linkage value = Linkage.cells.get(7);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(7, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(7, null, error);
            }
        }
        return (String) value.get();
    }

    private static String loadConstant7() {
        Linkage value = Linkage.cells.get(8);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(8, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(8, null, error);
            }
        }
        return (String) value.get();
    }

    private static long loadConstant8() {
        Linkage value = Linkage.cells.get(9);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(9, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", long.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(9, null, error);
            }
        }
        // As with the int constants, cells 9 to 12 hold long values for the two angle seeds.
        return (long) value.get();
    }

    private static long loadConstant9() {
        Linkage value = Linkage.cells.get(10);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(10, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", long.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(10, null, error);
            }
        }
        return (long) value.get();
    }

    private static long loadConstant10() {
        Linkage value = Linkage.cells.get(11);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(11, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", long.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(11, null, error);
            }
        }
        return (long) value.get();
    }

    private static long loadConstant11() {
        Linkage value = Linkage.cells.get(12);
        if (value == null) {
            try {
                {
                    value = Linkage.keep(12, Linkage.constant(loadHandle(), java.lang.invoke.MethodHandles.lookup(), "", long.class, ""), null);
                }
            } catch (LinkageError error) {
                value = Linkage.keep(12, null, error);
            }
        }
        return (long) value.get();
    }

}
