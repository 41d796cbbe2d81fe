package cyou.rimuru.mrityu.boss.rig;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class IIlITest {
    @Test
    void blendsTheGivenBonesOfAPoseAndResetsThemToRest() {
        IIlI out = new IIlI(2);
        IIlI sample = new IIlI(2);
        sample.translation[3] = 4.0;
        sample.rotation[4] = 2.0;
        sample.scale[5] = 3.0;
        sample.translation[0] = 9.0;

        out.do__3(sample, new int[] {1}, 0.75, 0.25);

        assertArrayEquals(new double[] {0, 0, 0, 1.0, 0, 0}, out.translation);
        assertArrayEquals(new double[] {0, 0, 0, 0, 0.5, 0}, out.rotation);
        assertArrayEquals(new double[] {1, 1, 1, 1, 1, 1.5}, out.scale);

        out.do__2(new int[] {1});
        assertArrayEquals(new double[6], out.translation);
        assertArrayEquals(new double[] {1, 1, 1, 1, 1, 1}, out.scale);
    }
}
