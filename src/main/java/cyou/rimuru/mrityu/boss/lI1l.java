package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.MrityuDemo;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/** The boss's sounds, by id in the sound registry; null while one is not registered. */
public final class lI1l {
    private lI1l() {
    }

    /** The boss's hurt sound. */
    static class_3414 do_() {
        return sound("boss_hurt");
    }

    static class_3414 sound(String path) {
        return class_7923.field_41172.method_10223(class_2960.method_60655(MrityuDemo.MOD_ID, path));
    }
}
