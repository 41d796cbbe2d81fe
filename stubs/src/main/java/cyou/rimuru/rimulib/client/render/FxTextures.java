// Replacement for the maker's library rimulib (not available): effect textures by name, each given one texture id.
package cyou.rimuru.rimulib.client.render;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class FxTextures {
    private static final Map<String, Integer> IDS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private FxTextures() {}

    /** The texture id of a qualified texture name, the same id each time. */
    public static int get(String texture) {
        return IDS.computeIfAbsent(texture, key -> NEXT.getAndIncrement());
    }

    /** "namespace:texture", unless the texture already names its namespace. */
    public static String qualify(String namespace, String texture) {
        return texture.indexOf(':') >= 0 ? texture : namespace + ":" + texture;
    }
}
