package cyou.rimuru.mrityu.Il1lI;

import java.util.LinkedHashMap;
import java.util.Map;

/** Handlers registered by name. */
public final class I1l1 {
    private final Map<String, Object> handlers = new LinkedHashMap<>();

    public void do_(String name, Object handler) {
        handlers.put(name, handler);
    }
}
