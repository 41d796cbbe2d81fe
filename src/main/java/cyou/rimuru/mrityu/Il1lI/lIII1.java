package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_1923;
import net.minecraft.class_3215;
import net.minecraft.class_3230;

/** Adds a chunk ticket (the game changed how tickets are added; this is the form of this version). */
public final class lIII1 {
    private lIII1() {
    }

    public static void do__2(class_3215 chunks, class_3230<class_1923> type, class_1923 pos, int radius) {
        chunks.method_17297(type, pos, radius, pos);
    }
}
