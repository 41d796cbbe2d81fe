package cyou.rimuru.mrityu.Il1lI;

import java.lang.reflect.Field;

import net.minecraft.class_2945;
import net.minecraft.class_3222;

/** The raw entries of a player's data tracker (the array the tracker keeps by id). */
public final class lI11l {
    private lI11l() {
    }

    public static class_2945.class_2946[] do_(class_3222 player) {
        class_2945 tracker = player.method_5841();
        for (Field field : class_2945.class.getDeclaredFields()) {
            if (field.getType() == class_2945.class_2946[].class) {
                try {
                    field.setAccessible(true);
                    return (class_2945.class_2946[]) field.get(tracker);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
