package cyou.rimuru.mrityu.client.boss;

import net.minecraft.class_156;

/**
 * State of the four-key panel and its radial choice (drawn by Il1I and IlIll): whether it is open, its
 * progress, its age, when the choice leaves, the chosen order of the keys and the state of each key.
 */
public final class IllI {
    private static boolean open;
    private static long openedAt;
    private static float progress;
    private static float timeLeft;
    private static long exitAt;
    private static boolean cancelled;
    /** Target slot of each of the four keys, two bits per key. */
    private static int choices;
    private static final int[] keyStates = new int[4];
    private static int status;

    private IllI() {
    }

    /** Whether the panel is open. */
    public static boolean do__3() {
        return open;
    }

    /** Progress of the panel (0 to 1). */
    public static float do__4() {
        return progress;
    }

    /** Milliseconds since the panel opened. */
    public static long do__5() {
        return class_156.method_658() - openedAt;
    }

    /** Age (ms) at which the radial choice leaves, or 0 when it is not shown. */
    public static long if__2() {
        return exitAt;
    }

    /** Whether the choice was cancelled. */
    public static boolean if__3() {
        return cancelled;
    }

    /** The chosen slot of each key, two bits per key. */
    public static int do__6() {
        return choices;
    }

    /** Seconds the panel has left. */
    public static float if_() {
        return timeLeft;
    }

    /** State of the key (0 to 3). */
    public static int do__7(int key) {
        return keyStates[key];
    }

    /** The panel's status line (0 to 3, other values for the default line). */
    public static int if__4() {
        return status;
    }
}
