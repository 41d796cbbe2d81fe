package cyou.rimuru.mrityu.boss.attack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_243;
import net.minecraft.class_3218;

// One stage of a boss attack move: what the chain of IlII.IIIl set up for it. Stage 1 is the move as
// registered; the other stages are reached through forPhase (stage k serves the k-th phase of if__4).
public final class IlII {
    public final int int_;
    public final String do__2;
    public final IIl1 do__3;
    public final int long_;
    public final IllI kind;
    public final int windup;
    public final int duration;
    final List<IIII> cues;
    final List<Event> passA;
    final List<Event> passB;
    final int[] phases;
    final IlII[] stages;
    final String[] labels;
    final int flags;
    final int repeat;
    final IIll motion;
    final float[] motionValues;

    private IlII(IIIl b, int stage, IlII[] stages) {
        Stage s = b.stages.get(stage - 1);
        this.int_ = b.id;
        this.do__2 = b.name;
        this.do__3 = b.kind == IllI.new_ ? IIl1.else_ : IIl1.do_;
        this.long_ = stage;
        this.kind = b.kind;
        this.windup = s.windup;
        this.duration = s.duration;
        this.cues = List.copyOf(s.cues);
        this.passA = sorted(s.passA);
        this.passB = sorted(s.passB);
        this.phases = b.phases.clone();
        this.stages = stages;
        this.labels = b.labels.clone();
        this.flags = b.flags;
        this.repeat = b.repeat;
        this.motion = b.motion;
        this.motionValues = b.motionValues;
    }

    private static List<Event> sorted(List<Event> events) {
        List<Event> out = new ArrayList<>(events);
        out.sort(Comparator.comparingInt(e -> e.tick));
        return List.copyOf(out);
    }

    public static IIIl do__21(IllI kind, int id, String name) {
        return new IIIl(kind, id, name);
    }

    // Whether the move may be chosen in the given boss phase (one of the phases given to if__4).
    public boolean do__4(int phase) {
        for (int p : this.phases) {
            if (p == phase) return true;
        }
        return false;
    }

    // The stage that serves the given phase, or null when the move has none for it.
    public IlII forPhase(int phase) {
        for (int i = 0; i < this.phases.length; i++) {
            if (this.phases[i] == phase) return this.stages[Math.min(i, this.stages.length - 1)];
        }
        return null;
    }

    // Events of pass A (true) or pass B (false), by tick.
    public int do__7(boolean first) {
        return (first ? this.passA : this.passB).size();
    }

    public Event do__8(boolean first, int i) {
        return (first ? this.passA : this.passB).get(i);
    }

    // Kind of move: do_, if_ and for_ are chosen by phase, new_ moves are started by id.
    public enum IllI { do_, if_, for_, new_ }

    // Listing category: else_ moves stay out of IlIl.all() (the move registry).
    public enum IIl1 { do_, else_ }

    // Kind of the motion profile given to do__17.
    public enum IIll { int_ }

    public enum IlIl { for_ }

    // Where the move runs: the world, the caster, the target points (entries may be null) and the seed.
    public record II11(class_3218 do_, Caster do__2, class_243[] do__3, long do__7) {
    }

    // The one casting the move; for__2() is its position.
    public interface Caster {
        class_243 for__2();
    }

    // A timeline event at a tick after the windup: a hazard shape (made from the context), an effect, or
    // a server action, with its share of the move's damage.
    public static final class Event {
        public final int tick;
        public final int duration;
        public final float share;
        public final double knockback;
        public final int mode;
        public final Function<II11, ?> make;
        public final Consumer<II11> action;

        Event(int tick, int duration, float share, double knockback, int mode, Function<II11, ?> make, Consumer<II11> action) {
            this.tick = tick;
            this.duration = duration;
            this.share = share;
            this.knockback = knockback;
            this.mode = mode;
            this.make = make;
            this.action = action;
        }

        public float do_() {
            return this.tick;
        }
    }

