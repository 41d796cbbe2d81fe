package cyou.rimuru.mrityu.vault;

/**
 * The gate of the keyed tags: open only once the mod's jar passed its digest check
 * ({@link IIIl#verify()}), which runs on the first ask.
 */
public final class III1 {
    private static volatile Boolean verified;

    private III1() {}

    public static boolean int_() {
        Boolean passed = verified;
        if (passed == null) {
            try {
                IIIl.verify();
                passed = Boolean.TRUE;
            } catch (RuntimeException | LinkageError failed) {
                passed = Boolean.FALSE;
            }
            verified = passed;
        }
        return passed;
    }
}
