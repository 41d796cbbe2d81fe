package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_638;

/** Sky readings of the client world. */
public final class lI1ll {
    private lI1ll() {
    }

    /** How high the sun stands: 1 at noon, 0 from dusk to dawn. */
    public static Float do_(class_638 world) {
        double day = Math.floorMod(world.method_8532(), 24000L) / 24000.0;
        return (float) Math.max(0.0, Math.cos((day - 0.25) * Math.PI * 2.0));
    }

    /** The yaw the ritual site faces. */
    public static float do__2(class_638 world) {
        return l1IIl.do__4();
    }
}
