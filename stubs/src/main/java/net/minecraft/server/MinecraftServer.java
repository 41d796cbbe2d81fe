// Stand-in for Minecraft's MinecraftServer: its worlds, players, tick count, save folder and task queue.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.stream.Stream;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_8915;

public class MinecraftServer implements java.util.concurrent.Executor {
    public final Map<class_5321<class_1937>, class_3218> field_4589 = new LinkedHashMap<>();
    public final class_3324 field_4550 = new class_3324();
    public final class_8915 tickManager = new class_8915();
    public int field_4572;
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Path saveDir;
    private final net.minecraft.class_5219 saveProperties = new net.minecraft.class_5219();
    private boolean running = true;
    private boolean stopped;
    private boolean paused;

    public class_3218 method_3847(class_5321<class_1937> key) {
        return field_4589.get(key);
    }

    public class_3218 method_30002() {
        return field_4589.get(class_1937.field_25179);
    }

    public Iterable<class_3218> method_3738() {
        return field_4589.values();
    }

    public class_3324 method_3760() {
        return field_4550;
    }

    public int method_3780() {
        return field_4572;
    }

    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    // Whether the profile is the host's (no host here: a stand-in server is dedicated-like).
    public boolean method_19466(com.mojang.authlib.GameProfile profile) {
        return false;
    }

    public net.minecraft.class_5219 method_27728() {
        return saveProperties;
    }

    public boolean method_3806() {
        return running;
    }

    public boolean method_3750() {
        return stopped;
    }

    public boolean method_3816() {
        return paused;
    }

    // The save folder is made under the temp dir when first asked for, and removed when the server stops.
    public Path method_27050(class_5218 path) {
        try {
            if (saveDir == null) {
                saveDir = Files.createTempDirectory("world");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return saveDir.resolve(path.toString()).normalize();
    }

    // Runs the task now on the server thread, else queues it for the next tick.
    @Override
    public void execute(Runnable task) {
        if (method_18854()) {
            task.run();
        } else {
            synchronized (tasks) {
                tasks.add(task);
            }
        }
    }

    // One server tick: counts it, advances each world's time and runs queued tasks.
    public void method_3748() {
        field_4572++;
        field_4589.values().forEach(class_3218::method_18765);
        for (Runnable task; (task = poll()) != null; ) {
            task.run();
        }
    }

    private Runnable poll() {
        synchronized (tasks) {
            return tasks.poll();
        }
    }

    // Stops the server: it no longer runs and counts as stopped; its save folder is removed.
    public void method_3747() {
        running = false;
        stopped = true;
        if (saveDir != null) {
            try (Stream<Path> files = Files.walk(saveDir)) {
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
