// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): slots and the selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[41];
    public int field_7545;

    class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    // Empties every slot (dropping is the caller's business here).
    public void method_7388() {
        Arrays.fill(slots, class_1799.field_8037);
    }
}
