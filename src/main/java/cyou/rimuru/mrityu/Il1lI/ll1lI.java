package cyou.rimuru.mrityu.Il1lI;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2577;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5172;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class ll1lI {
    private static final List<class_1792> ITEMS = new ArrayList<>();
    public static final class_2248 do__2, if_, for_, int_, new_, try_,
            byte_, case_, char_, else_, enum_, goto_, long_, null_, true_, void_;
    private static final Set<class_2248> BLOCKS;

    private ll1lI() {}

    public static void init() {}

    public static List<class_1792> do__2() {
        return List.copyOf(ITEMS);
    }

    public static boolean do__3(class_2680 state) {
        return BLOCKS.contains(state.method_26204());
    }

    private static class_2248 registerBlock(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 props) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(linkedString16(), name));
        return lIl11.do_(key, factory, props);
    }

    private static class_2248 registerBlockWithItem(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 blockProps) {
        class_2248 block = registerBlock(name, factory, blockProps);
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(linkedString17(), name));
        ITEMS.add(lIl11.do__2(key, p -> new class_1747(block, p), new class_1792.class_1793()));
        return block;
    }

    private static class_4970.class_2251 createDefaultSoundProps(class_3620 color, class_2498 soundType, float destroyTime) {
        return class_4970.class_2251.method_9637()
                .method_9629(destroyTime, 6.0f)
                .method_31710(color)
                .method_9626(soundType)
                .method_29292()
                .method_26235((state, view, pos, type) -> lIl11.do__3(state, view, pos, (class_1299<?>) type));
    }

    private static class_4970.class_2251 createDefaultSoundProps2(class_3620 color, float destroyTime) {
        return class_4970.class_2251.method_9637()
                .method_9629(destroyTime, 6.0f)
                .method_31710(color)
                .method_9626(class_2498.field_11543)
                .method_26235((state, view, pos, type) -> lIl11.do__3(state, view, pos, (class_1299<?>) type));
    }

    private static class_4970.class_2251 createProps(class_3620 color, class_2498 soundType) {
        return createDefaultSoundProps(color, soundType, 5.0f)
                .method_50012(class_3619.field_15972);
    }

    static {
        do__2 = registerBlockWithItem(linkedString0(), class_2248::new,
                createDefaultSoundProps(class_3620.field_16022, class_2498.field_11544, 3.0f));
        if_ = registerBlockWithItem(linkedString1(), p -> new class_2510(do__2.method_9564(), p),
                createDefaultSoundProps(class_3620.field_16022, class_2498.field_11544, 3.0f));
        for_ = registerBlockWithItem(linkedString2(), class_2248::new,
                createDefaultSoundProps(class_3620.field_16005, class_2498.field_11533, 4.0f));
        int_ = registerBlockWithItem(linkedString3(), class_2248::new,
                createDefaultSoundProps(class_3620.field_15994, class_2498.field_11533, 3.0f));
        new_ = registerBlockWithItem(linkedString4(), ll1ll::new,
                createProps(class_3620.field_15994, class_2498.field_11537)
                        .method_9631(state -> state.method_11654(ll1ll.do_) ? 14 : 0)
                        .method_26249((state, view, pos) -> state.method_11654(ll1ll.do_)));
        try_ = registerBlockWithItem(linkedString5(), ll1ll::new,
                createProps(class_3620.field_15994, class_2498.field_11537)
                        .method_9631(state -> state.method_11654(ll1ll.do_) ? 15 : 0)
                        .method_26249((state, view, pos) -> state.method_11654(ll1ll.do_)));
        byte_ = registerBlockWithItem(linkedString6(), ll11I::new,
                createProps(class_3620.field_15994, class_2498.field_11533).method_22488());
        case_ = registerBlockWithItem(linkedString7(), class_2248::new,
                createDefaultSoundProps(class_3620.field_33532, class_2498.field_29033, 3.0f));
        char_ = registerBlockWithItem(linkedString8(), class_2248::new,
                createDefaultSoundProps(class_3620.field_33532, class_2498.field_29034, 3.0f));
        else_ = registerBlockWithItem(linkedString9(), class_2248::new,
                createDefaultSoundProps(class_3620.field_16009, class_2498.field_29036, 3.0f));
        enum_ = registerBlockWithItem(linkedString10(), class_2248::new,
                createDefaultSoundProps(class_3620.field_16009, class_2498.field_29035, 3.0f));
        goto_ = registerBlockWithItem(linkedString11(), class_2577::new,
                createDefaultSoundProps2(class_3620.field_25702, 0.1f));
        long_ = registerBlockWithItem(linkedString12(), class_2577::new,
                createDefaultSoundProps2(class_3620.field_25702, 0.1f));
        null_ = registerBlock(linkedString13(), ll1I1::new,
                createDefaultSoundProps2(class_3620.field_25702, 1.0f)
                        .method_42327()
                        .method_9634()
                        .method_22488());
        true_ = registerBlockWithItem(linkedString14(), class_5172::new,
                createDefaultSoundProps(class_3620.field_15994, class_2498.field_24119, 5.0f)
                        .method_22488());
        void_ = registerBlockWithItem(linkedString15(), class_2248::new,
                createDefaultSoundProps(class_3620.field_15994, class_2498.field_17734, 0.5f)
                        .method_9631(state -> 15)
                        .method_26249((state, view, pos) -> true));

        BLOCKS = Set.of(do__2, if_, for_, int_, new_, try_, byte_,
                case_, char_, else_, enum_, goto_, long_, null_, true_, void_);
    }

    // Decodes an encoded constant with a keystream seeded from the caller class and constant name.
    private static Object bootstrap(MethodHandles.Lookup caller, String name, Class<?> type, String encoded) {
        long seed = (long) (caller.lookupClass().getName().hashCode() * 31 + name.hashCode()) ^ 0x878EAE09L;
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            seed = seed * 0x41C64E6DL + 12345L;
            chars[i] = (char) (chars[i] ^ (char) (seed >>> 16));
        }
        if (type == long.class) return (Object) ((long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | (long) chars[3]);
        if (type == int.class) return chars[0] << 16 | chars[1];
        return new String(chars).intern();
    }

    // Caches the result (or linkage failure) of each lazily resolved constant.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells;
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static {
            cells = new AtomicReferenceArray(19);
        }

        static Linkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        static Object bootstrapSite(MethodHandle bootstrap, Object... arguments) {
            try {
                Object site = bootstrap.invokeWithArguments(arguments);
                if (site instanceof CallSite) {
                    if (((CallSite)site).getTarget().type().equals(arguments[2])) return site;
                    throw new WrongMethodTypeException();
                }
                throw new ClassCastException();
            } catch (Error th) {
                throw th;
            } catch (Throwable th) {
                throw new BootstrapMethodError(th);
            }
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error th) {
                throw th;
            } catch (Throwable th) {
                throw new BootstrapMethodError(th);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            LinkageError result;
            if (exception.getCause() instanceof LinkageError) return (LinkageError)exception.getCause();
            result = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) result = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) result = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) result = new NoSuchFieldError(exception.getMessage());
            result.initCause(exception.getCause() == null ? exception : exception.getCause());
            return result;
        }

        static <T extends Throwable> RuntimeException pass(Throwable th) throws T {
            throw (T)th;
        }
    }

    private static String linkedString0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ll1lI.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException failure) {
                linked = Linkage.keep(1, null, Linkage.failure(failure));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class[] parameters = new Class<?>[4];
        parameters[0] = MethodHandles.Lookup.class;
        parameters[1] = String.class;
        parameters[2] = Class.class;
        parameters[3] = String.class;
        return MethodType.methodType(Object.class, parameters);
    }

    private static String linkedString1() {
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

    private static String linkedString2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String linkedString3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String linkedString4() {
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

    private static String linkedString5() {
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

    private static String linkedString6() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String linkedString7() {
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

    private static String linkedString8() {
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

    private static String linkedString9() {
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

    private static String linkedString10() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "THh", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String linkedString11() {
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

    private static String linkedString12() {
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

    private static String linkedString13() {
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

    private static String linkedString14() {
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

    private static String linkedString15() {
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

    private static String linkedString16() {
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

    private static String linkedString17() {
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
}
