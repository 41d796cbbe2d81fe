package cyou.rimuru.mrityu.Il1lI;

/** Points of an attack instance that sounds can be anchored to. */
public final class I111 {
    private I111() {
    }

    /** Anchor ids; for_ is where the owner's own sounds and loops play. */
    public enum IIII { for_ }
}
