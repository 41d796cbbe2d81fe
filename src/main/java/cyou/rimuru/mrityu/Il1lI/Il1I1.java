package cyou.rimuru.mrityu.Il1lI;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

final class Il1I1 {
	private static final float MAX_DISTANCE = 512.0f;
	/** Pitches for the three staged sounds. */
	private static final float[] LEVELS = {1f, 0.89f, 0.79f};

	private final boolean global;
	private final class_243 position;
	private final List<class_1113> sounds = new ArrayList<>();

	Il1I1(boolean global, class_243 position) {
		this.global = global;
		this.position = position;
	}

	/** Plays the sounds scheduled for the given step. */
	void do_(int step) {
		if (step == 0x0) {
			playSound(text0(), 1f);
			playSound(text1(), 1f);
		}
		if (step == 0x36) {
			playSound(text2(), LEVELS[0]);
		}
		if (step == 0x4C) {
			playSound(text3(), LEVELS[1]);
		}
		if (step == 0x5C) {
			playSound(text4(), LEVELS[2]);
		}
		if (step == 0x3C) {
			playSound(text5(), 1f);
		}
		if (step == 0x82) {
			playSound(text6(), 1f);
		}
		if (step == 0x94) {
			playSound(text7(), 1f);
		}
		if (step == 0xF4) {
			playSound(text8(), 1f);
		}
		if (step == 0x108) {
			playSound(text9(), 1f);
		}
		if (step == 0x110) {
			playSound(text10(), 1f);
		}
		if (step == 0x146) {
			playSound(text11(), 1f);
		}
		if (step == 0x164) {
			playSound(text12(), 1f);
		}
		if (step == 0x1C8) {
			playSound(text13(), 1f);
		}
	}

	private void playSound(String variant, float pitch) {
		var mc = class_310.method_1551();
		var id = class_2960.method_60655(text14(), text15() + variant);
		var resolved = mc.method_1483().method_4869(id);
		if (resolved == null) return; // sound not registered
		class_1109 entry;
		if (global) {
			entry = new class_1109(id, class_3419.field_15248, 1f, pitch,
					class_1113.method_43221(), false, 0, class_1113.class_1114.field_5478, 0, 0, 0, true);
		} else {
			entry = new class_1109(class_3414.method_47909(id, MAX_DISTANCE), class_3419.field_15248, 1f, pitch, class_1113.method_43221(),
					position.field_1352, position.field_1351, position.field_1350);
		}
		sounds.add(entry);
		mc.method_1483().method_4873(entry);
	}

	/**
	 * Stops every sound this player has started.
	 */
	void do__3() {
		var engine = class_310.method_1551().method_1483();
		for (var sound : sounds) engine.method_4870(sound);
		sounds.clear();
	}

