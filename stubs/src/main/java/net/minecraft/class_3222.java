// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a player on a server, with its network handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987 = new class_3244(this);
    private class_2338 spawnPoint;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
        server.field_4550.players.add(this);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        field_13987.messages.add(message);
    }

    public class_2338 method_26280() {
        return spawnPoint;
    }

    // Where the player respawns: its spawn point, else the overworld's surface at 0, 0.
    public class_5454 method_60590(boolean alive, class_5454.class_9823 transition) {
        class_3218 world = server.method_30002();
        class_243 pos = spawnPoint != null ? class_243.method_24953(spawnPoint)
                : new class_243(0.5, world.method_8624(class_2902.class_2903.field_13197, 0, 0), 0.5);
        return new class_5454(world, pos, class_243.field_1353, 0.0F, 0.0F, false);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_48105(world, x, y, z, Set.of(), yaw, pitch);
    }

    // Moves the player into the world at the position; a flag makes that rotation relative.
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        if (method_37908() != world) {
            ((class_3218) method_37908()).field_18261.remove(this);
            world.field_18261.add(this);
            method_5866(world);
        }
        method_5814(x, y, z);
        method_36456(flags.contains(class_2709.field_12401) ? method_36454() + yaw : yaw);
        method_36457(flags.contains(class_2709.field_12397) ? method_36455() + pitch : pitch);
        return true;
    }

    // Tilts the player's screen by sending the damage tilt to its connection.
    public void method_48761(double x, double z) {
        field_13987.method_14364(new class_8043(this));
    }
}
