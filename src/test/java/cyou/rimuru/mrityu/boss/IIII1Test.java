package cyou.rimuru.mrityu.boss;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class IIII1Test {
    @Test
    void keepsAndDropsAPlayersBlob() {
        IIII1.IIII store = new IIII1.IIII();
        UUID player = UUID.randomUUID();
        store.do__5(player, new byte[] {4, 2});
        assertArrayEquals(new byte[] {4, 2}, store.do__4().get(player));

        store.do__6(player);
        assertFalse(store.do__4().containsKey(player));
    }
}
