package cyou.rimuru.mrityu.boss;

/** Named only in the start-up contract check of MrityuDemo; nothing else refers to it. */
public final class llll {
    private llll() {
    }
}
