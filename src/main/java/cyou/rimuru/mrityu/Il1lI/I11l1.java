package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.net.RimuPacket;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record I11l1(int id, float x, int count, boolean flag, float y, float z, float w) {

    public static final RimuPacket<I11l1> do__4 = RimuPacket.of(
            class_2960.method_60655(namespace(), path()),
            I11l1.class,
            I11l1::write,
            I11l1::read);

    private static I11l1 read(class_2540 buf) {
        return new I11l1(
                buf.method_10816(),
                buf.readFloat(),
                buf.method_10816(),
                buf.readBoolean(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat());
    }

    private void write(class_2540 buf) {
        buf.method_10804(this.id);
        buf.method_52941(this.x);
        buf.method_10804(Math.max(0, this.count));
        buf.method_52964(this.flag);
        buf.method_52941(this.y);
        buf.method_52941(this.z);
        buf.method_52941(this.w);
    }

    public int getId() {
        return this.id;
    }

    public float getX() {
        return this.x;
    }

    public boolean isFlag() {
        return this.flag;
    }

    // Lazily linked constants; the first stored value or error per cell wins.
    private static final class Linkage {
        static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
                if (!((java.lang.invoke.CallSite) result).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2])
                        .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError result = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                result = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(exception.getMessage());
            }
            result.initCause(exception.getCause() == null ? exception : exception.getCause());
            return result;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    // XORs the encoded text with a seeded linear congruential stream.
    private static Object decodeConstant(java.lang.invoke.MethodHandles.Lookup lookup,
            String name, Class<?> type, String encoded) {
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xD2E0284C;
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];
        for (int index = 0; index < input.length; index++) {
            seed = seed * 1103515245 + 12345;
            output[index] = (char) (input[index] ^ (seed >>> 16));
        }
        if (type == long.class) {
            return ((long) output[0] << 48) | ((long) output[1] << 32)
                    | ((long) output[2] << 16) | output[3];
        }
        if (type == int.class) {
            return (output[0] << 16) | output[1];
        }
        return new String(output).intern();
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = java.lang.invoke.MethodHandles.lookup()
                        .findStatic(I11l1.class, "", bootstrapType());
                linkage = Linkage.keep(1, bootstrap, null);
            } catch (ReflectiveOperationException cause) {
                linkage = Linkage.keep(1, null, Linkage.failure(cause));
            } catch (LinkageError generated) {
                linkage = Linkage.keep(1, null, generated);
            }
        }
        return (java.lang.invoke.MethodHandle) linkage.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{java.lang.invoke.MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return java.lang.invoke.MethodType.methodType(Object.class, parameters);
    }

    private static String namespace() {
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                Object result = Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, "");
                linkage = Linkage.keep(0, result, null);
            } catch (LinkageError generated) {
                linkage = Linkage.keep(0, null, generated);
            }
        }
        return (String) linkage.get();
    }

    private static String path() {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                Object result = Linkage.constant(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", String.class, "");
                linkage = Linkage.keep(2, result, null);
            } catch (LinkageError generated) {
                linkage = Linkage.keep(2, null, generated);
            }
        }
        return (String) linkage.get();
    }

}
