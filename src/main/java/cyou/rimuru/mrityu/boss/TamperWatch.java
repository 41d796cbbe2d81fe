package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.ModLog;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The tamper reporter: logs every finding of the checks and counts them per server run. */
public final class TamperWatch {
    public static final ModLog do_ = MrityuDemo.LOGGER;

    private static final AtomicInteger reports = new AtomicInteger();

    private TamperWatch() {}

    /** At each server stop, logs how many findings the run had and starts the count again. */
    public static void do_() {
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            int count = reports.getAndSet(0);
            if (count > 0) do_.warn("tamper: {} findings this run", count);
        });
    }

    public static void trespass(String what) {
        reports.incrementAndGet();
        do_.warn("tamper: {}", what);
    }

    /** A finding about a boss entity, with the entity that caused it if known. */
    static void do__3(Illl entity, String what, class_1297 cause) {
        trespass(what + " [" + entity.do__2() + (cause == null ? "" : " by " + cause.method_5667()) + "]");
    }

    /** A finding about a fight: its boss, a detail and the player involved, if any. */
    static void do__5(MinecraftServer server, II1l boss, String what, Object detail, class_3222 player) {
        trespass(what + " [" + (boss == null ? "-" : boss.do__2()) + ", " + detail
                + (player == null ? "" : ", " + player.method_5667()) + "]");
    }

    /** A finding about a player. */
    static void do__10(String what, class_3222 player) {
        trespass(what + " [" + player.method_5667() + "]");
    }

    /** A boss entity's tick failed. */
    static void do__18(Illl entity, String what, Throwable error) {
        reports.incrementAndGet();
        do_.error("tamper: {} [{}]", what, entity.do__2(), error);
    }

    /** A stored boss record was entered again: the same one, or a different one when {@code differs}. */
    static void do__19(UUID id, boolean differs) {
        if (differs) trespass("stored record of " + id + " differs");
    }
}
