/*
 * Decides whether movement, fall or damage events on an entity count as interference near an
 * active fight, and reports them. The checkMovement, checkFall and checkDamage methods each filter
 * their event first and only then call flag, which finds the nearest fight within RANGE, walks the
 * stack for a foreign caller, logs it and passes the entity to IlIl.do__5. The busy flag and hits
 * counter are static state shared by every call. The numbered string accessors resolve each
 * constant lazily into its own Linkage cell, so every lookup after the first reuses the same value
 * or rethrows the same error.
 */
package cyou.rimuru.mrityu.boss;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import standin.StandIn;

/**
 * Guards entities within {@link #RANGE} blocks of an active fight against piston movement,
 * non-positive falls and lethal damage caused by foreign code, and reports who caused it.
 */
public final class BossGuard {

    /**
     * Radius in blocks; flag compares squared distances, so a fight counts only while it is
     * strictly closer than 96 blocks (9216 squared).
     */
    public static final double RANGE = 96.0;

    /** Damage at or above this counts as lethal. */
    private static final float LIMIT = 1_000_000.0F;

    /**
     * RETAIN_CLASS_REFERENCE is required because callerClass reads getDeclaringClass from each
     * frame, which throws without this option.
     */
    private static final StackWalker WALKER =
            StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    /**
     * Incremented once per reported event in flag.
     */
    private static int hits;
    /**
     * Set for the duration of a report, so guarded events triggered by the logging or by
     * IlIl.do__5 return false instead of recursing; it is a plain static field shared by all
     * threads.
     */
    private static boolean busy;

    private BossGuard() {
    }

    /**
     * Only two cause constants are checked; any other cause returns false without consulting flag.
     * The cause name is lowercased with Locale.ROOT, so the message does not vary with the default
     * locale.
     */
    public static boolean checkMovement(class_1297 entity, class_1297.class_5529 cause) {
        if (cause != class_1297.class_5529.field_26998 && cause != class_1297.class_5529.field_26999) {
            return false;
        }
        return flag(entity, stringConst1()
                + cause.name().toLowerCase(Locale.ROOT) + stringConst0());
    }

    public static boolean checkFall(class_1309 entity, float amount) {
        // Only a non-positive amount reaches flag; because the test is negated, NaN also passes,
        // while 3.5 returns false at once and 0.0 is reported with the amount appended.
        return !(amount > 0.0F) && flag(entity, stringConst2() + amount);
    }

    public static boolean checkDamage(class_1309 entity, class_1282 source, float amount) {
        // A hit counts as lethal when the source matches either of the two damage-type keys or the
        // amount reaches LIMIT; for example 999999.0 from any other source is not flagged, while
        // 1000000.0 is.
        boolean killing = source.method_49708(class_8111.field_44869)
                || source.method_49708(class_8111.field_42347)
                || amount >= LIMIT;
        return killing && flag(entity, stringConst3() + amount);
    }

