/*
 * Builds one boss attack composite and the moves it casts, reading its labels and several numbers
 * through lazily resolved constants cached per slot. build chains calls on an IlII builder,
 * registers moveFor on two passes and hands the finished chain to the given cast. Each moveFor
 * call turns the aimed target's do__7 value into a seed, and newMove turns that seed into an
 * II1l.IlIl with fixed tuning fields and a seed-derived angle. Every load method reads its own
 * slot in Linkage.cells and resolves through the shared K bootstrap only while that slot is empty;
 * a filled slot is never replaced, so later reads return the same value or rethrow the same error.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIII;
import cyou.rimuru.mrityu.boss.attack.IIll;
import cyou.rimuru.mrityu.boss.attack.IlII;
import cyou.rimuru.mrityu.boss.attack.IlIl;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Boss attack composite: builds the cast chain and the moves it casts.
 */
public final class IlI1 {

    /**
     * Resolved during class initialization through slot 0; a cached LinkageError propagates out of
     * class initialization.
     */
    public static final int BASE_ID = loadBaseId();
    public static final double SCALE_A = 2.5d;
    public static final double RATE_B = 0.6d;
    public static final double RATE_C = 0.9d;
    public static final double LIMIT_D = 60d;
    public static final double LIMIT_E = 300d;
    public static final double DECAY_F = 18.75d;
    private static final double MAX_G = 10;
    /**
     * Resolved during class initialization through slot 2, after BASE_ID has already filled slots
     * 0 and 1.
     */
    public static final int STEP = loadStep();
    public static final double SCALE_I = 2.25d;
    private static final double TAU = Math.PI * 2d;

    private IlI1() {
    }

    /** Compile this boss's composite into the given cast. */
    public static void build(IlIl cast) {
        // The label arguments are evaluated in the order D, B, C, A, and each fills its own slot
        // on first use.
        IlII.IIIl c = IlII.do__21(IlII.IllI.for_, 13, loadLabelD())
                .do__2(loadLabelB(), loadLabelC()).do__3(loadLabelA()).do__4(60).if_(80).do__5(IIII.if_(-60));
        // Two passes: the first after for__2(), the second after if__2().
        for (int i = 0; i < 2; i++) {
            if (i == 0) c.for__2(); else c.if__2();
            // Both passes register moveFor with identical arguments; 2 + 24 evaluates to 26.
            c.do__12(0, 2 + 24, IlI1::moveFor, 20.0F, 0.0, 0);
        }
        // The closing calls run left to right on what do__7 returns, and their result is the
        // single object given to cast.do__6.
        cast.do__6(c.do__7().if__4(4).int__2().new_().try_().byte_().case_());
    }

    // ------------------------------------------------------------------- seed
    public static int seedOf(long nanoTime) {
        // Delegates entirely to IIll.do__3; moveFor passes it a computed long rather than a clock
        // reading.
        return IIll.do__3(nanoTime);
    }

    // ------------------------------------------------------------------- move
    public static double angleOf(int r) {
        // The seed is XORed with the slot 7 constant first, and the result is scaled by TAU / 4, a
        // quarter turn of π/2 radians, so a return of 2 from do__2 gives π.
        return IIll.do__2(0, 0, r ^ loadXor(), 0) * TAU / 4d;
    }

    /**
     * The seed is stored as the second field and also drives the final angle argument, so equal
     * seeds give equal angles; every other field is a class constant or the literal 0, true or 4.
     */
    public static II1l.IlIl newMove(int r) {
        return new II1l.IlIl(
                0,
                r,
                SCALE_A,
                RATE_B,
                RATE_C,
                LIMIT_D,
                LIMIT_E, DECAY_F,
                true,
                MAX_G, 4,
                SCALE_I, angleOf(r));
    }

    private static II1l moveFor(IlII.II11 aimed) {
        // The multiply-then-add is done on long values and wraps silently on overflow; the slot 8
        // and 9 constants are read on every call but resolved only while their slots are empty.
        return newMove(seedOf(aimed.do__7() * loadMulA() + loadAddB()));
    }

