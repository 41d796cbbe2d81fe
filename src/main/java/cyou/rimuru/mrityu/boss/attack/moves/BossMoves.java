package cyou.rimuru.mrityu.boss.attack.moves;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIII;
import cyou.rimuru.mrityu.boss.attack.IlII;
import cyou.rimuru.mrityu.boss.attack.IlIl;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BossMoves {
    public static final int FIRST = BossMoves.constant0();
    public static final double RATIO_A = 3.0;
    public static final double RATIO_B = 6.0;
    public static final int SECOND = BossMoves.constant1();
    private static final int[] STEPS = new int[]{0, 30, 50, 60};
    private static final float SCALE = 5.0f;

    private BossMoves() {
    }

    public static void build(IlIl attacks) {
        IlII.IIIl ch = IlII.do__21(IlII.IllI.for_, 16, BossMoves.constant5()).do__2(BossMoves.constant3(), BossMoves.constant4()).do__3(BossMoves.constant2()).do__4(40).if_(108).do__5(IIII.if_(-40));
        // Two passes over the same steps, each started with a different mode
        block3: for (int j = 0; j < 2; ++j) {
            if (j == 0) {
                ch.for__2();
            } else {
                ch.if__2();
            }
            int i = 0;
            while (true) {
                if (i < STEPS.length) {
                    ch.do__10(STEPS[i], 8, BossMoves.createStep(BossMoves.parity(i)), 5.0f);
                    ++i;
                    continue;
                }
                continue block3;
            }
        }
        attacks.do__6(ch.do__7().if__4(4).int__2().new_().try_().byte_().case_());
    }

    public static int parity(int step) {
        return step & 1;
    }

    private static II1l createStep(int i) {
        return new II1l.III1(0, 3.0, 6.0, i, 256.0);
    }

    // Bootstrap that decodes an encoded constant keyed by the calling class and name
    private static Object decode(MethodHandles.Lookup lookup, String name, Class<?> type, String enc) {
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x401C34F1;
        char[] chars = enc.toCharArray();
        int i = 0;
        while (i < chars.length) {
            seed = seed * 1103515245 + 12345;
            char[] buffer = chars;
            int index = i++;
            buffer[index] = (char)(buffer[index] ^ seed >>> 16);
        }
        if (type == Long.TYPE) {
            return Long.valueOf((long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | (long)chars[3]);
        }
        if (type == Integer.TYPE) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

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
        Class<?>[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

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

    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int id, Object value, LinkageError err) {
            cells.compareAndSet(id, null, new Linkage(value, err));
            return (Linkage)cells.get(id);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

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
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(bsm.invokeWithArguments(args));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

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

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
