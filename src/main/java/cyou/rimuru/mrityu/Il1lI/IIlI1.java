/*
 * Keeps a 512x512 RGB32F OpenGL texture holding three heights for every block column in a 32x32
 * chunk window around a position. It rebuilds chunk slots from the client world and uploads only
 * the 16x16 tiles whose values changed. Each update recenters the window when the position drifts
 * past the padding, then drains a small queue of chunk neighbourhoods, then walks the window
 * nearest-first for missing or dirty slots, and finally flushes pending uploads. Slots are indexed
 * by chunk coordinate modulo 32, so a recenter keeps tiles that still map to the same chunk. All
 * state is static with no locking, and GL calls are made directly, so every caller needs a current
 * GL context.
 */
package cyou.rimuru.mrityu.Il1lI;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL21;
import org.lwjgl.opengl.GL30;

public final class IIlI1 {

    /**
     * Equals REGION_SIZE * CHUNK_SIZE (32 * 16), so the texture has one texel per block column
     * across the window.
     */
    static final int TEXTURE_SIZE = 512;
    private static final int CHUNK_SIZE = 16;
    private static final int REGION_SIZE = 32;
    /**
     * Written into every component of a column that has no data: a fresh texture, an unloaded
     * chunk, or a column whose top is at or below method_31607.
     */
    static final float UNSET_HEIGHT = -10000;
    /**
     * Caps the rebuilds done by the nearest-first pass in update. flushUploads itself always
     * uploads every pending tile.
     */
    private static final int MAX_UPLOADS_PER_FRAME = 6;
    /**
     * At most four queued chunk centres; enqueueing a new centre while full overwrites entry 0.
     */
    private static final int MAX_QUEUE = 4;
    /**
     * Number of extra passes a queue entry gets while some neighbour is still missing before it is
     * dropped.
     */
    private static final int MAX_ATTEMPTS = 120;
    /**
     * The window recenters once the current chunk is more than 4 chunks from the window centre on
     * either axis.
     */
    private static final int RENDER_PADDING = 4;
    /**
     * A jump of more than 32 blocks on either axis between updates counts as moved. That enqueues
     * the current chunk and makes queue processing urgent; recentering is decided separately by
     * RENDER_PADDING.
     */
    private static final double RECENTER_DISTANCE = 32.0;
    /**
     * Packing stride for NEIGHBOR_OFFSETS. Biased offsets stay between 27 and 37, well under 64,
     * so % and / split them back apart.
     */
    private static final int OFFSET_STRIDE = 64;
    /**
     * Every 20th counted update, the nearest-first pass also retries slots that were built while
     * their chunk was unloaded.
     */
    private static final int REBUILD_INTERVAL = 20;
    /**
     * Number of blocks, starting at top and going upward, that writeColumn checks when raising the
     * bottom height.
     */
    private static final int SCAN_PADDING = 4;
    /**
     * Limits how far scanDownForSolid descends below a foliage top.
     */
    private static final int MAX_SCAN_DEPTH = 48;
    private static final int SPARE_SLOTS = 4;
    /**
     * Window-relative indices (row * 32 + col) sorted by distance from the window centre (15.5,
     * 15.5), so loops over it visit near chunks first.
     */
    private static final int[] SPIRAL_ORDER = buildSpiralOrder();
    /**
     * Packed chunk offsets within radius 4.5 of a queued chunk, nearest first.
     */
    private static final int[] NEIGHBOR_OFFSETS = buildNeighborOffsets();
    /**
     * Per column: surface height, bottom height, and max(bottom, motion height).
     */
    private static final int COMPONENTS = 3;
    // 32x32 chunk window, 16x16 columns per chunk, three heights per column
    private static final float[] textureData = new float[TEXTURE_SIZE * TEXTURE_SIZE * COMPONENTS];
    /**
     * One chunk's worth of column triples. rebuildSlot fills it first and then compares it to
     * textureData, so only real changes trigger an upload.
     */
    private static final float[] columnScratch = new float[CHUNK_SIZE * CHUNK_SIZE * COMPONENTS];
    /**
     * Direct buffer sized for one 16x16 tile. A tile's rows are not contiguous in the 512-wide
     * textureData, so flushUploads copies them in row by row.
     */
    private static final FloatBuffer uploadBuffer =
            BufferUtils.createFloatBuffer(CHUNK_SIZE * CHUNK_SIZE * COMPONENTS);
    /**
     * Chunk coordinates currently stored in each slot. Many chunks map to one slot, so a slot
     * holds chunk (x, z) only when slotLoaded is set and both coordinates match.
     */
    private static final int[] slotX = new int[REGION_SIZE * REGION_SIZE];
    private static final int[] slotZ = new int[REGION_SIZE * REGION_SIZE];
    /**
     * Set once a slot has been built for some chunk; cleared on world change, texture creation, or
     * when a recenter evicts the slot.
     */
    private static final boolean[] slotLoaded = new boolean[REGION_SIZE * REGION_SIZE];
    /**
     * True when the slot was last built while its chunk was not loaded, so its tile holds
     * UNSET_HEIGHT and it still counts toward missingCount.
     */
    private static final boolean[] slotMissing = new boolean[REGION_SIZE * REGION_SIZE];
    /**
     * Parallel arrays for the chunk queue; entries 0 to queueSize - 1 are live.
     */
    private static final int[] queueX = new int[MAX_QUEUE];
    private static final int[] queueZ = new int[MAX_QUEUE];
    /**
     * Count of completed passes that still found missing neighbours.
     */
    private static final int[] queueAttempts = new int[MAX_QUEUE];
    /**
     * Position in NEIGHBOR_OFFSETS where an interrupted first pass resumes. Equal to the array
     * length once the first full pass is done.
     */
    private static final int[] queueCursor = new int[MAX_QUEUE];
    /**
     * Number of processQueue calls during which the entry is skipped; each skip decrements it.
     */
    private static final int[] queueDelay = new int[MAX_QUEUE];
    /**
     * Set by markDirty for slots that hold their chunk; dirtyCount tracks how many are set, and
     * every clear decrements it.
     */
    private static final boolean[] slotDirty = new boolean[REGION_SIZE * REGION_SIZE];
    /**
     * Upload list deduplicated by queued. Each slot appears at most once, so 1024 entries always
     * suffice.
     */
    private static final int[] pendingSlots = new int[REGION_SIZE * REGION_SIZE];
    private static final boolean[] queued = new boolean[REGION_SIZE * REGION_SIZE];
    /**
     * Number of valid entries in pendingSlots; flushUploads resets it to 0.
     */
    private static int pendingCount;
    /**
     * Shared by writeColumn, findSurface and scanDownForSolid. Each sets it before reading, so its
     * value never carries over between these calls.
     */
    private static final class_2338.class_2339 mutablePos = new class_2338.class_2339();

