package cyou.rimuru.mrityu.boss.attack;

// Fills the move registry: hands it to every move's entry point, by move id.
public final class IIl1 {
    private IIl1() {
    }

    public static void do_(IlIl registry) {
        cyou.rimuru.mrityu.boss.attack.moves.IlII.build(registry);
        cyou.rimuru.mrityu.boss.attack.moves.Il1I.do_(registry);
        cyou.rimuru.mrityu.boss.attack.moves.BossMoves.apply(registry);
        cyou.rimuru.mrityu.boss.attack.moves.IlIl.build(registry);
        cyou.rimuru.mrityu.boss.attack.moves.IIIl.do_(registry);
        cyou.rimuru.mrityu.boss.attack.moves.Ill1.attack(registry);
        cyou.rimuru.mrityu.boss.attack.moves.RingMove.perform(registry);
        cyou.rimuru.mrityu.boss.attack.moves.AttackMoves.build(registry);
        cyou.rimuru.mrityu.boss.attack.moves.RingAttackMove.build(registry);
        cyou.rimuru.mrityu.boss.attack.moves.IlI1.build(registry);
        cyou.rimuru.mrityu.boss.attack.moves.IIl1.do_(registry);
        cyou.rimuru.mrityu.boss.attack.moves.BossAttackPattern.build(registry);
        cyou.rimuru.mrityu.boss.attack.moves.BossMoves.build(registry);
        IlI1.do_(registry);
    }
}
