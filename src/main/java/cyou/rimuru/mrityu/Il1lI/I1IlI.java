package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Server-to-client spawn (kind 0) or update (kinds 1, 2) of a boss puppet with its position, yaw and state
 * bytes; kind 3 removes it and carries only the ids.
 */
public record I1IlI(int entityId, int type, int kind, UUID uuid, double x, double y, double z, float yaw,
        byte[] extra) {
    private static final int REMOVE = 3;
    public static final RimuPacket<I1IlI> do__6 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I1IlI.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I1IlI.class, I1IlI::write, I1IlI::read);

    /** The removal of puppet {@code entityId} of {@code type}. */
    public static I1IlI do_(int entityId, int type) {
        return new I1IlI(entityId, type, REMOVE, null, 0, 0, 0, 0, new byte[0]);
    }

    private static I1IlI read(class_2540 buf) {
        int entityId = buf.method_10816();
        int type = buf.method_10816();
        int kind = buf.readByte();
        if (kind == REMOVE) {
            return do_(entityId, type);
        }
        UUID uuid = buf.method_10790();
        double x = Double.longBitsToDouble(buf.readLong());
        double y = Double.longBitsToDouble(buf.readLong());
        double z = Double.longBitsToDouble(buf.readLong());
        float yaw = buf.readFloat();
        byte[] extra = new byte[buf.method_10816()];
        buf.method_52979(extra);
        return new I1IlI(entityId, type, kind, uuid, x, y, z, yaw, extra);
    }

    private void write(class_2540 buf) {
        buf.method_10804(this.entityId);
        buf.method_10804(this.type);
        buf.method_52997(this.kind);
        if (this.kind == REMOVE) {
            return;
        }
        buf.method_10797(this.uuid);
        buf.method_52974(Double.doubleToLongBits(this.x));
        buf.method_52974(Double.doubleToLongBits(this.y));
        buf.method_52974(Double.doubleToLongBits(this.z));
        buf.method_52941(this.yaw);
        buf.method_10804(this.extra.length);
        buf.method_52983(this.extra);
    }
}
