package cyou.rimuru.mrityu.boss.attack;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class IlIITest {
    private static float[] ticks(IlII move, boolean first) {
        float[] out = new float[move.do__7(first)];
        for (int i = 0; i < out.length; i++) out[i] = move.do__8(first, i).do_();
        return out;
    }

    @Test
    void builderYieldsTheChainedStagesPassesEventsAndPhases() {
        II1l disc = new II1l.IIl1(0, 2.0);
        Consumer<IlII.II11> hit = c -> { };
        IlII move = IlII.do__21(IlII.IllI.for_, 5, "m").do__4(40).if_(72)
                .for__2().do__10(16, 8, disc, 10f).do__10(0, 8, disc, 10f)
                .if__2().do__11(4, 6, disc, 20f, 0.0, 0)
                .for_(2).do__4(30)
                .for__2().do__12(8, 26, c -> disc, 20f, 0.0, 0)
                .do__7()
                .if__2().do__14(9, hit)
                .if__4(3, 4).byte_().case_().do__19();

        assertEquals(5, move.int_);
        assertEquals("m", move.do__2);
        assertEquals(IlII.IIl1.do_, move.do__3);
        assertEquals(1, move.long_);
        assertArrayEquals(new float[] {0f, 16f}, ticks(move, true));
        assertArrayEquals(new float[] {4f, 9f}, ticks(move, false));
        assertEquals(20f, move.do__8(false, 0).share);
        assertSame(disc, move.do__8(true, 0).make.apply(null));

        IlII second = move.forPhase(4);
        assertEquals(2, second.long_);
        assertEquals(30, second.windup);
        assertEquals(72, second.duration);
        assertArrayEquals(new float[] {8f}, ticks(second, true));
        assertArrayEquals(new float[] {9f}, ticks(second, false));
        assertSame(hit, second.do__8(false, 0).action);

        assertSame(move, move.forPhase(3));
        assertTrue(move.do__4(3) && second.do__4(4));
        assertFalse(move.do__4(1));
        assertNull(move.forPhase(2));
    }

    @Test
    void scriptedMovesAreListedApart() {
        IlII move = IlII.do__21(IlII.IllI.new_, 74, "s").do__4(0).if_(120).try__2(3).do__19();
        assertEquals(IlII.IIl1.else_, move.do__3);
        assertFalse(move.do__4(1));
        assertEquals(0, move.do__7(true));
    }
}