	// Decodes an encoded constant, keyed by the calling class and the constant's name.
	private static Object decode(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
		int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x8526a933;
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			key = key * 1103515245 + 12345;
			chars[index] = (char) (chars[index] ^ (key >>> 16));
			index = index + 1;
		}
		if (type == long.class) {
			return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | (long) chars[3];
		}
		if (type == int.class) {
			return chars[0] << 16 | chars[1];
		}
		return new String(chars).intern();
	}

	private static String text0() {
		Linkage linked;
		if (Linkage.cells.get(0) != null) {
			linked = Linkage.cells.get(0);
		} else {
			try {
				linked = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(0, null, error);
			}
		}
		return (String) linked.get();
	}

	private static MethodHandle bootstrapHandle() {
		Linkage linked;
		if (Linkage.cells.get(1) != null) {
			linked = Linkage.cells.get(1);
		} else {
			try {
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(Il1I1.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		Class[] parameters = new Class[4];
		parameters[0] = MethodHandles.Lookup.class;
		parameters[1] = String.class;
		parameters[2] = Class.class;
		parameters[3] = String.class;
		return MethodType.methodType(Object.class, parameters);
	}

	private static String text1() {
		Linkage linked;
		if (Linkage.cells.get(2) != null) {
			linked = Linkage.cells.get(2);
		} else {
			try {
				linked = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(2, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text2() {
		Linkage linked;
		if (Linkage.cells.get(3) != null) {
			linked = Linkage.cells.get(3);
		} else {
			try {
				linked = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(3, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text3() {
		Linkage linked;
		if (Linkage.cells.get(4) != null) {
			linked = Linkage.cells.get(4);
		} else {
			try {
				linked = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(4, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text4() {
		Linkage linked;
		if (Linkage.cells.get(5) != null) {
			linked = Linkage.cells.get(5);
		} else {
			try {
				linked = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(5, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text5() {
		Linkage linked;
		if (Linkage.cells.get(6) != null) {
			linked = Linkage.cells.get(6);
		} else {
			try {
				linked = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(6, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text6() {
		Linkage linked;
		if (Linkage.cells.get(7) != null) {
			linked = Linkage.cells.get(7);
		} else {
			try {
				linked = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(7, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text7() {
		Linkage linked;
		if (Linkage.cells.get(8) != null) {
			linked = Linkage.cells.get(8);
		} else {
			try {
				linked = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(8, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text8() {
		Linkage linked;
		if (Linkage.cells.get(9) != null) {
			linked = Linkage.cells.get(9);
		} else {
			try {
				linked = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(9, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text9() {
		Linkage linked;
		if (Linkage.cells.get(10) != null) {
			linked = Linkage.cells.get(10);
		} else {
			try {
				linked = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(10, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text10() {
		Linkage linked;
		if (Linkage.cells.get(11) != null) {
			linked = Linkage.cells.get(11);
		} else {
			try {
				linked = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(11, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text11() {
		Linkage linked;
		if (Linkage.cells.get(12) != null) {
			linked = Linkage.cells.get(12);
		} else {
			try {
				linked = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(12, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text12() {
		Linkage linked;
		if (Linkage.cells.get(13) != null) {
			linked = Linkage.cells.get(13);
		} else {
			try {
				linked = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(13, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text13() {
		Linkage linked;
		if (Linkage.cells.get(14) != null) {
			linked = Linkage.cells.get(14);
		} else {
			try {
				linked = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(14, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text14() {
		Linkage linked;
		if (Linkage.cells.get(15) != null) {
			linked = Linkage.cells.get(15);
		} else {
			try {
				linked = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(15, null, error);
			}
		}
		return (String) linked.get();
	}

	private static String text15() {
		Linkage linked;
		if (Linkage.cells.get(16) != null) {
			linked = Linkage.cells.get(16);
		} else {
			try {
				linked = Linkage.keep(16, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(16, null, error);
			}
		}
		return (String) linked.get();
	}

	/** Caches each resolved constant, or the error its resolution raised, once per cell. */
	private static final class Linkage {
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(17);

		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage keep(int index, Object value, LinkageError error) {
			cells.compareAndSet(index, null, new Linkage(value, error));
			return cells.get(index);
		}

		Object get() {
			if (error != null) throw error;
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... args) {
			try {
				Object made = bootstrap.invokeWithArguments(args);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) made).getTarget().type().equals(args[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				MethodType bmt = bootstrap.type();
				if (bmt.parameterCount() >= 2 && bmt.parameterType(0) == MethodHandles.Lookup.class) {
					return MethodHandles.identity((Class) args[2]).invoke(bootstrap.invokeWithArguments(args));
				}
				throw new BootstrapMethodError();
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(ReflectiveOperationException e) {
			LinkageError err;
			if ((e.getCause() instanceof LinkageError)) {
				return (LinkageError) e.getCause();
			}
			err = new IncompatibleClassChangeError(e.getMessage());
			if ((e instanceof IllegalAccessException)) {
				err = new IllegalAccessError(e.getMessage());
			}
			if ((e instanceof NoSuchMethodException)) {
				err = new NoSuchMethodError(e.getMessage());
			}
			if ((e instanceof NoSuchFieldException)) {
				err = new NoSuchFieldError(e.getMessage());
			}
			err.initCause(e.getCause() == null ? e : e.getCause());
			return err;
		}

		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
