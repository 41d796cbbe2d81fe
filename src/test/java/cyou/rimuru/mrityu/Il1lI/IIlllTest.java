package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cyou.rimuru.mrityu.boss.attack.III1;

import org.junit.jupiter.api.Test;

class IIlllTest {
    @Test
    void eachFrameHasItsOwnStampAndStartsWithNoField() {
        IIlll.do_();
        long stamp = IIlll.do__2();
        IIlll.do__4(III1.III1_2.for_, 0.5F, 1F);
        IIlll.do__4(III1.III1_2.do_, 0.8F, 0.5F);
        assertEquals(0.5F, IIlll.do__6());
        IIlll.do_();
        assertEquals(stamp + 1, IIlll.do__2());
        assertEquals(0F, IIlll.do__6());
    }

    @Test
    void aKindsClockRunsOncePerFrameOnlyWhileAskedTo() {
        // two frames back to back keep the clock small, so the next frame's time shows in a float
        IIlll.do_();
        IIlll.do_();
        float first = IIlll.do__3(III1.III1_2.if_, true);
        assertEquals(first, IIlll.do__3(III1.III1_2.if_, true));
        IIlll.do_();
        float second = IIlll.do__3(III1.III1_2.if_, true);
        assertTrue(second > first);
        IIlll.do_();
        assertEquals(second, IIlll.do__3(III1.III1_2.if_, false));
    }
}
