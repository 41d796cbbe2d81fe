package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1750;
import net.minecraft.class_4970;
import org.junit.jupiter.api.Test;

class ll1llTest {
    @Test
    void placedUnlitBlockTurnsLit() {
        ll1ll block = new ll1ll(class_4970.class_2251.method_9637());

        assertTrue(block.method_9595().method_11659().contains(ll1ll.do_));
        assertFalse(block.method_9564().method_11654(ll1ll.do_));
        assertTrue(block.method_9605(new class_1750()).method_11654(ll1ll.do_));
        assertEquals(block.method_9564(), block.method_9564().method_11657(ll1ll.do_, true).method_11657(ll1ll.do_, false));
    }
}
