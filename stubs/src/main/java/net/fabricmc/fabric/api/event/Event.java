// Stand-in for Fabric API's Event: keeps listeners by phase; invoker() calls every kept listener, phase by phase.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.class_2960;

public final class Event<T> {
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final List<class_2960> phases = new ArrayList<>(List.of(DEFAULT_PHASE));
    private final Map<class_2960, List<T>> listeners = new HashMap<>();
    private final List<class_2960[]> orderings = new ArrayList<>();
    private T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        update();
    }

    public T invoker() {
        return invoker;
    }

    public void register(T listener) {
        register(DEFAULT_PHASE, listener);
    }

    public void register(class_2960 phase, T listener) {
        if (!phases.contains(phase)) phases.add(phase);
        listeners.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
        update();
    }

    /** Listeners of phase {@code first} run before those of phase {@code second}. */
    public void addPhaseOrdering(class_2960 first, class_2960 second) {
        for (class_2960 phase : List.of(first, second)) if (!phases.contains(phase)) phases.add(phase);
        orderings.add(new class_2960[]{first, second});
        update();
    }

    // Phases in the order first seen, each moved behind the phases ordered before it (a cycle is cut).
    @SuppressWarnings("unchecked")
    private void update() {
        List<class_2960> left = new ArrayList<>(phases);
        List<T> ordered = new ArrayList<>();
        while (!left.isEmpty()) {
            class_2960 next = left.stream()
                    .filter(p -> orderings.stream().noneMatch(o -> o[1].equals(p) && left.contains(o[0])))
                    .findFirst().orElse(left.get(0));
            left.remove(next);
            ordered.addAll(listeners.getOrDefault(next, List.of()));
        }
        invoker = invokerFactory.apply(ordered.toArray((T[]) Array.newInstance(type, 0)));
    }
}
