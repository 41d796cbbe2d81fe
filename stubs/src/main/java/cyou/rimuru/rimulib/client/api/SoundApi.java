// Replacement for the maker's library rimulib (not available): routing of client sounds onto the effects channel.
package cyou.rimuru.rimulib.client.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import net.minecraft.class_1113;

public final class SoundApi {
    /** The sounds on the effects channel. */
    public static final Set<class_1113> EFFECTS = Collections.newSetFromMap(new WeakHashMap<>());

    private SoundApi() {}

    /** Puts the sound on the effects channel and hands it back, for the client's sound manager to play. */
    public static <T extends class_1113> T effects(T sound) {
        EFFECTS.add(sound);
        return sound;
    }
}
