/*
 * Builds two boss attack chains and registers each on an IlIl target. build adds a fixed run of
 * steps over STEPS, and apply adds four stages of position-offset hits. Both start from
 * IlII.do__21, loop over two phases (for__2, then if__2) while adding steps, and end in one fluent
 * chain passed to do__6. Their text and number constants are resolved lazily: a getter checks an
 * atomic slot, runs a decoding bootstrap through a method handle on first use, and caches either
 * the value or the LinkageError. Linkage holds seven such slots and Linkage2 holds eleven, and the
 * two sets are separate.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIII;
import cyou.rimuru.mrityu.boss.attack.IIIl;
import cyou.rimuru.mrityu.boss.attack.IIll;
import cyou.rimuru.mrityu.boss.attack.IlII;
import cyou.rimuru.mrityu.boss.attack.IlIl;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import net.minecraft.class_243;

public final class BossMoves {
    /**
     * Resolved while the class initializes, through Linkage cell 0, so a decode failure is thrown
     * out of class initialization.
     */
    public static final int FIRST = BossMoves.constant0();
    /**
     * These equal the 3.0 and 6.0 literals that createStep passes to II1l.III1, so changing only
     * these fields leaves the steps unchanged.
     */
    public static final double RATIO_A = 3.0;
    public static final double RATIO_B = 6.0;
    public static final int SECOND = BossMoves.constant1();
    /**
     * Step offsets passed first to do__10. The index parity (0, 1, 0, 1 for indices 0 to 3) picks
     * the createStep argument.
     */
    private static final int[] STEPS = new int[]{0, 30, 50, 60};
    private static final float STEP_SCALE = 5.0f;

    private BossMoves() {
    }

    /**
     * Sets the chain's header values, then adds eight steps: two passes over the four STEPS
     * entries, with for__2 before the first pass and if__2 before the second. The finished chain
     * goes through a fixed run of calls into attacks.do__6.
     */
    public static void build(IlIl attacks) {
        // The text arguments come from cells 3 to 6. Each is decoded on the first call of build
        // and reused after that.
        IlII.IIIl ch = IlII.do__21(IlII.IllI.for_, 16, BossMoves.constant5()).do__2(BossMoves.constant3(), BossMoves.constant4()).do__3(BossMoves.constant2()).do__4(40).if_(108).do__5(IIII.if_(-40));
        // Two passes over the same steps, each started with a different mode
        block3: for (int j = 0; j < 2; ++j) {
            if (j == 0) {
                ch.for__2();
            } else {
                ch.if__2();
            }
            // i restarts at 0 on each pass. After the fourth step, continue block3 ends the inner
            // loop and starts the next pass.
            int i = 0;
            while (true) {
                if (i < STEPS.length) {
                    // Example: i = 1 gives offset 30 and createStep(1), and i = 2 gives offset 50
                    // and createStep(0). The 5.0f equals STEP_SCALE.
                    ch.do__10(STEPS[i], 8, BossMoves.createStep(BossMoves.parity(i)), 5.0f);
                    ++i;
                    continue;
                }
                continue block3;
            }
        }
        attacks.do__6(ch.do__7().if__4(4).int__2().new_().try_().byte_().case_());
    }

    /**
     * Keeps only the lowest bit, so even steps give 0 and odd steps give 1. A negative odd value
     * also gives 1 in two's complement (-3 & 1 = 1).
     */
    public static int parity(int step) {
        return step & 1;
    }

    /**
     * Every step gets a new II1l.III1 with the same fixed values. Only the fourth argument
     * changes: the parity chosen by build.
     */
    private static II1l createStep(int i) {
        return new II1l.III1(0, 3.0, 6.0, i, 256.0);
    }

    // Bootstrap that decodes an encoded constant keyed by the calling class and name
    private static Object decode(MethodHandles.Lookup lookup, String name, Class<?> type, String enc) {
        // The seed mixes the lookup class name with the constant's name, so equal encoded data
        // gives different output for a different caller or name.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x401C34F1;
        char[] chars = enc.toCharArray();
        int i = 0;
        while (i < chars.length) {
            // A linear congruential step runs once per char, and the char is XORed with the upper
            // 16 bits of the new state.
            seed = seed * 1103515245 + 12345;
            char[] buffer = chars;
            int index = i++;
            buffer[index] = (char)(buffer[index] ^ seed >>> 16);
        }
        // For long, the first four decoded chars are packed high to low, 16 bits each. For
        // example, chars 0, 0, 1, 2 give 65538.
        if (type == Long.TYPE) {
            return Long.valueOf((long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | (long)chars[3]);
        }
        if (type == Integer.TYPE) {
            // For int, two chars are packed. For example, chars 1 and 0 give 65536.
            return chars[0] << 16 | chars[1];
        }
        // Any other type gets the whole decoded text, interned so that equal constants share one
        // String instance.
        return new String(chars).intern();
    }

    /**
     * On a miss, runs the bootstrap for int and caches the boxed result. If that fails, it caches
     * the LinkageError, so every later call rethrows the same error instead of retrying.
     */
    private static int constant0() {
        Linkage c = Linkage.cells.get(0);
        if (c == null) {
            try {
                c = Linkage.keep(0, Linkage.constant(BossMoves.bootstrapHandle(), (Object)MethodHandles.lookup(), (Object)"", (Object)Integer.TYPE, (Object)""), null);
            }
            catch (LinkageError e) {
                c = Linkage.keep(0, null, e);
            }
        }
        return ((Integer)c.get()).intValue();
    }

    /**
     * Cell 1 caches the bootstrap handle that every constant getter here resolves first. A
     * reflective failure is converted by failure before it is cached, so each later lookup
     * rethrows that one error.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage c = Linkage.cells.get(1);
        if (c == null) {
            try {
                c = Linkage.keep(1, MethodHandles.lookup().findStatic(BossMoves.class, "", BossMoves.bootstrapType()), null);
            }
            catch (ReflectiveOperationException e) {
                c = Linkage.keep(1, null, Linkage.failure(e));
            }
            catch (LinkageError e) {
                c = Linkage.keep(1, null, e);
            }
        }
        return (MethodHandle)c.get();
    }

    private static MethodType bootstrapType() {
        // The order Lookup, name, requested type, encoded data matches the bootstrap signature.
        // constant checks for a leading Lookup.
        Class<?>[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Same scheme as constant0, stored in cell 2.
     */
    private static int constant1() {
        Linkage c = Linkage.cells.get(2);
        if (c == null) {
            try {
                c = Linkage.keep(2, Linkage.constant(BossMoves.bootstrapHandle(), (Object)MethodHandles.lookup(), (Object)"", (Object)Integer.TYPE, (Object)""), null);
            }
            catch (LinkageError e) {
                c = Linkage.keep(2, null, e);
            }
        }
        return ((Integer)c.get()).intValue();
    }

    /**
     * Cells 3 to 6 hold the four text constants that build uses. The getters differ only in their
     * cell index.
     */
    private static String constant2() {
        Linkage c = Linkage.cells.get(3);
        if (c == null) {
            try {
                c = Linkage.keep(3, Linkage.constant(BossMoves.bootstrapHandle(), (Object)MethodHandles.lookup(), (Object)"", (Object)String.class, (Object)""), null);
            }
            catch (LinkageError e) {
                c = Linkage.keep(3, null, e);
            }
        }
        return (String)c.get();
    }

    private static String constant3() {
        Linkage c = Linkage.cells.get(4);
        if (c == null) {
            try {
                c = Linkage.keep(4, Linkage.constant(BossMoves.bootstrapHandle(), (Object)MethodHandles.lookup(), (Object)"", (Object)String.class, (Object)""), null);
            }
            catch (LinkageError e) {
                c = Linkage.keep(4, null, e);
            }
        }
        return (String)c.get();
    }

    private static String constant4() {
        Linkage c = Linkage.cells.get(5);
        if (c == null) {
            try {
                c = Linkage.keep(5, Linkage.constant(BossMoves.bootstrapHandle(), (Object)MethodHandles.lookup(), (Object)"", (Object)String.class, (Object)""), null);
            }
            catch (LinkageError e) {
                c = Linkage.keep(5, null, e);
            }
        }
        return (String)c.get();
    }

    private static String constant5() {
        Linkage c = Linkage.cells.get(6);
        if (c == null) {
            try {
                c = Linkage.keep(6, Linkage.constant(BossMoves.bootstrapHandle(), (Object)MethodHandles.lookup(), (Object)"", (Object)String.class, (Object)""), null);
            }
            catch (LinkageError e) {
                c = Linkage.keep(6, null, e);
            }
        }
        return (String)c.get();
    }

    /**
     * Holds one resolved value or the error from resolving it. Both fields are final, so a stored
     * cell never changes.
     */
    private static final class Linkage {
        /**
         * One slot per constant, indexed 0 to 6. A null slot means the constant has not been
         * resolved yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs only into an empty slot. If two threads resolve at once, the
         * later result is dropped and both callers get the cell that landed first.
         */
        static Linkage keep(int id, Object value, LinkageError err) {
            cells.compareAndSet(id, null, new Linkage(value, err));
            return (Linkage)cells.get(id);
        }

        /**
         * The error is rethrown on every call, so a failed constant stays failed for the rest of
         * the run.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Calls the bootstrap and requires a CallSite whose target type equals args[2]. Errors
         * pass through unchanged, and any other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bsm, Object ... args) {
            try {
                Object result = bsm.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bsm, Object ... args) {
            try {
                // Before invoking, rejects handles that take fewer than two parameters or whose
                // first parameter is not Lookup.
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through an identity handle of the requested type converts it,
                // for example unboxing for int.class. A result that cannot convert throws, and
                // that is reported as BootstrapMethodError.
                return MethodHandles.identity((Class<?>)args[2]).invoke(bsm.invokeWithArguments(args));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError subtype, defaulting to
         * IncompatibleClassChangeError. A LinkageError cause is returned as it is. Otherwise the
         * cause is attached, or the exception itself when it has no cause.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError err = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                err = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                err = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                err = new NoSuchFieldError(e.getMessage());
            }
            err.initCause(e.getCause() == null ? e : e.getCause());
            return err;
        }

        /**
         * Throws t unchanged. The cast to T is erased, so checked throwables leave without a
         * declaration, and the RuntimeException return type lets callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

    // Offset hazards (move 4), the second half of this class.
    public static final int BASE_COUNT = loadInt0();
    /**
     * These four go unchanged into every spec made by buildSpec.
     */
    public static final double SCALE = 1.0;
    public static final double RANGE = 64.0;
    public static final double HEALTH = 250.0;
    public static final double SPEED = 17.9;

    /**
     * RADIUS is the tenth argument in buildSpec. MAX_RANGE is the last argument applyEffect gives
     * to IIIl.do__8.
     */
    private static final double RADIUS = 12.0;
    private static final double MAX_RANGE = 128.0;

    /**
     * Adds stage 1 right after the header. Stages 2 to 4 each begin with spec.for_(n) and their
     * own header numbers. With 1, 2, 3 and 3 slots, the stages receive 2, 4, 6 and 6 do__12 calls,
     * each paired with a do__14 at the same offset.
     */
    public static void apply(IlIl target) {
        IlII.IIIl spec = IlII.do__21(IlII.IllI.for_, 4, loadString4())
                .do__2(loadString2(), loadString3())
                .do__3(loadString1())
                .do__4(44).if_(72).do__5(IIII.if_(-44));
        addPhases(spec, 1, new int[] { 0 }, new float[] { 20.0f });
        spec.for_(2).do__4(42).if_(72).do__5(IIII.if_(-42));
        addPhases(spec, 2, new int[] { 0, 18 }, new float[] { 10.0f, 10.0f });
        spec.for_(3).do__4(40).if_(90).do__5(IIII.if_(-40));
        addPhases(spec, 3, new int[] { 0, 16, 32 }, new float[] { 7.0f, 7.0f, 6.0f });
        spec.for_(4).do__4(40).if_(90).do__5(IIII.if_(-40));
        addPhases(spec, 4, new int[] { 0, 16, 32 }, new float[] { 7.0f, 7.0f, 6.0f });
        // if__4 lists stages 1 to 4 here, where build passes only 4.
        target.do__6(spec.do__7().if__4(1, 2, 3, 4).int__2().new_().try_().byte_().case_());
    }

    public static double radius(int stage) {
        // Stage 4 and above get 8.0. All lower stages get 9.0, including 0 and negative stages.
        return stage >= 4 ? 8.0 : 9.0;
    }

    public static double height(int stage) {
        // Uses the same threshold as radius: 1.5 from stage 4 up, 2.0 below.
        return stage >= 4 ? 1.5 : 2.0;
    }

    public static int halfRadius(int stage) {
        // The cast truncates, so 9.0 / 2 = 4.5 becomes 4, and 8.0 / 2 is 4. Since radius only
        // returns those two values, every stage gives 4.
        return (int) (radius(stage) / 2.0);
    }

    public static class_243 offsetVec(class_243 vec, int stage, int spacing) {
        // Because halfRadius is always 4, offset is 4 times spacing. For example, spacing 2 gives
        // 8 for the first and third arguments of method_1031, and the second argument stays 0.0.
        int offset = halfRadius(stage) * spacing;
        return vec.method_1031(offset, 0.0, offset);
    }

    public static int scaledTicks(long value, int stage) {
        // Converts value through IIll.do__3. When stage is zero, the converted value is returned
        // as it is. Otherwise IIll.do_ combines stage, the cell 6 constant and the converted
        // value. createHit and applyEffect pass the slot index here, so slot 0 skips the second
        // call.
        int converted = IIll.do__3(value);
        return stage == 0 ? converted : IIll.do_(stage, loadInt5(), converted);
    }

    private static II1l.IlIl buildSpec(int stage, int lifetime) {
        // Only the radius and height (from stage) and the lifetime change between calls. Every
        // other argument is fixed.
        return new II1l.IlIl(0, lifetime, radius(stage), height(stage), SCALE,
                RANGE, HEALTH, SPEED, false, RADIUS, 0, 0.0, 0.0);
    }

    /**
     * In each of the two phases, every slot gets a do__12 and a do__14 at its offset. sizes must
     * be at least as long as slots, or indexing it fails.
     */
    private static void addPhases(IlII.IIIl builder, int stage, int[] slots, float[] sizes) {
        for (int phase = 0; phase < 2; phase++) {
            if (phase == 0) {
                builder.for__2();
            } else {
                builder.if__2();
            }
            for (int slotIndex = 0; slotIndex < slots.length; slotIndex++) {
                // Lambdas can capture only effectively final locals, so this copy keeps the slot
                // value each lambda was created with.
                int capturedIndex = slotIndex;
                builder.do__12(slots[slotIndex], 26,
                        info -> createHit(info, stage, capturedIndex), sizes[slotIndex], 0.0, 0);
                builder.do__14(slots[slotIndex],
                        info -> applyEffect(info, stage, capturedIndex));
            }
        }
    }

    private static II1l createHit(IlII.II11 info, int stage, int slot) {
        // The position is the primary position shifted by 4 times the slot index. The lifetime is
        // info.do__7() times the cell 7 constant plus the cell 8 constant, then passed through
        // scaledTicks with the slot.
        return new II1l.IIIl(offsetVec(primaryPos(info), stage, slot),
                buildSpec(stage, scaledTicks(info.do__7() * loadLong6() + loadLong7(), slot)));
    }

    private static void applyEffect(IlII.II11 info, int stage, int slot) {
        // Uses the same offset position as createHit, but takes the lifetime from the cell 9 and
        // cell 10 constants. It then hands the spec, info.do__2(), a one-element position array
        // and MAX_RANGE to IIIl.do__8.
        class_243 vec = offsetVec(primaryPos(info), stage, slot);
        IIIl.do__8(info.do_(),
                buildSpec(stage, scaledTicks(info.do__7() * loadLong8() + loadLong9(), slot)),
                info.do__2(), new class_243[] { vec }, MAX_RANGE);
    }

    private static class_243 primaryPos(IlII.II11 info) {
        class_243[] vecs = info.do__3();
        // Falls back to info.do__2().for__2() when do__3 returns null, an empty array, or an array
        // whose first element is null.
        return (vecs != null && vecs.length > 0 && vecs[0] != null)
                ? vecs[0] : info.do__2().for__2();
    }

    // Decodes an encoded constant, keyed by the calling class and the constant's name.
    private static Object bootstrap(MethodHandles.Lookup lookup, String name, Class type, String data) {
        // Same scheme as decode, but the key starts from a different XOR value.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x4e7e369a;
        char[] chars = data.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            key = key * 1_103_515_245 + 12_345;
            chars[index] ^= key >>> 16;
        }
        // The data must decode to at least four chars for long and at least two for int.
        if (type == long.class) {
            return ((long) chars[0] << 48) | ((long) chars[1] << 32)
                    | ((long) chars[2] << 16) | (long) chars[3];
        }
        if (type == int.class) {
            return (chars[0] << 16) | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Same caching scheme as constant0, using Linkage2 cell 0, and resolved while the class
     * initializes.
     */
    private static int loadInt0() {
        Linkage2 linked = Linkage2.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage2.store(0, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(0, null, error);
            }
        }
        return (int) linked.get();
    }

    /**
     * Linkage2 cell 1 caches this handle. Every Linkage2 load method resolves it before invoking
     * the bootstrap.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle2() {
        Linkage2 linked = Linkage2.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage2.store(1, MethodHandles.lookup().findStatic(BossMoves.class, "", bootstrapType2()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage2.store(1, null, Linkage2.failure(error));
            } catch (LinkageError error) {
                linked = Linkage2.store(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType bootstrapType2() {
        Class<?>[] parameters = { MethodHandles.Lookup.class, String.class, Class.class, String.class };
        return java.lang.invoke.MethodType.methodType(Object.class, parameters);
    }

    private static String loadString1() {
        Linkage2 linked = Linkage2.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage2.store(2, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String loadString2() {
        Linkage2 linked = Linkage2.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage2.store(3, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(3, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String loadString3() {
        Linkage2 linked = Linkage2.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage2.store(4, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(4, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String loadString4() {
        Linkage2 linked = Linkage2.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage2.store(5, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(5, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 6 supplies the int that scaledTicks uses for non-zero slots.
     */
    private static int loadInt5() {
        Linkage2 linked = Linkage2.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage2.store(6, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(6, null, error);
            }
        }
        return (int) linked.get();
    }

    /**
     * Cells 7 and 8 hold the multiplier and addend for createHit lifetimes.
     */
    private static long loadLong6() {
        Linkage2 linked = Linkage2.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage2.store(7, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(7, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long loadLong7() {
        Linkage2 linked = Linkage2.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage2.store(8, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(8, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cells 9 and 10 hold the multiplier and addend for applyEffect lifetimes.
     */
    private static long loadLong8() {
        Linkage2 linked = Linkage2.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage2.store(9, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(9, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long loadLong9() {
        Linkage2 linked = Linkage2.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage2.store(10, Linkage2.constantValue(bootstrapHandle2(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage2.store(10, null, error);
            }
        }
        return (long) linked.get();
    }

    private static final class Linkage2 {

        /**
         * Eleven slots, indexed 0 to 10, with none shared with Linkage's seven.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage2> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(11);
        final Object value;

        final LinkageError error;

        Linkage2(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage2 store(int cell, Object value, LinkageError error) {
            // The first stored result wins. A thread that loses the race returns the winner's cell
            // instead of its own.
            cells.compareAndSet(cell, null, new Linkage2(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A cached failure is rethrown on every read, and no new resolution is attempted.
                throw error;
            }
            return value;
        }

        /**
         * Requires a CallSite whose target type equals arguments[2]. Errors pass through
         * unchanged, and other throwables become BootstrapMethodError.
         */
        static Object callSite(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constantValue(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle of the requested class converts the raw bootstrap result. A
                // mismatch throws, and that ends up as BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Mirrors Linkage.failure: it picks the LinkageError subtype by exception kind, or reuses
         * a LinkageError cause directly.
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
         * Rethrows thrown as it is. Erasure drops the cast, so checked throwables escape without
         * being declared.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
