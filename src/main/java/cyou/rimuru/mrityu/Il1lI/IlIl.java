package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.attack.IlII;

import net.minecraft.class_243;

/**
 * A boss attack as the client plays it: its move, its placement in the world and its anchor points,
 * and its clock.
 */
public abstract class IlIl {
    /** The move being played; do__13() is its size class. */
    public interface IIII {
        IlII.IlIl do__13();
    }

    /** The attack's placement: int_ maps a point from the attack's frame into the world. */
    public interface IIIl {
        class_243 int_(class_243 local);
    }

    /** The attack's anchor points, in the attack's frame. */
    public interface IIlI {
        class_243 do__5(I111.IIII anchor);
    }

    public IIII do_;
    public IIIl do__5;
    public IIlI do__14;
    /** Set once the attack is removed; its loops stop. */
    public boolean new__2;

    /** The key its sound ids are made from. */
    public abstract String do__8();

    /** Whether its sounds are heard at full volume. */
    public abstract boolean new__3();

    /** Its clock, in ticks. */
    public abstract float do__10();

    /** Whether its clock has reached the trigger time. */
    public boolean do__11(float trigger) {
        return do__10() >= trigger;
    }

    /** Shader value i of the attack. */
    public abstract float if__5(int index);
}
