// Stand-in for Minecraft's ServerScoreboard (intermediary class_2995): scores per criterion and holder name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_2995 {
    private final Map<class_274, Map<String, int[]>> scores = new HashMap<>();

    // Hands each score of the criterion's objectives for the holder to the action (none unless an objective exists).
    public void method_1162(class_274 criterion, class_1297 holder, Consumer<class_9014> action) {
        Map<String, int[]> byHolder = scores.get(criterion);
        int[] score = byHolder == null ? null : byHolder.get(holder.method_5820());
        if (score != null) {
            action.accept(() -> score[0]++);
        }
    }
}