    /**
     * Reports a guarded change made by foreign code near an active fight.
     *
     * <p>Returns true when the entity is still within 16 blocks of the fight's position afterwards.
     * The busy flag keeps the report from running again while it is in progress.
     */
    private static boolean flag(class_1297 entity, String kind) {
        // Re-entrant call made while a report is running.
        if (busy) {
            return false;
        }
        // Only server worlds are searched for fights; the pattern binding supplies the class_3218
        // that IllI.if__4 needs.
        if (!(entity.method_37908() instanceof class_3218 world)) {
            return false;
        }
        // Skips reporting whenever method_18854 on the world's server is false.
        if (!world.method_8503().method_18854()) {
            return false;
        }
        II1l hit = null;
        // Starting at the squared range means only fights inside RANGE can be chosen; with fights
        // at 40 and 60 blocks, 1600 replaces 9216, 3600 is not smaller, and the 40-block fight
        // wins in either order. Ties keep the earlier candidate.
        double nearest = RANGE * RANGE;
        for (II1l candidate : IllI.if__4(world)) {
            double dist = candidate.do__11().method_1025(entity.method_19538());
            if (dist < nearest) {
                nearest = dist;
                hit = candidate;
            }
        }
        if (hit == null) {
            return false;
        }
        // The caller is judged against the entity's runtime class, so code in that class or its
        // supertypes never counts as foreign.
        Class<?> caller = callerClass(entity.getClass());
        if (caller == null) {
            return false;
        }
        // Set before any reporting work and cleared in finally, so an exception from the logger or
        // from IlIl.do__5 cannot leave the guard stuck.
        busy = true;
        try {
            hits++;
            new StringBuilder().append(caller.getName())
                    .append(stringConst4()).append(kind).toString();
            // The logger receives the caller's class name, the entity type name and the kind
            // string as three parameters.
            TamperWatch.do_.info(stringConst5(),
                    new Object[] {caller.getName(), entity.method_5864().method_5882(), kind});
            IlIl.do__5(hit, world, entity.method_19538());
            // Compares squared distances against 16 squared, 256: an entity 15 blocks away
            // afterwards (225) yields true and one 17 blocks away (289) yields false.
            return entity.method_19538().method_1025(IlIl.do__3(hit.do__11())) < 16.0 * 16.0;
        } finally {
            busy = false;
        }
    }

    /**
     * Finds the first stack frame outside the guard and the entity classes, and returns its class
     * when it is foreign to the entity's class.
     */
    static Class<?> callerClass(Class<?> self) {
        // The walk begins with BossGuard's own frames, which isSkipped removes along with the
        // entity classes; only the first remaining frame is examined, so a foreign class deeper in
        // the stack is not found when that frame is not foreign.
        return WALKER.walk(frames -> frames.map(StackWalker.StackFrame::getDeclaringClass)
                .filter(c -> !isSkipped(c))
                .findFirst()
                .filter(c -> isForeign(c, self))
                .orElse(null));
    }

    /**
     * Looks at the first hash that is not the ignored one and tells whether it is set and is not
     * this class's own.
     */
    static boolean checkHashes(long[] hashes, int start, int count) {
        // Both reference hashes come from StandIn.root and are recomputed on each call.
        long own = StandIn.root(BossGuard.class.getName());
        long ignored = StandIn.root(stringConst6());
        for (int i = 0; i < count; i++) {
            // Hashes are read contiguously from start; the caller must keep start + count within
            // the array, or an ArrayIndexOutOfBoundsException is thrown.
            long h = hashes[start + i * 1];
            if (h != ignored) {
                // The first non-ignored hash decides alone: zero or the own hash gives false, any
                // other value gives true, and later entries are not examined.
                return h != 0L && h != own;
            }
        }
        // Reached when count is zero or every hash equals the ignored one.
        return false;
    }

    /**
     * Reports the change together with the class that made it; false when that class is unknown.
     */
    static boolean reportTamper(String change) {
        // No report is made when the judging class is unknown, and false tells the caller so.
        Class<?> judge = cyou.rimuru.mrityu.tamper.II1l.do__4();
        if (judge == null) {
            return false;
        }
        // Hidden classes are reported under their nest host's name instead of their own.
        String witness = change + stringConst7()
                + (judge.isHidden() ? judge.getNestHost() : judge).getName();
        TamperWatch.trespass(witness);
        return true;
    }

    public static boolean guardReport(String change) {
        // When II11.do__8.if__3() holds, nothing is reported and false is returned.
        if (cyou.rimuru.mrityu.tamper.II11.do__8.if__3()) {
            return false;
        }
        Class<?> judge = cyou.rimuru.mrityu.tamper.II1l.do__4();
        // Unlike reportTamper, a missing judge still returns true; only the trespass report is
        // skipped.
        if (judge != null) {
            String witness = change + stringConst8()
                    + (judge.isHidden() ? judge.getNestHost() : judge).getName();
            TamperWatch.trespass(witness);
        }
        return true;
    }

