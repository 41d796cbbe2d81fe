package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.client.boss.I11l;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * An effect that follows a boss cast (client.boss.I11l): it lives while the cast does and gets a hook
 * per cast tick, per outro tick and per client tick with the cast's time.
 */
public abstract class IIIIl extends IIlII {
    /** The skill parameters. */
    protected final int[] do__10;
    /** The variant (first parameter). */
    protected final int do__9;
    /** Whether the cast was started on this client (a negative request id), not by the server. */
    protected final boolean if__3;
    private int lastTick = Integer.MIN_VALUE;
    private int lastOutroTick = Integer.MIN_VALUE;
    private boolean seen;

    protected IIIIl(I11Il info) {
        super(info);
        this.do__10 = info.do__8();
        this.do__9 = do__10.length > 0 ? do__10[0] : 0;
        this.if__3 = do__10.length > 1 && do__10[1] < 0;
    }

    /** The effect lives as long as its cast; see int__2(). */
    @Override
    protected int do__3() {
        return Integer.MAX_VALUE;
    }

    /** The cast state of the source boss, or null once it is gone. */
    protected I11l.IIII do__32() {
        return I11l.do__3(if_());
    }

    @Override
    protected void do__6(class_310 client, class_638 world, int age) {
        I11l.IIII state = do__32();
        if (state == null) {
            if (seen) {
                ended = true;
            }
            return;
        }
        seen = true;
        float time = state.do_(0F);
        for (int tick = Math.max(lastTick + 1, (int) time - 6); tick <= (int) time; tick++) {
            do__34(client, world, state, tick);
        }
        lastTick = Math.max(lastTick, (int) time);
        float outro = state.if_(0F);
        if (!Float.isNaN(outro) && outro >= 0F) {
            for (int tick = Math.max(lastOutroTick + 1, (int) outro - 6); tick <= (int) outro; tick++) {
                if__6(client, world, state, tick);
            }
            lastOutroTick = Math.max(lastOutroTick, (int) outro);
        }
        do__35(client, world, state, time);
    }

    /** Runs once for each whole tick of the cast. */
    protected void do__34(class_310 client, class_638 world, I11l.IIII state, int tick) {
    }

    /** Runs once for each whole tick of the cast's outro. */
    protected void if__6(class_310 client, class_638 world, I11l.IIII state, int tick) {
    }

    /** Runs every client tick with the cast's time. */
    protected void do__35(class_310 client, class_638 world, I11l.IIII state, float time) {
    }

    /** The point at the offset from the boss (or from the start point when the boss is unknown). */
    protected class_243 do__37(float partialTick, class_243 offset) {
        class_310 client = class_310.method_1551();
        cyou.rimuru.mrityu.boss.II1l boss = client.field_1687 == null ? null : do__18(client.field_1687);
        return (boss != null ? boss.do__12(partialTick) : do__3).method_1019(offset);
    }

    /** The boss's position (or the start point). */
    protected class_243 do__38(float partialTick) {
        return do__37(partialTick, class_243.field_1353);
    }

    /** The value clamped to 0..1. */
    protected static float int__3(float value) {
        return Math.max(0F, Math.min(1F, value));
    }
}
