// Stand-in for Minecraft's ServerLightingProvider (intermediary class_3227): records light work and completes it when run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_3227 {
    final List<class_2338> checked = new ArrayList<>();
    private final List<CompletableFuture<?>> pending = new ArrayList<>();

    public void method_15513(class_2338 pos) {
        checked.add(pos.method_10062());
    }

    public CompletableFuture<?> method_53694(int chunkX, int chunkZ) {
        CompletableFuture<?> future = new CompletableFuture<>();
        pending.add(future);
        return future;
    }

    // Runs the queued light work; returns how many items it finished.
    public int method_17303() {
        int done = checked.size() + pending.size();
        checked.clear();
        List<CompletableFuture<?>> run = new ArrayList<>(pending);
        pending.clear();
        run.forEach(f -> f.complete(null));
        return done;
    }
}
