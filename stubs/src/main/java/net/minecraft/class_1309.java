// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health (a data-tracker entry), absorption,
// status effects, hurt and death timers, damage tracker, active item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private static final class_2940<Float> field_6247 = new class_2940<>(9);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final class_1283 damageTracker = new class_1283(this);
    private float absorption;
    private float maxHealth = 20.0F;
    private class_1799 activeItem = class_1799.field_8037;
    private boolean fallFlying;
    private boolean sleeping;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private int armor;
    private class_1282 field_6276;
    private long field_6226;
    public int field_6213;
    public int field_6235;
    public int field_6254;
    public int field_6008;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        dataTracker.method_12778(field_6247, maxHealth);
    }

    // Takes the damage: records it and lowers the health; false when invulnerable, dead or, in a server world,
    // vetoed by an ALLOW_DAMAGE listener.
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5655() || !method_5805()
                || method_37908() instanceof class_3218 && !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        field_6276 = source;
        field_6226 = method_37908() == null ? 0 : method_37908().method_8510();
        damageTracker.method_5547(source, amount);
        method_6033(method_6032() - amount);
        return true;
    }

    // Plays the hurt sound (the stand-in has no sound output).
    protected void method_6013(class_1282 source) {
    }

    protected class_3414 method_6002() {
        return null;
    }

    public float method_6032() {
        return dataTracker.method_12789(field_6247);
    }

    public void method_6033(float health) {
        dataTracker.method_12778(field_6247, class_3532.method_15363(health, 0.0F, maxHealth));
    }

    public float method_6063() {
        return maxHealth;
    }

    public float method_6067() {
        return absorption;
    }

    public void method_6073(float absorption) {
        this.absorption = Math.max(0.0F, absorption);
    }

    public float method_52541() {
        return maxHealth;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && method_6032() > 0.0F;
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public boolean method_6012() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public java.util.Collection<class_1293> method_6026() {
        return effects.values();
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public int method_6096() {
        return armor;
    }

    public class_1283 method_6066() {
        return damageTracker;
    }

    // Takes knockback: pushes the velocity away from (x, z) by the strength.
    public void method_6005(double strength, double x, double z) {
        class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
                v.field_1350 / 2 - push.field_1350);
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    // The active hand, stuck arrows and stingers and the attacker are set and not kept: nothing reads them here.
    public void method_6019(class_1268 hand) {
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public void method_6021() {
        activeItem = class_1799.field_8037;
    }

    public boolean method_6128() {
        return fallFlying;
    }

    public void method_23670() {
        fallFlying = false;
    }

    public void method_6097(int arrows) {
    }

    public void method_21755(int stingers) {
    }

    public void method_6015(class_1309 attacker) {
    }

    public boolean method_6113() {
        return sleeping;
    }

    public void method_18400() {
        sleeping = false;
    }

    public double method_26825(class_6880<class_1320> attribute) {
        return attribute.comp_349().defaultValue;
    }
}
