package cyou.rimuru.mrityu.boss.rig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IIIlTest {
    @Test
    void aGroupBoneIsNamedAfterThePartsAndAPoseOfTheRigsBonesTakesItsBlend() {
        IIIl.IIII piece = new IIIl.IIII(new double[3], new double[3], new float[6][], new double[12]);
        IIIl rig = new IIIl(new String[] {"body", "head", "jaw"}, new IIIl.IIII[][] {{piece, piece}, {piece}});
        int jaw = rig.indexOf("jaw");
        assertEquals(rig.do__2(), jaw);

        IIlI out = new IIlI(rig.do__3());
        IIlI sample = new IIlI(rig.do__3());
        sample.rotation[jaw * 3] = 4.0;
        out.do__3(sample, new int[] {jaw}, 0.5, 0.5);
        assertEquals(2.0, out.rotation[jaw * 3]);
    }
}
