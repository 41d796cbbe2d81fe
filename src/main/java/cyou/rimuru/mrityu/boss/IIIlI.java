package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.MrityuDemo;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3230;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/** The arena dimension: its key, its chunk ticket, and the spots its puppets came from. */
public final class IIIlI {
    /** Key of the arena dimension. */
    public static final class_5321<class_1937> do_ =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60655(MrityuDemo.MOD_ID, "arena"));
    /** Ticket that keeps arena chunks loaded. */
    public static final class_3230<class_1923> do__2 =
            class_3230.method_20628(MrityuDemo.MOD_ID + "_arena", Comparator.comparingLong(class_1923::method_8324), 0);
    private static final Map<UUID, IIII> origins = new HashMap<>();

    private IIIlI() {
    }

    public static void do_() {
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> origins.clear());
    }

    /** Where the puppet stood before it entered the arena, or null. */
    static IIII do__2(II1l puppet) {
        return origins.get(puppet.do__2());
    }

    /** Whether the puppet is in the arena. */
    static boolean do__3(II1l puppet) {
        return puppet.do__8().method_27983() == do_;
    }

    /** Whether the puppet is parked: in the arena with nobody there; it is synced but not ticked. */
    static boolean for_(II1l puppet) {
        return do__3(puppet) && puppet.do__8().method_18456().isEmpty();
    }

    /** A parked puppet takes no hits. */
    static boolean if__2(II1l puppet) {
        return for_(puppet);
    }

    /** Takes the origin of a restored arena puppet from its record. */
    static void for__2(II1l puppet) {
        if (!do__3(puppet) || origins.containsKey(puppet.do__2())) {
            return;
        }
        I111 record = lIII.if__4(puppet.do__2());
        if (record.do__5 != null && record.do__5 != do_ && record.do__6 != null) {
            origins.put(puppet.do__2(), new IIII(record.do__5, record.do__6, record.do__7));
        }
    }

    /**
     * Drops the origins of puppets that are gone or have left the arena. With no puppet left in the
     * arena the fight there is over: the ledger puts the arena back.
     */
    static void do__19(MinecraftServer server) {
        origins.keySet().removeIf(uuid -> {
            II1l puppet = IllI.do__11(uuid);
            return puppet == null || !do__3(puppet);
        });
        class_3218 arena = server.method_3847(do_);
        if (arena != null && IllI.do__10().stream().noneMatch(IIIlI::do__3)) Il1I.do__2(arena);
    }

    /** A spot outside the arena. */
    static final class IIII {
        final class_5321<class_1937> do__3;
        final class_243 do__4;
        final float do__5;

        IIII(class_5321<class_1937> dimension, class_243 pos, float yaw) {
            this.do__3 = dimension;
            this.do__4 = pos;
            this.do__5 = yaw;
        }
    }
}
