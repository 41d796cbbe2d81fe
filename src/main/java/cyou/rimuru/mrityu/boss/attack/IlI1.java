/*
 * Registers three attack definitions on a holder and supplies the text and number constants they
 * use. do_ builds each definition as one builder chain that starts at IlII.do__21 and hands it to
 * holder.do__6. The third chain also takes lambdas that, at run time, turn the first point from
 * context.do__3() into a list of positions around it. Every constant comes from a getConstant
 * method, which runs bootstrap through a shared method handle and stores either the decoded value
 * or its LinkageError in Linkage.cells, so later calls reuse the first stored result.
 */
package cyou.rimuru.mrityu.boss.attack;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class IlI1 {
    /**
     * These fields are filled during class initialization in declaration order; an Error thrown by
     * any getter stops the initialization of IlI1, and every later use of the class then fails
     * too.
     */
    public static final int do_ = getConstant0();
    public static final String do__2 = getConstant1();
    public static final int if_ = getConstant2();
    public static final int for_ = getConstant3();
    public static final String if__2 = getConstant4();
    public static final String for__2 = getConstant5();
    public static final int int_ = getConstant6();

    /**
     * Adds three entries to holder in a fixed order, with ids 0x4A, 0x4B and 0x49. The first two
     * chains differ only in id, strings and the if_ argument (0x78 = 120 versus 0x104 = 260).
     * Constant getters are evaluated as call arguments, so a decoding failure throws before
     * holder.do__6 is reached for that entry, leaving entries added earlier in place.
     */
    public static void do_(IlIl holder) {
        holder.do__6(IlII.do__21(IlII.IllI.new_, 0x4A, getConstant10()).do__2(getConstant8(), getConstant9()).do__3(getConstant7()).do__4(0x0).if_(0x78).try__2(0x3));
        holder.do__6(IlII.do__21(IlII.IllI.new_, 0x4B, getConstant14()).do__2(getConstant12(), getConstant13()).do__3(getConstant11()).do__4(0x0).if_(0x104).try__2(0x3));
        // Both lambdas read context.do__3()[0], so that array needs at least one element. The
        // first lambda builds a path via createPath with radius 4 and step 2. The second builds
        // the same kind of position list directly from the point's field_1352 and field_1350 and
        // wraps it together with 1.
        holder.do__6(IlII.do__21(IlII.IllI.new_, 0x49, getConstant19()).do__2(getConstant17(), getConstant18()).do__3(getConstant16()).do__4(0xC).if_(0x28).do__5(IIII.do_(-0xC).do__4()).do__12(0x1E, 0x6, context -> createPath(context.do__3()[0], context.do_(), 0x4, 0x2), 16.0f, 0.5, 0x0).do__13(0x1E, context -> new cyou.rimuru.mrityu.Il1lI.IIIl.IIII(cyou.rimuru.mrityu.Il1lI.IIII.do__2(context.do__3()[0].field_1352, context.do__3()[0].field_1350, 0x4, 0x2), 0x1)).if__2().do__11(0x1E, 0x6, new II1l.IIlI(0x0, class_243.field_1353, 5.0, 5.0, 5.0, 0.0, class_243.field_1353), 16.0f, 0.5, 0x0).if__3(getConstant15()).try__2(0x2));
    }

    /**
     * Asks Il1lI.IIII.do__2 for the positions around center's field_1352 and field_1350. It then
     * fills values so that values[i] is IIll.do__12 for list.get(i) in world. The two stay
     * index-aligned, and an empty list yields an empty array. The result wraps list, values and
     * the fixed numbers 1.0 and 4.0 in II1l.IIll.
     */
    private static II1l createPath(class_243 center, class_3218 world, int radius, int step) {
        List<cyou.rimuru.mrityu.Il1lI.IIII.IIII_2> list = cyou.rimuru.mrityu.Il1lI.IIII.do__2(center.field_1352, center.field_1350, radius, step);
        int[] values = new int[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            values[i] = cyou.rimuru.mrityu.Il1lI.IIll.do__12(world, list.get(i));
        }
        return new II1l.IIll(list, values, 1.0, 4.0);
    }

    /**
     * The private constructor keeps other classes from creating instances.
     */
    private IlI1() {
    }

    // Each constant is decoded once through the bootstrap method; the value or the failure is cached.
    private static int getConstant0() {
        // Slot 0 of Linkage.cells belongs to this constant. On a miss, the bootstrap handle is
        // called with int as the target type. A LinkageError from that call is stored instead of a
        // value, so the next call rethrows it without decoding again.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        // get() either returns the boxed Integer, which the cast unboxes, or throws the stored
        // error.
        return (int) linked.get();
    }

    /**
     * Slot 1 holds the handle that every getter shares: a static method of IlI1 with type
     * bootstrapType. A ReflectiveOperationException from the lookup is turned into a LinkageError
     * by Linkage.failure before being stored, so callers see a LinkageError subclass from this
     * path.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IlI1.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // If the stored entry carries an error, get() throws it here, and the calling getter's
        // catch stores that same error in its own slot.
        return (MethodHandle) linked.get();
    }

    /**
     * (Lookup, String, Class, String) returning Object matches bootstrap's signature; constant
     * also requires the first parameter to be Lookup.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Same pattern as getConstant0, but with String as the target type, so bootstrap returns an
     * interned string. It uses slot 2 because slot 1 is taken by the handle.
     */
    private static String getConstant1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static int getConstant2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (int) linked.get();
    }

    private static int getConstant3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (int) linked.get();
    }

    private static String getConstant4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant5() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static int getConstant6() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (int) linked.get();
    }

    /**
     * getConstant7 through getConstant19 are read only inside do_, so they are decoded on its
     * first run rather than during class initialization.
     */
    private static String getConstant7() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant8() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant9() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant10() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant11() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant12() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant13() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant14() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant15() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant16() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant17() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant18() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String getConstant19() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Derives a starting state from the hashes of the lookup class name and of string, then walks
     * string2. Each step updates the state with a multiply-add and XORs the current character with
     * the state's upper 16 bits. Because each mask depends on every earlier step, the characters
     * must be processed in order, and the result changes if the lookup class or string changes.
     */
    private static Object bootstrap(MethodHandles.Lookup lookup, String string, Class<?> clazz, String string2) {
        // Addition binds tighter than XOR, so the seed is (classHash * 31 + nameHash) XOR the
        // fixed mask; int overflow wraps silently.
        int n = (lookup.lookupClass().getName().hashCode() * 0x1F + string.hashCode() ^ 0xF32A9B9E) & 0xFFFFFFFF;
        char[] arrc = string2.toCharArray();
        for (int i = 0; i < arrc.length; ++i) {
            // The multiply-add wraps in 32 bits. Shift binds tighter than XOR, so the character is
            // XORed with n >>> 16, a value from 0 to 65535 that fits in a char.
            n = (n * 0x41C64E6D + 0x3039 & 0xFFFFFFFF);
            arrc[i] = (char)(arrc[i] ^ n >>> 16);
        }
        // For long, the first four decoded chars are packed high to low at 16 bits each, so
        // string2 needs at least four chars. For example, 0x0001, 0x0002, 0x0003 and 0x0004 give
        // 0x0001000200030004.
        if (clazz == Long.TYPE) {
            return (long)arrc[0] << 48 | (long)arrc[1] << 32 | (long)arrc[2] << 16 | (long)arrc[3];
        }
        // For int, only the first two chars are used, giving arrc[0] * 65536 + arrc[1]; for
        // example, 0x0001 and 0x0002 give 0x00010002 = 65538. With fewer chars the array access
        // throws, and constant wraps that in a BootstrapMethodError.
        if (clazz == Integer.TYPE) {
            return arrc[0] << 16 | arrc[1];
        }
        // Any other target type yields the decoded chars as an interned String, so equal results
        // share one instance.
        return new String(arrc).intern();
    }

    /**
     * Holds either a value or the LinkageError raised while producing it; its fields are final and
     * each instance is placed into cells at most once.
     */
    private static final class Linkage {
        /**
         * Holds 21 slots: index 1 for the bootstrap handle, and 0 and 2 through 20 for the twenty
         * constants, where getConstantN uses slot N + 1 for N of 1 or more.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(21);
        final Object value;
        final LinkageError error;

        Linkage(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        static Linkage keep(int n, Object object, LinkageError linkageError) {
            // compareAndSet succeeds only on an empty slot. When two threads race, the first
            // stored Linkage wins and both callers return it; the loser's value or error is
            // dropped.
            cells.compareAndSet(n, null, new Linkage(object, linkageError));
            return (Linkage)cells.get(n);
        }

        /**
         * Rethrows the same stored error instance on every call, so a failed decode keeps failing
         * in the same way.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Calls the handle with arrobject and accepts the result only if it is a CallSite whose
         * target type equals arrobject[2]. Errors pass through unchanged. Any other throwable,
         * including the ClassCastException and WrongMethodTypeException raised here, becomes a
         * BootstrapMethodError.
         */
        static Object site(MethodHandle methodHandle, Object ... arrobject) {
            try {
                Object retval = methodHandle.invokeWithArguments(arrobject);
                if (!(retval instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!(((CallSite)retval).getTarget().type().equals(arrobject[2]))) {
                    throw new WrongMethodTypeException();
                }
                return retval;
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Rejects handles with fewer than two parameters or without a leading Lookup, then runs
         * the handle and passes its result through an identity handle for arrobject[2]. For int,
         * that unboxes and reboxes the result, so a value of the wrong type fails with
         * ClassCastException, which then becomes a BootstrapMethodError.
         */
        static Object constant(MethodHandle methodHandle, Object ... arrobject) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)arrobject[2]).invoke(methodHandle.invokeWithArguments(arrobject));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Returns the cause directly when it is already a LinkageError. Otherwise it picks
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by the exception's type,
         * falling back to IncompatibleClassChangeError; for example, a NoSuchMethodException
         * becomes a NoSuchMethodError with the same message.
         */
        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The new error's cause is the original cause when there is one, and otherwise the
            // reflective exception itself, so the stack trace keeps the underlying failure.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? (Throwable)reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * Throws any Throwable without declaring it. The cast to T is erased, so checked
         * exceptions escape as if unchecked, and the declared RuntimeException is never actually
         * returned.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
