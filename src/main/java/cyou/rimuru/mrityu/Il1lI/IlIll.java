/*
 * Computes layout and animation curves for a four-slot radial selector and draws it: a ring near
 * the right edge of the screen and four labelled boxes that orbit the ring. Times are in
 * milliseconds, measured from entry (enterMs) against a planned exit time (exitAt). do__3 uses do_
 * for placement and do__2 for the ring's rotation, then moves each box from its own slot angle
 * either toward the slot chosen for it in choices or half a turn away when cancel is set. Timing
 * offsets and label texts come from cached constant cells that are linked lazily on first use.
 */
package cyou.rimuru.mrityu.Il1lI;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_332;

public final class IlIll {
    /**
     * Both public fields are filled from cells 0 and 2 when the class initializes; cell 1 holds
     * the bootstrap handle.
     */
    public static final long do_ = constant$0();
    public static final long if_ = constant$1();

    private IlIll() {
    }

    /**
     * Returns {centerX, centerY, diameter}; on a 1920x1080 screen the diameter is 1080 * 0.085 =
     * 91.8, the center x is 1920 - 211.14 = 1708.86 and the center y is 626.4.
     */
    public static float[] do_(int screenWidth, int screenHeight) {
        float diameter = Math.min(screenWidth, screenHeight) * 0.085F;
        return new float[]{screenWidth - diameter * 2.3F, screenHeight * 0.58F, diameter};
    }

    /**
     * The reveal ramps over 420 ms after an offset, and the conceal ramps over the 420 ms that end
     * at exitAt minus two offsets. With cancel, the reveal climbs to 2 in two overshooting steps
     * and the conceal is halved, so the result ranges from 0 to 2 instead of 0 to 1.
     */
    public static float do__2(long enterMs, long exitAt, boolean cancel) {
        float reveal = clamp((enterMs - constant$2()) / 420.0F);
        float conceal = clamp((enterMs - (exitAt - constant$3() - constant$4())) / 420.0F);
        return (cancel ? overshoot(reveal, 2) : overshoot(reveal, 1)) * (1.0F - overshoot(conceal, cancel ? 2 : 1) / (cancel ? 2.0F : 1.0F));
    }

    public static void do__3(class_332 context, long enterMs, long exitAt, boolean cancel, int choices, int screenWidth, int screenHeight) {
        float[] layout = do_(screenWidth, screenHeight);
        // Fades in with an ease over the first 160 ms and fades out linearly over 300 ms after
        // exitAt.
        float alpha = easeOutCubic(enterMs / 160.0F) * (1.0F - clamp((enterMs - exitAt) / 300.0F));
        // Nearly invisible frames are skipped entirely.
        if (alpha <= 0.01F) return;
        float split = do__2(enterMs, exitAt, cancel);
        // One unit of split is a quarter turn, so a cancelled split of 2 rotates by pi.
        float angle = split * 1.5707964F;
        float centerX = Math.round(layout[0]);
        float centerY = Math.round(layout[1]);
        // The radius grows from 60% to 100% of the layout diameter as alpha rises to 1.
        float radius = Math.round(layout[2] * (0.6F + 0.4F * alpha));
        // The rotation is passed as a fraction of a full turn.
        cyou.rimuru.mrityu.client.boss.Il1I.do__8(context, centerX, centerY, radius, angle / 6.2831855F, 0.0F, 5, 0, alpha);
        String[] labels = new String[]{constant$5(), constant$6(), constant$7(), constant$8()};
        // Same ramp shape as do__2 but with its own offsets, and without overshoot; it drives how
        // far each box has moved along its orbit.
        float selection = clamp((enterMs - constant$9()) / 420.0F)
                * (1.0F - clamp((enterMs - (exitAt - constant$10() - constant$11())) / 420.0F));
        // Box size is 48% of the radius and never less than 10 px.
        int inner = Math.max(10, Math.round(radius * 0.48F));
        for (int slot = 0; slot < 4; slot++) {
            // Each slot reads its own 2-bit target from choices: with choices = 27 (binary 00 01
            // 10 11), slot 0 targets 3, slot 1 targets 2, slot 2 targets 1 and slot 3 targets 0.
            int target = choices >> slot * 2 & 3;
            float sourceAngle = angle(slot);
            // Normalizing the delta makes each box take the shorter way around; with cancel, the
            // target is simply the opposite side of the ring.
            float delta = normalizeAngle((cancel ? sourceAngle + 3.1415927F : angle(target)) - sourceAngle);
            float orbit = sourceAngle + delta * easeOutCubic(selection);
            // Rounding keeps boxes on whole pixels, and subtracting half the box size centers the
            // box on its orbit point just outside the ring.
            float x = Math.round(centerX + (float) Math.cos(orbit) * (radius + 2.0F) - inner * 0.5F);
            float y = Math.round(centerY + (float) Math.sin(orbit) * (radius + 2.0F) - inner * 0.5F);
            cyou.rimuru.mrityu.client.boss.Il1I.do__7(context, x, y, inner, inner, 0, 0, 0.0F, 1.0F, 0.95F * alpha);
            cyou.rimuru.mrityu.client.boss.Il1I.do__13(context, x - 1.0F, y - 1.0F, inner + 2.0F, inner + 2.0F, 15922681, 4673115, alpha);
            cyou.rimuru.mrityu.client.boss.Il1I.do__14(context, lII11.IIII.for_, labels[slot], x + inner * 0.5F,
                    y + Math.round(inner * 0.5F) + 2.0F, 0.5F, 0.7F, 0.0F,
                    slot == 0 ? 15779936 : 16775920, alpha);
        }
    }

