package cyou.rimuru.mrityu.boss.attack;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class IlIl {
    public static final int ID_BASE = IlIl.loadIdBase();
    private static IlIl instance;
    private final Map<Integer, IlII> movesById = new LinkedHashMap<Integer, IlII>();
    private final Map<String, IlII> movesByName = new HashMap<String, IlII>();
    private final List<String> errors = new ArrayList<String>();
    private static IlIl owner;
    private static Thread ownerThread;

    IlIl() {
    }

    // While the registry is being filled, the filling thread gets the unfinished instance back.
    public static synchronized IlIl getInstance() {
        if (instance == null) {
            if (owner != null && ownerThread == Thread.currentThread()) {
                return owner;
            }
            IlIl created = new IlIl();
            owner = created;
            ownerThread = Thread.currentThread();
            try {
                IIl1.do_(created);
            } finally {
                owner = null;
                ownerThread = null;
            }
            instance = created;
        }
        return instance;
    }

    public static IlII byId(int id) {
        return IlIl.getInstance().movesById.get(id);
    }

    public static IlII byName(String name) {
        return IlIl.getInstance().movesByName.get(name);
    }

    public static List<IlII> all() {
        ArrayList<IlII> out = new ArrayList<IlII>();
        for (IlII move : IlIl.getInstance().movesById.values()) {
            if (move.int_ < 112 && move.do__3 != IlII.IIl1.else_) {
                out.add(move);
            }
        }
        return out;
    }

    public static List<IlII> movesFor(int phase) {
        ArrayList<IlII> out = new ArrayList<IlII>();
        for (IlII move : IlIl.all()) {
            if (!move.do__4(phase)) continue;
            out.add(move);
        }
        return out;
    }

    // Only accepted from the thread currently filling this registry; duplicates are recorded as errors.
    public void do__6(IlII.IIIl b) {
        if (!(this == owner && ownerThread == Thread.currentThread())) return;
        IlII move = b.do__19();
        if (this.movesById.containsKey(move.int_)) {
            this.addError(move.do__2 + IlIl.loadDuplicateIdSeparator() + move.int_);
            return;
        }
        if (this.movesByName.containsKey(move.do__2)) {
            this.addError(move.do__2 + IlIl.loadDuplicateNameSuffix());
            return;
        }
        this.movesById.put(move.int_, move);
        this.movesByName.put(move.do__2, move);
    }

    public void addError(String msg) {
        this.errors.add(msg);
    }

    // Bootstrap that decodes the encoded constants of this class.
    private static Object Kip(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        int s = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x38c1df8d;
        char[] chars = encoded.toCharArray();
        for (int k = 0; k < chars.length; ++k) {
            s = s * 1103515245 + 12345;
            chars[k] = (char)(chars[k] ^ s >>> 16);
        }
        if (type == Long.TYPE) {
            return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | (long)chars[3];
        }
        if (type == Integer.TYPE) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    private static int loadIdBase() {
        DynamicLink c = DynamicLink.cells.get(0);
        if (c == null) {
            try {
                c = DynamicLink.keep(0, DynamicLink.constant(IlIl.loadBootstrap(), MethodHandles.lookup(), "", Integer.TYPE, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(0, null, e);
            }
        }
        return (Integer)c.get();
    }

    private static MethodHandle loadBootstrap() {
        DynamicLink c = DynamicLink.cells.get(1);
        if (c == null) {
            try {
                c = DynamicLink.keep(1, MethodHandles.lookup().findStatic(IlIl.class, "", MethodType.methodType(Object.class, MethodHandles.Lookup.class, String.class, Class.class, String.class)), null);
            }
            catch (ReflectiveOperationException e) {
                c = DynamicLink.keep(1, null, DynamicLink.failure(e));
            } catch (LinkageError e) {
                c = DynamicLink.keep(1, null, e);
            }
        }
        return (MethodHandle)c.get();
    }

    private static String loadDuplicateIdSeparator() {
        DynamicLink c = DynamicLink.cells.get(2);
        if (c == null) {
            try {
                c = DynamicLink.keep(2, DynamicLink.constant(IlIl.loadBootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(2, null, e);
            }
        }
        return (String)c.get();
    }

    private static String loadDuplicateNameSuffix() {
        DynamicLink c = DynamicLink.cells.get(3);
        if (c == null) {
            try {
                c = DynamicLink.keep(3, DynamicLink.constant(IlIl.loadBootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(3, null, e);
            }
        }
        return (String)c.get();
    }

    private static final class DynamicLink {
        static final AtomicReferenceArray<DynamicLink> cells = new AtomicReferenceArray<DynamicLink>(4);
        final Object value;
        final LinkageError error;

        DynamicLink(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static DynamicLink keep(int i, Object value, LinkageError error) {
            cells.compareAndSet(i, null, new DynamicLink(value, error));
            return cells.get(i);
        }

        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object ... args) {
            try {
                Object out = bootstrap.invokeWithArguments(args);
                if (!(out instanceof CallSite)) throw new ClassCastException();
                if (((CallSite)out).getTarget().type().equals(args[2])) return out;
                throw new WrongMethodTypeException();
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object ... args) {
            try {
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)args[2]).invoke(bootstrap.invokeWithArguments(args));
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
            LinkageError le = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                le = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                le = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                le = new NoSuchFieldError(e.getMessage());
            }
            le.initCause(e.getCause() == null ? e : (Throwable)e.getCause());
            return le;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }
}
