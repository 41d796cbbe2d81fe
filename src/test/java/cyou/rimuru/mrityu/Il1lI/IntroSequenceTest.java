package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class IntroSequenceTest {
    /** The ripple's band offset (radius in blocks) at a sequence tick. */
    private static float bandOffset(float sequence) throws ReflectiveOperationException {
        Method method = IntroSequence.class.getDeclaredMethod("bandOffset", float.class);
        method.setAccessible(true);
        return (float) method.invoke(null, sequence);
    }

    @Test
    void theBandOffsetIsTheKeyFramesRadiusAtItsFrameAndGrowsAQuarterBlockATickAfter() throws ReflectiveOperationException {
        assertEquals(0F, bandOffset(0F));
        assertEquals(2F, bandOffset(8F));
        assertEquals(52F, bandOffset(208F));
    }
}