    /**
     * Zero means the texture has not been created yet; update creates it lazily.
     */
    private static int textureId;
    /**
     * World the slot data belongs to; a different world triggers a full reset in update.
     */
    private static class_638 currentWorld;
    /**
     * Block coordinates of the window's minimum corner. recenter always sets multiples of 16, so
     * >> 4 gives the minimum chunk exactly.
     */
    private static int originX;
    private static int originZ;
    /**
     * False until recenter runs, which forces a recenter on the next update and blocks markDirty
     * and refreshAt.
     */
    private static boolean windowReady;
    /**
     * False when there is no world or I1ll.if__2() is true; set to true at the end of each full
     * update.
     */
    private static boolean active;
    /**
     * Number of window slots that are unbuilt for their chunk or built while unloaded. recenter
     * recomputes it; rebuilds decrement it when a counted slot gains data.
     */
    private static int missingCount;
    /**
     * Cycles from 0 to 63 over the first 64 SPIRAL_ORDER entries, the chunks nearest the centre.
     */
    private static int scanIndex;
    /**
     * Incremented only by updates that pass the world check; drives the REBUILD_INTERVAL retry.
     */
    private static int tickCount;
    private static int queueSize;
    private static int dirtyCount;
    private static boolean listenerRegistered;
    /**
     * Evaluated during class initialisation from a linked constant; updateIfStale compares it with
     * IIlll.do__2().
     */
    private static long lastSyncStamp = initialStamp();
    /**
     * NaN means there is no previous position, so the first update is never treated as moved.
     */
    private static double lastX = Double.NaN;
    private static double lastZ = Double.NaN;

    private IIlI1() {
    }

    static int do_() {
        return textureId;
    }

    static boolean do__2() {
        return active;
    }

    static int if_() {
        return originX;
    }

    static int for_() {
        return originZ;
    }

    /**
     * The chunk is enqueued before the readiness check, so a later update still handles it when
     * the immediate path bails out. When ready, the queue is processed at once with the refresh
     * budgets (not urgent), and the results are uploaded.
     */
    public static void refreshAt(class_243 pos) {
        if (!isValidPos(pos)) {
            return;
        }
        enqueue(Math.floorDiv(class_3532.method_15357(pos.field_1352), CHUNK_SIZE),
                Math.floorDiv(class_3532.method_15357(pos.field_1350), CHUNK_SIZE), 0);
        class_638 world = class_310.method_1551().field_1687;
        if (textureId == 0 || !windowReady || world != currentWorld || world == null ||
                I1ll.if__2()) {
            return;
        }
        processQueue(world, System.nanoTime(), refreshBudget(), refreshUrgentBudget(), false);
        flushUploads();
    }

    /**
     * Negative delays are clamped to 0. Enqueueing a chunk that is already queued keeps the larger
     * of the two delays.
     */
    public static void enqueueAt(class_243 pos, int delay) {
        if (!isValidPos(pos)) {
            return;
        }
        enqueue(Math.floorDiv(class_3532.method_15357(pos.field_1352), CHUNK_SIZE),
                Math.floorDiv(class_3532.method_15357(pos.field_1350), CHUNK_SIZE), Math.max(0, delay));
    }

