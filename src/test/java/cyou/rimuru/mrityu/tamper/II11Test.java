package cyou.rimuru.mrityu.tamper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cyou.rimuru.mrityu.boss.I111;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class II11Test {
    private final II11 store = II11.do__8;
    private final UUID boss = UUID.randomUUID();

    @BeforeEach
    void emptyStore() {
        store.do__2();
    }

    @Test
    void keepsTheSlotValuesOfAStoredBoss() {
        assertEquals(0, store.do__19(boss, 7L, new byte[] {1, 2}, 0));
        assertEquals(1, store.do__19(boss, 7L, new byte[] {1, 2}, 0));
        assertEquals(2, store.do__19(boss, 7L, new byte[] {1, 3}, 0));

        store.do__45(boss, 2, 1234L);
        assertEquals(1234L, store.do__44(boss, 2, 0L));
        assertEquals(-5L, store.do__44(boss, 3, -5L));
        assertEquals(9L, store.do__44(UUID.randomUUID(), 2, 9L));
    }

    @Test
    void aNewBossIsEnteredWithTheGivenEnergy() {
        IlII.IIII entry = store.do__18(boss, 3000F);
        assertNotNull(entry);
        assertSame(entry, store.do__20(boss));
        assertEquals(3000F, entry.do_());
        assertEquals(1, entry.do__2());
    }

    @Test
    void theHitThatBreaksTheShieldCountsAndTheShieldComesBackOnTheNextTick() {
        IlII.IIII entry = store.do__18(boss, 2000F);
        store.do__24(boss, null, 500F, false);
        assertEquals(1500F, entry.do_());

        store.do__24(boss, null, 1600F, false);
        assertEquals(0F, entry.do_());
        assertEquals(2, entry.do__2());
        assertTrue(entry.new_());
        store.do__24(boss, null, 100F, false);
        assertEquals(2, entry.do__2(), "a hit on the broken shield raises no tier");

        store.do__23(boss);
        assertEquals(2000F, entry.do_());
        assertEquals(2, entry.do__2());
    }

    @Test
    void aDefeatGivesItsLootOnceAndThenTheEntryEnds() {
        IlII.IIII entry = store.do__18(boss, 2000F);
        for (int tier = 1; tier < 4; tier++) {
            store.do__24(boss, null, 2000F, false);
            store.do__23(boss);
        }
        assertEquals(2, store.do__25(boss, null, false));

        store.do__23(boss);
        assertFalse(entry.int_());
        assertTrue(store.char_(boss));
        assertTrue(entry.int_());
        store.do__23(boss);
        assertFalse(store.char_(boss));
        assertTrue(entry.int_());

        assertTrue(store.else_(boss));
        assertFalse(store.new_(boss));
    }

    @Test
    void aRestoredBossTakesTierDefeatAndLootFromItsRecord() {
        I111 standing = new I111(UUID.randomUUID());
        standing.do__8 = 3;
        store.do__19(standing.do__4, 0L, standing.do_(), 0);
        assertEquals(3, store.do__20(standing.do__4).do__2());
        assertFalse(store.try_(standing.do__4));

        I111 looted = new I111(UUID.randomUUID());
        looted.do__8 = 4;
        looted.for__3 = 238;
        looted.for__4 = true;
        store.do__19(looted.do__4, 0L, looted.do_(), 0);
        assertTrue(store.try_(looted.do__4));
        assertFalse(store.char_(looted.do__4));
    }
}
