// Stand-in for Minecraft's Mouse (intermediary class_312): whether the cursor is locked.
package net.minecraft;

public class class_312 {
    public boolean cursorLocked;

    public boolean method_1613() {
        return this.cursorLocked;
    }

    public void method_1610() {
        this.cursorLocked = false;
    }
}
