// Stand-in for Minecraft's Entity (intermediary class_1297): id, UUID, world, position, velocity, rotation, flags,
// data tracker; holds Fabric attachments.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;

public class class_1297 implements AttachmentTarget {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_5529 removalReason;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean onGround;
    private int air = 300;
    private class_1297 vehicle;
    protected final class_2945 dataTracker = new class_2945();
    public boolean field_6037;
    public float field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void method_5866(class_1937 world) {
        this.world = world;
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_30950(float tickDelta) {
        return pos;
    }

    public class_243 method_33571() {
        return pos.method_1031(0, method_17682() * 0.85, 0);
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public int method_31477() {
        return class_3532.method_15357(pos.field_1352);
    }

    public int method_31479() {
        return class_3532.method_15357(pos.field_1350);
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public double method_5707(class_243 v) {
        return pos.method_1025(v);
    }

    public double method_5649(double x, double y, double z) {
        return pos.method_1025(new class_243(x, y, z));
    }

    public double method_5858(class_1297 other) {
        return method_5707(other.pos);
    }

    public float method_17681() {
        return type.width;
    }

    public float method_17682() {
        return type.height;
    }

    public class_238 method_5829() {
        double w = method_17681() / 2;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + method_17682(), pos.field_1350 + w);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    // Whether the eyes are in a fluid of the tag (no tag data is loaded here, so never).
    public boolean method_5777(class_6862<class_3611> fluidTag) {
        return false;
    }

    // Head and body yaw, sneaking, fire and frozen ticks and the change listener are set and not kept: nothing reads them here.
    public void method_5847(float headYaw) {
    }

    public void method_5636(float bodyYaw) {
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public class_5529 method_35049() {
        return removalReason;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    // Marks the entity removed and drops it from its server world's lists.
    public void method_5650(class_5529 reason) {
        this.removalReason = reason;
        if (world instanceof class_3218 serverWorld) {
            serverWorld.remove(this);
        }
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public void method_31744(class_5569 listener) {
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void method_5660(boolean sneaking) {
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_38785() {
        this.field_6017 = 0;
    }

    public void method_5646() {
    }

    public void method_32317(int ticks) {
    }

    public int method_5669() {
        return air;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    public int method_5748() {
        return 300;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public void method_5848() {
        this.vehicle = null;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(type.name);
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    public String method_5820() {
        return method_5477().getString();
    }

    // Loads what the NBT holds of position ("Pos"), velocity ("Motion"), rotation ("Rotation") and flags.
    public void method_5651(class_2487 nbt) {
        double[] p = doubles(nbt, "Pos");
        if (p != null) {
            method_5814(p[0], p[1], p[2]);
        }
        double[] m = doubles(nbt, "Motion");
        if (m != null) {
            method_18800(m[0], m[1], m[2]);
        }
        double[] r = doubles(nbt, "Rotation");
        if (r != null) {
            yaw = (float) r[0];
            pitch = (float) r[1];
        }
        noGravity = nbt.method_10580("NoGravity") instanceof class_2514 n && n.method_10701() != 0;
        invulnerable = nbt.method_10580("Invulnerable") instanceof class_2514 n && n.method_10701() != 0;
    }

    // Writes the entity's id and what method_5651 reads back; false, writing nothing, once it is removed.
    public boolean method_5662(class_2487 nbt) {
        if (method_31481()) {
            return false;
        }
        nbt.method_10566("id", class_2519.method_23256("minecraft:" + type.name));
        nbt.method_10566("Pos", list(pos.field_1352, pos.field_1351, pos.field_1350));
        nbt.method_10566("Motion", list(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        nbt.method_10566("Rotation", list(yaw, pitch));
        nbt.method_10566("NoGravity", new class_2514((byte) (noGravity ? 1 : 0)));
        nbt.method_10566("Invulnerable", new class_2514((byte) (invulnerable ? 1 : 0)));
        return true;
    }

    private static class_2499 list(double... values) {
        class_2499 list = new class_2499();
        for (double value : values) {
            list.add(new class_2514(value));
        }
        return list;
    }

    private static double[] doubles(class_2487 nbt, String key) {
        if (!(nbt.method_10580(key) instanceof class_2499 list)) {
            return null;
        }
        double[] out = new double[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i) instanceof class_2514 n ? n.method_10702().doubleValue() : 0;
        }
        return out.length >= 2 ? out : null;
    }

    // Emits a game event (the stand-in has no listeners for them).
    public void method_32876(class_5712 event) {
    }

    public enum class_5529 {
        field_26998,
        field_26999
    }
}