    /**
     * Frames passed over while looking for the caller: this class, llII, StandIn, two name
     * prefixes and the four listed entity classes, so calls made from inside the entity hierarchy
     * itself are not blamed.
     */
    private static boolean isSkipped(Class<?> c) {
        String name = c.getName();
        return c == BossGuard.class
                || c == llII.class
                || c == StandIn.class
                || name.startsWith(stringConst9())
                || name.startsWith(stringConst10())
                || c == class_1297.class
                || c == class_1309.class
                || c == class_1657.class
                || c == class_3222.class;
    }

    /**
     * Classes under any of ten name prefixes are never foreign.
     */
    private static boolean isForeign(Class<?> c, Class<?> self) {
        String name = c.getName();
        if (name.startsWith(stringConst11())
                || name.startsWith(stringConst12())
                || name.startsWith(stringConst13())
                || name.startsWith(stringConst14())
                || name.startsWith(stringConst15())
                || name.startsWith(stringConst16())
                || name.startsWith(stringConst17())
                || name.startsWith(stringConst18())
                || name.startsWith(stringConst19())
                || name.startsWith(stringConst20())) {
            return false;
        }
        // isAssignableFrom is true when c is self or one of its supertypes or interfaces, so only
        // those return false here; a subclass of self still counts as foreign.
        return !c.isAssignableFrom(self);
    }

