// Stand-in for Minecraft's ActionResult (intermediary class_1269): the results the mod returns.
package net.minecraft;

public enum class_1269 {
    field_21466,
    field_5811
}