    static final class Stage {
        int windup;
        int duration;
        final List<IIII> cues = new ArrayList<>();
        final List<Event> passA = new ArrayList<>();
        final List<Event> passB = new ArrayList<>();
    }

    // Builder of a move. Stage 1 is open from the start, for_(n) opens stage n (carrying windup and duration
    // over), for__2()/if__2() pick pass A/B; after do__7() events go to every stage.
    public static final class IIIl {
        final IllI kind;
        final int id;
        final String name;
        final List<Stage> stages = new ArrayList<>();
        final String[] labels = new String[4];
        Stage stage;
        boolean first = true;
        boolean closed;
        int[] phases = new int[0];
        int flags;
        int repeat;
        IIll motion;
        float[] motionValues;

        IIIl(IllI kind, int id, String name) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.stage = new Stage();
            this.stages.add(this.stage);
        }

        public IIIl do__2(String first, String second) {
            this.labels[0] = first;
            this.labels[1] = second;
            return this;
        }

        public IIIl do__3(String label) {
            this.labels[2] = label;
            return this;
        }

        public IIIl if__3(String label) {
            this.labels[3] = label;
            return this;
        }

        public IIIl do__4(int windup) {
            this.stage.windup = windup;
            return this;
        }

        public IIIl if_(int duration) {
            this.stage.duration = duration;
            return this;
        }

        public IIIl do__5(IIII cue) {
            this.stage.cues.add(cue);
            return this;
        }

        public IIIl for_(int n) {
            while (this.stages.size() < n) {
                Stage next = new Stage();
                Stage last = this.stages.get(this.stages.size() - 1);
                next.windup = last.windup;
                next.duration = last.duration;
                this.stages.add(next);
            }
            this.stage = this.stages.get(n - 1);
            this.first = true;
            return this;
        }

        public IIIl for__2() {
            this.first = true;
            return this;
        }

        public IIIl if__2() {
            this.first = false;
            return this;
        }

        private IIIl add(Event e) {
            for (Stage s : this.closed ? this.stages : List.of(this.stage)) {
                (this.first ? s.passA : s.passB).add(e);
            }
            return this;
        }

        public IIIl do__10(int tick, int duration, II1l shape, float share) {
            return this.add(new Event(tick, duration, share, 0.0, 0, c -> shape, null));
        }

        public IIIl do__11(int tick, int duration, II1l shape, float share, double knockback, int mode) {
            return this.add(new Event(tick, duration, share, knockback, mode, c -> shape, null));
        }

        public IIIl do__12(int tick, int duration, Function<II11, II1l> shape, float share, double knockback, int mode) {
            return this.add(new Event(tick, duration, share, knockback, mode, shape, null));
        }

        public IIIl do__13(int tick, Function<II11, cyou.rimuru.mrityu.Il1lI.IIIl.IIII> effect) {
            return this.add(new Event(tick, 0, 0.0f, 0.0, 0, effect, null));
        }

        public IIIl do__14(int tick, Consumer<II11> action) {
            return this.add(new Event(tick, 0, 0.0f, 0.0, 0, null, action));
        }

        public IIIl do__7() {
            this.closed = true;
            return this;
        }

        public IIIl if__4(int... phases) {
            this.phases = phases.clone();
            return this;
        }

        public IIIl int__2() {
            this.flags |= 1;
            return this;
        }

        public IIIl new_() {
            this.flags |= 2;
            return this;
        }

        public IIIl try_() {
            this.flags |= 4;
            return this;
        }

        public IIIl byte_() {
            this.flags |= 8;
            return this;
        }

        public IIIl case_() {
            this.flags |= 16;
            return this;
        }

        public IIIl try__2(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public IIIl do__17(IIll motion, float a, float b, float c, float d, float e, float f, float g, float h, float i) {
            this.motion = motion;
            this.motionValues = new float[] {a, b, c, d, e, f, g, h, i};
            return this;
        }

        public IlII do__19() {
            IlII[] built = new IlII[this.stages.size()];
            for (int i = 0; i < built.length; i++) {
                built[i] = new IlII(this, i + 1, built);
            }
            return built[0];
        }
    }
}
