package cyou.rimuru.mrityu.boss;

/** Named only in the start-up contract check of MrityuDemo; nothing else refers to it. */
public final class I11I {
    private I11I() {
    }
}