    /**
     * Marks a square of (2 * radius + 1)^2 chunks around pos, for example 9 chunks for radius 1; a
     * negative radius marks nothing. Only slots already holding their chunk are flagged.
     */
    public static void markDirtyArea(class_243 pos, int radius) {
        if (!isValidPos(pos) || !windowReady) {
            return;
        }
        int centerX = Math.floorDiv(class_3532.method_15357(pos.field_1352), CHUNK_SIZE);
        int centerZ = Math.floorDiv(class_3532.method_15357(pos.field_1350), CHUNK_SIZE);
        for (int dz = -radius; dz <= radius; dz++) {
            for (int dx = -radius; dx <= radius; dx++) {
                markDirty(centerX + dx, centerZ + dz);
            }
        }
    }

    private static boolean isValidPos(class_243 pos) {
        return pos != null && Double.isFinite(pos.field_1352) && Double.isFinite(pos.field_1350);
    }

    /**
     * Example: originX -256 gives minX -16, so chunk x values -16 through 15 pass. The flag flips
     * only once, which keeps dirtyCount equal to the number of set flags.
     */
    private static void markDirty(int x, int z) {
        int minX = originX >> 4;
        int minZ = originZ >> 4;
        if (x < minX || z < minZ || x >= minX + REGION_SIZE || z >= minZ + REGION_SIZE) {
            return;
        }
        int slot = slotIndex(x, z);
        if (slotLoaded[slot] && slotX[slot] == x && slotZ[slot] == z && !slotDirty[slot]) {
            slotDirty[slot] = true;
            dirtyCount++;
        }
    }

    /**
     * Registers only once per class lifetime. The world and windowReady are checked when each
     * event fires, and the loaded chunk's slot is marked dirty using its method_12004 coordinates.
     */
    private static void registerChunkListener() {
        if (listenerRegistered) {
            return;
        }
        listenerRegistered = true;
        ClientChunkEvents.CHUNK_LOAD.register((world, chunk) -> {
            if (world == currentWorld && windowReady) {
                markDirty(chunk.method_12004().field_9181, chunk.method_12004().field_9180);
            }
        });
    }

    /**
     * Runs update only when IIlll.do__2() differs from the stamp recorded by the last update.
     */
    static void if__3(class_243 pos) {
        if (lastSyncStamp != IIlll.do__2()) {
            for__2(pos);
        }
    }

