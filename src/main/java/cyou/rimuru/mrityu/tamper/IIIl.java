package cyou.rimuru.mrityu.tamper;

/** A tamper probe: tells whether something was substituted and describes what it found. */
public interface IIIl {
    /** Whether the probe is armed. */
    boolean do__2();

    /** Whether {@code type} is a substitute of the expected class. */
    boolean do__3(Class<?> type);

    /** Hands the probe a finding of another check. */
    void do__4(String text);

    /** The report, or null when nothing was found. */
    String do_();

    /** The report as shown to the reporter. */
    String if_();
}