    // -------------------------------------------------------- bootstrap
    // Decodes an encoded constant; the key is derived from this class's name and the site name,
    // so the class name must stay as it is. Resolved reflectively by linkBootstrap().
    private static Object K(java.lang.invoke.MethodHandles.Lookup l, String un, Class<?> tp, String nm) {
        // Java precedence applies the XOR last, to the sum of the scaled class-name hash and the
        // un hash, so both names feed the starting state.
        int seed = l.lookupClass().getName().hashCode() * 31 + un.hashCode() ^ 0xb7f0fa0b;
        char[] c = nm.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Each character advances one linear congruential step, with int overflow as part of
            // the sequence, and the high 16 bits of the new state are XORed into that character.
            seed = seed * 1103515245 + 12345;
            c[i] ^= seed >>> 16;
        }
        // For long, the first four decoded characters fill 16 bits each from the top down; char is
        // unsigned, so no sign bits spill into higher fields, and text shorter than four
        // characters throws ArrayIndexOutOfBoundsException.
        if (tp == long.class) return (long) c[0] << 48 | (long) c[1] << 32
                | (long) c[2] << 16 | c[3];
        // For int, two characters give the high and low halves.
        if (tp == int.class) return c[0] << 16 | c[1];
        // Any other requested type yields the whole decoded text as an interned String.
        return new String(c).intern();
    }

    private static int loadBaseId() {
        Linkage l = Linkage.cells.get(0);
        // A LinkageError from resolution is cached in the slot too, so every later call rethrows
        // it instead of retrying.
        if (l == null) try { l = Linkage.keep(0, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", int.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(0, null, e); }
        return (int) l.get();
    }

    // One shared bootstrap per class, resolved by the first constant that needs it.
    private static MethodHandle linkBootstrap() {
        Linkage l = Linkage.cells.get(1);
        // The handle is cached in slot 1 and shared by every load method, so the lookup happens
        // only while that slot is empty.
        if (l == null) try { l = Linkage.keep(1, MethodHandles.lookup().findStatic(IlI1.class,
                        "", linkBootstrapType()), null);
                } catch (ReflectiveOperationException e) { l = Linkage.keep(1, null, Linkage.failure(e)); }
                catch (LinkageError e) { l = Linkage.keep(1, null, e); }
        return (MethodHandle) l.get();
    }

    /**
     * Matches K's parameter list of lookup, site name, requested type and encoded text, returning
     * Object.
     */
    private static MethodType linkBootstrapType() {
        Class<?>[] ps = {java.lang.invoke.MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, ps);
    }

    private static int loadStep() {
        Linkage l = Linkage.cells.get(2);
        if (l == null) try { l = Linkage.keep(2, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", int.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(2, null, e); }
        return (int) l.get();
    }

    private static String loadLabelA() {
        Linkage l = Linkage.cells.get(3);
        if (l == null) try { l = Linkage.keep(3, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", String.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(3, null, e); }
        return (String) l.get();
    }

    private static String loadLabelB() {
        Linkage l = Linkage.cells.get(4);
        if (l == null) try { l = Linkage.keep(4, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", String.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(4, null, e); }
        return (String) l.get();
    }

    private static String loadLabelC() {
        Linkage l = Linkage.cells.get(5);
        if (l == null) try { l = Linkage.keep(5, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", String.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(5, null, e); }
        return (String) l.get();
    }

    private static String loadLabelD() {
        Linkage l = Linkage.cells.get(6);
        if (l == null) try { l = Linkage.keep(6, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", String.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(6, null, e); }
        return (String) l.get();
    }

    private static int loadXor() {
        Linkage l = Linkage.cells.get(7);
        if (l == null) try { l = Linkage.keep(7, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", int.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(7, null, e); }
        return (int) l.get();
    }

    private static long loadMulA() {
        Linkage l = Linkage.cells.get(8);
        if (l == null) try { l = Linkage.keep(8, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", long.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(8, null, e); }
        return (long) l.get();
    }

    private static long loadAddB() {
        Linkage l = Linkage.cells.get(9);
        if (l == null) try { l = Linkage.keep(9, Linkage.constant(linkBootstrap(), MethodHandles.lookup(), "", long.class, ""), null); }
        catch (LinkageError e) { l = Linkage.keep(9, null, e); }
        return (long) l.get();
    }

    /** Per-cell cache of a resolved constant or the linkage error it failed with. */
    private static final class Linkage {
        /**
         * Ten slots: 0 and 2 to 9 hold constants, and 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(10);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // Only the first store into an empty slot wins; a thread that loses the race returns
            // the entry already there, so all callers see one value or error per slot.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A failed entry rethrows the same LinkageError instance on every read.
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle link, Object... args) {
            try {
                Object site = link.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error e) { throw e; }
            catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        static Object constant(MethodHandle link, Object... args) {
            try {
                // Rejects a handle that takes fewer than two arguments or whose first parameter is
                // not a Lookup, before invoking it.
                if (link.type().parameterCount() < 2
                        || link.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // args[2] is the requested type, so passing the result through identity of that
                // type casts or unboxes it, and an incompatible value fails and is wrapped as a
                // BootstrapMethodError.
                return MethodHandles.identity((Class<?>) args[2]).invoke(link.invokeWithArguments(args));
            } catch (Error e) { throw e; }
            catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        /**
         * An existing LinkageError cause is returned as is; otherwise the matching error subclass
         * is chosen, with IncompatibleClassChangeError as the default, and the original cause or
         * the exception itself is chained.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError rt = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) rt = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) rt = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) rt = new NoSuchFieldError(e.getMessage());
            rt.initCause(e.getCause() == null ? e : e.getCause());
            return rt;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
