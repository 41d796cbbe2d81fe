// Stand-in for Minecraft's InGameHud (intermediary class_329): the target of GuiHudMixin (mixins are not applied here).
package net.minecraft;

public class class_329 {
}
