package cyou.rimuru.mrityu.boss;

/** Guard switches: the fight refuses its actions, by name, while the mod's contract check has not passed. */
public final class l11l {
    private l11l() {}

    /** Whether the action is refused. */
    static boolean do__7(String action) {
        return !cyou.rimuru.mrityu.tamper.II1l.do_();
    }

    /** Whether the action is refused; a refusal is reported. */
    static boolean if_(String action) {
        if (!do__7(action)) return false;
        TamperWatch.trespass("refused: " + action);
        return true;
    }
}
