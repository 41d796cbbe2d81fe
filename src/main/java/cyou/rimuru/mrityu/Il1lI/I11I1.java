package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_2535;

/** Sends what is queued on a connection now. */
public final class I11I1 {
    private I11I1() {
    }

    public static void do_(class_2535 connection) {
        connection.method_10757();
    }
}
