/*
 * Decides, server-side, whether a boss should follow its bound player into another dimension. A
 * static map records, per player, the dimension they were last seen in and the server tick at
 * which that was first noticed. do__2 returns early if any bound player is in the boss's world and
 * nearby or flagged. Otherwise it picks the cross-world bound player whose dimension change was
 * seen most recently, asks II11.do__8 for approval and teleports through IllI.do__16. if_ hands
 * II11.do__8 the first qualifying bound player, or null.
 */
package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.MrityuDemo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

final class l11I {

    /**
     * priority is the server tick count recorded when the player was first seen in this dimension.
     */
    private record DimensionEntry(class_5321<class_1937> dimension, int priority) {}

    /**
     * Entries are replaced on every observed dimension change and only cleared by do_, so a higher
     * priority means a more recent change.
     */
    private static final Map<UUID, DimensionEntry> dimensions = new HashMap<>();

    private l11I() {
    }

    static void do_() {
        // After clearing, every player counts as freshly seen at the tick of the next do__2 pass.
        dimensions.clear();
    }

    static void do__2(II1l boss, class_3218 world) {
        MinecraftServer server = world.method_8503();

        // Skips removed bosses, bosses in the IIIlI.do_ dimension, those rejected by IIIlI.do__3
        // and those whose do__39().int__4 refuses the current world time.
        if (boss.try_() || boss.byte__2()) return;
        if (world.method_27983() == IIIlI.do_) return;
        if (IIIlI.do__3(boss)) return;
        if (!boss.do__39().int__4(world.method_8510())) return;

        int ticks = server.method_3780();

        boolean playerSameWorld = false;
        // Track the best cross-world candidate by priority; ties go to the first found.
        class_3222 best = null;
        // Only entries whose priority is strictly above this value can be chosen.
        int bestPriority = minPriority();

        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) continue;

            // Only players whose UUID maps, through IIlI.do_.do__5, to this boss's UUID are
            // considered.
            if (!boss.do__2().equals(cyou.rimuru.mrityu.tamper.IIlI.do_.do__5(player.method_5667())))
                continue;

            class_5321<class_1937> worldKey = player.method_37908().method_27983();
            DimensionEntry entry = dimensions.get(player.method_5667());
            // Registry keys are compared by reference; a new entry with the current tick is stored
            // whenever the key differs.
            if (entry == null || entry.dimension() != worldKey) {
                dimensions.put(player.method_5667(), entry = new DimensionEntry(worldKey, ticks));
            }

            if (player.method_37908() == world) {
                // A bound player in the same world keeps the boss here if IIlI.do_.do__3 flags
                // them or IlII.do__2 is at most 160000.
                playerSameWorld |= cyou.rimuru.mrityu.tamper.IIlI.do_.do__3(player.method_5667())
                        || IlII.do__2(boss, player) <= 160000;
            } else {
                // Cross-world candidates must pass method_5805 and must not be in the IIIlI.do_
                // dimension.
                if (player.method_5805()
                        && worldKey != IIIlI.do_
                        && entry.priority() > bestPriority) {
                    best = player;
                    bestPriority = entry.priority();
                }
            }
        }

        // Any bound player holding the boss in its current world cancels the move entirely.
        if (playerSameWorld) return;
        if (best == null || !(best.method_37908() instanceof class_3218 bestWorld)) return;

        if (!cyou.rimuru.mrityu.tamper.II11.do__8.if__2(boss.do__2(), best))
            return;

        // The arrival point is 2 units above the chosen player, facing the player's yaw.
        class_243 pos = best.method_19538().method_1031(0, 2, 0);
        if (IllI.do__16(boss, bestWorld, pos, best.method_36454())) {
            // The player is recorded and the move logged only when IllI.do__16 reports success.
            boss.do__39().do__47(best.method_5667());
            MrityuDemo.LOGGER.info(
                    logMessage(),
                    boss.do__2(), best.method_7334().getName(), bestWorld.method_27983().method_29177());
        }
    }

    static void if_(II1l boss, class_3218 world) {
        MinecraftServer server = world.method_8503();

        // Returns on method_3816, on a removed boss or when do__39().try__4 is false.
        if (server.method_3816() || boss.try_()) return;
        if (!boss.do__39().try__4()) return;

        class_3222 nearest = null;

        for (class_3222 player : server.method_3760().method_14571()) {
            // Only players whose profile passes server.method_19466 qualify; the first bound match
            // wins, not the closest.
            if (!server.method_19466(player.method_7334()))
                continue;

            if (boss.do__2().equals(cyou.rimuru.mrityu.tamper.IIlI.do_.do__5(player.method_5667()))) {
                nearest = player;
                break;
            }
        }

        // Called even when no player matched, in which case null is passed.
        cyou.rimuru.mrityu.tamper.II11.do__8.do__6(boss.do__2(), nearest);
    }

    // Decodes constants; the class name and constant name seed the key stream.
    private static Object ugz(java.lang.invoke.MethodHandles.Lookup lookup, String name, Class<?> expected, String encoded) {
        // The same key-stream decoding as in Illl, with a different XOR constant, so identical
        // text decodes differently here.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode();
        seed = seed ^ 0x20773E43;
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] ^= seed >>> 16;
        }
        if (expected == long.class) return (long) data[0] << 48 | (long) data[1] << 32 | (long) data[2] << 16 | data[3];
        if (expected == int.class) return data[0] << 16 | data[1];
        return new String(data).intern();
    }

    private static int minPriority() {
        // This class has its own cache, so this value is resolved separately from
        // Illl.MIN_PRIORITY; after the first call, later do__2 passes read the cached entry.
        Linkage hybridLink = Linkage.cells.get(0);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(0, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", int.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(0, null, e);
            }
        }
        return (int) hybridLink.get();
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        Linkage hybridLink = Linkage.cells.get(1);
        if (hybridLink == null) {
            try {
                hybridLink = Linkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(l11I.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                hybridLink = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(1, null, e);
            }
        }
        return (java.lang.invoke.MethodHandle) hybridLink.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] params = {java.lang.invoke.MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return java.lang.invoke.MethodType.methodType(Object.class, params);
    }

    private static String logMessage() {
        // The format string receives the boss UUID, the player name and the target dimension's id,
        // in that order.
        Linkage hybridLink = Linkage.cells.get(2);
        if (hybridLink == null) {
            try {
                java.lang.invoke.MethodHandle bootstrap = bootstrapHandle();
                hybridLink = Linkage.keep(2, Linkage.constant(bootstrap, java.lang.invoke.MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                hybridLink = Linkage.keep(2, null, e);
            }
        }
        return (String) hybridLink.get();
    }

    private static final class Linkage {
        /**
         * Three slots: the minimum priority, the bootstrap handle and the log format, each set
         * once, with errors kept and rethrown on every read.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        static Object site(java.lang.invoke.MethodHandle handle, Object... args) {
            try {
                Object value = handle.invokeWithArguments(args);
                if (!(value instanceof java.lang.invoke.CallSite callSite)) {
                    throw new ClassCastException();
                }
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return value;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle handle, Object... args) {
            try {
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError linkage) return linkage;
            LinkageError converted = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) converted = new IllegalAccessError(error.getMessage());
            if (error instanceof NoSuchMethodException) converted = new NoSuchMethodError(error.getMessage());
            if (error instanceof NoSuchFieldException) converted = new NoSuchFieldError(error.getMessage());
            converted.initCause(error.getCause() == null ? error : error.getCause());
            return converted;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