    private static Object decrypt(MethodHandles.Lookup lookup, String name, Class<?> type,
                                  String literal) {
        // Operator precedence makes this ((class-name hash * 31) + name hash) XOR the mask, so the
        // key depends on both the looking-up class and the requested name.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x7A1CE750;
        char[] chars = literal.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each character advances one linear congruential step and is XORed with the key's
            // upper bits, so the same key always yields the same sequence.
            key = key * 1103515245 + 12345;
            chars[i] ^= key >>> 16;
        }
        if (type == long.class) {
            // A long is packed from the first four chars, 16 bits each, highest first, so the
            // literal needs at least four chars; chars 1, 2, 3, 4 give 0x0001000200030004.
            return (long) chars[0] << 48 | (long) chars[1] << 32
                    | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            // An int takes the first two chars in the same way, so the literal needs at least two.
            return chars[0] << 16 | chars[1];
        }
        // Any other type gets the whole result as an interned String.
        return new String(chars).intern();
    }

    private static String stringConst0() {
        // Each stringConstN reads its own cell, 0 for N = 0 and N + 1 otherwise; cell 1 holds the
        // bootstrap handle.
        Linkage l = Linkage.cells.get(0);
        if (l == null) {
            try {
                // Resolution runs only while the cell is empty; a LinkageError is cached in place
                // of a value, so every later call rethrows that same error instead of retrying.
                l = Linkage.keep(0, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(0, null, t);
            }
        }
        // Returns the cached value or throws the cached error.
        return (String) l.get();
    }

    private static MethodHandle bootstrap() {
        // The bootstrap handle is cached in cell 1 and shared by all string accessors.
        Linkage l = Linkage.cells.get(1);
        if (l == null) {
            try {
                l = Linkage.keep(1, MethodHandles.lookup().findStatic(BossGuard.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException t) {
                // Reflective failures are turned into matching LinkageErrors by Linkage.failure so
                // they can be cached like any other linkage failure.
                l = Linkage.keep(1, null, Linkage.failure(t));
            } catch (LinkageError t) {
                l = Linkage.keep(1, null, t);
            }
        }
        return (MethodHandle) l.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, name, type and literal match the four parameters of decrypt, with an Object
        // result.
        return MethodType.methodType(Object.class, new Class<?>[] {MethodHandles.Lookup.class, String.class, Class.class, String.class});
    }

    private static String stringConst1() {
        Linkage l = Linkage.cells.get(2);
        if (l == null) {
            try {
                l = Linkage.keep(2, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(2, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst2() {
        Linkage l = Linkage.cells.get(3);
        if (l == null) {
            try {
                l = Linkage.keep(3, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(3, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst3() {
        Linkage l = Linkage.cells.get(4);
        if (l == null) {
            try {
                l = Linkage.keep(4, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(4, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst4() {
        Linkage l = Linkage.cells.get(5);
        if (l == null) {
            try {
                l = Linkage.keep(5, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(5, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst5() {
        Linkage l = Linkage.cells.get(6);
        if (l == null) {
            try {
                l = Linkage.keep(6, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(6, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst6() {
        Linkage l = Linkage.cells.get(7);
        if (l == null) {
            try {
                l = Linkage.keep(7, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(7, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst7() {
        Linkage l = Linkage.cells.get(8);
        if (l == null) {
            try {
                l = Linkage.keep(8, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(8, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst8() {
        Linkage l = Linkage.cells.get(9);
        if (l == null) {
            try {
                l = Linkage.keep(9, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(9, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst9() {
        Linkage l = Linkage.cells.get(10);
        if (l == null) {
            try {
                l = Linkage.keep(10, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(10, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst10() {
        Linkage l = Linkage.cells.get(11);
        if (l == null) {
            try {
                l = Linkage.keep(11, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(11, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst11() {
        Linkage l = Linkage.cells.get(12);
        if (l == null) {
            try {
                l = Linkage.keep(12, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(12, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst12() {
        Linkage l = Linkage.cells.get(13);
        if (l == null) {
            try {
                l = Linkage.keep(13, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(13, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst13() {
        Linkage l = Linkage.cells.get(14);
        if (l == null) {
            try {
                l = Linkage.keep(14, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(14, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst14() {
        Linkage l = Linkage.cells.get(15);
        if (l == null) {
            try {
                l = Linkage.keep(15, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(15, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst15() {
        Linkage l = Linkage.cells.get(16);
        if (l == null) {
            try {
                l = Linkage.keep(16, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(16, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst16() {
        Linkage l = Linkage.cells.get(17);
        if (l == null) {
            try {
                l = Linkage.keep(17, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(17, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst17() {
        Linkage l = Linkage.cells.get(18);
        if (l == null) {
            try {
                l = Linkage.keep(18, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(18, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst18() {
        Linkage l = Linkage.cells.get(19);
        if (l == null) {
            try {
                l = Linkage.keep(19, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(19, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst19() {
        Linkage l = Linkage.cells.get(20);
        if (l == null) {
            try {
                l = Linkage.keep(20, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(20, null, t);
            }
        }
        return (String) l.get();
    }

    private static String stringConst20() {
        Linkage l = Linkage.cells.get(21);
        if (l == null) {
            try {
                l = Linkage.keep(21, Linkage.constant(bootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError t) {
                l = Linkage.keep(21, null, t);
            }
        }
        return (String) l.get();
    }

    private static final class Linkage {
        /**
         * One cell per string constant plus one for the bootstrap handle: 22 cells, indices 0 to
         * 21.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(22);

        /**
         * When error is null, value is the result; otherwise value is not used.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet fills only an empty cell, so when threads race, the first stored
            // Linkage wins and every caller gets that one back from the following get.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // The same error instance is thrown on every call, so its stack trace reflects the
                // first failure.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (result instanceof CallSite) {
                    if (((CallSite) result).getTarget().type().equals(args[2])) {
                        return result;
                    }
                    throw new WrongMethodTypeException();
                }
                throw new ClassCastException();
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Rejects a bootstrap that takes fewer than two parameters or whose first
                // parameter is not a Lookup.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle for the requested type, args[2], casts the bootstrap's
                // Object result to that type; a mismatch raises ClassCastException, which is then
                // wrapped.
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                // Errors pass through unchanged; any other throwable is wrapped in
                // BootstrapMethodError.
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            // A LinkageError already present as the cause is returned as it is.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            // Defaults to IncompatibleClassChangeError; the checks below replace it for access,
            // missing-method and missing-field exceptions, keeping the message.
            LinkageError e = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                e = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                e = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                e = new NoSuchFieldError(cause.getMessage());
            }
            // The chained cause is the underlying cause when one exists, otherwise the reflective
            // exception itself.
            e.initCause(cause.getCause() == null ? cause : cause.getCause());
            return e;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
