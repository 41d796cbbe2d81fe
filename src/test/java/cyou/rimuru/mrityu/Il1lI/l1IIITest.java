package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class l1IIITest {
    private static l1III roundTrip(l1III state) {
        class_2520 nbt = l1III.CODEC.encodeStart(class_2509.field_11560, state).getOrThrow();
        return l1III.CODEC.parse(class_2509.field_11560, nbt).getOrThrow();
    }

    @Test
    void carvedStateWithPendingRitualSurvivesNbt() {
        UUID player = UUID.randomUUID();
        l1III state = new l1III();
        state.do__6(-32);
        state.do__8(1234L, player);

        l1III loaded = roundTrip(state);

        assertTrue(loaded.do__2());
        assertEquals(-32, loaded.do__3());
        assertEquals(1234L, loaded.do__4());
        assertEquals(player, loaded.do__5());
        assertFalse(loaded.if_());
    }

    @Test
    void restoredStateWithoutSummonerSurvivesNbt() {
        l1III state = new l1III();
        state.do__6(5);
        state.do__7();
        state.if__2();

        l1III loaded = roundTrip(state);

        assertFalse(loaded.do__2());
        assertEquals(-1L, loaded.do__4());
        assertNull(loaded.do__5());
    }

    @Test
    void aSavedEntryThatFailsToDecodeIsNotReplacedByFreshData(@TempDir Path dir) throws IOException {
        class_2487 data = new class_2487();
        data.method_10569("l1iii", 5);
        class_2487 root = new class_2487();
        root.method_10566("data", data);
        class_2507.method_30614(root, dir.resolve("l1iii.dat"));
        class_26 storage = new class_26(dir.toFile(), null);

        assertThrows(IllegalStateException.class,
                () -> lI1lI.do_(storage, new lI1lI<>("l1iii", l1III::new, l1III.CODEC, null)));
    }
}
