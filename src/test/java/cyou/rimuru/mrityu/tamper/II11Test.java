package cyou.rimuru.mrityu.tamper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class II11Test {
    @Test
    void keepsTheSlotValuesOfAStoredBoss() {
        II11 store = II11.do__8;
        store.do__2();
        UUID boss = UUID.randomUUID();
        assertEquals(0, store.do__19(boss, 7L, new byte[] {1, 2}, 0));
        assertEquals(1, store.do__19(boss, 7L, new byte[] {1, 2}, 0));
        assertEquals(2, store.do__19(boss, 7L, new byte[] {1, 3}, 0));

        store.do__45(boss, 2, 1234L);
        assertEquals(1234L, store.do__44(boss, 2, 0L));
        assertEquals(-5L, store.do__44(boss, 3, -5L));
        assertEquals(9L, store.do__44(UUID.randomUUID(), 2, 9L));
    }
}
