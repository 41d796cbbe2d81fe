package cyou.rimuru.mrityu.tamper;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

/** The state types of the boss store {@link II11}. */
public final class IlII {
    private IlII() {}

    /** One boss's state as the store keeps it; the store changes it in place. */
    public static final class IIII {
        final UUID id;
        long stamp;
        byte[] payload;
        float energy;
        float shield;
        int tier = 1;
        int stage;
        int cycles;
        int hits;
        boolean hard;
        boolean defeated;
        boolean looted;
        boolean locked;
        boolean flagged;
        boolean enraged;
        boolean catchable;
        class_5321<class_1937> dimension;
        double x;
        double y;
        double z;
        float yaw = Float.NaN;
        UUID host;
        final long[] slots = new long[4];
        int set;

        IIII(UUID id, long stamp, byte[] payload, int stage, float energy) {
            this.id = id;
            this.stamp = stamp;
            this.payload = payload;
            this.stage = stage;
            this.energy = energy;
            this.shield = energy;
        }

        /** Shield left. */
        public float do_() {
            return shield;
        }

        /** Energy: the full shield. */
        public float if_() {
            return energy;
        }

        public int do__2() {
            return tier;
        }

        public int if__2() {
            return stage;
        }

        public boolean do__3() {
            return hard;
        }

        public boolean for_() {
            return defeated;
        }

        /** Whether the stored place holds the boss. */
        public boolean try_() {
            return locked;
        }

        public boolean if__3() {
            return flagged;
        }

        public boolean new_() {
            return enraged;
        }

        public boolean int_() {
            return catchable;
        }

        public class_5321<class_1937> do__4() {
            return dimension;
        }

        public double do__5() {
            return x;
        }

        public double if__4() {
            return y;
        }

        public double for__2() {
            return z;
        }
    }

    /** A report of the store: the boss it is about, what happened and a detail. */
    public record IIIl(UUID do_, String do__2, Object do__3) {}
}
