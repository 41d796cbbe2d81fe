/*
 * Builds a boss attack as a builder chain handed to the given dsl: two cycles, each of three rings
 * of angled ray segments followed by one final piece. The ring geometry comes from radiusFor,
 * countFor, angleStep, subAngle and angleFor, which buildRing combines into one element per ray.
 * NAME, COUNT, DELAY, DURATION and the four labels are decoded through the Ft bootstrap rather
 * than written as literals. Each is decoded once, and the outcome, a value or an error, is kept in
 * its own slot of Linkage.cells, so later calls and other threads see the same result.
 */
package cyou.rimuru.mrityu.boss.attack.moves;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import cyou.rimuru.mrityu.boss.attack.II1l;
import cyou.rimuru.mrityu.boss.attack.IIII;
import cyou.rimuru.mrityu.boss.attack.IlII;
import cyou.rimuru.mrityu.boss.attack.IlIl;
import net.minecraft.class_243;

public final class BossAttackPattern {
	public static final String NAME = loadName();
	public static final int COUNT = loadCount();
	public static final int DELAY = loadDelay();
	/**
	 * SPREAD is subtracted from and added to each ring's radius in buildRing, giving bands 2.4
	 * wide, e.g. 12.8 to 15.2 for ring 0.
	 */
	public static final double SPREAD = 1.2D;
	public static final double RADIUS = 2.5D;
	public static final int DURATION = loadDuration();
	private static final double SIZE = 4.0D;
	private static final double LENGTH = 12.0D;
	/**
	 * OFFSETS and SIZES are indexed together: entries 0 to 2 serve the three rings and entry 3 the
	 * closing piece, so both need at least four entries.
	 */
	private static final int[] OFFSETS = new int[]{0, 10, 20, 30};
	private static final float[] SIZES = new float[]{4.0F, 4.0F, 4.0F, 5.0F};

	private BossAttackPattern() {}

	public static void build(IlIl dsl) {
		IlII.IIIl builder = IlII.do__21(IlII.IllI.if_, 15, loadLabelD())
			.do__2(loadLabelB(), loadLabelC())
			.do__3(loadLabelA())
			.do__4(40)
			.if_(72)
			.do__5(IIII.do__2(-24, 0.0F));
		// The two cycles differ only in the call made before their stages; each adds the same four
		// stages.
		for (int cycle = 0; cycle < 2; cycle++) {
			if (cycle == 0) {
				builder.for__2();
			} else {
				builder.if__2();
			}
			for (int ring = 0; ring < 3; ++ring) {
				builder.do__11(OFFSETS[ring], 8, buildRing(ring), SIZES[ring], 0.0D, 0);
			}

			// The closing stage uses the last offset and size with a fixed 2.5, the same value as
			// RADIUS, instead of a ray ring.
			builder.do__11(OFFSETS[3], 8, new II1l.IIl1(0, 2.5D), SIZES[3], 0.0D, 0);
		}

		dsl.do__6(builder.do__7().if__4(4).byte_().case_());
	}

	/**
	 * Rings at or below 0 are treated as the outer ring and rings of 2 or more as the inner one;
	 * countFor uses the same split, giving 24 rays at 15, 16 at 10 and 8 at 5.
	 */
	public static double radiusFor(int ring) {
		return ring <= 0 ? 15.0D : (ring == 1 ? 10.0D : 5.0D);
	}

	public static int countFor(int ring) {
		return ring <= 0 ? 24 : (ring == 1 ? 16 : 8);
	}

	/**
	 * Steps are 15, 22.5 and 45 degrees for rings 0, 1 and 2; subAngle makes each ray a third of
	 * its step: 5, 7.5 and 15 degrees.
	 */
	public static double angleStep(int ring) {
		return 360.0D / (double)countFor(ring);
	}

	public static double subAngle(int ring) {
		return angleStep(ring) / 3.0D;
	}

	/**
	 * The sum passes through II1l.do__17 before it is returned; for ring 0, index 1 the sum is
	 * 18.75 + 15 = 33.75.
	 */
	public static double angleFor(int ring, int index) {
		return II1l.do__17(accumulatedAngle(ring) + (double)index * angleStep(ring));
	}

	/**
	 * Adds half of each step from ring 1 down to the given ring: ring 0 gets 11.25 + 7.5 = 18.75,
	 * ring 1 gets 11.25, and ring 2 or more gets 0 because the loop never runs.
	 */
	private static double accumulatedAngle(int ring) {
		double angle = 0.0D;

		for (int current = 1; current >= Math.max(ring, 0); --current) {
			angle += angleStep(current) * 0.5D;
		}

		return angle;
	}

