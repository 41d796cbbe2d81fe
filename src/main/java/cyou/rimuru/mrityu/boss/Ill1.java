package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.lllII;
import cyou.rimuru.mrityu.boss.attack.IlII;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

/**
 * The boss AI: picks a move of its phase from the move registry and runs its timeline, keeps the damage log
 * and the hit windows, follows its target player, and starts and finishes the death sequence.
 */
public final class Ill1 {
    /** Ticks between two moves. */
    private static final int MOVE_PAUSE = 40;
    /** Ticks after an accepted hit in which further hits are ignored. */
    private static final int HIT_WINDOW = 10;
    /** Ticks after an accepted hard-mode hit in which further hits are ignored. */
    private static final int HARD_WINDOW = 20;
    /** Horizontal distance beyond which the boss walks toward its target. */
    private static final double FOLLOW_RANGE = 48D;
    /** Ticks a knocked-back player is carried by the hit. */
    private static final int KNOCKBACK_TICKS = 20;

    private final II1l boss;
    private final IIII log = new IIII();
    private IlII move;
    private long moveStart;
    private final List<Run> runs = new ArrayList<>();
    private long nextMove;
    private long hitWindowEnd;
    private long hardWindowEnd;
    private boolean engaged;
    private boolean holding;
    int cycles;
    private UUID target;
    private boolean dying;
    private boolean gameOver;

    public Ill1(II1l boss) {
        this.boss = boss;
    }

    // ---- Tick ----

    /** One server tick: charge on a new tier, pick or run a move, face and follow the target. */
    void do__3(class_3218 world) {
        if (dying || gameOver) {
            return;
        }
        long now = world.method_8510();
        class_3222 player = targetIn(world);
        if (player != null) {
            engaged = true;
            face(player);
            follow(player);
        }
        int tier = boss.if__12();
        if (engaged && tier > cycles) {
            cycles = tier;
            boss.startCharge(cycles);
        }
        runMove(world, now);
        if (move == null && engaged && player != null && now >= nextMove) {
            IlII chosen = do__60(cyou.rimuru.mrityu.boss.attack.IlIl.all(), tier, boss.do__9());
            if (chosen != null) {
                startMove(world, chosen.forPhase(tier), player, now);
            }
        }
    }

    /** A random move of {@code moves} allowed in {@code phase}, or null when none is. */
    static IlII do__60(List<IlII> moves, int phase, class_5819 random) {
        List<IlII> allowed = new ArrayList<>();
        for (IlII m : moves) {
            if (m.do__4(phase)) {
                allowed.add(m);
            }
        }
        return allowed.isEmpty() ? null : allowed.get(random.method_43048(allowed.size()));
    }

    private void startMove(class_3218 world, IlII stage, class_3222 player, long now) {
        if (stage == null) {
            return;
        }
        move = stage;
        moveStart = now;
        List<class_3222> fighting = world.method_18456().stream().filter(p -> Il1l.do_(p) && l1l1.if__2(p)).toList();
        runs.add(new Run(stage, boss.do__9().method_43048(2) == 0, now, world, boss::do__11, player, fighting,
                boss.do__9().method_43048(Integer.MAX_VALUE)));
        boss.setActionWithData(stage.int_);
        boss.setTarget(player);
        boss.tryAggro();
    }

    /** Runs the live events of the started moves (carving only where the boss may break blocks), ends the move. */
    private void runMove(class_3218 world, long now) {
        boolean carve = boss.break_();
        runs.removeIf(run -> !run.tick(now, carve, (player, event) -> hurt(world, player, event)));
        if (move != null && (int) (now - moveStart) - move.windup >= move.duration) {
            endMove(now);
        }
    }

    private void hurt(class_3218 world, class_3222 player, IlII.Event event) {
        float amount = l1l1.do__24(world, lllII.do_, event.share * l1l1.if_);
        if (l1l1.do__12(world, player, lllII.do_, boss, amount, true) && event.knockback > 0) {
            class_243 away = player.method_19538().method_1020(boss.do__11());
            player.method_6005(event.knockback, -away.field_1352, -away.field_1350);
            BossForce.hold(player, KNOCKBACK_TICKS, true);
        }
    }

    private void endMove(long now) {
        move = null;
        nextMove = now + MOVE_PAUSE;
        boss.setAction(null);
    }

    private class_3222 targetIn(class_3218 world) {
        class_3222 player = target == null ? null : world.method_8503().method_3760().method_14602(target);
        if (player != null && player.method_37908() == world && Il1l.do_(player) && l1l1.if__2(player)) {
            return player;
        }
        // Else the hardest hitter present, else the nearest player.
        class_3222 best = null;
        float bestDamage = 0F;
        double bestDistance = Double.MAX_VALUE;
        for (class_3222 p : world.method_18456()) {
            if (!Il1l.do_(p) || !l1l1.if__2(p)) {
                continue;
            }
            float dealt = log.damage.getOrDefault(p.method_5667(), 0F);
            double distance = boss.do__17(p);
            if (dealt > bestDamage || (dealt == bestDamage && distance < bestDistance)) {
                best = p;
                bestDamage = dealt;
                bestDistance = distance;
            }
        }
        if (best != null && (bestDamage > 0F || cyou.rimuru.mrityu.boss.IlII.do__2(boss, best) <= 160000D)) {
            target = best.method_5667();
            return best;
        }
        return null;
    }

