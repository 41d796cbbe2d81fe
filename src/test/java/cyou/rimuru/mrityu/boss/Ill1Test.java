package cyou.rimuru.mrityu.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIIl;
import cyou.rimuru.mrityu.boss.attack.IlII;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class Ill1Test {
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = new class_3218(server, class_1937.field_25179);

    private static IlII move(int id, int... phases) {
        return IlII.do__21(IlII.IllI.do_, id, "m" + id).if__4(phases).do__19();
    }

    private class_3222 player(double x, double z) {
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "p"));
        player.method_5814(x, 64.0, z);
        world.method_8649(player);
        return player;
    }

    // Runs the move from tick 0 as the AI does, until its events are over; moves `mover` to the origin at tick 25.
    private static List<String> run(Ill1.Run run, boolean carve, class_3222 mover) {
        List<String> hits = new ArrayList<>();
        for (long now = 0; now < 1000 && run.tick(now, carve, (p, e) -> hits.add(p.method_5667() + "@" + e.tick)); now++) {
            if (now == 25 && mover != null) {
                mover.method_5814(0.5, 64.0, 0.5);
            }
        }
        return hits;
    }

    @Test
    void picksOnlyMovesOfItsPhase() {
        List<IlII> moves = List.of(move(1, 1), move(2, 2, 3), move(3, 4));
        class_5819 random = class_5819.method_43047();
        for (int i = 0; i < 20; i++) {
            assertEquals(2, Ill1.do__60(moves, 3, random).int_);
        }
        assertNull(Ill1.do__60(moves, 5, random));
    }

    @Test
    void overlappingEventsHitEachPlayerOncePerEvent() {
        class_3222 a = player(0.5, 0.5);
        class_3222 b = player(1.5, 0.5);
        IlII m = IlII.do__21(IlII.IllI.do_, 1, "m").if_(30)
                .do__10(0, 20, new II1l.IIl1(0, 3.0), 5f).do__10(5, 20, new II1l.IIl1(0, 3.0), 5f).do__19();
        List<String> hits = run(new Ill1.Run(m, true, 0, world, () -> class_243.field_1353, a, List.of(a, b), 1), true, null);
        assertEquals(List.of(a.method_5667() + "@0", b.method_5667() + "@0", a.method_5667() + "@5", b.method_5667() + "@5"), hits);
    }

    @Test
    void anEventOutlivingItsMoveStillHurts() {
        class_3222 a = player(0.5, 0.5);
        class_3222 late = player(40.5, 40.5);
        IlII m = IlII.do__21(IlII.IllI.do_, 1, "m").if_(10).do__10(0, 40, new II1l.IIl1(0, 2.0), 5f).do__19();
        List<String> hits = run(new Ill1.Run(m, true, 0, world, () -> class_243.field_1353, a, List.of(a, late), 1), true, late);
        assertTrue(hits.contains(late.method_5667() + "@0"));
    }

    @Test
    void aHazardOnPointOneCoversTheSecondPlayer() {
        class_3222 target = player(0.5, 0.5);
        class_3222 second = player(20.5, 20.5);
        IlII m = IlII.do__21(IlII.IllI.do_, 1, "m").if_(10).do__10(0, 5, new II1l.IIl1(1, 2.0), 5f).do__19();
        List<String> hits = run(new Ill1.Run(m, true, 0, world, () -> class_243.field_1353, target, List.of(second, target), 1), true, null);
        assertEquals(List.of(second.method_5667() + "@0"), hits);
    }

    @Test
    void movesCarveNothingWhereTheBossMayNotBreakBlocks() {
        class_3222 a = player(0.5, 0.5);
        class_2338 below = new class_2338(0, 63, 0);
        world.method_8652(below, class_2246.field_10340.method_9564(), 3);
        IlII m = IlII.do__21(IlII.IllI.do_, 1, "m").if_(10).do__14(0, c -> IIIl.do__5(c.do_(), c.do__3()[0], 1.0, 1)).do__19();
        run(new Ill1.Run(m, true, 0, world, () -> class_243.field_1353, a, List.of(a), 1), false, null);
        assertFalse(world.method_8320(below).method_26215());
        run(new Ill1.Run(m, true, 0, world, () -> class_243.field_1353, a, List.of(a), 1), true, null);
        assertTrue(world.method_8320(below).method_26215());
    }
}
