package cyou.rimuru.mrityu.boss.attack;

import java.util.function.BiPredicate;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

// Server-side world effects of attack moves: they carve the arena's blocks (set them to air) in the cells
// they hit, through the world; the arena ledger sees the changes and restores them after the fight.
public final class IIIl {
    private IIIl() {
    }

    // One ray along the ground from the origin, on a yaw in radians, at block height y.
    public static void do__2(class_3218 world, class_243 origin, double angle, double length, double width, int y) {
        line(world, origin, angle, length, width, y, false);
    }

    // One beam from the origin on a yaw in radians; down to block height y, from the surface if through.
    public static void do__3(class_3218 world, class_243 origin, double yaw, double length, double width, int y, boolean through) {
        line(world, origin, yaw, length, width, y, through);
    }

    // A crater of the given radius and depth around a point.
    public static void do__5(class_3218 world, class_243 point, double radius, int depth) {
        disc(world, point, radius, depth, null, 1.0);
    }

    // Strikes the cells within size of the origin that pass the filter, a density share of them, to a depth.
    public static void do__7(class_3218 world, class_243 origin, double size, double density, int depth, BiPredicate<Integer, Integer> filter) {
        disc(world, origin, size, depth, filter, density);
    }

    // Realises a hazard spec at each position within range of the caster: the cells it covers (as II1l.IIIl)
    // lose their top block.
    public static void do__8(class_3218 world, II1l.IlIl spec, IlII.Caster caster, class_243[] positions, double range) {
        class_243 from = caster.for__2();
        for (class_243 pos : positions) {
            if (pos == null || Math.hypot(pos.field_1352 - from.field_1352, pos.field_1350 - from.field_1350) > range) continue;
            disc(world, pos, spec.radius, 1, null, 1.0);
        }
    }

    // Marks the cells within range of the centre that pass the filter (all of them when it is null): each
    // loses its top block.
    public static void do__9(class_3218 world, class_243 centre, double range, BiPredicate<Integer, Integer> filter) {
        disc(world, centre, range, 1, filter, 1.0);
    }

    private static void disc(class_3218 world, class_243 c, double radius, int depth, BiPredicate<Integer, Integer> filter, double density) {
        int key = IIll.do__3(Double.doubleToLongBits(c.field_1352) * 31 + Double.doubleToLongBits(c.field_1350));
        int r = (int) Math.ceil(radius);
        int bx = (int) Math.floor(c.field_1352);
        int bz = (int) Math.floor(c.field_1350);
        for (int x = bx - r; x <= bx + r; x++) {
            for (int z = bz - r; z <= bz + r; z++) {
                if (II1l.distance(c.field_1352, c.field_1350, x, z) > radius) continue;
                if (filter != null && !filter.test(x, z)) continue;
                if (density < 1.0 && IIll.do__2(x, z, key, 0) >= density) continue;
                int top = cyou.rimuru.mrityu.Il1lI.IIll.do__7(world, x, z) - 1;
                clear(world, x, z, top, top - depth + 1);
            }
        }
    }

    private static void line(class_3218 world, class_243 origin, double yaw, double length, double width, int y, boolean through) {
        double dx = -Math.sin(yaw);
        double dz = Math.cos(yaw);
        for (double t = 0.0; t <= length; t += 0.5) {
            for (double s = -width; s <= width; s += 0.5) {
                int x = (int) Math.floor(origin.field_1352 + dx * t + dz * s);
                int z = (int) Math.floor(origin.field_1350 + dz * t - dx * s);
                int top = through ? cyou.rimuru.mrityu.Il1lI.IIll.do__7(world, x, z) - 1 : y;
                clear(world, x, z, top, y);
            }
        }
    }

    private static void clear(class_3218 world, int x, int z, int top, int bottom) {
        class_2680 air = class_2246.field_10124.method_9564();
        for (int y = top; y >= bottom; y--) {
            class_2338 pos = new class_2338(x, y, z);
            if (!world.method_8320(pos).method_26215()) {
                world.method_8652(pos, air, 3);
            }
        }
    }
}