    /**
     * The stamp is recorded first, so even an early return counts as synced for updateIfStale.
     */
    static void for__2(class_243 pos) {
        lastSyncStamp = IIlll.do__2();
        class_638 world = class_310.method_1551().field_1687;
        if (world == null || I1ll.if__2()) {
            active = false;
            return;
        }
        if (textureId == 0) {
            createTexture();
        }
        registerChunkListener();
        tickCount++;
        // On a switch from an earlier world, the whole array is wiped and all 1024 tiles are
        // queued, so no heights from the old world stay on the GPU. windowReady false then forces
        // a recenter below, which recomputes missingCount.
        if (world != currentWorld) {
            if (currentWorld != null) {
                Arrays.fill(textureData, UNSET_HEIGHT);
                for (int i = 0; i < REGION_SIZE * REGION_SIZE; i++) {
                    queueUpload(i);
                }
            }
            currentWorld = world;
            Arrays.fill(slotLoaded, false);
            Arrays.fill(slotDirty, false);
            dirtyCount = 0;
            windowReady = false;
            queueSize = 0;
        }
        boolean moved = !Double.isNaN(lastX) &&
                (Math.abs(pos.field_1352 - lastX) > RECENTER_DISTANCE
                        || Math.abs(pos.field_1350 - lastZ) > RECENTER_DISTANCE);
        lastX = pos.field_1352;
        lastZ = pos.field_1350;
        int chunkX = Math.floorDiv(class_3532.method_15357(pos.field_1352), CHUNK_SIZE);
        int chunkZ = Math.floorDiv(class_3532.method_15357(pos.field_1350), CHUNK_SIZE);
        // Centre chunk of the window; for example, window minimum chunk 0 gives centre 16.
        int centerX = (originX >> 4) + REGION_SIZE / 2;
        int centerZ = (originZ >> 4) + REGION_SIZE / 2;
        // Example: centre 16 with chunkX 21 gives a distance of 5 > 4, so recenter sets originX =
        // 21 * 16 - 256 = 80. The window then spans chunks 5 to 36, centred on 21.
        boolean needsRecenter = !windowReady ||
                Math.abs(chunkX - centerX) > RENDER_PADDING ||
                Math.abs(chunkZ - centerZ) > RENDER_PADDING;
        if (needsRecenter) {
            recenter(chunkX * CHUNK_SIZE - REGION_SIZE * CHUNK_SIZE / 2,
                    chunkZ * CHUNK_SIZE - REGION_SIZE * CHUNK_SIZE / 2);
        }
        if (needsRecenter || moved) {
            enqueue(chunkX, chunkZ, 0);
        }
        long now = System.nanoTime();
        if (queueSize > 0) {
            // Urgent when the window just recentered or the position jumped, so the new
            // neighbourhood gets the larger budget.
            processQueue(world, now, updateBudget(), updateUrgentBudget(), needsRecenter || moved);
        }
        int handled = 0;
        // Nearest-first pass: rebuilds slots that are unbuilt for this window, dirty, or
        // periodically retried as missing, doing at most 6 per update and stopping early once
        // frameBudget nanoseconds have elapsed.
        if (missingCount > 0 || dirtyCount > 0) {
            for (int i = 0; i < SPIRAL_ORDER.length && handled < MAX_UPLOADS_PER_FRAME; i++) {
                // SPIRAL_ORDER entries are window-relative: i % 32 is the column and i / 32 the
                // row, both offset by the window's minimum chunk.
                int x = (originX >> 4) + SPIRAL_ORDER[i] % REGION_SIZE;
                int z = (originZ >> 4) + SPIRAL_ORDER[i] / REGION_SIZE;
                int slot = slotIndex(x, z);
                boolean loadedHere = slotLoaded[slot] && slotX[slot] == x && slotZ[slot] == z;
                if (!loadedHere || slotDirty[slot] || (slotMissing[slot] && tickCount % REBUILD_INTERVAL == 0)) {
                    // The slot counts toward missingCount if it was unbuilt or missing. A dirty
                    // slot that was already present is not counted, so it never decrements.
                    boolean counted = !loadedHere || slotMissing[slot];
                    rebuildSlot(world, x, z, slot, !loadedHere);
                    if (counted && !slotMissing[slot]) {
                        missingCount--;
                    }
                    handled++;
                    if (System.nanoTime() - now > frameBudget()) {
                        break;
                    }
                }
            }
        }
        // With spare capacity, one of the 64 nearest slots is rebuilt every update even without
        // events, so block changes near the centre still reach the texture.
        if (handled < MAX_UPLOADS_PER_FRAME) {
            // Cycles through the 64 chunks closest to the window center
            int i = SPIRAL_ORDER[scanIndex];
            scanIndex = (scanIndex + 1) % 64;
            int x = (originX >> 4) + i % REGION_SIZE;
            int z = (originZ >> 4) + i / REGION_SIZE;
            int slot = slotIndex(x, z);
            if (slotLoaded[slot] && slotX[slot] == x && slotZ[slot] == z) {
                boolean wasMissing = slotMissing[slot];
                rebuildSlot(world, x, z, slot, false);
                if (wasMissing && !slotMissing[slot]) {
                    missingCount--;
                }
            }
        }
        flushUploads();
        active = true;
    }

    /**
     * A chunk that is already queued restarts its attempts and first pass instead of being added
     * twice.
     */
    private static void enqueue(int x, int z, int delay) {
        for (int i = 0; i < queueSize; i++) {
            if (queueX[i] == x && queueZ[i] == z) {
                queueAttempts[i] = 0;
                queueCursor[i] = 0;
                queueDelay[i] = Math.max(queueDelay[i], delay);
                return;
            }
        }
        // When the queue is full, the first entry is replaced
        int slot = queueSize < MAX_QUEUE ? queueSize++ : 0;
        // Entry 0 is the one that gets overwritten when the queue is full.
        queueX[slot] = x;
        queueZ[slot] = z;
        queueAttempts[slot] = 0;
        queueCursor[slot] = 0;
        queueDelay[slot] = delay;
    }

