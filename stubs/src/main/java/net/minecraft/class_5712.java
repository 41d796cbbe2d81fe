// Stand-in for Minecraft's GameEvent (intermediary class_5712): the game event the mod emits.
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28736 = new class_5712();
}
