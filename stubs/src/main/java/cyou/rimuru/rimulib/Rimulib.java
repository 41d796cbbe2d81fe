// Replacement for the maker's library rimulib (not available): the entry point where a mod registers itself.
package cyou.rimuru.rimulib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Rimulib {
    private static final Map<String, RimuMod> MODS = new ConcurrentHashMap<>();

    private Rimulib() {}

    /** Registers the mod under its id and returns its handle (the first registration of an id is kept). */
    public static RimuMod register(String id, Class<?> main) {
        return MODS.computeIfAbsent(id, key -> new RimuMod(key, main));
    }
}
