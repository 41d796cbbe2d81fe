// Stand-in for Minecraft's PlayerAbilities (intermediary class_1656): the flags the mod reads.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
    public boolean field_7479;
}