    /**
     * Each live entry walks NEIGHBOR_OFFSETS around its chunk. The first pass rebuilds every
     * in-window neighbour; later passes rebuild only neighbours that are unbuilt or missing. Every
     * deadline is measured from the same now, so time spent on earlier entries eats into later
     * ones.
     */
    private static void processQueue(class_638 world, long now, long budget, long urgentBudget, boolean urgent) {
        int baseX = originX >> 4;
        int baseZ = originZ >> 4;
        int q = 0;
        while (q < queueSize) {
            if (queueDelay[q] > 0) {
                queueDelay[q]--;
                q++;
                continue;
            }
            // The urgent budget applies when the caller asks for it, or when some in-window
            // neighbour of this entry is not yet present.
            long deadline = now + (urgent || needsDelay(q, baseX, baseZ) ? urgentBudget : budget);
            boolean finished = true;
            int length = NEIGHBOR_OFFSETS.length;
            // An interrupted first pass resumes at its cursor; later passes, where the cursor
            // equals the length, start again from 0.
            for (int k = queueCursor[q] < length ? queueCursor[q] : 0; k < length; k++) {
                // Unpacking example: offset 2081 gives 2081 % 64 - 32 = 1 for dx and 2081 / 64 -
                // 32 = 0 for dz.
                int x = queueX[q] + NEIGHBOR_OFFSETS[k] % OFFSET_STRIDE - REGION_SIZE;
                int z = queueZ[q] + NEIGHBOR_OFFSETS[k] / OFFSET_STRIDE - REGION_SIZE;
                if (x < baseX || z < baseZ || x >= baseX + REGION_SIZE || z >= baseZ + REGION_SIZE) {
                    continue;
                }
                int slot = slotIndex(x, z);
                boolean loadedHere = slotLoaded[slot] && slotX[slot] == x && slotZ[slot] == z;
                boolean hasCursor = queueCursor[q] < length;
                // After the first pass, neighbours that already hold their chunk's data are
                // skipped.
                if (!hasCursor && loadedHere && !slotMissing[slot]) {
                    continue;
                }
                // When the deadline passes, processing returns before this rebuild. The position
                // is saved only during a first pass, and entries after this one keep their delays
                // untouched.
                if (System.nanoTime() > deadline) {
                    if (hasCursor) {
                        queueCursor[q] = k;
                    }
                    return;
                }
                boolean counted = !loadedHere || slotMissing[slot];
                rebuildSlot(world, x, z, slot, !loadedHere);
                if (counted && !slotMissing[slot]) {
                    missingCount--;
                }
                if (slotMissing[slot]) {
                    finished = false;
                }
            }
            // Marks the first pass as complete, so later calls only fill gaps.
            queueCursor[q] = length;
            // The attempt count rises only on unfinished passes. After 120 of them are kept, the
            // next unfinished pass removes the entry.
            if (!finished && ++queueAttempts[q] <= MAX_ATTEMPTS) {
                q++;
                continue;
            }
            // Swap-remove: the last entry moves into q, and q is not advanced, so the moved entry
            // is processed next.
            queueSize--;
            queueX[q] = queueX[queueSize];
            queueZ[q] = queueZ[queueSize];
            queueAttempts[q] = queueAttempts[queueSize];
            queueCursor[q] = queueCursor[queueSize];
            queueDelay[q] = queueDelay[queueSize];
        }
    }

