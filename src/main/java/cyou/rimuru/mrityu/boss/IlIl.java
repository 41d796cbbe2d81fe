package cyou.rimuru.mrityu.boss;

import net.minecraft.class_243;
import net.minecraft.class_3218;

/** The fight area around a boss. */
final class IlIl {
    private IlIl() {}

    /** The fight's centre for a boss standing at {@code bossPos}: its core, {@link II1l#if__7} above its feet. */
    static class_243 do__3(class_243 bossPos) {
        return bossPos.method_1031(II1l.if__7.field_1352, II1l.if__7.field_1351, II1l.if__7.field_1350);
    }

    /**
     * Foreign code struck at {@code pos} near {@code boss}'s fight: the world is marked (reported
     * while players are in it) and the boss's state is written back to its record.
     */
    static void do__5(II1l boss, class_3218 world, class_243 pos) {
        IllI.markWorld(world);
        IllI.for__2(boss);
    }
}
