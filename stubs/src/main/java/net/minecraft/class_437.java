// Stand-in for Minecraft's Screen (intermediary class_437): the base of the mod's screens and the input and draw hooks the game calls.
package net.minecraft;

public abstract class class_437 {
    public boolean method_25404(int key, int scanCode, int modifiers) {
        return false;
    }

    public boolean method_16803(int key, int scanCode, int modifiers) {
        return false;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25422() {
        return true;
    }

    public boolean method_25421() {
        return true;
    }
}
