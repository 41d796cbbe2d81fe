/*
 * Keeps a boss entity's own position, previous-tick position, yaws, tick counters and removed
 * flag, separate from the game's entity class. On the server, the position, velocity and removal
 * setters first call l11l.do__7 with a guard string and skip the change when it returns true.
 * Clients instead receive state through setTarget and receive, which report through
 * TamperWatch.trespass and return if called on the server. setTarget either snaps to a position or
 * queues a two-tick interpolation that char__2 consumes each tick. MIN_PRIORITY and the guard
 * strings are resolved lazily through a bootstrap handle and cached once per slot in Linkage,
 * failures included.
 */
package cyou.rimuru.mrityu.boss;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Sealed, so II1l is the only permitted direct subclass and every abstract hook below is
 * implemented there.
 */
public abstract sealed class Illl permits II1l {

    /**
     * Resolved during class initialisation; if the linkage fails, the cached LinkageError is an
     * Error, so it propagates out of class initialisation unchanged.
     */
    public static final int MIN_PRIORITY = minPriority();

    private final UUID uuid;
    private final int id;

    protected class_1937 do__3;

    // Own random source

    private final class_5819 random = class_5819.method_43047();

    // Position

    private double x;
    private double y;
    private double z;

    /**
     * Previous-tick position: char__2 copies the current position here before moving, and do__12
     * interpolates from these values towards x, y and z.
     */
    public double int_;
    public double new_;
    public double try_;

    // Rotation
    public float else_;
    public float enum_;
    public float goto_;
    public float char_;
    public float headYaw;

    /**
     * catch_ counts up every tick and class_ counts down to zero; all three counters are synced to
     * clients by for__3 and readBase.
     */
    public int catch_;
    public int class_;
    public int const_;

    private boolean removed;
    /**
     * Fixed at construction from the world's field_9236; every guarded method branches on it.
     */
    private final boolean clientSide;

    // Client-side interpolation

    private double targetX;
    private double targetY;
    private double targetZ;
    private float targetYaw;
    /**
     * Client ticks left to reach the target; setTarget sets it to 2 for smooth moves and 0 for
     * snaps.
     */
    private int interpolationSteps;

    /**
     * Counts the new_ calls that got past the velocity guard.
     */
    int false_;

    final Set<UUID> do__8 = new HashSet<>();

    byte[] do__9;

    double byte_, case__2, char__2;
    float long_;
    int float_, final_;

    protected Illl(class_1937 world, UUID uuid, int id) {
        this.do__3 = world;
        this.uuid = uuid;
        this.id = id;
        this.clientSide = world.field_9236;
    }

    protected final boolean class_() {
        return clientSide;
    }

    // ── Abstract / virtual API ────────────────────────────────────────────

    public abstract int do__3();

    public abstract float do__4();

    public abstract float if__2();

    /**
     * Eye height is 85% of the height, e.g. a height of 4.0 gives 3.4; if__6 and getLerpedEyePos
     * add it to y.
     */
    public float for__2() {
        return if__2() * 0.85f;
    }

    public boolean break_() {
        return false;
    }

    /**
     * Defaults to the axis-aligned hitbox; subclasses may widen it.
     */
    public class_238 if__5() {
        return hitbox();
    }

    /**
     * The default damage hook accepts no damage; do__6 forwards here and ignores the blocked flag
     * unless overridden.
     */
    public boolean do__5(class_3218 world, class_1282 source, float amount, class_243 pos) {
        return false;
    }

    public boolean do__6(class_3218 world, class_1282 source, float amount, class_243 pos, boolean blocked) {
        return do__5(world, source, amount, pos);
    }

    /**
     * Server-side tick: age goes up and class_ goes down but never below zero.
     */
    public void case__2() {
        catch_++;
        if (class_ > 0) class_--;
    }

    // Client-side interpolation tick
    public void char__2() {
        // The old state is saved first so this tick's render lerp runs from the old position to
        // the new one.
        int_ = x;
        new_ = y;
        try_ = z;
        enum_ = else_;
        char_ = goto_;
        if (interpolationSteps > 0) {
            // Each step covers 1/steps of the remaining gap: with x=0, target 10 and 2 steps, x
            // becomes 5, then f=1.0 lands exactly on 10.
            double f = 1.0 / interpolationSteps;
            x += (targetX - x) * f;
            y += (targetY - y) * f;
            z += (targetZ - z) * f;
            // method_15393 wraps the difference into -180..180, so 170 to -170 turns 20 degrees
            // the short way instead of -340.
            float yawDelta = class_3532.method_15393(targetYaw - else_);
            float newYaw = else_ + yawDelta * (float) f;
            else_ = newYaw;
            goto_ = newYaw;
            headYaw = newYaw;
            interpolationSteps--;
        }
        // The same counter update as case__2, so client ages stay in step with the server between
        // syncs.
        catch_++;
        if (class_ > 0) class_--;
    }

