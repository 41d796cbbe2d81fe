// Stand-in for Minecraft's SoundManager (intermediary class_1144): records what it is asked to play and stop; knows registered sound sets.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();
    public final List<class_1113> stopped = new ArrayList<>();
    public final Map<class_2960, class_1146> soundSets = new HashMap<>();

    public void method_4873(class_1113 sound) {
        this.played.add(sound);
    }

    public void method_4870(class_1113 sound) {
        this.stopped.add(sound);
    }

    public class_1146 method_4869(class_2960 id) {
        return this.soundSets.get(id);
    }
}
