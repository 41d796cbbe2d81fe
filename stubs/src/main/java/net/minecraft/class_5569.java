// Stand-in for Minecraft's EntityChangeListener (intermediary class_5569): hears an entity move or leave.
package net.minecraft;

public interface class_5569 {
    class_5569 field_27243 = new class_5569() {
    };
}
