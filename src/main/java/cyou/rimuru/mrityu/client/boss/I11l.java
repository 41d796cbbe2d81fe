package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.II1lI;
import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.ll1I;

import net.minecraft.class_310;

/** The cast a boss of the client's world is in, read from its synced action (action and start tick). */
public final class I11l {
    private static final int[] NO_VALUES = {};

    private I11l() {
    }

    /** The current cast of the boss with this entity id, or null when it is gone or casts nothing. */
    public static IIII do__3(int bossId) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return null;
        II1l boss = II1lI.do__3(client, bossId);
        if (boss == null || boss.try_() || boss.new__5() == 0) return null;
        int action = boss.new__5();
        return new IIII(action, boss.try__3(), ll1I.if_(action), -1, NO_VALUES, false, client.field_1687.method_8510());
    }

    /** The cast of the boss with this entity id that started at the tick {@code start}, or null. */
    public static IIII do__4(int bossId, long start) {
        IIII cast = do__3(bossId);
        return cast != null && cast.start == start ? cast : null;
    }

    /** A cast: its action, start tick, length, release tick (below 0 before it), values and alternate flag. */
    public static final class IIII {
        /** The action (phase) cast. */
        public final int if_;
        /** Tick of the cast at which it was released, below 0 while it is not. */
        public final int int_;
        /** The cast's values. */
        public final int[] if__2;
        private final long start;
        private final int duration;
        private final boolean alternate;
        private final long now;

        IIII(int action, long start, int duration, int release, int[] values, boolean alternate, long now) {
            this.if_ = action;
            this.start = start;
            this.duration = duration;
            this.int_ = release;
            this.if__2 = values;
            this.alternate = alternate;
            this.now = now;
        }

        /** Ticks since the cast started, at the partial tick. */
        public float do_(float partialTick) {
            return now - start + partialTick;
        }

        /** Ticks since the release, NaN before it. */
        public float if_(float partialTick) {
            return int_ < 0 ? Float.NaN : do_(partialTick) - int_;
        }

        /** The cast's length in ticks. */
        public int if__2() {
            return duration;
        }

        /** Whether the cast is the alternate kind. */
        public boolean for_() {
            return alternate;
        }
    }
}
