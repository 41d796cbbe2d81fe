package cyou.rimuru.mrityu.client.boss;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;

/**
 * State of the custom HUD (Il1I): whether it is shown, its slot count, the times (ms) of its intro, last
 * hit, item swap, notice and alert, its number popups and its countdown.
 */
public final class IlI1 {
    /** Whether the custom HUD is shown. */
    public static boolean do__5;
    /** When the HUD was shown. */
    public static long for__3;
    /** When the player was last hit. */
    public static long int_;
    /** The number popups over the status bar, oldest first. */
    public static final List<IIII> if__3 = new ArrayList<>();
    /** When the held item last changed. */
    public static long try_;
    /** When the notice banner was raised. */
    public static long new_;
    /** When the alert banner was raised. */
    public static long if__2;
    private static int slots = 4;
    private static long countdownStart;
    private static float countdown = -1F;
    private static boolean countdownQuiet;

    private IlI1() {
    }

    /** Whether the custom HUD replaces the vanilla one. */
    public static boolean for_() {
        return do__5;
    }

    /** Number of hotbar slots the HUD shows (0 to 4). */
    public static int do__10() {
        return slots;
    }

    /** Seconds since the countdown started (or ended). */
    public static float do__7() {
        return (class_156.method_658() - countdownStart) / 1000F;
    }

    /** Seconds the countdown has left, or below 0 when none runs. */
    public static float if__3() {
        return countdown;
    }

    /** Whether the countdown is shown without its text. */
    public static boolean do__6() {
        return countdownQuiet;
    }

    /** A number popup: when it was raised, its value, whether it is a whole number and whether it is tagged. */
    public record IIII(long do__2, float do_, boolean if_, boolean do__3) {
    }
}