    /**
     * Returns true as soon as any in-window neighbour of the entry is unbuilt for its chunk or
     * missing.
     */
    private static boolean needsDelay(int queueIndex, int minX, int minZ) {
        for (int k = 0; k < NEIGHBOR_OFFSETS.length; k++) {
            int x = queueX[queueIndex] + NEIGHBOR_OFFSETS[k] % OFFSET_STRIDE - REGION_SIZE;
            int z = queueZ[queueIndex] + NEIGHBOR_OFFSETS[k] / OFFSET_STRIDE - REGION_SIZE;
            if (x < minX || z < minZ || x >= minX + REGION_SIZE || z >= minZ + REGION_SIZE) {
                continue;
            }
            int slot = slotIndex(x, z);
            if (!slotLoaded[slot] || slotX[slot] != x || slotZ[slot] != z || slotMissing[slot]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slots whose stored chunk still maps to the same place are kept, and only counted if missing.
     * All other slots are evicted and counted, so missingCount ends up equal to the slots still
     * needing data.
     */
    private static void recenter(int x, int z) {
        originX = x;
        originZ = z;
        windowReady = true;
        missingCount = 0;
        int baseX = originX >> 4;
        int baseZ = originZ >> 4;
        for (int row = 0; row < REGION_SIZE; row++) {
            for (int col = 0; col < REGION_SIZE; col++) {
                int slot = row * REGION_SIZE + col;
                // Chunk coordinates that map onto this slot in the new window
                int wantX = baseX + Math.floorMod(col - baseX, REGION_SIZE);
                int wantZ = baseZ + Math.floorMod(row - baseZ, REGION_SIZE);
                // Example: baseX 5 and col 3 give floorMod(-2, 32) = 30, so wantX is 35, and
                // floorMod(35, 32) = 3 matches the column.
                if (slotLoaded[slot] && slotX[slot] == wantX && slotZ[slot] == wantZ) {
                    if (slotMissing[slot]) {
                        missingCount++;
                    }
                } else {
                    if (slotDirty[slot]) {
                        slotDirty[slot] = false;
                        dirtyCount--;
                    }
                    // The evicted tile is reset to UNSET_HEIGHT and uploaded, so the GPU never
                    // shows the previous chunk in its new position.
                    if (slotLoaded[slot]) {
                        slotLoaded[slot] = false;
                        // Example: row 1, col 2 gives (1 * 16 * 512 + 2 * 16) * 3 = 24672, the
                        // first float of that tile.
                        int base = ((row * CHUNK_SIZE * TEXTURE_SIZE) + col * CHUNK_SIZE) * COMPONENTS;
                        for (int r = 0; r < CHUNK_SIZE; r++) {
                            Arrays.fill(textureData, base + r * TEXTURE_SIZE * COMPONENTS,
                                    base + r * TEXTURE_SIZE * COMPONENTS + CHUNK_SIZE * COMPONENTS, UNSET_HEIGHT);
                        }
                        queueUpload(slot);
                    }
                    missingCount++;
                }
            }
        }
    }

    /**
     * A chunk that is not loaded produces an all-UNSET tile and is marked missing. forced is true
     * when the slot did not hold this chunk, so the tile is uploaded even if every value happens
     * to match. Building the slot always clears its dirty flag.
     */
    private static void rebuildSlot(class_638 world, int x, int z, int slot, boolean forced) {
        boolean loaded = world.method_8393(x, z);
        class_2818 chunk = loaded ? world.method_8497(x, z) : null;
        int startX = x * CHUNK_SIZE;
        int startZ = z * CHUNK_SIZE;
        // Slot position in the window grid, matching floorMod of the chunk coordinates used by
        // slotIndex.
        int localX = slot % REGION_SIZE;
        int localZ = slot / REGION_SIZE;
        boolean changed = forced;
        for (int cz = 0; cz < CHUNK_SIZE; cz++) {
            for (int cx = 0; cx < CHUNK_SIZE; cx++) {
                int scratch = (cz * CHUNK_SIZE + cx) * COMPONENTS;
                if (loaded) {
                    writeColumn(world, chunk, startX + cx, startZ + cz, scratch);
                } else {
                    Arrays.fill(columnScratch, scratch, scratch + COMPONENTS, UNSET_HEIGHT);
                }
                // Index of column (cx, cz) inside the tile at (localX, localZ) in the 512-wide
                // row-major array.
                int dst = (((localZ * CHUNK_SIZE + cz) * TEXTURE_SIZE) + localX * CHUNK_SIZE + cx) * COMPONENTS;
                for (int c = 0; c < COMPONENTS; c++) {
                    if (textureData[dst + c] != columnScratch[scratch + c]) {
                        textureData[dst + c] = columnScratch[scratch + c];
                        changed = true;
                    }
                }
            }
        }
        slotLoaded[slot] = true;
        slotX[slot] = x;
        slotZ[slot] = z;
        slotMissing[slot] = !loaded;
        if (slotDirty[slot]) {
            slotDirty[slot] = false;
            dirtyCount--;
        }
        if (changed) {
            queueUpload(slot);
        }
    }

    private static void writeColumn(class_638 world, class_2818 chunk, int x, int z, int scratch) {
        // x & 15 gives the in-chunk coordinate for negative x as well, for example -1 & 15 = 15.
        // The +1 turns the returned height into the level just above it.
        int top = chunk.method_12005(class_2902.class_2903.field_13203, x & CHUNK_SIZE - 1, z & CHUNK_SIZE - 1) + 1;
        if (top <= world.method_31607()) {
            Arrays.fill(columnScratch, scratch, scratch + COMPONENTS, UNSET_HEIGHT);
            return;
        }
        // Second height query with field_13202; it only feeds the third component.
        int motion = chunk.method_12005(class_2902.class_2903.field_13202, x & CHUNK_SIZE - 1, z & CHUNK_SIZE - 1) + 1;
        mutablePos.method_10103(x, top - 1, z);
        // When the topmost block is foliage, top drops to just above the first non-foliage block
        // below that passes the method_26220 check.
        if (isFoliage(chunk.method_8320(mutablePos))) {
            top = scanDownForSolid(world, chunk, x, top - 1, z, top);
        }
        float surface = findSurface(world, chunk, x, top, z);
        float bottom = surface;
        // Raises bottom to just above each block, starting at top, that passes all three checks,
        // and stops at the first block that fails one.
        for (int i = 0; i < SCAN_PADDING; i++) {
            mutablePos.method_10103(x, top + i, z);
            class_2680 state = chunk.method_8320(mutablePos);
            if (state.method_26215() || !state.method_26220(world, mutablePos).method_1110() ||
                    !state.method_26227().method_15769()) {
                break;
            }
            bottom = Math.max(bottom, top + i + 1);
        }
        columnScratch[scratch] = surface;
        columnScratch[scratch + 1] = bottom;
        // The third component is never below bottom; for example, bottom 70.5 with motion 68
        // stores 70.5.
        columnScratch[scratch + 2] = Math.max(bottom, motion);
    }

    /**
     * Surface is y when the shape below y passes method_1110; otherwise it is y - 1 plus that
     * shape's method_1105 extent on field_11052. For example, y 64 with extent 0.5 gives 63.5. A
     * field_10477 block at y overrides this with y plus its own extent.
     */
    private static float findSurface(class_638 world, class_2818 chunk, int x, int y, int z) {
        mutablePos.method_10103(x, y - 1, z);
        class_265 shape = chunk.method_8320(mutablePos).method_26218(world, mutablePos);
        double top = shape.method_1110() ? y : (y - 1) + shape.method_1105(class_2350.class_2351.field_11052);
        mutablePos.method_10103(x, y, z);
        class_2680 state = chunk.method_8320(mutablePos);
        if (state.method_27852(class_2246.field_10477)) {
            top = y + state.method_26218(world, mutablePos).method_1105(class_2350.class_2351.field_11052);
        }
        return (float) top;
    }

    /**
     * True for two block tags and four specific blocks.
     */
    private static boolean isFoliage(class_2680 state) {
        return state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15503) ||
                state.method_27852(class_2246.field_10556) || state.method_27852(class_2246.field_10580) ||
                state.method_27852(class_2246.field_10240) || state.method_27852(class_2246.field_10211);
    }

    /**
     * Checks from startY down to min + 1, where min is max(method_31607, startY - 48); for
     * example, startY 100 checks 100 down to 53. It returns one above the first hit, or fallback
     * when nothing qualifies.
     */
    private static int scanDownForSolid(class_638 world, class_2818 chunk, int x, int startY, int z, int fallback) {
        int min = Math.max(world.method_31607(), startY - MAX_SCAN_DEPTH);
        for (int y = startY; y > min; y--) {
            mutablePos.method_10103(x, y, z);
            class_2680 state = chunk.method_8320(mutablePos);
            if (!isFoliage(state) && !state.method_26220(world, mutablePos).method_1110()) {
                return y + 1;
            }
        }
        return fallback;
    }

    /**
     * floorMod wraps negative chunks, so x -1 lands in column 31. The slot is z row * 32 + x
     * column, matching the tile layout in textureData.
     */
    private static int slotIndex(int x, int z) {
        return Math.floorMod(z, REGION_SIZE) * REGION_SIZE + Math.floorMod(x, REGION_SIZE);
    }

    /**
     * The queued flag keeps a slot from being listed twice before the next flush.
     */
    private static void queueUpload(int slot) {
        if (!queued[slot]) {
            queued[slot] = true;
            pendingSlots[pendingCount++] = slot;
        }
    }

    /**
     * Copies each pending tile's 16 rows of 48 floats and sends them with glTexSubImage2D at texel
     * (localX * 16, localZ * 16). The previous texture binding and unpack state are restored
     * afterwards.
     */
    private static void flushUploads() {
        if (pendingCount == 0) {
            return;
        }
        int[] saved = saveGlState();
        int previous = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        for (int i = 0; i < pendingCount; i++) {
            int slot = pendingSlots[i];
            queued[slot] = false;
            int localX = slot % REGION_SIZE;
            int localZ = slot / REGION_SIZE;
            int base = (localZ * CHUNK_SIZE * TEXTURE_SIZE + localX * CHUNK_SIZE) * COMPONENTS;
            uploadBuffer.clear();
            for (int r = 0; r < CHUNK_SIZE; r++) {
                uploadBuffer.put(textureData, base + r * TEXTURE_SIZE * COMPONENTS, CHUNK_SIZE * COMPONENTS);
            }
            uploadBuffer.flip();
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, localX * CHUNK_SIZE, localZ * CHUNK_SIZE,
                    CHUNK_SIZE, CHUNK_SIZE, GL11.GL_RGB, GL11.GL_FLOAT, uploadBuffer);
        }
        pendingCount = 0;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, previous);
        restoreGlState(saved);
    }

