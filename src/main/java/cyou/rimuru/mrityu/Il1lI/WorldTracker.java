package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Keeps the state of the last received packet for the current client world.
 */
public final class WorldTracker {
	private static final double DISTANCE = 512.0;

	private static class_638 lastWorld;
	private static int lastSource = -1;
	private static int lastColor;
	private static int lastLevel;
	private static int lastMode;

	private static boolean fadingOut;
	private static boolean inRange;

	private WorldTracker() {}

	public static void update(I11lI packet) {
		var mc = class_310.method_1551();

		if (mc.field_1687 == null) return; // no world loaded

		int level = Math.max(0, Math.min(64, packet.for_()));

		boolean sameWorld = lastWorld == mc.field_1687;
		boolean prevFadingOut = fadingOut;
		if (sameWorld && packet.int_() == 1 && level != 0) {
			if (level != lastLevel) fadingOut = level < lastLevel;
		} else {
			fadingOut = false;
		}

		if (sameWorld) {
			Il11l.do_(mc, packet.do__3(), lastLevel, level, lastMode, packet.int_(),
					fadingOut && !prevFadingOut);
		}

		lastWorld = mc.field_1687;
		lastSource = packet.do__3();
		lastColor = packet.if_() & 0x00FFFFFF;
		lastLevel = level;
		lastMode = packet.int_();

		inRange = computeInRange(mc);
	}

	/**
	 * Resets the tracked state if the client world has changed, then refreshes the range flag.
	 */
	public static void checkWorld(class_310 minecraft) {
		if (lastWorld != null && minecraft.field_1687 != lastWorld) reset();
		inRange = computeInRange(minecraft);
	}

	/**
	 * Clears the tracked state and resets the dependent components.
	 */
	public static void reset() {
		lastWorld = null;
		lastSource = -1;
		lastColor = 0;
		lastLevel = 0;
		lastMode = 0;
		fadingOut = false;
		inRange = false;
		Il1ll.do__2();
		IlI1l.do__2();
		Il1l1.do__2();
	}

	private static boolean computeInRange(class_310 mc) {
		return lastWorld != null && mc.field_1687 == lastWorld &&
				mc.field_1724 != null &&
				mc.field_1687.method_27983() == class_1937.field_25179 &&
				lastSource != -1 &&
				l1IIl.do__5(mc.field_1724.method_19538(), DISTANCE);
	}

	public static boolean inRange() {
		return inRange;
	}

	public static int getSource() {
		return lastSource;
	}

	public static int getColor() {
		return lastColor;
	}

	public static int getLevel() {
		return lastLevel;
	}

	public static int getMode() {
		return lastMode;
	}

	/**
	 * Whether the level dropped in the last mode 1 update within the same world.
	 */
	static boolean isFadingOut() {
		return fadingOut;
	}
}
