package cyou.rimuru.mrityu.boss.attack;

// Timings of the scripted sequences (moves 73, 74, 75 of IlI1, in this order), for the client's field
// effects: windup ticks (int_) and duration ticks (new_), indexed by the sequence's III1_2 ordinal.
public final class III1 {
    public static final int[] int_ = {12, 0, 0};
    public static final int[] new_ = {40, 120, 260};

    private III1() {
    }

    public enum III1_2 { do_, if_, for_ }
}
