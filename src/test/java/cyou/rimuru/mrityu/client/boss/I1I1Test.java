package cyou.rimuru.mrityu.client.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class I1I1Test {
    @Test
    void everyCornerOfAFaceLiesOnTheSideTheFacePointsTo() {
        int[] corners = I1I1.do__4();
        int[] dirs = I1I1.if__2();
        for (int face = 0; face < 6; face++) {
            int axisBit = 1 << (dirs[face] % 3);
            int expected = dirs[face] < 3 ? axisBit : 0;
            for (int corner = 0; corner < 4; corner++) {
                assertEquals(expected, corners[face * 4 + corner] & axisBit, "face " + face + " corner " + corner);
            }
        }
    }

    @Test
    void theFourCornersOfAFaceWindOutwards() {
        int[] corners = I1I1.do__4();
        int[] dirs = I1I1.if__2();
        for (int face = 0; face < 6; face++) {
            int[] a = point(corners[face * 4]), b = point(corners[face * 4 + 1]), c = point(corners[face * 4 + 2]);
            int[] n = cross(sub(b, a), sub(c, a));
            int axis = dirs[face] % 3;
            assertEquals(dirs[face] < 3 ? 1 : -1, Integer.signum(n[axis]), "face " + face);
        }
    }

    private static int[] point(int bits) {
        return new int[]{bits & 1, bits >> 1 & 1, bits >> 2 & 1};
    }

    private static int[] sub(int[] a, int[] b) {
        return new int[]{a[0] - b[0], a[1] - b[1], a[2] - b[2]};
    }

    private static int[] cross(int[] a, int[] b) {
        return new int[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }
}
