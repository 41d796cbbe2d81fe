package cyou.rimuru.mrityu.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import cyou.rimuru.mrityu.boss.attack.IlII;

import java.util.List;

import net.minecraft.class_5819;
import org.junit.jupiter.api.Test;

class Ill1Test {
    private static IlII move(int id, int... phases) {
        return IlII.do__21(IlII.IllI.do_, id, "m" + id).if__4(phases).do__19();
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
}
