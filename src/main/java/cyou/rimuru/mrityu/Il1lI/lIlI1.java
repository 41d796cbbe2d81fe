package cyou.rimuru.mrityu.Il1lI;

import java.util.List;

/** List helpers for the HUD queues. */
public final class lIlI1 {
    private lIlI1() {
    }

    /** The newest (last) element. */
    public static <T> T do_(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Drops the oldest (first) element. */
    public static void for_(List<?> list) {
        list.remove(0);
    }
}