    public abstract void do__7(class_2540 buf);

    protected abstract void if__4(class_2540 buf);

    public boolean int__2() {
        return false;
    }

    // ── Read-only accessors ────────────────────────────────────────────

    public final UUID do__2() {
        return uuid;
    }

    public final int else_() {
        return id;
    }

    public final class_1937 do__8() {
        return do__3;
    }

    // Returns the entity's own random instance.

    public final class_5819 do__9() {
        return random;
    }

    public final double do__10() {
        return x;
    }

    public final double if_() {
        return y;
    }

    public final double for_() {
        return z;
    }

    public final class_243 do__11() {
        return new class_243(x, y, z);
    }

    /**
     * partialTicks 0 gives the previous-tick position and 1 gives the current one; method_16436
     * blends linearly between them.
     */
    public final class_243 do__12(float partialTicks) {
        return new class_243(
                class_3532.method_16436(partialTicks, int_, x),
                class_3532.method_16436(partialTicks, new_, y),
                class_3532.method_16436(partialTicks, try_, z)
        );
    }

    public final class_2338 do__13() {
        return class_2338.method_49637(x, y, z);
    }

    public final float byte_() {
        return else_;
    }

    /**
     * Sets all three yaws but leaves the previous-tick values, so the renderer still blends the
     * turn.
     */
    public void if__3(float yaw) {
        this.else_ = yaw;
        this.goto_ = yaw;
        this.headYaw = yaw;
    }

    public final float getWidth() {
        return do__4();
    }

    public final float getHeight() {
        return if__2();
    }

    /**
     * Centred on x/z with its bottom at y: width 2 and height 3 at (10,64,10) give (9,64,9) to
     * (11,67,11).
     */
    public final class_238 hitbox() {
        double halfWidth = do__4() * 0.5;
        return new class_238(x - halfWidth, y, z - halfWidth, x + halfWidth, y + if__2(), z + halfWidth);
    }

    public final class_243 if__6() {
        return new class_243(x, y + for__2(), z);
    }

    public final class_243 getLerpedEyePos(float partialTicks) {
        return do__12(partialTicks).method_1031(0, for__2(), 0);
    }

    // ── Mutating API ──────────────────────────────────────────────────────

