package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/** Server-to-client hit on a boss: target id, attacker id (-1 for none), damage, hit point and hit kind. */
public final class I1Ill {
    public static final RimuPacket<I1Ill> do__3 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I1Ill.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I1Ill.class, I1Ill::write, I1Ill::read);

    private final int entityId;
    private final int attackerId;
    private final float damage;
    private final float x;
    private final float y;
    private final float z;
    private final int kind;

    public I1Ill(int entityId, int attackerId, float damage, float x, float y, float z, int kind) {
        this.entityId = entityId;
        this.attackerId = attackerId;
        this.damage = damage;
        this.x = x;
        this.y = y;
        this.z = z;
        this.kind = kind;
    }

    private static I1Ill read(class_2540 buf) {
        return new I1Ill(buf.method_10816(), buf.method_10816(), buf.readFloat(),
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.method_10816());
    }

    private void write(class_2540 buf) {
        buf.method_10804(this.entityId);
        buf.method_10804(this.attackerId);
        buf.method_52941(this.damage);
        buf.method_52941(this.x);
        buf.method_52941(this.y);
        buf.method_52941(this.z);
        buf.method_10804(this.kind);
    }

    public int do__3() {
        return this.entityId;
    }

    public int if_() {
        return this.attackerId;
    }

    public float do__4() {
        return this.damage;
    }

    public float if__2() {
        return this.x;
    }

    public float for_() {
        return this.y;
    }

    public float int_() {
        return this.z;
    }

    public int for__2() {
        return this.kind;
    }
}
