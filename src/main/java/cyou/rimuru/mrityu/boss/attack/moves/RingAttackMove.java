/*
 * Defines one boss attack as a two-phase ring pattern. build drives a builder chain, and for each
 * phase addPhase attaches a bullet factory and a fire callback to every slot listed in that
 * phase's row of SLOTS, ANGLES and SIZES. Both callbacks aim at the first target in the context
 * and offset the base angle from the bearing between the context's position and that target. NAME,
 * MOVE_ID and the builder's strings are lazily resolved constants, computed once by a bootstrap
 * handle and cached per index in DynamicLink cells.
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
import cyou.rimuru.mrityu.boss.attack.IIIl;
import cyou.rimuru.mrityu.boss.attack.IlII;
import cyou.rimuru.mrityu.boss.attack.IlIl;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public final class RingAttackMove {
    /**
     * Initialising NAME first resolves the bootstrap handle and stores it in cell 1, so MOVE_ID
     * and the string loaders reuse it instead of looking it up again.
     */
    public static final String NAME = RingAttackMove.loadName();
    public static final int MOVE_ID = RingAttackMove.loadMoveId();
    public static final double SPEED = 4.5;
    public static final double WIDTH = 2.25;
    public static final double PITCH = -96.0;
    private static final double HEIGHT = 36.0;
    private static final double THICKNESS = 1.0;
    private static final double DEPTH = 3.0;
    private static final double RANGE = 192.0;
    /**
     * These three tables are parallel and indexed by phase, then by entry. Phase 0 has one slot at
     * angle 0 with size 17. Phase 1 has slots 0 and 12 at 0 and π/3 radians, each size 8.5, so the
     * two sizes still sum to 17.
     */
    private static final int[][] SLOTS = new int[][]{{0}, {0, 12}};
    private static final double[][] ANGLES = new double[][]{{0.0}, {0.0, 1.0471975511965976}};
    private static final float[][] SIZES = new float[][]{{17.0f}, {8.5f, 8.5f}};

    private RingAttackMove() {
    }

    public static void build(IlIl registry) {
        // The loaders run in the order D, B, C, A as the chain needs them; the letters do not
        // follow call order.
        IlII.IIIl builder = IlII.do__21(IlII.IllI.if_, 12, RingAttackMove.loadStringD()).do__2(RingAttackMove.loadStringB(), RingAttackMove.loadStringC()).do__3(RingAttackMove.loadStringA()).do__4(30).if_(60).do__5(IIII.do__2(-24, 0.0f));
        RingAttackMove.addPhase(builder, 0);
        // The second stage repeats the first stage's settings with 26 in place of 30, and it must
        // sit between the two addPhase calls so phase 1 attaches after it.
        builder.for_(2).do__4(26).if_(60).do__5(IIII.do__2(-24, 0.0f));
        RingAttackMove.addPhase(builder, 1);
        registry.do__6(builder.do__7().if__4(3, 4).int__2().new_().byte_().case_());
    }

    private static void addPhase(IlII.IIIl b, int phase) {
        // Each phase is emitted twice: the first pass is preceded by for__2 and the second by
        // if__2, with identical slot entries.
        for (int side = 0; side < 2; ++side) {
            if (side == 0) {
                b.for__2();
            } else {
                b.if__2();
            }
            for (int i = 0; i < SLOTS[phase].length; ++i) {
                // Copied into a local so each lambda captures its own effectively final angle
                // rather than reading the tables later.
                double angle = ANGLES[phase][i];
                b.do__12(SLOTS[phase][i], 156, ctx -> RingAttackMove.ringBullet(ctx, angle), SIZES[phase][i], 0.0, 0);
                b.do__14(SLOTS[phase][i], ctx -> RingAttackMove.fire(ctx, angle));
            }
        }
    }

    private static II1l ringBullet(IlII.II11 ctx, double angle) {
        class_243 target = RingAttackMove.targetOf(ctx);
        // With no target the raw table angle is used as the yaw. Otherwise the angle is added to
        // the bearing, so in phase 1 the second bullet leads the first by π/3.
        double yaw = target == null ? angle : RingAttackMove.angleTo(ctx.do__2().for__2(), target) + angle;
        // These literals equal SPEED, THICKNESS, DEPTH, WIDTH, PITCH and HEIGHT in value, so
        // editing those fields does not change this call.
        return new II1l.II11(0, yaw, 4.5, 1.0, 3.0, 2.25, -96.0, 1, 36.0);
    }

    // Fires two opposite beams from the target's position.
    private static void fire(IlII.II11 ctx, double angle) {
        class_243 target = RingAttackMove.targetOf(ctx);
        // Unlike ringBullet, firing has no fallback direction and does nothing when no target
        // exists.
        if (target == null) {
            return;
        }
        double yaw = RingAttackMove.angleTo(ctx.do__2().for__2(), target) + angle;
        // The value read at the target's floored horizontal coordinates is shifted down by two,
        // since +1 then -3 gives a net -2.
        int z = cyou.rimuru.mrityu.Il1lI.IIll.do__7(ctx.do_(), class_3532.method_15357(target.field_1352), class_3532.method_15357(target.field_1350)) + 1 - 3;
        IIIl.do__3(ctx.do_(), target, yaw, 192.0, 4.5, z, true);
        // Adding π gives the exactly opposite heading, with the same range, speed and offset as
        // the first call.
        IIIl.do__3(ctx.do_(), target, yaw + Math.PI, 192.0, 4.5, z, true);
    }

    private static class_243 targetOf(IlII.II11 ctx) {
        class_243[] targets = ctx.do__3();
        // Returns the first element, or null when the array is null or empty.
        return targets != null && targets.length > 0 ? targets[0] : null;
    }

    public static double angleTo(class_243 from, class_243 to) {
        double dx = to.field_1352 - from.field_1352;
        double dz = to.field_1350 - from.field_1350;
        // When the points almost coincide horizontally (squared distance below 1e-6), atan2 is
        // skipped and the result is π/2. For example, dx=1, dz=0 gives atan2(-1,0) = -π/2, plus
        // π/2, which is 0, and dx=0, dz=1 gives π/2.
        double base = dx * dx + dz * dz < 1.0E-6 ? 0.0 : Math.atan2(-dx, dz);
        return base + Math.PI / 2;
    }

    public static double angleFor(IlII move, int index) {
        // The row is move.long_ - 1 clamped to 0..1, so long_ values of 0 or 1 pick phase 0 and
        // anything above picks phase 1. An index outside the row yields 0.0.
        double[] row = ANGLES[Math.max(0, Math.min(ANGLES.length - 1, move.long_ - 1))];
        if (index < 0) return 0.0;
        if (index >= row.length) return 0.0;
        return row[index];
    }

    // Bootstrap that decodes the encoded constants of this class.
    private static Object Gy(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // Because * and + bind tighter than ^, the seed is (classHash*31 + nameHash) XOR the
        // constant.
        int s = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x6624eda4;
        char[] chars = encoded.toCharArray();
        for (int k = 0; k < chars.length; ++k) {
            // Each character is XORed with bits 16–31 of a linear congruential step. A long needs
            // at least four characters and an int at least two, packed high half first.
            s = s * 1103515245 + 12345;
            chars[k] = (char)(chars[k] ^ s >>> 16);
        }
        if (type == Long.TYPE) {
            return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | (long)chars[3];
        }
        if (type == Integer.TYPE) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    private static String loadName() {
        DynamicLink c = DynamicLink.cells.get(0);
        if (c == null) {
            try {
                // A LinkageError is stored in the cell, so every later call rethrows that same
                // error instead of retrying.
                c = DynamicLink.keep(0, DynamicLink.constant(RingAttackMove.loadBootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(0, null, e);
            }
        }
        return (String)c.get();
    }

    private static MethodHandle loadBootstrap() {
        DynamicLink c = DynamicLink.cells.get(1);
        if (c == null) {
            try {
                // Looks up a static method of this class with Gy's parameter and return shape.
                // Reflective failures are converted to a LinkageError before caching.
                c = DynamicLink.keep(1, MethodHandles.lookup().findStatic(RingAttackMove.class, "", MethodType.methodType(Object.class, MethodHandles.Lookup.class, String.class, Class.class, String.class)), null);
            }
            catch (ReflectiveOperationException e) {
                c = DynamicLink.keep(1, null, DynamicLink.failure(e));
            } catch (LinkageError e) {
                c = DynamicLink.keep(1, null, e);
            }
        }
        return (MethodHandle)c.get();
    }

    private static int loadMoveId() {
        DynamicLink c = DynamicLink.cells.get(2);
        if (c == null) {
            try {
                c = DynamicLink.keep(2, DynamicLink.constant(RingAttackMove.loadBootstrap(), MethodHandles.lookup(), "", Integer.TYPE, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(2, null, e);
            }
        }
        return (Integer)c.get();
    }

    private static String loadStringA() {
        DynamicLink c = DynamicLink.cells.get(3);
        if (c == null) {
            try {
                c = DynamicLink.keep(3, DynamicLink.constant(RingAttackMove.loadBootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(3, null, e);
            }
        }
        return (String)c.get();
    }

    private static String loadStringB() {
        DynamicLink c = DynamicLink.cells.get(4);
        if (c == null) {
            try {
                c = DynamicLink.keep(4, DynamicLink.constant(RingAttackMove.loadBootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(4, null, e);
            }
        }
        return (String)c.get();
    }

    private static String loadStringC() {
        DynamicLink c = DynamicLink.cells.get(5);
        if (c == null) {
            try {
                c = DynamicLink.keep(5, DynamicLink.constant(RingAttackMove.loadBootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(5, null, e);
            }
        }
        return (String)c.get();
    }

    private static String loadStringD() {
        DynamicLink c = DynamicLink.cells.get(6);
        if (c == null) {
            try {
                c = DynamicLink.keep(6, DynamicLink.constant(RingAttackMove.loadBootstrap(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                c = DynamicLink.keep(6, null, e);
            }
        }
        return (String)c.get();
    }

    private static final class DynamicLink {
        /**
         * Seven cells, one per loader index 0–6.
         */
        static final AtomicReferenceArray<DynamicLink> cells = new AtomicReferenceArray<DynamicLink>(7);
        final Object value;
        final LinkageError error;

        DynamicLink(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static DynamicLink keep(int i, Object value, LinkageError error) {
            // compareAndSet keeps whichever entry is stored first, so threads that lose a race all
            // return the winner's value or error.
            cells.compareAndSet(i, null, new DynamicLink(value, error));
            return cells.get(i);
        }

        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object ... args) {
            try {
                Object out = bootstrap.invokeWithArguments(args);
                if (!(out instanceof CallSite)) throw new ClassCastException();
                // The call site is accepted only if its target's type equals args[2]. Errors pass
                // through unchanged and other throwables are wrapped in BootstrapMethodError.
                if (((CallSite)out).getTarget().type().equals(args[2])) return out;
                throw new WrongMethodTypeException();
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object ... args) {
            try {
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through identity of the requested type makes invoke cast or
                // unbox it, so an int constant must come back as an Integer or the call fails with
                // a wrapped ClassCastException.
                return MethodHandles.identity((Class)args[2]).invoke(bootstrap.invokeWithArguments(args));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError cause is returned as-is. Otherwise the error type narrows from
            // IncompatibleClassChangeError by exception kind, and the cause is e's cause, or e
            // itself when it has none.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError le = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                le = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                le = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                le = new NoSuchFieldError(e.getMessage());
            }
            le.initCause(e.getCause() == null ? e : (Throwable)e.getCause());
            return le;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // The unchecked cast to T lets any throwable, checked or not, propagate without a
            // throws clause. The method never returns normally.
            throw (T)t;
        }
    }
}
