package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class IIlI1Test {
    private static final Method REBUILD;
    private static final Field PENDING;
    private static final Field QUEUED;

    static {
        try {
            REBUILD = IIlI1.class.getDeclaredMethod("rebuildSlot", class_638.class, int.class, int.class, int.class,
                    boolean.class);
            REBUILD.setAccessible(true);
            PENDING = IIlI1.class.getDeclaredField("pendingCount");
            PENDING.setAccessible(true);
            QUEUED = IIlI1.class.getDeclaredField("queued");
            QUEUED.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Rebuilds the slot of chunk (x, z) after a flush and returns how many tiles then wait for upload. */
    private static int rebuild(class_638 world, int x, int z, boolean forced) throws ReflectiveOperationException {
        PENDING.setInt(null, 0);
        java.util.Arrays.fill((boolean[]) QUEUED.get(null), false);
        REBUILD.invoke(null, world, x, z, Math.floorMod(z, 32) * 32 + Math.floorMod(x, 32), forced);
        return PENDING.getInt(null);
    }

    @Test
    void onlyTilesWhoseHeightsChangedAreUploaded() throws ReflectiveOperationException {
        class_638 world = new class_638();
        world.method_8497(3, 5);
        world.method_8652(new class_2338(50, 70, 85), class_2246.field_10340.method_9564(), 2);
        assertEquals(1, rebuild(world, 3, 5, false));
        assertEquals(0, rebuild(world, 3, 5, false));
        assertEquals(1, rebuild(world, 3, 5, true));
        world.method_8652(new class_2338(50, 71, 85), class_2246.field_10340.method_9564(), 2);
        assertEquals(1, rebuild(world, 3, 5, false));
        assertEquals(0, rebuild(world, 3, 5, false));
    }
}
