// Stand-in for Minecraft's TrackedData (intermediary class_2940): the id of one data-tracker entry.
package net.minecraft;

public final class class_2940<T> {
    public final int comp_2327;

    public class_2940(int id) {
        this.comp_2327 = id;
    }
}
