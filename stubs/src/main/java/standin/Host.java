// Stand-in for the Fabric host (loader and game): starts the mod as fabric.mod.json declares it, then runs a stand-in server.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import cyou.rimuru.rimulib.client.net.RimuNetClient;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static final int TICKS = 3;

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (Reader in = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        String id = mod.get("id").getAsString();
        String version = mod.get("version").getAsString();
        FabricLoader.getInstance().addMod(new ModContainer(new ModMetadata(id, new Version(version))));
        System.out.println("host: loaded mod " + id + " " + version);

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        class_310 client = entrypoints.has("client") ? new class_310(854, 480) : null;
        for (String kind : new String[]{"main", "client"}) {
            if (!entrypoints.has(kind)) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                step(kind + " entry point " + name, () -> {
                    Object instance = Class.forName(name).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) instance).onInitialize();
                    else ((ClientModInitializer) instance).onInitializeClient();
                });
            }
        }

        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, class_1937.field_25179);
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "player"));
        if (client != null) RimuNetClient.connect(player);
        step("ServerWorldEvents.LOAD", () -> ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world));
        step("ServerLifecycleEvents.SERVER_STARTED", () -> ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server));
        step("player joins (ServerEntityEvents.ENTITY_LOAD)", () -> world.method_8649(player));
        for (int tick = 1; tick <= TICKS; tick++) {
            String at = "tick " + tick + ": ";
            boolean ok = step(at + "ServerTickEvents.START_SERVER_TICK", () -> ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server))
                    && step(at + "server tick", server::method_3748)
                    && step(at + "ServerTickEvents.END_WORLD_TICK", () -> ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world))
                    && step(at + "ServerTickEvents.END_SERVER_TICK", () -> ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server))
                    && (client == null || step(at + "ClientTickEvents.END_CLIENT_TICK", () -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)));
            if (!ok) {
                System.out.println("host: ticking stopped at tick " + tick);
                break;
            }
        }
        server.method_3747();
        step("ServerLifecycleEvents.SERVER_STOPPING", () -> ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server));
        step("ServerLifecycleEvents.SERVER_STOPPED", () -> ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server));
    }

    private interface Step {
        void run() throws Exception;
    }

    // Runs one host step and prints whether it returned or where it stopped (each cause with its first frame outside the JDK).
    private static boolean step(String what, Step step) {
        try {
            step.run();
            System.out.println("host: " + what + ": done");
            return true;
        } catch (Throwable e) {
            System.out.println("host: " + what + ": stopped");
            for (Throwable t = e; t != null; t = t.getCause()) {
                System.out.println("    " + t);
                Arrays.stream(t.getStackTrace()).filter(f -> !f.getClassName().matches("(java|jdk|sun)\\..*"))
                        .findFirst().ifPresent(f -> System.out.println("        at " + f));
            }
            return false;
        }
    }
}
