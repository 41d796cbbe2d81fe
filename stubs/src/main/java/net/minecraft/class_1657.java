// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): profile, inventory, abilities, hunger, experience, stats.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hunger = new class_1702();
    private final class_1796 cooldowns = new class_1796();
    final Map<Object, Integer> stats = new HashMap<>();
    boolean spectator;
    public int field_7520;
    public float field_7510;
    public int field_7495;

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    // Removes curse-of-vanishing items before the inventory drops (no item here carries enchantments).
    protected void method_16080() {
    }

    public void method_7322(float exhaustion) {
        hunger.exhaustion += exhaustion;
    }

    public float method_7261(float tickDelta) {
        return 1.0F;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    public boolean method_7325() {
        return spectator;
    }

    // Sets the last death position (not kept: nothing reads it here).
    public void method_43120(Optional<class_4208> pos) {
    }

    public void method_7339(class_2960 stat, int amount) {
        stats.merge(stat, amount, Integer::sum);
    }

    public void method_7281(class_2960 stat) {
        method_7339(stat, 1);
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void method_7266(class_3445<?> stat) {
        stats.remove(stat);
    }
}
