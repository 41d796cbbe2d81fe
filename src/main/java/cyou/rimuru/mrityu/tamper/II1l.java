package cyou.rimuru.mrityu.tamper;

import java.lang.reflect.Proxy;
import java.security.CodeSource;
import java.util.Objects;

import net.minecraft.class_1297;

/**
 * The contract check: the mod's core classes must all be its own (same loader, module and code
 * source as the first class, neither hidden nor proxies), the loader probe must report nothing
 * and the jar must pass its digest check. Once passed, the mod is active.
 */
public final class II1l {
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private static volatile Class<?> own;
    private static volatile boolean active;

    private II1l() {}

    /** Returns null when every class keeps the contract, else what broke it; a pass makes the mod active. */
    public static String do__5(Class<?>... classes) {
        active = false;
        if (classes.length == 0 || classes[0] == null) return "no classes";
        Class<?> first = classes[0];
        for (Class<?> type : classes) {
            if (type == null) return "a core class is missing";
            if (type.isHidden() || Proxy.isProxyClass(type)) return type.getName() + " is not a plain class";
            if (type.getClassLoader() != first.getClassLoader() || type.getModule() != first.getModule()
                    || !Objects.equals(location(type), location(first))) {
                return type.getName() + " does not come from the mod";
            }
        }
        String probe = IIII.do_.do_();
        if (probe != null) return probe;
        if (!cyou.rimuru.mrityu.vault.III1.int_()) return "the mod's jar fails its digest check";
        own = first;
        active = true;
        return null;
    }

    /** Whether the contract check passed. */
    public static boolean do_() {
        return active;
    }

    /** The first class on the current stack that comes from neither the mod, the game nor the JDK, or null. */
    public static Class<?> do__4() {
        Class<?> mod = own;
        if (mod == null) return null;
        Object modLocation = location(mod);
        Object gameLocation = location(class_1297.class);
        return WALKER.walk(frames -> frames.map(StackWalker.StackFrame::getDeclaringClass)
                .filter(type -> type.getClassLoader() != null
                        && type.getClassLoader() != ClassLoader.getPlatformClassLoader()
                        && !Objects.equals(location(type), modLocation)
                        && !Objects.equals(location(type), gameLocation))
                .findFirst().orElse(null));
    }

    private static Object location(Class<?> type) {
        CodeSource source = type.getProtectionDomain().getCodeSource();
        return source == null ? null : source.getLocation();
    }
}
