package cyou.rimuru.mrityu.client.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class llIlTest {
    @Test
    void easesByTheShareOfItsSpeedPerReferenceFrame() {
        llIl.III1 value = new llIl.III1(0.5F);
        assertEquals(5F, value.do__2(10F, 1F / 60F), 1e-4F);
        assertEquals(7.5F, value.do__2(10F, 1F / 60F), 1e-4F);
        assertEquals(7.5F, value.do__2(10F, 0F), 1e-6F);
        value.do__3(2F);
        assertEquals(2F, value.do_, 0F);
    }

    @Test
    void aStepIsZeroAtFirstAndNeverLongerThanATenthOfASecond() {
        assertEquals(0F, llIl.since(0L, 5000L), 0F);
        assertEquals(0.05F, llIl.since(5000L, 5050L), 1e-6F);
        assertEquals(0.1F, llIl.since(5000L, 9000L), 1e-6F);
    }

    @Test
    void twoShortStepsMoveAsFarAsOneStepOfTheirSum() {
        llIl.III1 split = new llIl.III1(0.1F);
        llIl.III1 whole = new llIl.III1(0.1F);
        split.do__2(100F, 0.01F);
        split.do__2(100F, 0.02F);
        assertEquals(whole.do__2(100F, 0.03F), split.do_, 1e-3F);
    }
}
