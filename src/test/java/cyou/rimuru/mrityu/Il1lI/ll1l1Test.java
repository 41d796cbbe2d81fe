package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class ll1l1Test {
    @Test
    void templateGivesEachPaletteIdItsOffset() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(2);
        out.writeByte(200);
        out.writeShort(-3);
        out.writeShort(0);
        out.writeShort(7);
        out.writeByte(9);
        out.writeShort(1);
        out.writeShort(40);
        out.writeShort(-2);

        ll1l1 template = ll1l1.read(new ByteArrayInputStream(bytes.toByteArray()));

        assertEquals(2, template.do__2());
        assertEquals(200, template.do__3(0));
        assertArrayEquals(new int[]{-3, 0, 7}, template.do__4(0));
        assertEquals(9, template.do__3(1));
        assertArrayEquals(new int[]{1, 40, -2}, template.do__4(1));
    }
}
