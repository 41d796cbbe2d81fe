package cyou.rimuru.mrityu.client.boss;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_746;

/**
 * The death panel's layout and input for BossFx: four zones (arm, press, open, reset) in a column at the
 * centre of the main target, in framebuffer pixels, and the keys and pointer its screen (lIll) recorded.
 */
final class lIl1 {
    /** GLFW codes of BossFx's keys: cycle, three confirms, reset, previous, next, previous and next (alternate). */
    private static final int[] KEYS = {258, 257, 32, 335, 82, 263, 262, 265, 264};
    private static final int LEFT_SHIFT = 340, RIGHT_SHIFT = 344;
    private static final int ZONE_WIDTH = 240, ZONE_HEIGHT = 40, GAP = 12;
    private static final int BACKDROP = 0xA0000000;
    private static final int ENABLED = 0xFF3A3020, DISABLED = 0xFF202020, SELECTED = 0xFF8A6A30, EDGE = 0xFFF0C860;
    private static final int TEXT = 0xFFFFFFFF;

    private lIl1() {
    }

    /** Whether the panel can be drawn: its screen is open. */
    static boolean do_(class_310 client) {
        return client.field_1755 instanceof lIll;
    }

    /** Whether input is tracked: the panel's screen is open. */
    static boolean if_(class_310 client) {
        return client.field_1755 instanceof lIll;
    }

    /**
     * Writes the pointer in framebuffer pixels to xy; true when it is over a zone, enabled or not (the zones'
     * places depend only on the main target's size, so BossFx's state does not matter here).
     */
    static boolean do__2(class_310 client, double[] xy) {
        double scale = client.method_22683().method_4495();
        xy[0] = lIll.pointerX * scale;
        xy[1] = lIll.pointerY * scale;
        List<BossFx.Zone> places = new ArrayList<>();
        do__6(client, places, false, false, false);
        for (BossFx.Zone zone : places) {
            if (zone.contains(xy[0], xy[1])) return true;
        }
        return false;
    }

    /** Whether BossFx's key {@code key} is held. */
    static boolean do__3(class_310 client, int key) {
        return lIll.held.contains(KEYS[key]);
    }

    /** Whether shift is held. */
    static boolean for_(class_310 client) {
        return lIll.held.contains(LEFT_SHIFT) || lIll.held.contains(RIGHT_SHIFT);
    }

    /** Asks for the cursor shape (0 default, 1 over an enabled zone, 2 over a disabled one): none is shown here. */
    static void do__4(class_310 client, int shape) {
    }

    /** GL texture of the panel's textured quads: none (0), so every quad is a plain fill. */
    static int do__5(class_310 client) {
        return 0;
    }

    /**
     * The zones: arm until armed, press once armed and not pressed, open always, reset once the press has run
     * its course.
     */
    static void do__6(class_310 client, List<BossFx.Zone> zones, boolean pressed, boolean pressDone, boolean ready) {
        class_276 main = client.method_1522();
        int x = (main.field_1482 - ZONE_WIDTH) / 2;
        int top = (main.field_1481 - 4 * ZONE_HEIGHT - 3 * GAP) / 2;
        boolean[] enabled = {!ready, ready && !pressed, true, pressed && pressDone};
        for (int action = BossFx.ACTION_ARM; action <= BossFx.ACTION_RESET; action++) {
            zones.add(new BossFx.Zone(x, top + action * (ZONE_HEIGHT + GAP), ZONE_WIDTH, ZONE_HEIGHT,
                    class_2561.method_43471("mrityu.respawn." + action), enabled[action], action));
        }
    }

    /**
     * Emits the panel's quads: a backdrop over the target, then each zone, the shown one highlighted; draws the
     * death message above the zones and each zone's caption on the screen's draw context.
     */
    static void do__10(class_310 client, List<BossFx.Zone> zones, int shown, boolean pressed, class_2561 label,
                       class_746 player) {
        class_276 main = client.method_1522();
        double scale = client.method_22683().method_4495();
        fill(0, 0, main.field_1482, main.field_1481, BACKDROP, BACKDROP);
        for (int i = 0; i < zones.size(); i++) {
            BossFx.Zone zone = zones.get(i);
            int body = i == shown ? SELECTED : zone.isEnabled() ? ENABLED : DISABLED;
            fill(zone.x(), zone.y(), zone.x() + zone.width(), zone.y() + zone.height(), body,
                    zone.isEnabled() ? EDGE : body);
            text(client, zone.getLabel(), zone.x() + zone.width() / 2D, zone.y() + zone.height() / 2D, scale);
        }
        if (label != null) {
            text(client, label, main.field_1482 / 2D, zones.get(0).y() - GAP - ZONE_HEIGHT / 2D, scale);
        }
    }

    /** Draws the text centred on (x, y), given in framebuffer pixels. */
    private static void text(class_310 client, class_2561 text, double x, double y, double scale) {
        class_327 font = client.field_1772;
        String line = text.getString();
        lIll.graphics.method_51433(font, line, (int) (x / scale) - font.method_1727(line) / 2, (int) (y / scale) - 4,
                TEXT, true);
    }

    private static void fill(float x0, float y0, float x1, float y1, int colorA, int colorB) {
        BossFx.Quad quad = BossFx.nextQuad();
        quad.x0 = x0;
        quad.x1 = x1;
        quad.y0 = y0;
        quad.y1 = y1;
        quad.pad = 0F;
        quad.mode = 0;
        quad.colorA = colorA;
        quad.colorB = colorB;
    }
}
