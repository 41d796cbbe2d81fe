package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Server-to-client start of a skill visual: skill index, source entity id, start and end points, yaw,
 * start tick, skill parameters and three trailing values.
 */
public final class I11Il {
    public static final RimuPacket<I11Il> do__6 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I11Il.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I11Il.class, I11Il::write, I11Il::read);

    private final int skill;
    private final int sourceId;
    private final double x1, y1, z1, x2, y2, z2;
    private final float yaw;
    private final long startTick;
    private final int[] params;
    private final int extra;
    private final float scale1, scale2;

    public I11Il(int skill, int sourceId, double x1, double y1, double z1, double x2, double y2, double z2,
            float yaw, long startTick, int[] params, int extra, float scale1, float scale2) {
        this.skill = skill;
        this.sourceId = sourceId;
        this.x1 = x1;
        this.y1 = y1;
        this.z1 = z1;
        this.x2 = x2;
        this.y2 = y2;
        this.z2 = z2;
        this.yaw = yaw;
        this.startTick = startTick;
        this.params = params;
        this.extra = extra;
        this.scale1 = scale1;
        this.scale2 = scale2;
    }

    private static I11Il read(class_2540 buf) {
        int skill = buf.method_10816();
        int sourceId = buf.method_10816();
        double[] points = new double[6];
        for (int i = 0; i < points.length; i++) {
            points[i] = Double.longBitsToDouble(buf.readLong());
        }
        float yaw = buf.readFloat();
        long startTick = buf.readLong();
        int[] params = new int[buf.method_10816()];
        for (int i = 0; i < params.length; i++) {
            params[i] = buf.method_10816();
        }
        return new I11Il(skill, sourceId, points[0], points[1], points[2], points[3], points[4], points[5],
                yaw, startTick, params, buf.method_10816(), buf.readFloat(), buf.readFloat());
    }

    private void write(class_2540 buf) {
        buf.method_10804(this.skill);
        buf.method_10804(this.sourceId);
        for (double value : new double[]{this.x1, this.y1, this.z1, this.x2, this.y2, this.z2}) {
            buf.method_52974(Double.doubleToLongBits(value));
        }
        buf.method_52941(this.yaw);
        buf.method_52974(this.startTick);
        buf.method_10804(this.params.length);
        for (int param : this.params) {
            buf.method_10804(param);
        }
        buf.method_10804(this.extra);
        buf.method_52941(this.scale1);
        buf.method_52941(this.scale2);
    }

    public float do__6() {
        return this.yaw;
    }

    public long do__7() {
        return this.startTick;
    }

    public int[] do__8() {
        return this.params;
    }

    public int do__4() {
        return this.skill;
    }

    public int if__4() {
        return this.sourceId;
    }

    public double do__5() {
        return this.x1;
    }

    public double if__5() {
        return this.y1;
    }

    public double for__5() {
        return this.z1;
    }

    public double int__5() {
        return this.x2;
    }

    public double new__5() {
        return this.y2;
    }

    public double try__5() {
        return this.z2;
    }

    public float if__6() {
        return this.scale1;
    }
}