    public void do__14(double x, double y, double z) {
        // The guard applies only on the server; client-side writes always go through.
        if (!clientSide && l11l.do__7(positionGuard()))
            return;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void int_(class_243 pos) {
        do__14(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /**
     * Moves and then sets the previous position to the same point, so the next render frame does
     * not animate the jump.
     */
    public void new_(class_243 pos) {
        if (!clientSide && l11l.do__7(velocityGuard()))
            return;
        // The move goes through do__14, which checks the position guard; the previous-position
        // copy and false_ below depend only on the velocity guard.
        int_(pos);
        int_ = pos.field_1352;
        new_ = pos.field_1351;
        try_ = pos.field_1350;
        false_++;
    }

    // ── Utility ──────────────────────────────────────────────────────────

    public final double distanceSqr(double px, double py, double pz) {
        // Squared distance avoids a square root; if__8 takes the root when a real distance is
        // needed.
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public final double distanceSqr(class_243 pos) {
        return distanceSqr(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public final double do__17(class_1297 entity) {
        return distanceSqr(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    public final double if__8(class_1297 entity) {
        return Math.sqrt(do__17(entity));
    }

    public boolean try_() {
        return removed;
    }

    public boolean new__2() {
        return !removed;
    }

    public void if__9() {
        // Server removal can be vetoed by the flag guard; client removal goes through
        // removeOnClient instead.
        if (!clientSide && l11l.do__7(flagGuard()))
            return;
        removed = true;
    }

    /**
     * Client-only entry for server position updates; calling it on the server reports and changes
     * nothing.
     */
    public final void setTarget(double tx, double ty, double tz, float tYaw, boolean absolute, boolean forcePos) {
        if (!clientSide) {
            TamperWatch.trespass(stateGuard());
            return;
        }
        // A snap writes both current and previous values and clears the interpolation, so nothing
        // is blended across the jump.
        if (absolute || forcePos) {
            this.x = tx;
            this.y = ty;
            this.z = tz;
            this.int_ = tx;
            this.new_ = ty;
            this.try_ = tz;
            this.else_ = tYaw;
            this.enum_ = tYaw;
            this.goto_ = tYaw;
            this.char_ = tYaw;
            this.headYaw = tYaw;
            interpolationSteps = 0;
        } else {
            // Otherwise the target is stored and char__2 reaches it over the next two ticks.
            this.targetX = tx;
            this.targetY = ty;
            this.targetZ = tz;
            this.targetYaw = tYaw;
            interpolationSteps = 2;
        }
    }

    // ── Serialization ─────────────────────────────────────────────────────

    final void for__3(class_2540 buf) {
        // Written as variable-length ints in the fixed order that readBase reads back; reordering
        // either side corrupts every field after it.
        buf.method_10804(catch_);
        buf.method_10804(class_);
        buf.method_10804(const_);
    }

    final void readBase(class_2540 buf) {
        catch_ = buf.method_10816();
        class_ = buf.method_10816();
        const_ = buf.method_10816();
    }

    public final void receive(class_2540 buf) {
        if (!clientSide) {
            TamperWatch.trespass(packetGuard());
            return;
        }
        // The three base counters come first, then the subclass's if__4 reads whatever payload
        // follows them.
        readBase(buf);
        if__4(buf);
    }

    public final void removeOnClient() {
        if (clientSide) removed = true;
    }

    // Decodes constants; the class name and constant name seed the key stream.
    private static Object qoJ(java.lang.invoke.MethodHandles.Lookup lookup, String name, Class<?> expected, String encoded) {
        // Each char is XORed with the top 16 bits of a linear congruential step seeded from the
        // caller class name and the constant name, so the same text decodes differently per class
        // and name.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode();
        seed = seed ^ 0x9FA2BC04;
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] ^= seed >>> 16;
        }
        // A long is packed from the first four chars and an int from the first two, high bits
        // first; anything else becomes an interned String.
        if (expected == long.class) return (long) data[0] << 48 | (long) data[1] << 32 | (long) data[2] << 16 | data[3];
        if (expected == int.class) return data[0] << 16 | data[1];
        return new String(data).intern();
    }

    /**
     * Slot 0 caches the result; the bootstrap handle comes from slot 1, and a LinkageError is
     * cached, so every later call rethrows it.
     */
    private static int minPriority() {
        Linkage hybridLink = Linkage.cells.get(0);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(0, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(0, null, e);
            }
        }
        return (int) hybridLink.get();
    }

    /**
     * Looks up a static method of this class with the four-argument type from bootstrapType;
     * reflective failures are converted by Linkage.failure before caching.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        Linkage hybridLink = Linkage.cells.get(1);
        if (hybridLink == null) {
            try {
                hybridLink = Linkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(Illl.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                hybridLink = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(1, null, e);
            }
        }
        return (java.lang.invoke.MethodHandle) hybridLink.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] params = {java.lang.invoke.MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return java.lang.invoke.MethodType.methodType(Object.class, params);
    }

    /**
     * Each guard string has its own slot (2 to 6) and follows the same resolve-once,
     * cache-result-or-error pattern as minPriority.
     */
    private static String positionGuard() {
        Linkage hybridLink = Linkage.cells.get(2);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(2, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(2, null, e);
            }
        }
        return (String) hybridLink.get();
    }

    private static String velocityGuard() {
        Linkage hybridLink = Linkage.cells.get(3);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(3, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(3, null, e);
            }
        }
        return (String) hybridLink.get();
    }

    private static String flagGuard() {
        Linkage hybridLink = Linkage.cells.get(4);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(4, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(4, null, e);
            }
        }
        return (String) hybridLink.get();
    }

    private static String stateGuard() {
        Linkage hybridLink = Linkage.cells.get(5);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(5, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(5, null, e);
            }
        }
        return (String) hybridLink.get();
    }

    private static String packetGuard() {
        Linkage hybridLink = Linkage.cells.get(6);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(6, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(6, null, e);
            }
        }
        return (String) hybridLink.get();
    }

    /**
     * A write-once slot cache: compareAndSet lets the first writer win a race, and later callers
     * return whatever entry is stored.
     */
    private static final class Linkage {
        static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(7);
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

        /**
         * Requires the handle to return a CallSite whose target type equals the third argument;
         * Errors pass through and other throwables become BootstrapMethodError.
         */
        static Object site(java.lang.invoke.MethodHandle handle, Object... args) {
            try {
                Object value = handle.invokeWithArguments(args);
                if (!(value instanceof java.lang.invoke.CallSite callSite)) {
                    throw new ClassCastException();
                }
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return value;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Checks that the handle takes a Lookup first, then passes the result through an identity
         * handle for the class given as the third argument, so a result of the wrong type fails.
         */
        static Object constant(java.lang.invoke.MethodHandle handle, Object... args) {
            try {
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError subtype, reusing a LinkageError
         * cause when there is one.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError linkage) return linkage;
            LinkageError converted = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) converted = new IllegalAccessError(error.getMessage());
            if (error instanceof NoSuchMethodException) converted = new NoSuchMethodError(error.getMessage());
            if (error instanceof NoSuchFieldException) converted = new NoSuchFieldError(error.getMessage());
            converted.initCause(error.getCause() == null ? error : error.getCause());
            return converted;
        }

        /**
         * Rethrows any Throwable, checked or not, through an unchecked generic cast.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
