/*
 * Registers two handlers on a network object, turns a client-side state snapshot plus up to twelve
 * target entities into one skill request, and forwards overlay drawing when a progress value is
 * available. The request data is packed into an int array of fixed-point coordinates, scaled by 8
 * and rounded, so it can travel as plain ints. The two registration keys come from lazily linked
 * constant cells that are resolved on first use and then cached, including any linkage failure.
 * requestCounter is the only mutable state and is shared by every request built here.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.skill.SkillSet;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class IlIl1 {
    /**
     * Pre-incremented and negated for each request, so requests carry -1, -2, -3 and so on in
     * metadata slot 1.
     */
    private static int requestCounter;

    private IlIl1() {
    }

    public static void do_(I1l1 network) {
        network.do_(constant$0(), new IlIIl());
        network.do_(constant$1(), new II11l());
    }

    /**
     * Layout of metadata: [0] targetId, [1] negative request counter, [2] raw float bits of
     * byte_(), [3..5] the three state coordinates times 8, [6] first target id or -1, [7] count,
     * then four ints per target (found flag, x, y, z times 8), and a last int repeating if_()
     * times 8.
     */
    public static void do__2(int targetId, int sequence, long seed, int[] targetIds) {
        class_310 client = class_310.method_1551();
        cyou.rimuru.mrityu.boss.II1l state = II1lI.do__3(client, sequence);
        // Returns without sending anything when no state matches this sequence or no world is
        // loaded.
        if (state == null || client.field_1687 == null) return;
        // At most 12 targets are packed, so with 20 ids only the first 12 are read and the array
        // length is 9 + 12 * 4 = 57.
        int count = Math.min(12, targetIds.length);
        int[] metadata = new int[9 + count * 4];
        metadata[0] = targetId;
        metadata[1] = -(++requestCounter);
        metadata[2] = Float.floatToIntBits(state.byte_());
        // Fixed point with 1/8 precision: 10.3 becomes round(82.4) = 82.
        metadata[3] = (int) Math.round(state.do__10() * 8.0D);
        metadata[4] = (int) Math.round(state.if_() * 8.0D);
        metadata[5] = (int) Math.round(state.for_() * 8.0D);
        metadata[6] = count > 0 ? targetIds[0] : -1;
        metadata[7] = count;
        for (int index = 0; index < count; index++) {
            class_1297 target = client.field_1687.method_8469(targetIds[index]);
            // An id that no longer resolves to an entity falls back to the state's own position
            // and gets flag 0, so each slot still holds three coordinates.
            class_243 position = target != null ? target.method_19538() : state.do__11();
            metadata[8 + index * 4] = target != null ? 1 : 0;
            metadata[9 + index * 4] = (int) Math.round(position.field_1352 * 8.0D);
            metadata[10 + index * 4] = (int) Math.round(position.field_1351 * 8.0D);
            metadata[11 + index * 4] = (int) Math.round(position.field_1350 * 8.0D);
        }
        // This is the last index, 8 + count * 4, directly after the final target block; with count
        // 0 it is index 8.
        metadata[8 + count * 4] = (int) Math.round(state.if_() * 8.0D);
        Ill1.do__19(new I11Il(SkillSet.indexOf(cyou.rimuru.mrityu.boss.lI1I.goto_), sequence, state.do__10(), state.if_(), state.for_(),
                state.do__10(), state.if_(), state.for_(), state.byte_(), seed, metadata, 0, 1.0F, 1.0F));
    }

    public static void do__3(class_332 context, float delta) {
        float progress = l111.do__19(delta);
        // A NaN progress means nothing is drawn this frame.
        if (Float.isNaN(progress)) return;
        II11l.do__6(context, progress);
    }

    // Bootstrap that decodes the stored constants of this class.
    private static Object NTl(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // The seed mixes the caller class name and the requested name; because + binds tighter
        // than ^, the constant is XORed into the sum.
        int state = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x5361a791;
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the high 16 bits of a linear congruential step, so the same
            // seed always reproduces the same char sequence.
            state = state * 1103515245 + 12345;
            chars[index] ^= state >>> 16;
        }
        // A long is rebuilt from the first four chars, most significant first, and an int from the
        // first two; any other type yields the interned string.
        if (type == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    private static String constant$0() {
        // Cell 0 caches this value; when linking fails the error is cached too, so every later
        // call rethrows that same error.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // Looks up the four-argument static bootstrap by the signature from type$0;
                // reflective failures are turned into a LinkageError before caching.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(IlIl1.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String constant$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    // Lazily linked, cached results of the constant bootstraps.
    private static final class Linkage$ {
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage$ keep(int cell, Object value, LinkageError error) {
            // compareAndSet lets only the first stored result win when threads race, and reading
            // the cell back returns that winner instead of this caller's copy.
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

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
                // The produced call site's target type must equal the MethodType passed as the
                // third argument.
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
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through identity for the requested class adapts it to that
                // type, so a value that does not fit fails here and is wrapped in
                // BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A cause that is already a LinkageError is returned as is; otherwise the most
            // specific matching error type is chosen, falling back to
            // IncompatibleClassChangeError.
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
         * The unchecked cast lets any Throwable be rethrown without a throws clause; the
         * RuntimeException return type allows writing throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
