package cyou.rimuru.mrityu.client.boss;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class lIl1Test {
    private static boolean[] enabled(boolean pressed, boolean pressDone, boolean ready) {
        List<BossFx.Zone> zones = new ArrayList<>();
        lIl1.do__6(new class_310(854, 480), zones, pressed, pressDone, ready);
        boolean[] result = new boolean[zones.size()];
        for (int i = 0; i < result.length; i++) result[i] = zones.get(i).isEnabled();
        return result;
    }

    @Test
    void armThenPressThenResetOnceThePressHasRun() {
        assertArrayEquals(new boolean[]{true, false, true, false}, enabled(false, false, false));
        assertArrayEquals(new boolean[]{false, true, true, false}, enabled(false, false, true));
        assertArrayEquals(new boolean[]{false, false, true, false}, enabled(true, false, true));
        assertArrayEquals(new boolean[]{false, false, true, true}, enabled(true, true, true));
    }

    @Test
    void hoveringIsThePointerOverAZonesPlaceWhateverWasLaidOutBefore() {
        class_310 client = new class_310(854, 480);
        client.method_22683().scaleFactor = 2.0;
        List<BossFx.Zone> zones = new ArrayList<>();
        lIl1.do__6(client, zones, true, false, true);
        BossFx.Zone arm = zones.get(0);
        double[] xy = new double[2];
        lIll screen = new lIll();
        screen.method_25394(new class_332(427, 240), (arm.x() + 20) / 2, (arm.y() + 20) / 2, 0F);
        assertTrue(lIl1.do__2(client, xy), "over a zone disabled in the last layout");
        screen.method_25394(new class_332(427, 240), (arm.x() + 20) / 2, (arm.y() + arm.height() + 4) / 2, 0F);
        assertFalse(lIl1.do__2(client, xy), "between zones, inside the window");
    }

    @Test
    void eachZoneCaptionHasAnEnglishText() throws IOException {
        JsonObject lang;
        try (var in = lIl1Test.class.getResourceAsStream("/assets/mrityu/lang/en_us.json")) {
            lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<BossFx.Zone> zones = new ArrayList<>();
        lIl1.do__6(new class_310(854, 480), zones, false, false, false);
        for (BossFx.Zone zone : zones) assertTrue(lang.has(zone.getLabel().getString()), zone.getLabel().getString());
    }

    @Test
    void keysAndShiftAreReadFromThePanelScreen() {
        class_310 client = new class_310(854, 480);
        lIll screen = new lIll();
        screen.method_25404(257, 0, 0);
        assertTrue(lIl1.do__3(client, 1));
        assertFalse(lIl1.for_(client));
        screen.method_25404(340, 0, 0);
        assertTrue(lIl1.for_(client));
        screen.method_16803(257, 0, 0);
        assertFalse(lIl1.do__3(client, 1));
        lIll.held.clear();
    }
}