    /**
     * Returns alignment, row length, skip rows, skip pixels and the unpack buffer binding, in that
     * order. It then unbinds the pixel unpack buffer so the FloatBuffer is read as client memory,
     * and resets unpack state to tightly packed rows.
     */
    private static int[] saveGlState() {
        int[] saved = new int[]{
                GL11.glGetInteger(GL11.GL_UNPACK_ALIGNMENT),
                GL11.glGetInteger(GL11.GL_UNPACK_ROW_LENGTH),
                GL11.glGetInteger(GL11.GL_UNPACK_SKIP_ROWS),
                GL11.glGetInteger(GL11.GL_UNPACK_SKIP_PIXELS),
                GL11.glGetInteger(GL21.GL_PIXEL_UNPACK_BUFFER_BINDING)
        };
        GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, 0);
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 4);
        GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, 0);
        GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_ROWS, 0);
        GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_PIXELS, 0);
        return saved;
    }

    /**
     * Restores the values in the order saveGlState recorded them.
     */
    private static void restoreGlState(int[] saved) {
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, saved[0]);
        GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, saved[1]);
        GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_ROWS, saved[2]);
        GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_PIXELS, saved[3]);
        GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, saved[4]);
    }

    /**
     * Allocates the full texture filled with UNSET_HEIGHT. NEAREST filtering and clamping keep
     * each texel equal to exactly one column, and RGB32F stores heights at full float precision.
     * All slots are invalidated, so everything is rebuilt after the next recenter.
     */
    private static void createTexture() {
        Arrays.fill(textureData, UNSET_HEIGHT);
        FloatBuffer buffer =
                BufferUtils.createFloatBuffer(TEXTURE_SIZE * TEXTURE_SIZE * COMPONENTS);
        buffer.put(textureData).flip();
        int previous = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        int[] saved = saveGlState();
        textureId = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGB32F, TEXTURE_SIZE, TEXTURE_SIZE, 0,
                GL11.GL_RGB, GL11.GL_FLOAT, buffer);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, previous);
        restoreGlState(saved);
        Arrays.fill(slotLoaded, false);
        Arrays.fill(slotDirty, false);
        dirtyCount = 0;
        windowReady = false;
    }

    // Offsets within radius 4.5, packed as (dz + 32) * 64 + dx + 32 and sorted by distance
    private static int[] buildNeighborOffsets() {
        // The radius 4.5 keeps 69 offsets, from dz -4 to 4. The bias is REGION_SIZE; for example,
        // dz -4 and dx 2 pack to 28 * 64 + 34 = 1826. List.sort is stable, so offsets at equal
        // distance stay in row-major order.
        List<Integer> list = new ArrayList<>();
        for (int dz = -5; dz <= 5; dz++) {
            for (int dx = -5; dx <= 5; dx++) {
                if (Math.hypot(dx, dz) <= 4.5) {
                    list.add((dz + REGION_SIZE) * OFFSET_STRIDE + dx + REGION_SIZE);
                }
            }
        }
        list.sort(Comparator.comparingDouble(offset -> Math.hypot(offset % OFFSET_STRIDE - REGION_SIZE,
                offset / OFFSET_STRIDE - REGION_SIZE)));
        int[] offsets = new int[list.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = list.get(i);
        }
        return offsets;
    }

    /**
     * Distances are measured from (15.5, 15.5), so the four middle slots come first. Arrays.sort
     * on objects is stable, so ties keep index order.
     */
    private static int[] buildSpiralOrder() {
        Integer[] indices = new Integer[REGION_SIZE * REGION_SIZE];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
        double center = (REGION_SIZE - 1) / 2.0;
        Arrays.sort(indices, Comparator.comparingDouble(index -> Math.hypot(index % REGION_SIZE - center,
                index / REGION_SIZE - center)));
        int[] order = new int[indices.length];
        for (int i = 0; i < indices.length; i++) {
            order[i] = indices[i];
        }
        return order;
    }

    /**
     * Seven lazily filled cells: 0 holds the initial stamp, 1 the bootstrap handle, and 2 to 6 the
     * time budgets.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells =
                new AtomicReferenceArray<Linkage>(7);
        final Object value;
        final LinkageError error;
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first stored result win, and every racing caller returns
         * that same cell value.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is rethrown on every call, so a failed link keeps failing instead of
         * retrying.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap and requires a CallSite whose target type equals arguments[2].
         * Errors pass through unchanged; any other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * The bootstrap must take a Lookup first and at least two parameters. Its result is passed
         * through identity for the class in arguments[2], so a mismatched or null result fails
         * there and ends up wrapped as BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * An existing LinkageError cause is returned as is. Otherwise the reflective exception is
         * mapped to the matching error type, with IncompatibleClassChangeError as the default.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked generic cast lets any throwable escape without a throws clause; the return
         * type lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    // Decodes a constant with a key derived from the caller class and the constant name
    private static Object FkN(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // Precedence makes this (hash * 31 + name hash) ^ constant. Because the key depends on the
        // caller class name and the constant name, renaming either changes every decoded value.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x82192F69;
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            key = key * 1103515245 + 12345;
            // The compound assignment keeps only the low 16 bits of key >>> 16, that is bits 16 to
            // 31 of the current key.
            chars[index] ^= key >>> 16;
        }
        if (type == long.class) {
            // Four chars are combined big-endian into a long; int uses two chars, and any other
            // type yields the interned string.
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    /**
     * Links a handle to FkN once and caches either the handle or the failure in cell 1.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IIlI1.class, "FkN", bootstrapType()), null);
            } catch (ReflectiveOperationException thrown) {
                linked = Linkage.keep(1, null, Linkage.failure(thrown));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match FkN's signature exactly, or findStatic fails and the failure is cached.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {
                MethodHandles.Lookup.class, String.class, Class.class, String.class
        };
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Also caches a LinkageError thrown while getting the bootstrap handle, so cell 0 always ends
     * up with a result.
     */
    private static long initialStamp() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "TuQR", long.class, "\u8d02\u57b2\u22dd\uf12d"), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * A nanosecond budget for refreshAt's queue processing when no neighbour is missing; cached in
     * cell 2.
     */
    private static long refreshBudget() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Ie", long.class, "\u5874\u3fc7\u4ecb\ua0ed"), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * A nanosecond budget for refreshAt when a neighbour is missing; cached in cell 3.
     */
    private static long refreshUrgentBudget() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "YMt", long.class, "\ufda5\ub1ff\u2b77\u2152"), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * A nanosecond budget for update's non-urgent queue processing; cached in cell 4.
     */
    private static long updateBudget() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "mlK", long.class, "\ud0d9\u3b67\u8781\uc1c3"), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * A nanosecond budget for update when the window just moved or a neighbour is missing; cached
     * in cell 5.
     */
    private static long updateUrgentBudget() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "YDrY", long.class, "\uc41f\uac6e\u5bfb\u1dfd"), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * A nanosecond limit on update's nearest-first pass, measured from the same start time as the
     * queue; cached in cell 6.
     */
    private static long frameBudget() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "eyZj", long.class, "\u5738\uc1d8\u7170\u53a7"), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        return (long) linked.get();
    }
}
