package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1750;
import net.minecraft.class_4970;
import org.junit.jupiter.api.Test;

class ToggleBlockTest {
    @Test
    void placedUnlitBlockTurnsLit() {
        ToggleBlock block = new ToggleBlock(class_4970.class_2251.method_9637());

        assertTrue(block.method_9595().method_11659().contains(ToggleBlock.LIT));
        assertFalse(block.method_9564().method_11654(ToggleBlock.LIT));
        assertTrue(block.method_9605(new class_1750()).method_11654(ToggleBlock.LIT));
        assertEquals(block.method_9564(), block.method_9564().method_11657(ToggleBlock.LIT, true).method_11657(ToggleBlock.LIT, false));
    }
}
