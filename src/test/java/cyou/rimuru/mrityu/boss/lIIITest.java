package cyou.rimuru.mrityu.boss;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class lIIITest {
    @Test
    void recordPayloadRoundTrips() {
        I111 record = new I111(UUID.randomUUID());
        record.do__5 = class_1937.field_25179;
        record.do__6 = new class_243(1.5, 64, -3);
        record.do__7 = 90F;
        record.do__8 = 3;
        record.do__9 = UUID.randomUUID();
        record.do__10 = true;
        record.do__11 = 77L;
        record.if__4 = 2;
        record.for__3 = 120;
        record.int__2 = 1;

        I111 read = lIII.do__23(record.do_());

        assertEquals(record.do__4, read.do__4);
        assertEquals(record.do__5.method_29177().toString(), read.do__5.method_29177().toString());
        assertEquals(64, read.do__6.field_1351);
        assertEquals(90F, read.do__7);
        assertEquals(3, read.do__8);
        assertEquals(record.do__9, read.do__9);
        assertTrue(read.do__10);
        assertEquals(77L, read.do__11);
        assertEquals(2, read.if__4);
        assertEquals(120, read.for__3);
        assertEquals(1, read.int__2);
        assertArrayEquals(record.do_(), read.do_());
    }

    @Test
    void bytesThatAreNoRecordReadAsNull() {
        assertNull(lIII.do__23(new byte[] {1, 2, 3}));
    }
}
