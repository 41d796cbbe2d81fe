package cyou.rimuru.mrityu.Il1lI;

import java.util.ArrayList;
import java.util.List;

/** Shared parts of GUI render layers (snippets), and the layers registered so far. */
public enum lI1Il {
    do_, for_;

    private static final List<lI1II> registered = new ArrayList<>();

    /** Registers the layer and returns it. */
    public static lI1II do_(lI1II layer) {
        registered.add(layer);
        return layer;
    }
}
