// Stand-in for Minecraft's ScoreboardCriterion (intermediary class_274): a named criterion.
package net.minecraft;

public class class_274 {
    public static final class_274 field_1456 = new class_274("deathCount");
    private final String name;

    private class_274(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
