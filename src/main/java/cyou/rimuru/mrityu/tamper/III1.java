package cyou.rimuru.mrityu.tamper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** The size of the player-HP store's interface: how many public methods {@link IIll} offers. */
public final class III1 {
    private III1() {}

    public static int do_() {
        int methods = 0;
        for (Method method : IIll.class.getDeclaredMethods()) {
            if (Modifier.isPublic(method.getModifiers()) && !method.isSynthetic()) methods++;
        }
        return methods;
    }
}
