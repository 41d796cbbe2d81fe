package cyou.rimuru.mrityu.boss.attack;

// Timeline cue of a move stage, at a tick offset from the strike (negative: during the windup): a posed cue
// with a parameter (do__2), a plain cue (if_) or a held cue (do_ then do__4), with a pose offset.
public final class IIII {
    final int tick;
    final int kind;
    final float param;
    double offsetX;
    double offsetY;
    double offsetZ;
    boolean held;

    private IIII(int tick, int kind, float param) {
        this.tick = tick;
        this.kind = kind;
        this.param = param;
    }

    public static IIII do__2(int tick, float param) {
        return new IIII(tick, 0, param);
    }

    public static IIII if_(int tick) {
        return new IIII(tick, 1, 0.0f);
    }

    public static IIII do_(int tick) {
        return new IIII(tick, 2, 0.0f);
    }

    public IIII do__4() {
        this.held = true;
        return this;
    }

    public IIII if__2(double x, double y, double z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
        return this;
    }
}
