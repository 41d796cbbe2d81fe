package cyou.rimuru.mrityu.Il1lI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class IIIlITest {
    /** An effect that lives three ticks and records what the manager asks of it. */
    static class ThreeTicks extends IIlII {
        static final List<Integer> ages = new ArrayList<>();
        static int endings;

        ThreeTicks() {
            super(null);
        }

        @Override
        protected int do__3() {
            return 3;
        }

        @Override
        protected void do__6(class_310 client, class_638 world, int age) {
            ages.add(age);
        }

        @Override
        protected void do__8() {
            endings++;
        }
    }

    /**
     * Made without its constructor: an effect is built from a skill packet, and the packet class reads
     * a hidden constant (its id) as it loads.
     */
    private static ThreeTicks newEffect() throws ReflectiveOperationException {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (ThreeTicks) unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), ThreeTicks.class);
    }

    @Test
    void anEffectRunsWithItsAgeUntilItsLifetimeEnds() throws ReflectiveOperationException {
        class_310 client = new class_310(320, 240);
        client.field_1687 = new class_638();
        ThreeTicks effect = newEffect();
        IIIlI.do__2(effect);
        for (int i = 0; i < 5; i++) {
            IIIlI.tick(client);
        }
        assertEquals(List.of(0, 1, 2), ThreeTicks.ages);
        assertEquals(1, ThreeTicks.endings);
        assertTrue(effect.int__2());
    }
}
