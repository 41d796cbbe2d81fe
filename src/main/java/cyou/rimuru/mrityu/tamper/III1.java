package cyou.rimuru.mrityu.tamper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * How many of the mod's own members (named {@code mrityu$...}, as its mixins name them) the given game
 * classes declare: the mixins merge them in, so where they are not applied the count is short.
 */
public final class III1 {
    private III1() {}

    public static int do_(Class<?>... classes) {
        int members = 0;
        for (Class<?> type : classes) {
            // Mixin may rename a merged handler to handler$...$mrityu$name, so the prefix may stand inside.
            for (Method method : type.getDeclaredMethods()) if (method.getName().contains("mrityu$")) members++;
            for (Field field : type.getDeclaredFields()) if (field.getName().contains("mrityu$")) members++;
        }
        return members;
    }
}
