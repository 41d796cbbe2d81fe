/*
 * Reaches into a level's (class_3218) non-static fields, found by their declared type rather than
 * their name, so that an entity can be handed to the chunk map's tracker, checked against the id
 * and UUID maps, and removed from all of them. Field lists are resolved once in static
 * initialisers. Each lookup then reads the first matching field of an owner, or loops over every
 * matching field when several could hold the data. Removal runs in a fixed order: the tracker
 * entry and destroy packets first, then the chunk and section maps, then method_31744 on the
 * entity. Log messages come from lazily filled Linkage cells 0 to 4, and cell 1 holds the
 * bootstrap handle that the other cells use.
 */
package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.mixin.ChunkMapTrackAccess;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2716;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3509;
import net.minecraft.class_3898;
import net.minecraft.class_5569;
import net.minecraft.class_5570;
import net.minecraft.class_5572;
import net.minecraft.class_5573;
import net.minecraft.class_5574;
import net.minecraft.class_5579;
import net.minecraft.class_5629;

/**
 * Reflective access to the server world's entity storage and tracking maps, used to start
 * tracking an entity, check whether it is still registered, and scrub it from every structure.
 */
public final class EntityTrackerHelper {

    /**
     * Each list holds the non-static fields of the first class whose declared type is exactly the
     * second class. An empty list makes every reader below treat that structure as absent instead
     * of failing.
     */
    private static final List<Field> worldEntityManagerFields = findFieldsOfType(class_3218.class, class_5579.class);
    private static final List<Field> worldChunkManagerFields = findFieldsOfType(class_3218.class, class_5574.class);
    private static final List<Field> chunkEntityMapFields = findFieldsOfType(class_5574.class, Int2ObjectMap.class);
    private static final List<Field> entityManagerSectionFields = findFieldsOfType(class_5579.class, class_5570.class);
    private static final List<Field> entityManagerStoreFields = findFieldsOfType(class_5579.class, class_5573.class);
    private static final List<Field> entityManagerUuidFields = findFieldsOfType(class_5579.class, Set.class);
    private static final List<Field> sectionEntityMapFields = findFieldsOfType(class_5570.class, Int2ObjectMap.class);
    private static final List<Field> sectionUuidMapFields = findFieldsOfType(class_5570.class, Map.class);
    private static final List<Field> storeLongMapFields = findFieldsOfType(class_5573.class, Long2ObjectMap.class);
    /**
     * trackerFields, trackerMapFields and trackerListFields describe the per-section group read by
     * removeFromCollections. chunkMapTrackedFields are the id-keyed maps on the chunk map, read by
     * startTracking and removeTrackerEntry.
     */
    private static final List<Field> trackerFields = findFieldsOfType(class_5572.class, class_3509.class);
    private static final List<Field> trackerMapFields = findFieldsOfType(class_3509.class, Map.class);
    private static final List<Field> trackerListFields = findFieldsOfType(class_3509.class, List.class);
    private static final List<Field> chunkMapTrackedFields = findFieldsOfType(class_3898.class, Int2ObjectMap.class);

    /**
     * Holds only static helpers and is never instantiated.
     */
    private EntityTrackerHelper() {
    }

    ///
    /// FIELD CACHE
    ///

    /**
     * Finds instance fields by declared type rather than by name.
     *
     * Each matching field is made accessible once; a warning is logged for any field that
     * cannot be made accessible.
     */
    private static List<Field> findFieldsOfType(Class<?> owner, Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : owner.getDeclaredFields()) {
            // The type test is an exact class match, so a field declared as HashMap is not
            // collected when Map is asked for. Static fields are skipped because every reader
            // passes an instance.
            if (Modifier.isStatic(field.getModifiers()) || field.getType() != type) {
                continue;
            }

            try {
                // setAccessible reports refusal with a RuntimeException such as
                // InaccessibleObjectException or SecurityException, which the catch below handles
                // per field.
                field.setAccessible(true);
                fields.add(field);
            } catch (RuntimeException exception) {
                MrityuDemo.LOGGER.warn(message0(), field.getName(), owner.getName(), exception); // Skip an inaccessible field while retaining the others.
            }
        }

