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

public abstract sealed class Illl permits II1l {

    public static final int MIN_PRIORITY = minPriority();

    private final UUID uuid;
    private final int id;

    protected class_1937 world;

    // Own random source

    private final class_5819 random = class_5819.method_43047();

    // Position

    private double x;
    private double y;
    private double z;

    public double prevX;
    public double prevY;
    public double prevZ;

    // Rotation
    public float yaw;
    public float prevYaw;
    public float bodyYaw;
    public float prevBodyYaw;
    public float headYaw;

    public int age;
    public int cooldown;
    public int variant;

    private boolean removed;
    private final boolean clientSide;

    // Client-side interpolation

    private double targetX;
    private double targetY;
    private double targetZ;
    private float targetYaw;
    private int interpolationSteps;

    int teleports;

    final Set<UUID> seen = new HashSet<>();

    byte[] bytes;

    double cachedX, cachedY, cachedZ;
    float cachedYaw;
    int cachedTicks, cachedFlags;

    protected Illl(class_1937 world, UUID uuid, int id) {
        this.world = world;
        this.uuid = uuid;
        this.id = id;
        this.clientSide = world.field_9236;
    }

    protected final boolean isClientSide() {
        return clientSide;
    }

    // ── Abstract / virtual API ────────────────────────────────────────────

    public abstract int priority();

    public abstract float width();

    public abstract float height();

    public float eyeHeight() {
        return height() * 0.85f;
    }

    public boolean canBreakBlocks() {
        return false;
    }

    public class_238 boundingBox() {
        return hitbox();
    }

    public boolean onDamage(class_3218 world, class_1282 source, float amount, class_243 pos) {
        return false;
    }

    public boolean onDamage(class_3218 world, class_1282 source, float amount, class_243 pos, boolean blocked) {
        return onDamage(world, source, amount, pos);
    }

    public void tick() {
        age++;
        if (cooldown > 0) cooldown--;
    }

    // Client-side interpolation tick
    public void tickInterpolated() {
        prevX = x;
        prevY = y;
        prevZ = z;
        prevYaw = yaw;
        prevBodyYaw = bodyYaw;
        if (interpolationSteps > 0) {
            double f = 1.0 / interpolationSteps;
            x += (targetX - x) * f;
            y += (targetY - y) * f;
            z += (targetZ - z) * f;
            float yawDelta = class_3532.method_15393(targetYaw - yaw);
            float newYaw = yaw + yawDelta * (float) f;
            yaw = newYaw;
            bodyYaw = newYaw;
            headYaw = newYaw;
            interpolationSteps--;
        }
        age++;
        if (cooldown > 0) cooldown--;
    }

    public abstract void writeState(class_2540 buf);

    protected abstract void readState(class_2540 buf);

    public boolean shouldSync() {
        return false;
    }

    // ── Read-only accessors ────────────────────────────────────────────

    public final UUID getUuid() {
        return uuid;
    }

    public final int getId() {
        return id;
    }

    public final class_1937 getWorld() {
        return world;
    }

    // Returns the entity's own random instance.

    public final class_5819 getRandom() {
        return random;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final double getZ() {
        return z;
    }

    public final class_243 getPos() {
        return new class_243(x, y, z);
    }

    public final class_243 getLerpedPos(float partialTicks) {
        return new class_243(
                class_3532.method_16436(partialTicks, prevX, x),
                class_3532.method_16436(partialTicks, prevY, y),
                class_3532.method_16436(partialTicks, prevZ, z)
        );
    }

    public final class_2338 getBlockPos() {
        return class_2338.method_49637(x, y, z);
    }

    public final float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
        this.bodyYaw = yaw;
        this.headYaw = yaw;
    }

    public final float getWidth() {
        return width();
    }

    public final float getHeight() {
        return height();
    }

    public final class_238 hitbox() {
        double halfWidth = width() * 0.5;
        return new class_238(x - halfWidth, y, z - halfWidth, x + halfWidth, y + height(), z + halfWidth);
    }

    public final class_243 getEyePos() {
        return new class_243(x, y + eyeHeight(), z);
    }

    public final class_243 getLerpedEyePos(float partialTicks) {
        return getLerpedPos(partialTicks).method_1031(0, eyeHeight(), 0);
    }

    // ── Mutating API ──────────────────────────────────────────────────────

    public void setPos(double x, double y, double z) {
        if (!clientSide && l11l.do__7(positionGuard()))
            return;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void setPos(class_243 pos) {
        setPos(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void setPosAndPrev(class_243 pos) {
        if (!clientSide && l11l.do__7(velocityGuard()))
            return;
        setPos(pos);
        prevX = pos.field_1352;
        prevY = pos.field_1351;
        prevZ = pos.field_1350;
        teleports++;
    }

    // ── Utility ──────────────────────────────────────────────────────────

    public final double distanceSqr(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public final double distanceSqr(class_243 pos) {
        return distanceSqr(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public final double distanceSqr(class_1297 entity) {
        return distanceSqr(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    public final double distance(class_1297 entity) {
        return Math.sqrt(distanceSqr(entity));
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isActive() {
        return !removed;
    }

    public void markRemoved() {
        if (!clientSide && l11l.do__7(flagGuard()))
            return;
        removed = true;
    }

    public final void setTarget(double tx, double ty, double tz, float tYaw, boolean absolute, boolean forcePos) {
        if (!clientSide) {
            TamperWatch.trespass(stateGuard());
            return;
        }
        if (absolute || forcePos) {
            this.x = tx;
            this.y = ty;
            this.z = tz;
            this.prevX = tx;
            this.prevY = ty;
            this.prevZ = tz;
            this.yaw = tYaw;
            this.prevYaw = tYaw;
            this.bodyYaw = tYaw;
            this.prevBodyYaw = tYaw;
            this.headYaw = tYaw;
            interpolationSteps = 0;
        } else {
            this.targetX = tx;
            this.targetY = ty;
            this.targetZ = tz;
            this.targetYaw = tYaw;
            interpolationSteps = 2;
        }
    }

    // ── Serialization ─────────────────────────────────────────────────────

    final void writeBase(class_2540 buf) {
        buf.method_10804(age);
        buf.method_10804(cooldown);
        buf.method_10804(variant);
    }

    final void readBase(class_2540 buf) {
        age = buf.method_10816();
        cooldown = buf.method_10816();
        variant = buf.method_10816();
    }

    public final void receive(class_2540 buf) {
        if (!clientSide) {
            TamperWatch.trespass(packetGuard());
            return;
        }
        readBase(buf);
        readState(buf);
    }

    public final void removeOnClient() {
        if (clientSide) removed = true;
    }

    // Decodes constants; the class name and constant name seed the key stream.
    private static Object qoJ(java.lang.invoke.MethodHandles.Lookup lookup, String name, Class<?> expected, String encoded) {
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode();
        seed = seed ^ 0x9FA2BC04;
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] ^= seed >>> 16;
        }
        if (expected == long.class) return (long) data[0] << 48 | (long) data[1] << 32 | (long) data[2] << 16 | data[3];
        if (expected == int.class) return data[0] << 16 | data[1];
        return new String(data).intern();
    }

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

        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError linkage) return linkage;
            LinkageError converted = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) converted = new IllegalAccessError(error.getMessage());
            if (error instanceof NoSuchMethodException) converted = new NoSuchMethodError(error.getMessage());
            if (error instanceof NoSuchFieldException) converted = new NoSuchFieldError(error.getMessage());
            converted.initCause(error.getCause() == null ? error : error.getCause());
            return converted;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