    /**
     * With screen y growing downward, slot 0 sits above the center, slot 1 to the left, slot 2
     * below and any other slot to the right.
     */
    private static float angle(int slot) {
        return switch (slot) {
            case 0 -> -1.5707964F;
            case 1 -> 3.1415927F;
            case 2 -> 1.5707964F;
            default -> 0.0F;
        };
    }

    private static float clamp(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    /**
     * Input is clamped to 0..1 first; 0.5 maps to 1 - 0.125 = 0.875.
     */
    private static float easeOutCubic(float value) {
        float inverse = 1.0F - clamp(value);
        return 1.0F - inverse * inverse * inverse;
    }

    /**
     * Splits the range into equal segments and adds one overshooting curve per segment. With steps
     * 2 and value 0.75, scaled is 1.5, step is 1, and the result is 1 + overshoot(0.5) = 1.6625.
     * The min keeps value 1 in the last segment, so it yields steps - 1 + 1 = steps.
     */
    private static float overshoot(float value, int steps) {
        float scaled = clamp(value) * steps;
        int step = Math.min(steps - 1, (int) Math.floor(scaled));
        return step + overshoot(Math.min(1.0F, scaled - step));
    }

    /**
     * Rises linearly to 1.06 at 0.8, then eases back down so that 1.0 maps to exactly 1.0.
     */
    private static float overshoot(float value) {
        if (value < 0.8F) return value / 0.8F * 1.06F;
        return 1.06F - 0.06F * easeOutCubic((value - 0.8F) / 0.2F);
    }

    private static float normalizeAngle(float angle) {
        // Java's % keeps the sign of a negative dividend, hence the correction below. The result
        // lies in [-pi, pi): 3pi/2 becomes pi/2 after the remainder and -pi/2 after the shift.
        float value = (float) (((angle + Math.PI) % (Math.PI * 2.0D)));
        if (value < 0.0F) value += 6.2831855F;
        return value - 3.1415927F;
    }

    // Bootstrap that decodes the stored constants of this class.
    private static Object oWb(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // Same decoding as in the sibling class, but with a different XOR seed constant.
        int state = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x24da1205;
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            state = state * 1103515245 + 12345;
            chars[index] ^= state >>> 16;
        }
        if (type == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Each constant method owns one cell; a cached LinkageError is rethrown on every call.
     */
    private static long constant$0() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (long) linked.get();
    }

    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(IlIll.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static long constant$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$2() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$3() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        return (long) linked.get();
    }

    private static String constant$5() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$6() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$7() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$8() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    private static long constant$9() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$10() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        return (long) linked.get();
    }

    private static long constant$11() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        return (long) linked.get();
    }

    // Lazily linked, cached results of the constant bootstraps.
    private static final class Linkage$ {
        /**
         * Thirteen cells: cell 1 is the bootstrap handle and the others are the twelve constants.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(13);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The first result stored in a cell wins, and every caller gets that same stored instance.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The produced call site's target type must equal the requested MethodType.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The decoded Object is adapted to the requested type, so a long request needs a
                // value that unboxes to long.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the underlying cause when present, otherwise the reflective exception
            // itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any Throwable without declaring it, since the generic cast is unchecked.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
