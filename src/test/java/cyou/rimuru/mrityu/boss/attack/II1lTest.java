package cyou.rimuru.mrityu.boss.attack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class II1lTest {
    // One target point at the centre of cell (0, 0).
    private static final IlII.II11 CTX = new IlII.II11(null, null, new class_243[] {new class_243(0.5, 64.0, 0.5)}, 0L);

    @Test
    void ringCoversUpToItsRadiusAroundEachOffset() {
        II1l ring = new II1l.II1I(0, new class_243[] {new class_243(5.0, 0.0, 0.0)}, 2.0, false, 256.0);
        assertTrue(ring.covers(CTX, 7, 0));
        assertFalse(ring.covers(CTX, 8, 0));
        assertTrue(ring.covers(CTX, 3, 0));
        assertFalse(ring.covers(CTX, 2, 0));
        assertFalse(new II1l.II1I(0, new class_243[] {new class_243(5.0, 0.0, 0.0)}, 2.0, false, 6.0).covers(CTX, 7, 0));
    }

    @Test
    void sectorCoversItsRadiiAndArc() {
        II1l sector = new II1l.IIII(class_243.field_1353, 4.0, 6.0, 0.0, 90.0, 4.0, 12.0, 0);
        assertTrue(sector.covers(CTX, 0, 4));
        assertTrue(sector.covers(CTX, 0, 6));
        assertFalse(sector.covers(CTX, 0, 3));
        assertFalse(sector.covers(CTX, 0, 7));
        assertTrue(sector.covers(CTX, -4, 4));
        assertFalse(sector.covers(CTX, -5, 3));
        assertFalse(sector.covers(CTX, 0, -5));
    }

    @Test
    void bandsAlternateByParity() {
        II1l even = new II1l.III1(0, 3.0, 6.0, 0, 256.0);
        II1l odd = new II1l.III1(0, 3.0, 6.0, 1, 256.0);
        assertTrue(even.covers(CTX, 2, 0));
        assertFalse(even.covers(CTX, 3, 0));
        assertFalse(even.covers(CTX, 5, 0));
        assertTrue(even.covers(CTX, 6, 0));
        assertTrue(odd.covers(CTX, 3, 0));
        assertTrue(odd.covers(CTX, 5, 0));
        assertFalse(odd.covers(CTX, 6, 0));
    }
}
