package cyou.rimuru.mrityu.boss.attack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IIllTest {
    @Test
    void numbersRepeatForASeed() {
        int key = IIll.do__3(123456789L);
        assertEquals(key, IIll.do__3(123456789L));
        assertNotEquals(key, IIll.do__3(123456790L));
        for (int i = 0; i < 50; i++) {
            double v = IIll.do__2(i, -i, key, 3);
            assertEquals(v, IIll.do__2(i, -i, key, 3));
            assertTrue(v >= 0.0 && v < 1.0);
        }
        assertEquals(IIll.do_(2, 7, key), IIll.do_(2, 7, key));
        assertNotEquals(IIll.do__2(0, 0, key, 0), IIll.do__2(0, 0, key, 1));
    }
}