    private void face(class_3222 player) {
        class_243 d = player.method_19538().method_1020(boss.do__11());
        boss.if__3((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
    }

    private void follow(class_3222 player) {
        class_243 d = player.method_19538().method_1020(boss.do__11());
        double horizontal = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
        if (move != null || horizontal <= FOLLOW_RANGE) {
            return;
        }
        double step = Math.min(0.5D, horizontal - FOLLOW_RANGE);
        double x = boss.do__10() + d.field_1352 / horizontal * step;
        double z = boss.for_() + d.field_1350 / horizontal * step;
        boss.pushTo(new class_243(x, boss.spawnHeight(x, z), z));
    }

    // ---- Hits ----

    IIII do__2() {
        return log;
    }

    /** Whether {@code gameTime} falls in the window after an accepted hit. */
    boolean do__11(long gameTime) {
        return gameTime < hitWindowEnd;
    }

    /** Whether {@code gameTime} falls in the window after an accepted hard-mode hit. */
    boolean if__10(long gameTime) {
        return gameTime < hardWindowEnd;
    }

    /** An accepted hard-mode hit by {@code player}. */
    void do__17(class_3222 player) {
        hardWindowEnd = boss.do__8().method_8510() + HARD_WINDOW;
        do__54(player);
    }

    /** Reaction to an accepted hit: the attacking player becomes the target. */
    void do__54(class_1297 attacker) {
        hitWindowEnd = boss.do__8().method_8510() + HIT_WINDOW;
        engaged = true;
        if (attacker instanceof class_3222 player) {
            target = player.method_5667();
        }
    }

    /** Restores the engaged and holding states of a stored record. */
    void do__55(boolean engaged, boolean holding) {
        this.engaged = engaged;
        this.holding = holding;
    }

    /** A stage was cleared: the running move stops and the boss pauses. */
    void do__16() {
        if (move != null) {
            endMove(boss.do__8().method_8510());
        }
        nextMove = boss.do__8().method_8510() + MOVE_PAUSE * 3;
    }

    /** The fight is lost for the boss: no more moves. */
    void if__3(class_3218 world) {
        gameOver = true;
        move = null;
        runs.clear();
    }

    /** Drops the hold. */
    void if__5() {
        holding = false;
    }

    /** Whether the boss is held. */
    boolean if__6() {
        return holding;
    }

    /** Starts the death sequence. */
    void new__5() {
        dying = true;
        move = null;
        runs.clear();
        boss.setAction(lI1I.if_);
    }

    /** The death sequence is over. */
    void try__3() {
        log.damage.clear();
        log.deflected.clear();
        target = null;
    }

    /** Whether hits are refused: dying or the fight is over. */
    boolean int__3() {
        return dying || gameOver;
    }

    /** Whether the boss may follow its players into another dimension now. */
    boolean int__4(long gameTime) {
        return engaged && !dying && !gameOver && move == null;
    }

    /** The boss changed world instance: the running move belongs to the old one. */
    void int__5() {
        move = null;
        runs.clear();
    }

    int do__46() {
        return cycles;
    }

    /** Makes {@code player} the target. */
    void do__47(UUID player) {
        target = player;
        engaged = true;
    }

    boolean try__4() {
        return engaged;
    }

    boolean byte__3() {
        return holding;
    }

    /** Whether the boss rests between two moves. */
    boolean for__3() {
        return move == null && engaged && boss.do__8().method_8510() < nextMove;
    }

    /**
     * A started move: its stage and pass, its context (the fighting players' positions, the target first) and,
     * per event, the players it has hit. It runs until each of its events' tick plus duration, past the move.
     */
    static final class Run {
        private final IlII move;
        private final boolean passA;
        private final long start;
        private final IlII.II11 context;
        private final Map<Integer, Set<UUID>> hit = new HashMap<>();

        Run(IlII move, boolean passA, long start, class_3218 world, IlII.Caster caster, class_3222 target,
                List<class_3222> fighting, long seed) {
            this.move = move;
            this.passA = passA;
            this.start = start;
            List<class_243> points = new ArrayList<>(List.of(target.method_19538()));
            for (class_3222 p : fighting) {
                if (p != target) {
                    points.add(p.method_19538());
                }
            }
            this.context = new IlII.II11(world, caster, points.toArray(new class_243[0]), seed);
        }

        /**
         * One tick: fires the actions due now (they carve, so only when {@code carve}), hands each player inside a
         * live hazard to {@code hurt} once per event; false once every event is over.
         */
        boolean tick(long now, boolean carve, BiConsumer<class_3222, IlII.Event> hurt) {
            int t = (int) (now - start) - move.windup;
            boolean live = false;
            for (int i = 0; i < move.do__7(passA); i++) {
                IlII.Event event = move.do__8(passA, i);
                int end = event.tick + Math.max(1, event.duration);
                live |= t < end;
                if (carve && t == event.tick && event.action != null) {
                    event.action.accept(context);
                }
                if (t >= event.tick && t < end && event.make != null
                        && event.make.apply(context) instanceof cyou.rimuru.mrityu.boss.attack.II1l shape) {
                    Set<UUID> done = hit.computeIfAbsent(i, k -> new HashSet<>());
                    for (class_3222 player : List.copyOf(context.do_().method_18456())) {
                        if (!player.method_7325() && shape.covers(context, player.method_31477(), player.method_31479())
                                && done.add(player.method_5667())) {
                            hurt.accept(player, event);
                        }
                    }
                }
            }
            return live;
        }
    }

    /** Damage dealt to the boss and deflected hits, by attacker. */
    static final class IIII {
        final Map<UUID, Float> damage = new HashMap<>();
        final Map<UUID, Long> deflected = new HashMap<>();

        void do__4(class_1297 attacker, float amount) {
            if (attacker != null) {
                damage.merge(attacker.method_5667(), amount, Float::sum);
            }
        }

        void do__5(class_1297 attacker, long gameTime) {
            if (attacker != null) {
                deflected.put(attacker.method_5667(), gameTime);
            }
        }
    }
}