	private static II1l buildRing(int ring) {
		int count = countFor(ring);
		double radius = radiusFor(ring);
		II1l[] rays = new II1l[count];

		for (int index = 0; index < count; ++index) {
			// Each ray spans radius minus SPREAD to radius plus SPREAD, e.g. 8.8 to 11.2 on ring
			// 1, with width subAngle and the literals 4.0 and 12.0, the same values as SIZE and
			// LENGTH.
			rays[index] = new II1l.IIII(class_243.field_1353, radius - SPREAD, radius + SPREAD, angleFor(ring, index), subAngle(ring), 4.0D, 12.0D, 0);
		}

		return new II1l.IlI1(rays);
	}
    /** Bootstrap that decodes a constant of the requested type from the scrambled data string. */
    private static Object Ft(MethodHandles.Lookup scope, String spec, Class type, String data) {
        // The seed depends on the calling class name and the spec string, so the same data decodes
        // differently under another class or spec.
        int state = (scope.lookupClass().getName().hashCode() * 31 + spec.hashCode()) ^ 0x4a615b12;
        char[] bytes = data.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            // Each char is XORed with the next state of a linear congruential sequence; only the
            // low 16 bits of state >>> 16 survive the char assignment.
            state = state * 1103515245 + 12345;
            bytes[i] ^= state >>> 16;
        }
        // A long packs the first four decoded chars, 16 bits each, and an int the first two, so
        // data must be at least that long or indexing throws; any other type gets an interned
        // String of all chars.
        if (type == long.class) return ((long) bytes[0] << 48) | ((long) bytes[1] << 32) | ((long) bytes[2] << 16) | bytes[3];
        if (type == int.class) return (bytes[0] << 16) | bytes[1];
        return new String(bytes).intern();
    }
    /** One-shot bootstrap-result cache: a failed resolution is memoized and
     *  replayed as the same LinkageError, racing threads converge on the winner's result. */
    private static final class Linkage {
        /**
         * Nine slots, one per load method: 0 name, 1 bootstrap handle, 2 to 4 count, delay and
         * duration, 5 to 8 labels A to D.
         */
        static final AtomicReferenceArray<Linkage> cells =
            new AtomicReferenceArray<>(9);
        final Object value; final LinkageError error;
        Linkage(Object value, LinkageError error) { this.value = value; this.error = error; }

        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell); // re-read: winner's result regardless of which one won
        }
        /**
         * A stored error is rethrown as the same instance on every call, so a failed load keeps
         * failing without retrying.
         */
        Object get() { if (error != null) { throw error; } return value; }

        /**
         * Accepts the bootstrap result only if it is a CallSite whose target type equals args[2];
         * Errors pass through unchanged and other Throwables are wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bs, Object... args) {
            try {
                Object site = bs.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
         static Object constant(MethodHandle bs, Object... args) {
            try {
                MethodType type = bs.type();
                // Rejects a handle that cannot take a Lookup first; args must follow the order
                // lookup, name, type, data, as the load methods pass them.
                if (type.parameterCount() < 2 || type.parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle of the requested class makes invoke convert the result to
                // that type, so a mismatched result fails here rather than at the caller's cast.
                return MethodHandles.identity((Class<?>) args[2]).invoke(bs.invokeWithArguments(args));
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Keeps an existing LinkageError cause as is; otherwise picks the matching error, falling
         * back to IncompatibleClassChangeError, with the original cause attached.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError le = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) le = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) le = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) le = new NoSuchFieldError(e.getMessage());
            le.initCause(e.getCause() == null ? e : e.getCause());
            return le;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }

    private static String loadName() {
        Linkage c;
        // Only the first call finds the slot empty and decodes; the value, or a LinkageError from
        // decoding, is then stored through keep.
        if ((c = Linkage.cells.get(0)) == null) {
            try {
                c = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(0, null, e);
            }
        }
        return (String) c.get();
    }
    private static MethodHandle bootstrapHandle() {
        Linkage c;
        if ((c = Linkage.cells.get(1)) == null) {
            try {
                // Every constant load calls this, so a failed lookup stored in slot 1 makes each
                // later load throw that same error.
                c = Linkage.keep(1, MethodHandles.lookup()
                        .findStatic(BossAttackPattern.class, "", MethodType.methodType(Object.class,
                                new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class})),
                        null);
            } catch (ReflectiveOperationException e) {
                // Reflective exceptions go through failure so the slot only ever holds a
                // LinkageError.
                c = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                c = Linkage.keep(1, null, e);
            }
        }
        return (MethodHandle) c.get();
    }
    /**
     * Same pattern as loadName with int.class, so the value comes from two packed chars and is
     * unboxed by the cast.
     */
    private static int loadCount() {
        Linkage c;
        if ((c = Linkage.cells.get(2)) == null) {
            try {
                c = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(2, null, e);
            }
        }
        return (int) c.get();
    }
    private static int loadDelay() {
        Linkage c;
        if ((c = Linkage.cells.get(3)) == null) {
            try {
                c = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(3, null, e);
            }
        }
        return (int) c.get();
    }
    private static int loadDuration() {
        Linkage c;
        if ((c = Linkage.cells.get(4)) == null) {
            try {
                c = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(4, null, e);
            }
        }
        return (int) c.get();
    }
    /**
     * The four label loaders are called from build rather than at class initialization, so their
     * slots fill on the first build call.
     */
    private static String loadLabelA() {
        Linkage c;
        if ((c = Linkage.cells.get(5)) == null) {
            try {
                c = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(5, null, e);
            }
        }
        return (String) c.get();
    }
    private static String loadLabelB() {
        Linkage c;
        if ((c = Linkage.cells.get(6)) == null) {
            try {
                c = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(6, null, e);
            }
        }
        return (String) c.get();
    }
    private static String loadLabelC() {
        Linkage c;
        if ((c = Linkage.cells.get(7)) == null) {
            try {
                c = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(7, null, e);
            }
        }
        return (String) c.get();
    }
    private static String loadLabelD() {
        Linkage c;
        if ((c = Linkage.cells.get(8)) == null) {
            try {
                c = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = Linkage.keep(8, null, e);
            }
        }
        return (String) c.get();
    }
}
