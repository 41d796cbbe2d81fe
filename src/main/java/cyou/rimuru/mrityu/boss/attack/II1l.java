package cyou.rimuru.mrityu.boss.attack;

import java.util.List;

import net.minecraft.class_243;

// Hazard shape of an attack event: the block cells (x, z) it covers once placed by the move's context.
// Shapes anchor at a target point of the context (by index) or at a given position; the parameters the
// cell test does not read are the shape's look, kept as given.
public abstract class II1l {
    public abstract boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z);

    // Bearing of a horizontal offset in degrees, as a yaw (0 = +z, 90 = -x), wrapped; world yaw, so that a
    // shape and the caster's strikes on the same angles agree.
    public static double do__16(class_243 offset, cyou.rimuru.mrityu.boss.attack.IlII.Caster caster) {
        return do__17(Math.toDegrees(Math.atan2(-offset.field_1352, offset.field_1350)));
    }

    // Wraps degrees to [-180, 180).
    public static double do__17(double deg) {
        double d = (deg + 180.0) % 360.0;
        return (d < 0.0 ? d + 360.0 : d) - 180.0;
    }

    static class_243 point(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int index) {
        class_243[] points = ctx.do__3();
        return points == null || index < 0 || index >= points.length ? null : points[index];
    }

    static double distance(double cx, double cz, int x, int z) {
        return Math.hypot(x + 0.5 - cx, z + 0.5 - cz);
    }

    static double bearing(double cx, double cz, int x, int z) {
        return do__16(new class_243(x + 0.5 - cx, 0.0, z + 0.5 - cz), null);
    }

    // Disc around a target point.
    public static final class IIl1 extends II1l {
        final int point;
        final double radius;

        public IIl1(int point, double radius) {
            this.point = point;
            this.radius = radius;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            return p != null && distance(p.field_1352, p.field_1350, x, z) <= this.radius;
        }
    }

    // Several shapes at once.
    public static final class IlI1 extends II1l {
        final II1l[] parts;

        public IlI1(II1l[] parts) {
            this.parts = parts;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            for (II1l part : this.parts) {
                if (part != null && part.covers(ctx, x, z)) return true;
            }
            return false;
        }
    }

    // Straight line from a target point along a yaw in radians: half width, then the look, then its length.
    public static final class II11 extends II1l {
        final int point;
        final double angle;
        final double halfWidth;
        final double[] look;
        final int mode;
        final double length;

        public II11(int point, double angle, double halfWidth, double a, double b, double c, double d, int mode, double length) {
            this.point = point;
            this.angle = angle;
            this.halfWidth = halfWidth;
            this.look = new double[] {a, b, c, d};
            this.mode = mode;
            this.length = length;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            if (p == null) return false;
            double dx = x + 0.5 - p.field_1352;
            double dz = z + 0.5 - p.field_1350;
            double along = -Math.sin(this.angle) * dx + Math.cos(this.angle) * dz;
            double across = Math.cos(this.angle) * dx + Math.sin(this.angle) * dz;
            return along >= 0.0 && along <= this.length && Math.abs(across) <= this.halfWidth;
        }
    }

    // Discs of one radius at offsets from a target point, within a range of it.
    public static final class II1I extends II1l {
        final int point;
        final class_243[] offsets;
        final double radius;
        final boolean flag;
        final double range;

        public II1I(int point, class_243[] offsets, double radius, boolean flag, double range) {
            this.point = point;
            this.offsets = offsets;
            this.radius = radius;
            this.flag = flag;
            this.range = range;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            if (p == null || distance(p.field_1352, p.field_1350, x, z) > this.range) return false;
            for (class_243 off : this.offsets) {
                if (distance(p.field_1352 + off.field_1352, p.field_1350 + off.field_1350, x, z) <= this.radius) return true;
            }
            return false;
        }
    }

    // Annular sector at an offset from a target point: radii rIn..rOut, centred on a bearing, arc degrees wide.
    public static final class IIII extends II1l {
        final class_243 offset;
        final double rIn;
        final double rOut;
        final double angle;
        final double arc;
        final double[] look;
        final int point;

        public IIII(class_243 offset, double rIn, double rOut, double angle, double arc, double a, double b, int point) {
            this.offset = offset;
            this.rIn = rIn;
            this.rOut = rOut;
            this.angle = angle;
            this.arc = arc;
            this.look = new double[] {a, b};
            this.point = point;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            if (p == null) return false;
            double cx = p.field_1352 + this.offset.field_1352;
            double cz = p.field_1350 + this.offset.field_1350;
            double d = distance(cx, cz, x, z);
            return d >= this.rIn && d <= this.rOut && Math.abs(do__17(bearing(cx, cz, x, z) - this.angle)) <= this.arc / 2.0;
        }
    }

    // Sweeps from a target point out to a radius, along bearings in degrees, each halfWidth degrees to a side.
    public static final class IlII extends II1l {
        final int point;
        final double start;
        final double turn;
        final double reach;
        final double[] look;
        final double[] angles;
        final double halfWidth;

        public IlII(int point, double start, double turn, double reach, double a, double b, double c, double[] angles, double halfWidth) {
            this.point = point;
            this.start = start;
            this.turn = turn;
            this.reach = reach;
            this.look = new double[] {a, b, c};
            this.angles = angles;
            this.halfWidth = halfWidth;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            if (p == null || distance(p.field_1352, p.field_1350, x, z) > Math.max(this.start, this.reach)) return false;
            double side = bearing(p.field_1352, p.field_1350, x, z);
            for (double a : this.angles) {
                if (Math.abs(do__17(side - a)) <= this.halfWidth) return true;
            }
            return false;
        }
    }

    // Concentric bands around a target point: band wide, repeating every period, the parity-th band of each.
    public static final class III1 extends II1l {
        final int point;
        final double band;
        final double period;
        final int parity;
        final double range;

        public III1(int point, double band, double period, int parity, double range) {
            this.point = point;
            this.band = band;
            this.period = period;
            this.parity = parity;
            this.range = range;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            if (p == null) return false;
            double d = distance(p.field_1352, p.field_1350, x, z);
            double m = d % this.period;
            return d <= this.range && m >= this.parity * this.band && m < (this.parity + 1) * this.band;
        }
    }

    // Spawned hazard: seed, radius, then its look and behaviour values as given, and its heading.
    public static final class IlIl extends II1l {
        final int point;
        final int seed;
        final double radius;
        final double[] look;
        final boolean flag;
        final int count;
        final double angle;

        public IlIl(int point, int seed, double radius, double a, double b, double c, double d, double e, boolean flag,
                double f, int count, double g, double angle) {
            this.point = point;
            this.seed = seed;
            this.radius = radius;
            this.look = new double[] {a, b, c, d, e, f, g};
            this.flag = flag;
            this.count = count;
            this.angle = angle;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            return p != null && distance(p.field_1352, p.field_1350, x, z) <= this.radius;
        }
    }

    // A hazard spec placed at a position.
    public static final class IIIl extends II1l {
        final class_243 pos;
        final IlIl spec;

        public IIIl(class_243 pos, IlIl spec) {
            this.pos = pos;
            this.spec = spec;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            return distance(this.pos.field_1352, this.pos.field_1350, x, z) <= this.spec.radius;
        }
    }

    // Box of the given sizes centred at an offset from a target point.
    public static final class IIlI extends II1l {
        final int point;
        final class_243 offset;
        final double sizeX;
        final double sizeY;
        final double sizeZ;
        final double yaw;
        final class_243 look;

        public IIlI(int point, class_243 offset, double sizeX, double sizeY, double sizeZ, double yaw, class_243 look) {
            this.point = point;
            this.offset = offset;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.sizeZ = sizeZ;
            this.yaw = yaw;
            this.look = look;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            class_243 p = point(ctx, this.point);
            return p != null && Math.abs(x + 0.5 - p.field_1352 - this.offset.field_1352) <= this.sizeX / 2.0
                    && Math.abs(z + 0.5 - p.field_1350 - this.offset.field_1350) <= this.sizeZ / 2.0;
        }
    }

    // Columns rising on a path, each with its ground height; covers the cells within radius of a column.
    public static final class IIll extends II1l {
        final List<cyou.rimuru.mrityu.Il1lI.IIII.IIII_2> columns;
        final int[] heights;
        final double radius;
        final double rise;

        public IIll(List<cyou.rimuru.mrityu.Il1lI.IIII.IIII_2> columns, int[] heights, double radius, double rise) {
            this.columns = columns;
            this.heights = heights;
            this.radius = radius;
            this.rise = rise;
        }

        public boolean covers(cyou.rimuru.mrityu.boss.attack.IlII.II11 ctx, int x, int z) {
            for (cyou.rimuru.mrityu.Il1lI.IIII.IIII_2 c : this.columns) {
                if (Math.hypot(x - c.do_(), z - c.if_()) <= this.radius) return true;
            }
            return false;
        }
    }
}