        // The list follows getDeclaredFields order, which the JDK leaves unspecified, so the
        // "first" field that later readers use is whichever one the runtime reports first.
        return fields;
    }

    /**
     * Returns null for a null owner or an empty field list, so callers can chain lookups (level,
     * then manager, then section or store) without a null check at each step. Only the first field
     * is read, even when several match.
     */
    private static Object firstFieldValue(List<Field> fields, Object owner) throws IllegalAccessException {
        if (fields.isEmpty() || owner == null) {
            return null;
        }

        return fields.get(0).get(owner);
    }

    /**
     * Asks the entity manager, via method_40022, about the block position. A missing manager or
     * any reflective or runtime failure gives false, so startTracking treats an unknown state as
     * untracked.
     */
    static boolean isPositionTracked(class_3218 level, class_2338 position) {
        try {
            Object entityManager = firstFieldValue(worldEntityManagerFields, level);
            // The instanceof pattern also rejects null, which covers a missing manager field.
            return entityManager instanceof class_5579 manager && manager.method_40022(position);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            return false;
        }
    }

    /**
     * Goes on to startTracking only when method_31818 on the manager returns true. It then returns
     * true even if startTracking stopped early, because startTracking reports no result.
     */
    static boolean tryStartTracking(class_3218 level, class_1297 entity) {
        try {
            Object entityManager = firstFieldValue(worldEntityManagerFields, level);
            if (!(entityManager instanceof class_5579 manager) || !manager.method_31818(entity)) {
                return false;
            }

            startTracking(level, entity);
            return true;
        } catch (ReflectiveOperationException | RuntimeException exception) {
            return false;
        }
    }

    ///
    /// TRACKER MANIPULATION
    ///

    /**
     * Adds the entity to the chunk map's tracker unless it is removed, outside a tracked
     * position, or already present in one of the chunk map's tracked-entity maps.
     */
    static void startTracking(class_3218 level, class_1297 entity) {
        try {
            // Removed entities (method_31481) and positions that isPositionTracked rejects are
            // left alone.
            if (entity.method_31481() || !isPositionTracked(level, entity.method_24515())) {
                return;
            }

            // Every matching id map on the chunk map is checked, not only the first, so an entity
            // already present under its id in any of them is not tracked twice.
            for (Field trackedEntitiesField : chunkMapTrackedFields) {
                @SuppressWarnings("unchecked")
                Int2ObjectMap<Object> trackedEntities = (Int2ObjectMap<Object>) trackedEntitiesField.get(level.method_14178().field_17254);
                if (trackedEntities != null && trackedEntities.containsKey(entity.method_5628())) {
                    return;
                }
            }

            ((ChunkMapTrackAccess) level.method_14178().field_17254).mrityu$track(entity);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }

    ///
    /// ENTITY REMOVAL
    ///

    /**
     * Checks whether any of the world's entity maps still holds the entity.
     *
     * If reading the maps fails, falls back to whether the entity is marked as removed.
     */
    static boolean isRegistered(class_3218 level, class_1297 entity) {
        try {
            Object entityManager = firstFieldValue(worldEntityManagerFields, level);
            // The section object comes from the manager's first class_5570 field, and is null when
            // the manager or that field is missing.
            Object section = firstFieldValue(entityManagerSectionFields, entityManager);

            // Section maps are compared by identity (==), so a different entity object stored
            // under the same id or UUID does not count as this entity.
            for (Field sectionEntitiesField : sectionEntityMapFields) {
                @SuppressWarnings("unchecked")
                Int2ObjectMap<Object> entitiesById = section == null ? null : (Int2ObjectMap<Object>) sectionEntitiesField.get(section);
                // With a null section this loop does nothing. A present section whose map field is
                // null throws NullPointerException, which falls to the catch and the removed-flag
                // fallback.
                if (section != null && entitiesById.get(entity.method_5628()) == entity) {
                    return true;
                }
            }

            for (Field sectionUuidField : sectionUuidMapFields) {
                @SuppressWarnings("unchecked")
                Map<UUID, Object> entitiesByUuid = section == null ? null : (Map<UUID, Object>) sectionUuidField.get(section);
                if (section != null && entitiesByUuid.get(entity.method_5667()) == entity) {
                    return true;
                }
            }

            // The chunk maps are read from a separate object, and a null map there is skipped
            // rather than thrown.
            Object chunkMapInterface = firstFieldValue(worldChunkManagerFields, level);
            for (Field chunkEntitiesField : chunkEntityMapFields) {
                @SuppressWarnings("unchecked")
                Int2ObjectMap<Object> entitiesById = chunkMapInterface == null ? null : (Int2ObjectMap<Object>) chunkEntitiesField.get(chunkMapInterface);
                if (entitiesById != null && entitiesById.get(entity.method_5628()) == entity) {
                    return true;
                }
            }

            return false;
        } catch (ReflectiveOperationException | RuntimeException exception) {
            // On failure, an entity that is not marked removed is reported as registered, so
            // callers lean toward treating it as still present.
            return !entity.method_31481();
        }
    }

    /**
     * Removes the entity from every discovered entity-tracking data structure.
     */
    static void unregisterEntity(class_3218 level, class_1297 entity) {
        try {
            // An exception anywhere in this block abandons the remaining steps. For example, a
            // failure inside removeTrackerEntry leaves the chunk and section maps untouched,
            // though method_31744 below still runs.
            removeTrackerEntry(level, entity);

            Object chunkMapInterface = firstFieldValue(worldChunkManagerFields, level);
            for (Field chunkEntitiesField : chunkEntityMapFields) {
                @SuppressWarnings("unchecked")
                Int2ObjectMap<Object> entitiesById = chunkMapInterface == null ? null : (Int2ObjectMap<Object>) chunkEntitiesField.get(chunkMapInterface);
                // Removes only when the stored value is this exact object, so a different entity
                // now holding the same id stays in place.
                if (entitiesById != null && entitiesById.get(entity.method_5628()) == entity) {
                    entitiesById.remove(entity.method_5628());
                }
            }

            Object entityManager = firstFieldValue(worldEntityManagerFields, level);
            Object store = firstFieldValue(entityManagerStoreFields, entityManager);
            // Every section in every long-keyed map of the store is scanned, because the entity's
            // own section is not worked out from its position here.
            for (Field sectionField : storeLongMapFields) {
                @SuppressWarnings("unchecked")
                Long2ObjectMap<Object> sections = store == null ? null : (Long2ObjectMap<Object>) sectionField.get(store);
                if (sections == null) {
                    continue;
                }

                for (Object section : sections.values()) {
                    removeFromCollections(section, entity);
                }
            }

            // The manager's section id and UUID maps are cleared with the same identity check used
            // for the chunk maps.
            Object section = firstFieldValue(entityManagerSectionFields, entityManager);
            for (Field entitiesField : sectionEntityMapFields) {
                @SuppressWarnings("unchecked")
                Int2ObjectMap<Object> entitiesById = section == null ? null : (Int2ObjectMap<Object>) entitiesField.get(section);
                if (entitiesById != null && entitiesById.get(entity.method_5628()) == entity) {
                    entitiesById.remove(entity.method_5628());
                }
            }

            for (Field uuidField : sectionUuidMapFields) {
                @SuppressWarnings("unchecked")
                Map<UUID, Object> entitiesByUuid = section == null ? null : (Map<UUID, Object>) uuidField.get(section);
                // The UUID entry is removed only when it points at this object, matching the check
                // in isRegistered.
                if (entitiesByUuid != null && entitiesByUuid.get(entity.method_5667()) == entity) {
                    entitiesByUuid.remove(entity.method_5667());
                }
            }
        } catch (ReflectiveOperationException | RuntimeException exception) {
            MrityuDemo.LOGGER.warn(message1(), entity, exception); // Scrubbing is best-effort cleanup; the discard call below is still attempted.
        }

        try {
            // Always attempted after the scrub, even when the scrub failed. A RuntimeException
            // from method_31744 is swallowed, so unregisterEntity never throws one.
            entity.method_31744(class_5569.field_27243);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Reads the section's tracker group. It strips the entity by identity from each list field,
     * and from every list held as a value in each map field.
     */
    private static void removeFromCollections(Object section, class_1297 entity) throws IllegalAccessException {
        Object trackerGroup = firstFieldValue(trackerFields, section);
        if (trackerGroup == null) {
            return;
        }

        for (Field listField : trackerListFields) {
            @SuppressWarnings("unchecked")
            List<Object> trackers = (List<Object>) listField.get(trackerGroup);
            if (trackers != null) {
                // removeIf with == drops every reference to this exact object, including
                // duplicates, and leaves equal but distinct objects alone.
                trackers.removeIf(tracker -> tracker == entity);
            }
        }

        for (Field mapField : trackerMapFields) {
            @SuppressWarnings("unchecked")
            Map<Long, List<Object>> trackersByChunk = (Map<Long, List<Object>>) mapField.get(trackerGroup);
            if (trackersByChunk == null) {
                continue;
            }

            // Each map value is used as a mutable list. A null value throws NullPointerException,
            // which ends the scrub block in unregisterEntity.
            for (List<Object> trackers : trackersByChunk.values()) {
                trackers.removeIf(tracker -> tracker == entity);
            }
        }
    }

    /**
     * For each chunk-map id map that holds the entity, the entry is removed and inspected, and its
     * viewers are dropped. A destroy packet is then broadcast to every player in the level.
     */
    private static void removeTrackerEntry(class_3218 level, class_1297 entity) throws IllegalAccessException {
        // One packet, built from the entity id, is reused both for per-viewer fallbacks and for
        // the final broadcast.
        class_2716 destroyPacket = new class_2716(entity.method_5628());
        for (Field trackedEntitiesField : chunkMapTrackedFields) {
            @SuppressWarnings("unchecked")
            Int2ObjectMap<Object> trackedEntities = (Int2ObjectMap<Object>) trackedEntitiesField.get(level.method_14178().field_17254);
            Object trackedEntity = trackedEntities == null ? null : trackedEntities.get(entity.method_5628());
            if (trackedEntity == null) {
                continue;
            }

            trackedEntities.remove(entity.method_5628());

            class_3231 tracker = null;
            Set<Object> seenBy = null;
            // Fields are searched on the entry's runtime class. If several Set fields exist, the
            // last one reported is kept.
            for (Field declaredField : trackedEntity.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(declaredField.getModifiers())) {
                    continue;
                }

                // This setAccessible call is not guarded. A refusal propagates to
                // unregisterEntity's catch and skips the rest of the scrub.
                declaredField.setAccessible(true);
                if (declaredField.getType() == class_3231.class) {
                    tracker = (class_3231) declaredField.get(trackedEntity);
                } else if (declaredField.getType() == Set.class) {
                    @SuppressWarnings("unchecked")
                    Set<Object> entriesSeenBy = (Set<Object>) declaredField.get(trackedEntity);
                    seenBy = entriesSeenBy;
                }
            }

            // Viewers are notified and the set is cleared only when both a class_3231 field and a
            // Set field were found. Otherwise the entry is just dropped from the map.
            if (tracker != null && seenBy != null) {
                // Iterates over a snapshot, so any change to seenBy during the calls cannot
                // disturb the loop. Elements that are not class_5629 are ignored.
                for (Object entry : List.copyOf(seenBy)) {
                    if (!(entry instanceof class_5629 trackedPlayer)) {
                        continue;
                    }

                    try {
                        tracker.method_14302(trackedPlayer.method_32311());
                    } catch (RuntimeException ignored) {
                        // If method_14302 fails for a viewer, that viewer is sent the destroy
                        // packet directly instead.
                        trackedPlayer.method_14364(destroyPacket);
                    }
                }
                seenBy.clear();
            }
        }

        // The broadcast runs even when no tracked entry was found, so every player in the level
        // gets the packet regardless of what the maps held.
        for (class_3222 player : level.method_18456()) {
            player.field_13987.method_14364(destroyPacket); // Tell every player in the world to drop the entity.
        }
    }

    ///
    /// UUID REGISTRY
    ///

    /**
     * Adds the UUID to the entity manager's set of known UUIDs.
     */
    static void addUuid(class_3218 level, UUID uuid) {
        // Does nothing when the manager or its Set field is missing. Adding a UUID that is already
        // present leaves the set unchanged.
        try {
            Object entityManager = firstFieldValue(worldEntityManagerFields, level);
            Object uuidSet = firstFieldValue(entityManagerUuidFields, entityManager);
            if (uuidSet != null) {
                @SuppressWarnings("unchecked")
                Set<UUID> registeredUuids = (Set<UUID>) uuidSet;
                registeredUuids.add(uuid);
            }
        } catch (ReflectiveOperationException | RuntimeException exception) {
            // On failure the UUID is not added, and the exception is only logged.
            MrityuDemo.LOGGER.warn(message2(), uuid, exception);
        }
    }

    /**
     * Removes the UUID from the entity manager's set of known UUIDs unless an entity with that
     * UUID is still registered.
     */
    static void removeUuid(class_3218 level, UUID uuid) {
        // The UUID is kept while any section UUID map still has that key, whatever entity the key
        // maps to. The check uses containsKey, not identity as in isRegistered.
        try {
            Object entityManager = firstFieldValue(worldEntityManagerFields, level);
            Object section = firstFieldValue(entityManagerSectionFields, entityManager);
            for (Field uuidField : sectionUuidMapFields) {
                @SuppressWarnings("unchecked")
                Map<UUID, Object> entitiesByUuid = section == null ? null : (Map<UUID, Object>) uuidField.get(section);
                // A present section with a null map throws NullPointerException here, so the
                // warning is logged and the UUID stays in the set.
                if (section != null && entitiesByUuid.containsKey(uuid)) {
                    return;
                }
            }

            Object uuidSet = firstFieldValue(entityManagerUuidFields, entityManager);
            if (uuidSet != null) {
                @SuppressWarnings("unchecked")
                Set<UUID> registeredUuids = (Set<UUID>) uuidSet;
                registeredUuids.remove(uuid);
            }
        } catch (ReflectiveOperationException | RuntimeException exception) {
            MrityuDemo.LOGGER.warn(message3(), uuid, exception);
        }
    }

    /**
     * A write-once holder for a lazily built value, or for the LinkageError raised while building
     * it. The cells are indexed 0 and 2 to 4 by the message methods and 1 by bootstrapHandle.
     */
    private static final class Linkage {

        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(5);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet installs a holder only into an empty cell, so racing threads all
            // return the first one stored, and a stored error is never replaced by a later
            // success.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is rethrown as the same instance on every call, so a failed build is
         * never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object site = bootstrap.invokeWithArguments(arguments);
                if (site instanceof CallSite s) {
                    if (s.getTarget().type().equals(arguments[2])) {
                        return s;
                    }
                    throw new WrongMethodTypeException();
                }
                throw new ClassCastException();
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Accepts only a bootstrap whose first parameter is a Lookup and which takes at least two
         * parameters. The bootstrap's result goes through identity for the class in arguments[2],
         * which casts it to that class (String.class for the message methods).
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
                throw new BootstrapMethodError();
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Turns a reflective exception into a LinkageError. IllegalAccessException becomes
         * IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
         * NoSuchFieldException becomes NoSuchFieldError, and anything else becomes
         * IncompatibleClassChangeError. A cause that is already a LinkageError is returned
         * unchanged.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError err) {
                return err;
            }
            LinkageError err = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                err = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                err = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                err = new NoSuchFieldError(e.getMessage());
            }
            // The new error's cause is the exception's own cause, or the exception itself when it
            // has none.
            err.initCause(e.getCause() == null ? e : e.getCause());
            return err;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

    private static Object decipher(MethodHandles.Lookup lookup, String name, Class<?> type, String encoded) {
        int key = lookup.lookupClass().getName().hashCode() * 0x1f + name.hashCode() ^ 0xf451f4ac;

        char[] data = encoded.toCharArray();
        for (int index = 0; index < data.length; index++) {
            key = key * 1103515245 + 12345;
            data[index] ^= (char) (key >>> 16);
        }
        if (type == long.class) {
            return (long) data[0] << 48 | (long) data[1] << 32 | (long) data[2] << 16 | data[3];
        } else if (type == int.class) {
            return data[0] << 16 | data[1];
        } else {
            return new String(data).intern();
        }
    }

    /**
     * Builds the text once through constant with the bootstrap handle and stores it in cell 0. A
     * LinkageError from that build, including one rethrown from cell 1, is stored instead and
     * rethrown by get on this call and every later one.
     */
    private static String message0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.constant(
                    bootstrapHandle(),
                    MethodHandles.lookup(),
                    "",
                    String.class,
                    ""
                ), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Resolves the static bootstrap method on this class, with bootstrapType's signature, once
     * into cell 1. A ReflectiveOperationException is converted by failure, so get only ever throws
     * a LinkageError, which the message methods catch.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(
                    EntityTrackerHelper.class,
                    "",
                    bootstrapType()
                ), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Describes a method taking (Lookup, String, Class, String) and returning Object, which
     * matches the four arguments the message methods pass after the handle. It also satisfies
     * constant's Lookup-first check.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(
            Object.class,
            new Class<?>[] {
                MethodHandles.Lookup.class,
                String.class,
                Class.class,
                String.class
            }
        );
    }

    /**
     * Works the same way as message0, but with cell 2. Its text is used for the warning when the
     * unregisterEntity scrub fails.
     */
    private static String message1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.constant(
                    bootstrapHandle(),
                    MethodHandles.lookup(),
                    "",
                    String.class,
                    ""
                ), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Works the same way as message0, but with cell 3. Its text is used for the warning when
     * addUuid fails.
     */
    private static String message2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.constant(
                    bootstrapHandle(),
                    MethodHandles.lookup(),
                    "",
                    String.class,
                    ""
                ), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Works the same way as message0, but with cell 4. Its text is used for the warning when
     * removeUuid fails.
     */
    private static String message3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.constant(
                    bootstrapHandle(),
                    MethodHandles.lookup(),
                    "",
                    String.class,
                    ""
                ), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }
}
