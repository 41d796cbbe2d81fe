/*
 * Carves a fixed region of a server world, anchored at world block (-32768, 32767), a few chunks
 * per tick, and restores it later from a snapshot saved to disk. do__4 is the per-tick driver. It
 * starts a CarveTask, keeps chunk tickets alive, waits for the chunks to load, saves the snapshot
 * once, and builds a Carver that precomputes surface heights, stamped template blocks and the
 * fixed ring blocks. It then hands SLICE chunks per tick to carveChunk, which rewrites whole
 * sections through applyChunk. do__5 reverses this with the snapshot, then lifts buried entities
 * and resends the relit chunks. The static fields activeCarve, disabled and ringChunks, and the
 * Linkage cell cache, are shared by all of these calls.
 */
package cyou.rimuru.mrityu.Il1lI;

import com.mojang.serialization.Codec;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.api.CarveApi;
import cyou.rimuru.rimulib.terrain.SectionCopy;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1992;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2509;
import net.minecraft.class_2510;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2676;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_2778;
import net.minecraft.class_2794;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2841;
import net.minecraft.class_2891;
import net.minecraft.class_2897;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3227;
import net.minecraft.class_3481;
import net.minecraft.class_4076;
import net.minecraft.class_5172;
import net.minecraft.class_5218;
import net.minecraft.class_7477;
import net.minecraft.server.MinecraftServer;

/**
 * Carves the terrain around a fixed center a few chunks per server tick, and
 * restores it from a saved snapshot when the carve is removed.
 */
final class ll111 {

    /**
     * Every local coordinate in this class is an offset from this anchor: world x = ORIGIN_X +
     * local x and world z = ORIGIN_Z + local z.
     */
    private static final int ORIGIN_X = -32768;
    private static final int ORIGIN_Z = 32767;

    // Z offset of the shell ring's center from ORIGIN_Z.
    private static final int RING_CENTER_Z = 24;
    /**
     * The main area is symmetric in X, so it spans 2 * 52 + 1 = 105 columns. That is also the
     * width of the Carver grid.
     */
    private static final int RADIUS = 52;
    /**
     * MIN_Z and MAX_Z bound the main area's local Z range inclusively, which gives 81 + 138 + 1 =
     * 220 rows.
     */
    private static final int MIN_Z = -138;
    private static final int MAX_Z = 81;

    // Strips added by the extended layout: half-width and Z range of each.
    private static final int CORE_X = 30;
    /**
     * The first extended strip spans local x -51..51 and z -79..155. The CORE_* strip spans x
     * -30..30 and z 96..346. Both only add chunks when chunkKeys is called with extended set.
     */
    private static final int EXT_X = 51;
    private static final int EXT_MIN_Z = -79;
    private static final int EXT_MAX_Z = 155;
    /**
     * CORE_MAX_Z = 346 is also the largest Z the Carver grid covers, because the constructor takes
     * max(MAX_Z, CORE_MAX_Z).
     */
    private static final int CORE_MIN_Z = 96;
    private static final int CORE_MAX_Z = 346;

    // Arc envelope: its half-width grows from ARC_MIN_Z to ARC_LOW, holds
    // ARC_WIDTH up to ARC_MID, then shrinks again towards ARC_MAX_Z.
    private static final int ARC_MIN_Z = -56;
    /**
     * With these values the ramp spans 48 rows (-56..-8), the flat part 96 rows (-8..88) and the
     * falloff 64 rows (88..152).
     */
    private static final int ARC_LOW = -8;
    private static final int ARC_MID = 88;
    private static final int ARC_MAX_Z = 152;
    private static final int ARC_WIDTH = 48;
    // Lower and upper offsets from the base level bounding the arc's columns.
    private static final int LOW_MARK = -18;
    /**
     * HIGH_MARK only bounds arc columns that lie outside the main area. columnAt pads it by 2, so
     * such a column reaches baseY + 70.
     */
    private static final int HIGH_MARK = 68;

    /**
     * (0, CENTER_Z) is the local center of the pit. Columns within 9 of it in both axes count as
     * inCenter, and FIRST_SLOT = 7 is the half-size of the inner square left out of the topY scan.
     */
    private static final int CENTER_Z = -70;
    private static final int FIRST_SLOT = 7;
    private static final int SECOND_SLOT = 2;

    // The outer wall ring.
    private static final int RING_HALF = 15;
    /**
     * RING_SIZE is 31, so ring offsets -15..15 map to array indices 0..30 in RING_MASK.
     */
    private static final int RING_SIZE = RING_HALF * 2 + 1;
    /**
     * A ring cell whose distance from the ring center lies within 0.5 of 13, so in the open
     * interval (12.5, 13.5), gets coreState.
     */
    private static final double OUTER_RADIUS = 13.0;

    private static final int SAMPLE_STEP = 16;

    private static final int BOWL_Z = 200;

    private static final int TEN = 10;

    /**
     * Both sentinels are compared by reference in carveChunk. SKIP_STATE means leave the block
     * unchanged, and FILL_STATE means keep the solid block or fill the space. carveChunk never
     * writes either block as returned.
     */
    private static final class_2680 SKIP_STATE = class_2246.field_10499.method_9564();
    private static final class_2680 FILL_STATE = class_2246.field_10369.method_9564();

    /**
     * Per-column plan made by columnAt. x and z are local offsets. minY..maxY is the band
     * carveChunk visits. editMinY..editMaxY starts as an empty range (MAX_VALUE > MIN_VALUE), so
     * stateAt skips the edit lookup unless stamps touched the column.
     */
    private static final class Column {
        int x, z;
        boolean inRing, inArc, inCenter;
        boolean hasEdits;
        int editMinY = Integer.MAX_VALUE, editMaxY = Integer.MIN_VALUE;
        int minY, maxY;
    }

    /**
     * Built once per carve task when its chunks are ready. It reads the terrain surface, collects
     * template edits and fixed ring blocks, and then answers stateAt for every block carveChunk
     * visits. Its maps are only read after the constructor returns.
     */
    private static final class Carver {
        final class_3218 world;
        final int baseY;
        final boolean extended;
        final int width = 2 * RADIUS + 1;
        /**
         * minZ = min(-138, -79) = -138. Once the constructor sets maxZ to 346, the grid holds 105
         * * (346 + 138 + 1) = 50925 ints, laid out row by row in Z.
         */
        final int minZ = Math.min(MIN_Z, EXT_MIN_Z), maxZ, halfWidth = RADIUS;
        final int[] grid;
        final int topY;

        private int index(int x, int z) {
            // Rows advance by width and x is shifted by halfWidth. For example, (x=-52, z=-138)
            // maps to 0, (52, -138) to 104 and (-52, -137) to 105.
            return (z - minZ) * width + x + halfWidth;
        }

        int gridAt(int x, int z) {
            // Out-of-range queries return Integer.MIN_VALUE, the same value as an unsampled cell,
            // so either can safely be fed to Math.max.
            if (Math.abs(x) > halfWidth || z < minZ || z > maxZ) return Integer.MIN_VALUE;
            return grid[index(x, z)];
        }

        /**
         * Finds the ground height of a local column in an already loaded chunk and returns
         * MIN_VALUE if the chunk isn't loaded. It walks down from the heightmap top and skips
         * empty blocks. A block with a non-empty fluid state that isn't solid gives y + 2. A solid
         * block outside both tags, and either not matched by ll1lI.do__3 or equal to ll1lI.case_,
         * gives y. If neither is found, it falls back to the world's bottom Y.
         */
        private int surfaceY(int x, int z) {
            int worldX = ORIGIN_X + x, worldZ = ORIGIN_Z + z;
            class_2818 chunk = world.method_14178().method_21730(worldX >> 4, worldZ >> 4);
            if (chunk == null) return Integer.MIN_VALUE;
            class_2338.class_2339 pos = new class_2338.class_2339();
            for (int y = chunk.method_12005(class_2902.class_2903.field_13197, worldX, worldZ); y > world.method_31607(); y--) {
                class_2680 state = chunk.method_8320(pos.method_10103(worldX, y, worldZ));
                if (state.method_26215()) continue;
                if (!state.method_26227().method_15769() && !state.method_51366()) return y + 2;
                if (state.method_51366() && !state.method_26164(class_3481.field_15503)
                        && !state.method_26164(class_3481.field_15475)
                        && (!ll1lI.do__3(state) || state.method_27852(ll1lI.case_))) return y;
            }
            return world.method_31607();
        }

        /**
         * Uses the task's extended flag, so the carve order covers the same chunks that were
         * ticketed and checked for readiness.
         */
        long[] chunkKeys() {
            return ll111.chunkKeys(extended);
        }

        /**
         * Produces a constant for the Linkage cache. It seeds an int from the lookup class name
         * and s, steps it as a linear congruential sequence for each char of s1, and XORs the high
         * bits into that char. A long result packs the first four chars, an int the first two, and
         * anything else is returned as an interned string.
         */
        private static Object bootstrap1(MethodHandles.Lookup lookup, String s, Class c, String s1) {
            int i = lookup.lookupClass().getName().hashCode() * 31 + s.hashCode() ^ 0xd78659d4;
            char[] cs = s1.toCharArray();
            for (int i1 = 0; i1 < cs.length; i1++) {
                i = i * 1103515245 + 12345;
                cs[i1] ^= i >>> 16;
            }
            if (c == long.class) return (long) cs[0] << 48 | (long) cs[1] << 32 | (long) cs[2] << 16 | (long) cs[3];
            if (c == int.class) return cs[0] << 16 | cs[1];
            return new String(cs).intern();
        }

        /**
         * Resolves once through handle1 and caches the value, or the LinkageError, in cell 40.
         * Every later call returns the cached value or rethrows the same error. The constructor
         * uses it as the name of the main template.
         */
        private static String constant39() {
            Linkage l = Linkage.cells.get(40);
            if (l == null) {
                try {
                    l = Linkage.keep(40, Linkage.constant(handle1(), MethodHandles.lookup(), "", String.class, ""), null);
                } catch (LinkageError e) {
                    l = Linkage.keep(40, null, e);
                }
            }
            return (String) l.get();
        }

        /**
         * Looks up the bootstrap handle once and caches it in cell 41. A
         * ReflectiveOperationException is turned into the matching LinkageError by Linkage.failure
         * before it is cached.
         */
        private static MethodHandle handle1() {
            Linkage l = Linkage.cells.get(41);
            if (l == null) {
                try {
                    l = Linkage.keep(41, MethodHandles.lookup().findStatic(Carver.class, "", type1()), null);
                } catch (ReflectiveOperationException e) {
                    l = Linkage.keep(41, null, Linkage.failure(e));
                } catch (LinkageError e) {
                    l = Linkage.keep(41, null, e);
                }
            }
            return (MethodHandle) l.get();
        }

        private static MethodType type1() {
            // (Lookup, String, Class, String) -> Object, which is the signature bootstrap1
            // declares.
            Class<?>[] p = new Class<?>[] { MethodHandles.Lookup.class, String.class, Class.class, String.class };
            return MethodType.methodType(Object.class, p);
        }

        /**
         * The order of steps matters. The grid must exist before topY is scanned. fillPalette must
         * run before any stamp reads palette. Template stamps come before fillColumn, which stops
         * at existing edits. buildShell fills the fixed map last. The instance field initializers
         * further down run before this body, so airState and the other states are already set when
         * fillPalette reads them.
         */
        Carver(class_3218 world, boolean extended, int seed) {
            this.world = world;
            this.baseY = l1IIl.do_(world.method_31607());
            this.extended = extended;
            this.maxZ = Math.max(MAX_Z, CORE_MAX_Z);
            this.grid = new int[width * (maxZ - minZ + 1)];

            Arrays.fill(grid, Integer.MIN_VALUE);
            for (int z = minZ; z <= maxZ; z++) for (int x = -halfWidth; x <= halfWidth; x++) {
                // The x test always holds inside this loop, so the row alone decides. Without
                // extended, rows -138..81 are sampled. With extended, rows -138..155 are sampled.
                // Rows 156..346 are never sampled and stay MIN_VALUE.
                boolean inside = x >= -halfWidth && x <= halfWidth && z >= MIN_Z && z <= MAX_Z
                        || extended && z <= EXT_MAX_Z;
                if (inside) grid[index(x, z)] = surfaceY(x, z);
            }

            // Highest surface in the frame around the center pit.
            int top = baseY;
            // Scans the 19x19 square around the pit but skips its inner 15x15 (|x| <= 7, |dz| <=
            // 7), which leaves a frame 2 blocks wide. topY never drops below baseY, because
            // unsampled cells return MIN_VALUE.
            for (int z = CENTER_Z - 9; z <= CENTER_Z + 9; z++)
                for (int x = -9; x <= 9; x++)
                    if (x < -FIRST_SLOT || x > FIRST_SLOT || z < CENTER_Z - FIRST_SLOT || z > CENTER_Z + FIRST_SLOT)
                        top = Math.max(top, gridAt(x, z));
            topY = top;

            fillPalette(seed);

            // The main template is placed 40 rows along local Z from the anchor, at baseY.
            stamp(ll1l1.do_(constant39()), 0, 0, 40);

            for (l1IIl.IIIl room : l1IIl.do__13()) {
                // Each room is stamped at its own offset, and then a column of palette[9] is grown
                // up from the block above the room's Y.
                stamp(ll1l1.do_(room.do_()), room.do__2(), room.if_(), room.for_());
                fillColumn(room.do__2(), room.if_() + 1, room.for_());
            }

            buildShell();
        }

        private final class_2680 airState = net.minecraft.class_2246.field_10124.method_9564();
        private final class_2680 fillState = ((class_2680) ll1lI.do__2.method_9564());
        private final class_2680 shellState = ((class_2680) ll1lI.for_.method_9564());
        private final class_2680 coreState = ((class_2680) ll1lI.int_.method_9564());
        /**
         * Template ids index palette directly. Unset slots stay null, and stamp and stateFor treat
         * null as "no block". Slot 255 is air and slot 0 is never filled.
         */
        private final class_2680[] palette = new class_2680[256];
        private final class_2680[] flagStates = new class_2680[12];
        /**
         * 256 + 80 = 336 entries, which stateFor reaches with ids 1024..1359.
         */
        private final class_2680[] stateTable = new class_2680[256 + 80];

        private class_2680 flagState(boolean value) {
            // A default ll1lI.new_ state with its ll1ll.do_ property set to the given value.
            return (class_2680) ll1lI.new_.method_9564().method_11657(ll1ll.do_, value);
        }

        /**
         * Ids 1..10 get fixed states. Ids 11..14 share one state. Ids 16..19 and 20..23 hold four
         * facings, each with two values of a further property. Ids 32..39 encode seed bits 16..23.
         */
        private void fillPalette(int seed) {
            palette[255] = this.airState;
            palette[1] = this.fillState;
            palette[2] = this.shellState;
            palette[3] = this.coreState;
            palette[4] = ll1lI.char_.method_9564();
            palette[5] = ll1lI.else_.method_9564();
            palette[6] = ll1lI.enum_.method_9564();
            palette[7] = ll1lI.case_.method_9564();
            palette[8] = ll1lI.void_.method_9564();
            palette[9] = (class_2680) ((class_2680) ll1lI.true_.method_9564()).method_11657(class_5172.field_11459, class_2350.class_2351.field_11052);
            palette[10] = ll1lI.goto_.method_9564();
            for (int i = 0; i < 4; i++) {
                palette[11 + i] = ll1lI.long_.method_9564();
            }
            class_2350[] dirs = new class_2350[] { class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039 };
            for (int i = 0; i < dirs.length; i++) {
                // Each direction gets one base state with its facing and a fixed shape. Only the
                // field_11572 value differs between the 16+ and 20+ slots.
                class_2680 base = (class_2680) ((class_2680) ((class_2680) ll1lI.if_.method_9564()).method_11657(class_2510.field_11571, dirs[i])).method_11657(class_2510.field_11565, class_2778.field_12710);
                palette[16 + i] = (class_2680) base.method_11657(class_2510.field_11572, class_2760.field_12617);
                palette[20 + i] = (class_2680) base.method_11657(class_2510.field_11572, class_2760.field_12619);
            }

            for (int bit = 0; bit < 8; bit++) {
                // Bit b of the seed's third byte goes to palette[32 + b]. For example, seed
                // 0x00050003 makes ids 32 and 34 true and the other six false.
                palette[32 + bit] = flagState(((seed >> (16 + bit)) & 1) != 0);
            }

            for (int i = 0; i < this.flagStates.length; i++) {
                // flagStates[i] reflects seed bit i for i = 0..11. With seed 0x00050003 only
                // entries 0 and 1 are true.
                this.flagStates[i] = (class_2680) ll1lI.try_.method_9564().method_11657(ll1ll.do_, ((seed >> i) & 1) != 0);
            }

            int shapes = 168;
            for (int i = 0; i < this.stateTable.length; i++) {
                // Cycles a 0..167 value with i % 168. The first 168 entries use one direction and
                // the rest another, so i = 200 gives value 32 with the second direction.
                this.stateTable[i] = (class_2680) ((class_2680) ((class_2680) ll1lI.null_.method_9564()).method_11657(ll1I1.do__2, i % shapes)).method_11657(ll1I1.do__3, i < shapes ? class_2350.field_11034 : class_2350.field_11039);
            }
        }

        /**
         * Maps a layer id to a state. Ids from 1024 go to stateTable (1030 maps to entry 6), ids
         * from 512 go to flagStates (515 maps to entry 3), zero or negative ids give null (no
         * block), and the rest index palette.
         */
        class_2680 stateFor(int id) {
            if (id >= 1024) return this.stateTable[id - 1024];
            if (id >= 512) return this.flagStates[id - 512];
            return id <= 0 ? null : this.palette[id];
        }

        /**
         * Template edits keyed by packed block position. The two column maps hold each column's Y
         * span and are keyed by a packed (x, z) long built from block coordinates.
         */
        private final Long2ObjectOpenHashMap<class_2680> edits = new Long2ObjectOpenHashMap<>();
        private final Long2IntOpenHashMap minYByColumn = new Long2IntOpenHashMap();
        private final Long2IntOpenHashMap maxYByColumn = new Long2IntOpenHashMap();
        /**
         * Fixed ring and core blocks kept out of the carve and painted afterwards. touchedColumns
         * and minEdit/maxEdit allow stateAt to reject most positions before the map lookup.
         */
        private final Map<class_2338, class_2680> fixed = new HashMap<>();
        private final LongOpenHashSet touchedColumns = new LongOpenHashSet();
        private int minEdit = Integer.MAX_VALUE, maxEdit = Integer.MIN_VALUE;

        /**
         * A later edit at the same position overwrites the earlier one, while the column's
         * recorded Y span only widens.
         */
        private void putEdit(int x, int y, int z, class_2680 state) {
            long pos = class_2338.method_10064(x, y, z);
            edits.put(pos, state);
            long col = class_1923.method_8331(x, z);
            minYByColumn.put(col, Math.min(minYByColumn.getOrDefault(col, Integer.MAX_VALUE), y));
            maxYByColumn.put(col, Math.max(maxYByColumn.getOrDefault(col, Integer.MIN_VALUE), y));
        }

        /**
         * Places every non-empty template entry relative to the anchor plus the offset, with Y
         * measured from baseY. Id 0 and ids whose palette slot is null are skipped. A null
         * template does nothing.
         */
        private void stamp(ll1l1 template, int offsetX, int offsetY, int offsetZ) {
            if (template == null) {
                return;
            }

            for (int index = 0; index < template.do__2(); index++) {
                int id = template.do__3(index);
                class_2680 state = id == 0 ? null : palette[id];
                if (state == null) {
                    continue;
                }

                int[] offset = template.do__4(index);
                putEdit(ORIGIN_X + offsetX + offset[0], baseY + offsetY + offset[1], ORIGIN_Z + offsetZ + offset[2], state);
            }
        }

        /**
         * Grows palette[9] upward from bottomY while l1II1.do_ reports id 255 (the palette's air
         * id) and no edit exists there. The column stops at the first blocked cell or at local y
         * 87. From bottomY 5 that is at most 83 blocks.
         */
        private void fillColumn(int localX, int bottomY, int localZ) {
            for (int y = bottomY; y < 88; y++) {
                if (l1II1.do_(localX, y, localZ) != 255
                        || edits.containsKey(class_2338.method_10064(ORIGIN_X + localX, baseY + y, ORIGIN_Z + localZ))) {
                    return;
                }
                putEdit(ORIGIN_X + localX, baseY + y, ORIGIN_Z + localZ, palette[9]);
            }
        }

        /**
         * Fixes a 31x31 square at baseY centered on local (0, 24) and shaped by ringState, plus
         * one block at the position l1IIl.do__2 gives for baseY.
         */
        private void buildShell() {
            int dz = ORIGIN_Z + RING_CENTER_Z;
            for (int dx = -RING_HALF; dx <= RING_HALF; dx++) {
                for (int z = -RING_HALF; z <= RING_HALF; z++) {
                    setFixed(ORIGIN_X + dx, baseY, dz + z, ringState(dx, z));
                }
            }
            class_2338 core = l1IIl.do__2(baseY);
            setFixed(core.method_10263(), core.method_10264(), core.method_10260(), ll1lI.byte_.method_9564());
        }

        /**
         * Records the fixed block and its column and widens the Y bounds that stateAt checks
         * first.
         */
        private void setFixed(int x, int y, int z, class_2680 state) {
            fixed.put(new class_2338(x, y, z), state);
            touchedColumns.add(class_1923.method_8331(x, z));
            minEdit = Math.min(minEdit, y);
            maxEdit = Math.max(maxEdit, y);
        }

        /**
         * The checks run in priority order. The square's outer edge gives core, distance near 13
         * gives core, distance near 6 or a RING_MASK spoke gives shell, and everything else gives
         * fill. For example, (15, 3) is core by the edge test, (13, 0) is core by radius, (6, 0)
         * is shell and (3, 4) at distance 5 is fill.
         */
        private class_2680 ringState(int dx, int dz) {
            if (Math.abs(dx) == RING_HALF || Math.abs(dz) == RING_HALF) return coreState;
            double d = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(d - OUTER_RADIUS) < 0.5) return coreState;
            if (Math.abs(d - 6.0) < 0.5 || ll111.RING_MASK[dx + RING_HALF][dz + RING_HALF]) return shellState;
            return fillState;
        }

        // Half-width of the arc at z: grows up to ARC_LOW, holds until ARC_MID,
        // then shrinks towards ARC_MAX_Z.
        private boolean withinArc(int x, int z) {
            // Worked example: at z = -32, hw = 48 * 24 / 48 = 24, so |x| <= 25 passes. At z = 120,
            // hw = 48 * 32 / 64 = 24. At z = 152, hw = 0, so only |x| <= 1 passes.
            if (z < ARC_MIN_Z || z > ARC_MAX_Z) return false;
            double hw;
            if (z < ARC_LOW) hw = ARC_WIDTH * (double) (z - ARC_MIN_Z) / (ARC_LOW - ARC_MIN_Z);
            else if (z <= ARC_MID) hw = ARC_WIDTH;
            else hw = ARC_WIDTH * (double) (ARC_MAX_Z - z) / (ARC_MAX_Z - ARC_MID);
            return Math.abs(x) <= hw + 1.0;
        }

        /**
         * Takes world coordinates and returns null when the column has nothing to carve: outside
         * the main area, outside the arc and without edits. inArc and inCenter stay false unless
         * the carve is extended.
         */
        Column columnAt(int x, int z) {
            int localX = x - ORIGIN_X, localZ = z - ORIGIN_Z;
            Column column = new Column();
            column.x = localX;
            column.z = localZ;
            column.inRing = Math.abs(localX) <= RADIUS && localZ >= MIN_Z && localZ <= MAX_Z;
            if (extended) {
                column.inArc = withinArc(localX, localZ);
                column.inCenter = Math.abs(localX) <= 9 && Math.abs(localZ - CENTER_Z) <= 9;
            }

            long key = class_1923.method_8331(x, z);
            column.hasEdits = touchedColumns.contains(key);
            int low = Integer.MAX_VALUE, high = Integer.MIN_VALUE;
            // Main-area columns span baseY - 3..baseY + 88. The arc lowers the bottom to baseY -
            // 20, and the pit raises the top to topY if that is higher.
            if (column.inRing) {
                low = baseY - 3;
                high = baseY + 88;
                if (column.inArc) low = baseY + LOW_MARK - 2;
                if (column.inCenter) high = Math.max(high, topY);
            } else if (column.inArc) {
                low = baseY + LOW_MARK - 2;
                high = baseY + HIGH_MARK + 2;
            }
            // Stamped edits may lie outside the band, so the band is widened to include them.
            if (minYByColumn.containsKey(key)) {
                column.editMinY = minYByColumn.get(key);
                column.editMaxY = maxYByColumn.get(key);
                low = Math.min(low, column.editMinY);
                high = Math.max(high, column.editMaxY);
            }
            if (low > high) return null;

            column.minY = low;
            column.maxY = high;
            return column;
        }

        /**
         * Decides one block in priority order: fixed positions are skipped, then stamped edits
         * apply, then the ring layer id from l1II1.do_, then the pit fill, and finally the arc
         * fill. null means the layer has no opinion, and carveChunk then only cleans surface
         * blocks.
         */
        class_2680 stateAt(Column column, int x, int y, int z) {
            // Fixed positions are painted separately once the carve is done.
            if (column.hasEdits && y >= minEdit && y <= maxEdit && fixed.containsKey(new class_2338(x, y, z))) {
                return SKIP_STATE;
            }
            // Skips the hash lookup for columns with no edits, because their default range is
            // empty.
            if (y >= column.editMinY && y <= column.editMaxY) {
                class_2680 stamp = edits.get(class_2338.method_10064(x, y, z));
                if (stamp != null) {
                    return stamp;
                }
            }

            int offset = y - baseY;
            // -3 matches the bottom columnAt sets for main-area columns.
            if (column.inRing && offset >= -3) {
                class_2680 state = stateFor(l1II1.do_(column.x, offset, column.z));
                if (state != null) {
                    return state;
                }
                // Above layer height 88 only pit columns are filled, and only up to the highest
                // frame surface topY.
                return column.inCenter && offset > 88 && y <= topY ? FILL_STATE : null;
            }

            // Reached for columns outside the main area, or for main-area Y below baseY - 3.
            return column.inArc ? FILL_STATE : null;
        }

    }

    /**
     * A saved block entity: its world position and the full tag it is rebuilt from.
     */
    private record BlockEntry(class_2338 pos, class_2487 tag) {}

    /**
     * Palettes keyed by chunk key, then by section Y. Block entities are grouped by the chunk that
     * contains them.
     */
    private record Snapshot(int baseY, Map<Long, Int2ObjectMap<class_2841<class_2680>>> palettes, Map<Long, List<BlockEntry>> blockEntities) {}

    /**
     * Marks 16 spokes, 22.5 degrees apart, each sampled from radius 6.5 to 12.5 in 0.25 steps (25
     * points) and rounded to the nearest cell. Angle 0 points to negative Z because z uses -cos.
     * The largest rounded offset is 13, which stays within 0..30.
     */
    private static boolean[][] buildRingMask() {
        boolean[][] mask = new boolean[RING_SIZE][RING_SIZE];
        for (int i = 0; i < 16; i++) {
            double angle = i * Math.PI * 2.0 / 16;
            for (double r = 6.5; r <= 12.5; r += 0.25) {
                int x = (int) Math.floor(Math.sin(angle) * r + 0.5);
                int z = (int) Math.floor(-Math.cos(angle) * r + 0.5);
                mask[x + RING_HALF][z + RING_HALF] = true;
            }
        }
        return mask;
    }

    /**
     * Built during class initialization, so it is ready before any Carver calls ringState.
     */
    private static final boolean[][] RING_MASK = buildRingMask();

    /**
     * One cell per resolved constant or handle. Cells 0 and 2..39 serve constant0..constant38,
     * cell 1 serves handle0, and cells 40 and 41 serve Carver.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(42);

        final Object value;

        final LinkageError error;

        Linkage(Object value, LinkageError error) { this.value = value; this.error = error; }

        static Linkage keep(int slot, Object value, LinkageError error) {
            // compareAndSet lets the first stored result win. A thread that loses the race gets
            // the winner's entry, so all callers see the same value or error.
            cells.compareAndSet(slot, null, new Linkage(value, error));
            return cells.get(slot);
        }

        Object get() {
            // A cached error is rethrown on every call, so a failed resolution is never retried.
            if (error != null) throw error;
            return value;
        }

        /**
         * Invokes the bootstrap handle and requires a CallSite whose target type equals args[2].
         * Errors pass through unchanged and any other throwable is wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Requires a handle whose first parameter is a Lookup. Invoking the identity
                // handle of type args[2] converts the bootstrap result to that type, for example
                // unboxing a Long for long.class, and a mismatch fails as a wrapped error.
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
                throw new BootstrapMethodError();
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the generic
         * IncompatibleClassChangeError is replaced by the subtype matching the exception, and the
         * cause chain is kept.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError le = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) le = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) le = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) le = new NoSuchFieldError(e.getMessage());
            le.initCause(e.getCause() == null ? e : e.getCause());
            return le;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

    static final int SKIP_SECTIONS = 4;
    static final int SCAN_STEP = 2;

    // Chunks carved per server tick.
    private static final int SLICE = 8;

    // Missing chunks loaded per readiness check once the wait has passed.
    private static final int LOAD_BATCH = 2;

    private static final double INNER_RADIUS = 6.0;

    /**
     * Carries a carve across ticks. startTick measures elapsed time, and chunkKeys is ticketed and
     * checked for readiness. carver stays null until the chunks are ready. cursor indexes the next
     * entry of pending.
     */
    private static final class CarveTask {
        final boolean extended;
        final long startTick;
        final long[] chunkKeys;
        Carver carver;
        long[] pending;
        int cursor;

        CarveTask(boolean extended, long startTick) {
            this.extended = extended;
            this.startTick = startTick;
            this.chunkKeys = ll111.chunkKeys(extended);
        }
    }

    /**
     * Only one carve runs at a time. disabled latches after a failed terrain check until do_
     * clears it, and ringChunks caches do__12's chunk list.
     */
    private static CarveTask activeCarve;
    private static boolean disabled;
    private static long[] ringChunks;

    private ll111() {}

    /**
     * Clears all static state, including the disabled latch and the cached ring chunk list.
     */
    static void do_() {
        activeCarve = null;
        disabled = false;
        ringChunks = null;
    }

    static boolean do__2() {
        return activeCarve != null;
    }

    /**
     * Returns false while disabled or when the server's world properties flag read here is false.
     * It also rejects two chunk generator types and a biome source type.
     */
    static boolean canCarve(class_3218 world) {
        if (disabled || !world.method_8503().method_27728().method_28057().method_28029()) {
            return false;
        }

        class_2794 generator = world.method_14178().method_12129();
        return !(generator instanceof class_2897 || generator instanceof class_2891)
                && !(generator.method_12098() instanceof class_1992);
    }

    /**
     * A new task starts only when none is running, neither data flag is set, the tick falls on the
     * constant0 period, carving is allowed and a player is near. data.for_() decides whether the
     * task is extended.
     */
    static void do__4(class_3218 world, l1III data, long tick, int seed) {
        if (activeCarve == null && !data.do__2() && !data.if_()
                && tick % constant0() == 0
                && canCarve(world) && nearPlayer(world)) {
            activeCarve = new CarveTask(data.for_(), tick);
        }

        if (activeCarve == null) {
            return;
        }

        long elapsed = tick - activeCarve.startTick;
        // elapsed is 0 on the start tick, so tickets are added at once and then every constant1
        // ticks while the task lives.
        if (elapsed % constant1() == 0) {
            addTickets(world, activeCarve.chunkKeys);
        }

        if (activeCarve.carver == null) {
            if (!chunksReady(world, activeCarve.chunkKeys, elapsed)) {
                return;
            }
            // Only the basic layout checks terrain. A failure latches disabled, so later ticks
            // don't retry until do_ resets it.
            if (!activeCarve.extended && !hasEnoughTerrain(world)) {
                disabled = true;
                activeCarve = null;
                MrityuDemo.LOGGER.info(constant2());
                return;
            }
            int baseY = l1IIl.do_(world.method_31607());
            // Only the first carve snapshots the untouched terrain, so a later
            // removal can restore it; the extended phase keeps that snapshot.
            if (!activeCarve.extended) saveSnapshot(world, baseY);
            activeCarve.carver = new Carver(world, activeCarve.extended, seed);
            // Returning here means carving begins on the next tick, so building the Carver and
            // carving never share one tick.
            activeCarve.pending = activeCarve.carver.chunkKeys();
            return;
        }

        // Carve a bounded slice of chunks this tick.
        int end = Math.min(activeCarve.pending.length, activeCarve.cursor + SLICE);
        // Example: the basic layout covers 120 chunks, so carving takes 15 ticks of 8 chunks. A
        // 20-chunk list would take 8, 8 and then 4.
        while (activeCarve.cursor < end) {
            long id = activeCarve.pending[activeCarve.cursor];
            carveChunk(world, world.method_8497(class_1923.method_8325(id), class_1923.method_8332(id)), activeCarve.carver);
            activeCarve.cursor++;
        }

        // activeCarve is cleared before the follow-up work, so do__2 reports no carve from here
        // on.
        if (activeCarve.cursor >= activeCarve.pending.length) {
            Carver carver = activeCarve.carver;
            activeCarve = null;

            Map<class_2338, class_2680> cosmetic = new HashMap<>();
            for (Map.Entry<class_2338, class_2680> entry : carver.fixed.entrySet()) {
                // Compared by reference. Only fixed positions whose current state differs are
                // painted, and the paint is passed to Il1I.do__7 instead of being done here.
                if (world.method_8320(entry.getKey()) != entry.getValue()) {
                    cosmetic.put(entry.getKey(), entry.getValue());
                }
            }
            if (!cosmetic.isEmpty()) {
                cyou.rimuru.mrityu.boss.Il1I.do__7(() -> CarveApi.paint(world, cosmetic));
            }

            // Remember the level the carve was made at.
            data.do__6(carver.baseY);

            // Relights every carved chunk and resends it to the players viewing it.
            long[] chunks = carver.chunkKeys();
            do__7(world, chunks);
            MrityuDemo.LOGGER.info(constant3(), carver.baseY, chunks.length, carver.extended ? constant4() : constant5());
        }
    }

    /**
     * Restores the carve recorded in data, and does nothing unless data.do__2() is true. It visits
     * only the basic layout's chunks and the band baseY - 3..baseY + 88, at the baseY recorded
     * when the carve finished.
     */
    static void do__5(class_3218 world, l1III data) {
        if (!data.do__2()) return;
        activeCarve = null;
        int baseY = data.do__3();
        int minY = baseY - 3;
        int maxY = baseY + 88;
        long[] chunks = chunkKeys();

        // Loads every chunk first, so saved block entities and section data have a chunk to go
        // into.
        for (long id : chunks) {
            world.method_8497(class_1923.method_8325(id), class_1923.method_8332(id));
        }
        Snapshot snap = loadSnapshot(world, baseY);
        List<Long> affected = new ArrayList<>();

        for (long id : chunks) {
            int chunkX = class_1923.method_8325(id), chunkZ = class_1923.method_8332(id);
            class_2818 chunk = world.method_8497(chunkX, chunkZ);
            Int2ObjectMap<class_2841<class_2680>> palettes = snap == null ? null : snap.palettes().get(id);
            List<BlockEntry> blockEntities = snap == null ? null : snap.blockEntities().get(id);

            // Positions outside the band or the area are left unchanged. Sections with a snapshot
            // get their saved state back. Without one, empty blocks and blocks matched by
            // ll1lI.do__3 are filled by depth.
            boolean changed = applyChunk(world, chunk, minY, maxY, false, (sectionY, x, y, z, lx, ly, lz, cur, surface) -> {
                if (y < minY || y > maxY || !isInArea(x, z)) return null;
                class_2841<class_2680> snapshot = palettes == null ? null : palettes.get(sectionY);
                if (snapshot != null) {
                    return snapshot.method_12321(lx, ly, lz);
                }
                // Without a snapshot, fill only cleared space.
                return cur.method_26215() || ll1lI.do__3(cur)
                        ? fillFor(y) : null;
            }, blockEntities);

            // Only chunks where applyChunk reports a change are relit and resent.
            if (changed) {
                affected.add(id);
            }
        }

        // Move anyone inside the area who is below the restored surface back on top of it.
        liftToSurface(world, minY, maxY);

        if (!affected.isEmpty()) {
            do__7(world, affected.stream().mapToLong(Long::longValue).toArray());
        }
        // The snapshot is deleted and the data flag cleared only after all chunks have been
        // written.
        deleteSnapshot(world);
        data.do__7();
        MrityuDemo.LOGGER.info(constant6(), baseY, affected.size(),
                snap != null ? constant7() : constant8());
    }

    /**
     * Teleports entities caught below the restored ground to 0.5 above the ground heightmap, after
     * zeroing their velocity. Players are matched by area and by a band widened by 1 block each
     * way. Other entities are found in the area's box, which spans fillMinY..fillMaxY + 1 in Y.
     */
    private static void liftToSurface(class_3218 world, int fillMinY, int fillMaxY) {
        for (class_3222 player : world.method_18456()) {
            // Players for which method_7325 is true are skipped.
            if (player.method_7325() || !isInArea(player.method_31477(), player.method_31479())) {
                continue;
            }
            if (player.method_23318() < fillMinY - 1 || player.method_23318() > fillMaxY + 1) {
                continue;
            }
            int ground = world.method_8624(class_2902.class_2903.field_13203, player.method_31477(), player.method_31479());
            if (player.method_23318() < ground) {
                player.method_18799(class_243.field_1353);
                player.method_38785();
                player.method_5859(player.method_23317(), ground + 0.5, player.method_23321());
            }
        }
        class_238 box = new class_238(
                ORIGIN_X - RADIUS, fillMinY, ORIGIN_Z + MIN_Z,
                ORIGIN_X + RADIUS + 1, fillMaxY + 1, ORIGIN_Z + MAX_Z + 1);
        // Players are already handled above, and only entities for which method_5805 is true are
        // moved.
        for (class_1297 entity : world.method_8333((class_1297) null, box, e -> !(e instanceof class_1657) && e.method_5805())) {
            int ground = world.method_8624(class_2902.class_2903.field_13203, entity.method_31477(), entity.method_31479());
            if (entity.method_23318() < ground) {
                entity.method_18799(class_243.field_1353);
                entity.method_38785();
                entity.method_5859(entity.method_23317(), ground + 0.5, entity.method_23321());
            }
        }
    }

    /**
     * Queues a light update for each chunk and starts processing. When every future has completed,
     * it switches to the server thread and sends each chunk's data packet, with the new light, to
     * the players watching it. The send is skipped if the dimension no longer maps to this world
     * instance.
     */
    static void do__7(class_3218 world, long[] chunks) {
        class_3227 light = world.method_14178().method_17293();
        CompletableFuture<?>[] lighting = new CompletableFuture<?>[chunks.length];
        for (int i = 0; i < chunks.length; i++) {
            lighting[i] = light.method_53694(class_1923.method_8325(chunks[i]), class_1923.method_8332(chunks[i]));
        }
        light.method_17303();

        MinecraftServer server = world.method_8503();
        CompletableFuture<Void> stage = CompletableFuture.allOf(lighting);
        // Once lighting is done, resend each chunk to the players watching it.
        stage.thenRun(() -> server.execute(() -> {
            if (server.method_3847(world.method_27983()) != world) return;
            int sent = 0;
            for (long id : chunks) {
                class_1923 pos = new class_1923(id);
                List<class_3222> viewers = world.method_14178().field_17254.method_17210(pos, false);
                // Chunks nobody watches are not counted in the logged total.
                if (viewers.isEmpty()) continue;

                class_2676 packet = new class_2676(pos, light, null, null);
                for (class_3222 viewer : viewers) {
                    viewer.field_13987.method_14364(packet);
                }
                sent++;
            }
            MrityuDemo.LOGGER.info(constant9(), sent);
        }));
    }

    private static boolean nearPlayer(class_3218 world) {
        for (class_3222 player : world.method_18456()) {
            // True for the first player whose position passes l1IIl.do__5 with a range of 512.
            if (l1IIl.do__5(player.method_19538(), 512.0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a chunk ticket to each of the given chunks.
     */
    private static void addTickets(class_3218 world, long[] chunks) {
        for (long id : chunks) {
            lIII1.do__2(world.method_14178(), cyou.rimuru.mrityu.boss.IIIlI.do__2, new class_1923(id), 0);
        }
    }

    /**
     * A chunk counts as ready once it is loaded. Before constant10 ticks have elapsed, missing
     * chunks are only waited on. After that, up to LOAD_BATCH of them are loaded per call, and
     * only chunks left unloaded make the result false. For example, 5 missing chunks load as 2, 2
     * and 1 over three calls, and the third call returns true.
     */
    private static boolean chunksReady(class_3218 world, long[] chunks, long elapsed) {
        boolean ready = true;
        int requests = 0;
        for (long id : chunks) {
            int chunkX = class_1923.method_8325(id), chunkZ = class_1923.method_8332(id);
            if (world.method_14178().method_21730(chunkX, chunkZ) != null) {
                continue;
            }
            if (elapsed >= constant10() && requests < LOAD_BATCH) {
                world.method_8497(chunkX, chunkZ);
                requests++;
            } else {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Samples the area on a 16-block grid: 14 Z rows (-138..70) by 7 X columns (-52..44), giving
     * 98 checks. At least 49 of them must find a non-empty block that is solid or holds fluid
     * above baseY. Unloaded chunks count as checks but never as land.
     */
    private static boolean hasEnoughTerrain(class_3218 world) {
        int baseY = l1IIl.do_(world.method_31607());
        int checks = 0;
        int land = 0;
        int step = 16;
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int z = MIN_Z; z <= MAX_Z; z += step) {
            for (int x = -RADIUS; x <= RADIUS; x += step) {
                checks++;
                int wx = ORIGIN_X + x, wz = ORIGIN_Z + z;
                class_2818 chunk = world.method_14178().method_21730(wx >> 4, wz >> 4);
                if (chunk == null) continue;
                int top = chunk.method_12005(class_2902.class_2903.field_13197, wx & 15, wz & 15);
                for (int y = top; y > baseY; y--) {
                    class_2680 state = chunk.method_8320(pos.method_10103(wx, y, wz));
                    if (!state.method_26215() && (state.method_51366() || !state.method_26227().method_15769())) {
                        land++;
                        break;
                    }
                }
            }
        }
        return checks > 0 && land * 2 >= checks;
    }

    /**
     * Only the basic layout, which saveSnapshot and do__5 both use.
     */
    private static long[] chunkKeys() {
        return chunkKeys(false);
    }

    /**
     * Deduplicates overlapping ranges and sorts the keys, so the carve order repeats from run to
     * run. The basic layout gives chunk x -2052..-2045 and chunk z 2039..2053, which is 8 * 15 =
     * 120 chunks.
     */
    private static long[] chunkKeys(boolean extended) {
        LongOpenHashSet ids = new LongOpenHashSet();
        addChunkRange(ids, MIN_X, MIN_Z, MAX_X, MAX_Z);
        if (extended) {
            // The extended layout adds two more strips.
            addChunkRange(ids, -EXT_X, EXT_MIN_Z, EXT_X, EXT_MAX_Z);
            addChunkRange(ids, -CORE_X, CORE_MIN_Z, CORE_X, CORE_MAX_Z);
        }
        long[] arr = ids.toLongArray();
        Arrays.sort(arr);
        return arr;
    }

    /**
     * Converts inclusive local block bounds to chunk coordinates with >> 4, which rounds down for
     * negative values too. For example, local -52 gives world -32820 and chunk -2052.
     */
    private static void addChunkRange(LongOpenHashSet ids, int minX, int minZ, int maxX, int maxZ) {
        for (int x = (ORIGIN_X + minX) >> 4; x <= (ORIGIN_X + maxX) >> 4; x++) {
            for (int z = (ORIGIN_Z + minZ) >> 4; z <= (ORIGIN_Z + maxZ) >> 4; z++) {
                ids.add(class_1923.method_8331(x, z));
            }
        }
    }

    /**
     * Builds the basic layout's chunk list on the first call, unsorted, and re-tickets it on every
     * call.
     */
    static void do__12(class_3218 world) {
        if (ringChunks == null) {
            LongOpenHashSet ids = new LongOpenHashSet();
            addChunkRange(ids, MIN_X, MIN_Z, MAX_X, MAX_Z);
            ringChunks = ids.toLongArray();
        }
        addTickets(world, ringChunks);
    }

    /**
     * Measures from the anchor block's center. worldX = ORIGIN_X + 52.5 gives x = 52 and is
     * inside, while ORIGIN_X + 53 gives 52.5 and is outside.
     */
    static boolean do__13(double worldX, double worldZ) {
        double x = worldX - (ORIGIN_X + 0.5);
        double z = worldZ - (ORIGIN_Z + 0.5);
        return Math.abs(x) <= RADIUS && z >= MIN_Z && z <= MAX_Z;
    }

    /**
     * Integer version of the same area test, used for block and block-entity positions.
     */
    private static boolean isInArea(int x, int z) {
        int dx = Math.abs(x - ORIGIN_X);
        int dz = z - ORIGIN_Z;
        return dx <= RADIUS && dz >= MIN_Z && dz <= MAX_Z;
    }

    /**
     * Compile-time constants, so their use in methods declared above them is valid.
     */
    private static final int MIN_X = -RADIUS, MAX_X = RADIUS;

    private static Path savePath(class_3218 world) {
        // The file lives at two constant-named levels under a directory of the server's save.
        return world.method_8503().method_27050(class_5218.field_24188)
                .resolve(constant12()).resolve(constant11());
    }

    /**
     * Writes the snapshot only if no file exists yet, so the earliest terrain is kept. Every
     * section of each basic chunk that overlaps the band is saved whole. Block entities are saved
     * only when they lie in the band and inside the area. An IOException is logged rather than
     * thrown, so the carve goes ahead without a snapshot.
     */
    private static void saveSnapshot(class_3218 world, int baseY) {
        Path path = savePath(world);
        if (Files.exists(path)) return;

        int minY = baseY - 3;
        int maxY = baseY + 88;
        Codec codec = ll1Il.do__4(world);
        class_2487 root = new class_2487();
        root.method_10569(constant13(), baseY);
        class_2499 palettes = new class_2499();
        class_2499 blockEntities = new class_2499();
        int sections = 0;

        for (long id : chunkKeys()) {
            int chunkX = class_1923.method_8325(id), chunkZ = class_1923.method_8332(id);
            class_2818 chunk = world.method_8497(chunkX, chunkZ);
            class_2826[] sectionArray = chunk.method_12006();
            for (int index = 0; index < sectionArray.length; index++) {
                int sectionY = chunk.method_31604(index);
                int sectionMinY = class_4076.method_18688(sectionY);
                // Keeps sections overlapping baseY - 3..baseY + 88. With baseY 64, that band is
                // 61..152 and sections 3..9 are kept, seven per chunk.
                if (sectionMinY + 15 < minY || sectionMinY > maxY) continue;
                class_2487 entry = new class_2487();
                entry.method_10569(constant14(), chunkX);
                entry.method_10569(constant15(), chunkZ);
                entry.method_10569(constant16(), sectionY);
                entry.method_10566(constant17(), (class_2520) codec.encodeStart(class_2509.field_11560, sectionArray[index].method_12265()).getOrThrow());
                palettes.add(entry);
                sections++;
            }
            for (class_2586 entity : chunk.method_12214().values()) {
                class_2338 pos = entity.method_11016();
                if (pos.method_10264() < minY || pos.method_10264() > maxY || !isInArea(pos.method_10263(), pos.method_10260())) continue;
                // Each tag gets its position written back in, because loadSnapshot rebuilds the
                // position from these keys.
                class_2487 entryTag = entity.method_38242(world.method_30349());
                entryTag.method_10569(constant18(), pos.method_10263());
                entryTag.method_10569(constant19(), pos.method_10264());
                entryTag.method_10569(constant20(), pos.method_10260());
                blockEntities.add(entryTag);
            }
        }
        root.method_10566(constant21(), palettes);
        root.method_10566(constant22(), blockEntities);
        try {
            Files.createDirectories(path.getParent());
            class_2507.method_30614(root, path);
            MrityuDemo.LOGGER.info(constant23(), sections, blockEntities.size());
        } catch (IOException e) {
            MrityuDemo.LOGGER.error(constant24(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Snapshot loadSnapshot(class_3218 world, int baseY) {
        Path path = savePath(world);
        if (!Files.exists(path)) return null;

        class_2487 root;
        try {
            root = class_2507.method_30613(path, class_2505.method_53898());
        } catch (IOException e) {
            MrityuDemo.LOGGER.error(constant25(), e);
            return null;
        }
        // A snapshot taken at a different level does not match this carve.
        if (lIlll.do_(root, constant26(), Integer.MIN_VALUE) != baseY) {
            MrityuDemo.LOGGER.warn(constant27(), lIlll.do_(root, constant28(), Integer.MIN_VALUE), baseY);
            return null;
        }

        Codec codec = ll1Il.do__4(world);
        Map<Long, Int2ObjectMap<class_2841<class_2680>>> palettes = new HashMap<>();
        class_2499 paletteList = lIlll.do__8(root, constant29());
        for (int i = 0; i < paletteList.size(); i++) {
            class_2487 entry = lIlll.do__9(paletteList, i);
            long key = class_1923.method_8331(lIlll.do_(entry, constant30(), 0), lIlll.do_(entry, constant31(), 0));
            int sectionY = lIlll.do_(entry, constant32(), 0);
            class_2841<class_2680> states = (class_2841<class_2680>) codec.parse(class_2509.field_11560, entry.method_10580(constant33())).getOrThrow();
            // Groups sections first by chunk key and then by section Y, which is the order do__5
            // looks them up in.
            palettes.computeIfAbsent(key, k -> new Int2ObjectOpenHashMap<>()).put(sectionY, states);
        }

        Map<Long, List<BlockEntry>> blockEntities = new HashMap<>();
        class_2499 entityList = lIlll.do__8(root, constant34());
        for (int i = 0; i < entityList.size(); i++) {
            class_2487 tag = lIlll.do__9(entityList, i);
            class_2338 pos = new class_2338(lIlll.do_(tag, constant35(), 0),
                    lIlll.do_(tag, constant36(), 0), lIlll.do_(tag, constant37(), 0));
            // The containing chunk comes from the saved position >> 4, which matches the chunk
            // keys do__5 iterates.
            blockEntities.computeIfAbsent(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4),
                    k -> new ArrayList<>()).add(new BlockEntry(pos, tag));
        }
        return new Snapshot(baseY, palettes, blockEntities);
    }

    /**
     * A failed delete is only logged, so the restore still completes.
     */
    private static void deleteSnapshot(class_3218 world) {
        try {
            Files.deleteIfExists(savePath(world));
        } catch (IOException e) {
            MrityuDemo.LOGGER.warn(constant38(), e);
        }
    }

    /**
     * Plans all 256 columns first and passes the union of their bands to applyChunk, so sections
     * outside it are skipped. If every column is null the band is empty, and only sections with
     * surface matches are visited.
     */
    private static void carveChunk(class_3218 world, class_2818 chunk, Carver carver) {
        int minX = chunk.method_12004().method_8326(), minZ = chunk.method_12004().method_8328();
        Column[] columns = new Column[256];
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                Column column = carver.columnAt(minX + x, minZ + z);
                columns[z * 16 + x] = column;
                if (column != null) {
                    minY = Math.min(minY, column.minY);
                    maxY = Math.max(maxY, column.maxY);
                }
            }
        }

        applyChunk(world, chunk, minY, maxY, true, (sectionY, x, y, z, lx, ly, lz, cur, surface) -> {
            Column column = columns[lz * 16 + lx];
            // The chunk-wide band can be wider than a given column's own band, so each block is
            // checked against its column again.
            class_2680 write = column != null && y >= column.minY && y <= column.maxY
                    ? carver.stateAt(column, x, y, z) : null;
            if (write == SKIP_STATE) return null;
            // A solid block not matched by ll1lI.do__3 is kept, and anything else is filled by
            // depth.
            if (write == FILL_STATE) return !cur.method_26215() && !ll1lI.do__3(cur)
                    ? cur : fillFor(y);
            // Outside the plan, only surface sections change, and only blocks matched by
            // ll1lI.do__3.
            if (write == null) return surface && ll1lI.do__3(cur) ? pickReplacement(cur, y) : null;
            return write;
        }, null);
    }

    private interface BlockPicker {
        /**
         * Returns the block to place at one position, or null to leave it. Both world (x, y, z)
         * and section-local (lx, ly, lz) coordinates are passed.
         */
        class_2680 at(int sectionY, int x, int y, int z, int lx, int ly, int lz, class_2680 cur, boolean surface);
    }

    /**
     * Copy-on-write per section: a section's states are copied on its first change, and every
     * changed section is swapped in at once through CarveApi.swap. Saved block entities are then
     * rebuilt, the chunk is relit, and light is queued where blocks got more opaque. Returns true
     * if a section changed or the entry list was non-empty.
     */
    private static boolean applyChunk(
            class_3218 world, class_2818 chunk, int minY, int maxY, boolean carving,
            BlockPicker picker, List<BlockEntry> blockEntries) {
        int minX = chunk.method_12004().method_8326(), minZ = chunk.method_12004().method_8328();
        class_2826[] sections = chunk.method_12006();
        class_2826[] updated = new class_2826[sections.length];
        boolean sectionChanged = false;
        class_2338.class_2339 msb = new class_2338.class_2339();

        int[] heights = new int[256];
        Arrays.fill(heights, Integer.MIN_VALUE);

        for (int index = 0; index < sections.length; index++) {
            class_2826 section = sections[index];
            int sectionY = chunk.method_31604(index);
            int sectionMinY = class_4076.method_18688(sectionY);
            // In carving mode, a section containing any state matched by ll1lI.do__3 is always
            // visited, even outside the band.
            boolean surface = carving && section.method_19523(ll1lI::do__3);
            if (!surface && (sectionMinY + 15 < minY || sectionMinY > maxY)) continue;

            class_2841<class_2680> states = null;
            for (int y = 0; y < 16; y++) {
                int worldY = sectionMinY + y;
                {
                    for (int z = 0; z < 16; z++) for (int x = 0; x < 16; x++) {
                        int wx = minX + x, wz = minZ + z;
                        class_2680 cur = section.method_12254(x, y, z);
                        class_2680 next = picker.at(sectionY, wx, worldY, wz, x, y, z, cur, surface);
                        // Comparison is by reference, so returning the current instance counts as
                        // no change.
                        if (next == null || next == cur) continue;

                        if (states == null) {
                            states = SectionCopy.states(section.method_12265());
                        }
                        // Report the change to the world for the states class_7477 tracks.
                        if (class_7477.method_46397(cur) || class_7477.method_46397(next)) {
                            world.method_19282(msb.method_10103(wx, worldY, wz).method_10062(), cur, next);
                        }
                        class_2338 heightPos = new class_2338(wx, worldY, wz);
                        // Records the highest Y in each column where the new state's method_26193
                        // value exceeds the old one's, for the light updates at the end.
                        if (next.method_26193(world, heightPos) > cur.method_26193(world, heightPos)) {
                            heights[z * 16 + x] = Math.max(heights[z * 16 + x], worldY);
                        }
                        states.method_35321(x, y, z, next);
                    }
                }

            }

            if (states == null) continue;

            // The replacement keeps the original section's second container and recounts its
            // contents before being swapped in.
            class_2826 replacement = new class_2826(states, section.method_38294());
            replacement.method_12253();
            updated[index] = replacement;
            sectionChanged = true;
        }

        boolean entityChanged = blockEntries != null && !blockEntries.isEmpty();
        if (!sectionChanged && !entityChanged) {
            return false;
        }
        if (sectionChanged) {
            CarveApi.swap(world, chunk, updated);
        }
        if (entityChanged) {
            // Existing block entities are replaced only where the restored state can hold one.
            // Positions whose state can't are skipped.
            for (BlockEntry entry : blockEntries) {
                class_2680 target = chunk.method_8320(entry.pos());
                if (!target.method_31709()) {
                    continue;
                }

                chunk.method_12041(entry.pos());
                class_2586 entity = class_2586.method_11005(entry.pos(), target, entry.tag(), world.method_30349());
                if (entity != null) {
                    chunk.method_12216(entity);
                }
            }
        }
        CarveApi.relight(world, chunk);

        class_3227 light = world.method_14178().method_17293();
        // i follows the z * 16 + x layout, so x = i & 15 and z = i >> 4.
        for (int i = 0; i < 256; i++) {
            if (heights[i] == Integer.MIN_VALUE) continue;
            light.method_15513(new class_2338(minX + (i & 15), heights[i], minZ + (i >> 4)));
        }

        return true;
    }

    /**
     * ll1lI.case_ becomes depth fill. A state with a true class_2510.field_11573 property becomes
     * class_2246.field_10382. Anything else becomes the same block as airState.
     */
    private static class_2680 pickReplacement(class_2680 cur, int worldY) {
        if (cur.method_27852(ll1lI.case_)) {
            return fillFor(worldY);
        }
        if (cur.method_28498(class_2510.field_11573) && cur.method_11654(class_2510.field_11573)) {
            return net.minecraft.class_2246.field_10382.method_9564();
        }

        return net.minecraft.class_2246.field_10124.method_9564();
    }

    private static class_2680 fillFor(int worldY) {
        // Y below 0 gets one block and Y 0 and above another, so y = -1 and y = 0 fall on opposite
        // sides.
        return worldY < 0 ? net.minecraft.class_2246.field_28888.method_9564() : net.minecraft.class_2246.field_10340.method_9564();
    }

    /**
     * Same scheme as Carver.bootstrap1 with a different mixing constant. constant0..constant38
     * resolve through it via handle0.
     */
    private static Object bootstrap0(MethodHandles.Lookup lookup, String s, Class c, String s1) {
        int i = lookup.lookupClass().getName().hashCode() * 31 + s.hashCode() ^ 0x74f8ca62;
        char[] cs = s1.toCharArray();
        for (int i1 = 0; i1 < cs.length; i1++) {
            i = i * 1103515245 + 12345;
            cs[i1] ^= i >>> 16;
        }
        if (c == long.class) return (long) cs[0] << 48 | (long) cs[1] << 32 | (long) cs[2] << 16 | (long) cs[3];
        if (c == int.class) return cs[0] << 16 | cs[1];
        return new String(cs).intern();
    }

    /**
     * Looked up once and cached in cell 1. A lookup failure is cached as a LinkageError and
     * rethrown on every later call.
     */
    private static MethodHandle handle0() {
        Linkage l = Linkage.cells.get(1);
        if (l == null) {
            try {
                l = Linkage.keep(1, MethodHandles.lookup().findStatic(ll111.class, "", type0()), null);
            } catch (ReflectiveOperationException e) {
                l = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                l = Linkage.keep(1, null, e);
            }
        }
        return (MethodHandle) l.get();
    }

    private static MethodType type0() {
        Class<?>[] p = new Class<?>[] { MethodHandles.Lookup.class, String.class, Class.class, String.class };
        return MethodType.methodType(Object.class, p);
    }

    /**
     * Cell 0: the tick period on which do__4 may start a carve.
     */
    private static long constant0() {
        Linkage l = Linkage.cells.get(0);
        if (l == null) {
            try {
                l = Linkage.keep(0, Linkage.constant(handle0(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(0, null, e);
            }
        }
        return (long) l.get();
    }

    /**
     * Cell 2: the period in elapsed ticks for refreshing the chunk tickets.
     */
    private static long constant1() {
        Linkage l = Linkage.cells.get(2);
        if (l == null) {
            try {
                l = Linkage.keep(2, Linkage.constant(handle0(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(2, null, e);
            }
        }
        return (long) l.get();
    }

    /**
     * Cell 3: logged when the terrain check fails and carving is disabled.
     */
    private static String constant2() {
        Linkage l = Linkage.cells.get(3);
        if (l == null) {
            try {
                l = Linkage.keep(3, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(3, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 4: the completion message, logged with the level, the chunk count and one of the next
     * two texts.
     */
    private static String constant3() {
        Linkage l = Linkage.cells.get(4);
        if (l == null) {
            try {
                l = Linkage.keep(4, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(4, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 5 and 6: the alternative texts for an extended or a basic carve.
     */
    private static String constant4() {
        Linkage l = Linkage.cells.get(5);
        if (l == null) {
            try {
                l = Linkage.keep(5, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(5, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant5() {
        Linkage l = Linkage.cells.get(6);
        if (l == null) {
            try {
                l = Linkage.keep(6, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(6, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 7: the restore message, logged with the level, the changed chunk count and one of the
     * next two texts.
     */
    private static String constant6() {
        Linkage l = Linkage.cells.get(7);
        if (l == null) {
            try {
                l = Linkage.keep(7, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(7, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 8 and 9: the texts for a restore with or without a snapshot.
     */
    private static String constant7() {
        Linkage l = Linkage.cells.get(8);
        if (l == null) {
            try {
                l = Linkage.keep(8, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(8, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant8() {
        Linkage l = Linkage.cells.get(9);
        if (l == null) {
            try {
                l = Linkage.keep(9, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(9, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 10: logged with the number of chunks resent after relighting.
     */
    private static String constant9() {
        Linkage l = Linkage.cells.get(10);
        if (l == null) {
            try {
                l = Linkage.keep(10, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(10, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 11: the elapsed tick count after which chunksReady loads missing chunks itself.
     */
    private static long constant10() {
        Linkage l = Linkage.cells.get(11);
        if (l == null) {
            try {
                l = Linkage.keep(11, Linkage.constant(handle0(), MethodHandles.lookup(), "", long.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(11, null, e);
            }
        }
        return (long) l.get();
    }

    /**
     * Cells 12 and 13: the file name and its parent directory name, used by savePath.
     */
    private static String constant11() {
        Linkage l = Linkage.cells.get(12);
        if (l == null) {
            try {
                l = Linkage.keep(12, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(12, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant12() {
        Linkage l = Linkage.cells.get(13);
        if (l == null) {
            try {
                l = Linkage.keep(13, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(13, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 14: the root key the snapshot's level is written under.
     */
    private static String constant13() {
        Linkage l = Linkage.cells.get(14);
        if (l == null) {
            try {
                l = Linkage.keep(14, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(14, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 15..17: the keys for chunk X, chunk Z and section Y in each saved section entry.
     */
    private static String constant14() {
        Linkage l = Linkage.cells.get(15);
        if (l == null) {
            try {
                l = Linkage.keep(15, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(15, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant15() {
        Linkage l = Linkage.cells.get(16);
        if (l == null) {
            try {
                l = Linkage.keep(16, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(16, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant16() {
        Linkage l = Linkage.cells.get(17);
        if (l == null) {
            try {
                l = Linkage.keep(17, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(17, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 18: the key holding the encoded section states.
     */
    private static String constant17() {
        Linkage l = Linkage.cells.get(18);
        if (l == null) {
            try {
                l = Linkage.keep(18, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(18, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 19..21: the keys each block entity tag's X, Y and Z are stored under.
     */
    private static String constant18() {
        Linkage l = Linkage.cells.get(19);
        if (l == null) {
            try {
                l = Linkage.keep(19, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(19, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant19() {
        Linkage l = Linkage.cells.get(20);
        if (l == null) {
            try {
                l = Linkage.keep(20, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(20, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant20() {
        Linkage l = Linkage.cells.get(21);
        if (l == null) {
            try {
                l = Linkage.keep(21, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(21, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 22 and 23: the root keys of the section list and the block entity list.
     */
    private static String constant21() {
        Linkage l = Linkage.cells.get(22);
        if (l == null) {
            try {
                l = Linkage.keep(22, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(22, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant22() {
        Linkage l = Linkage.cells.get(23);
        if (l == null) {
            try {
                l = Linkage.keep(23, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(23, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 24 and 25: the success message and the write-failure message for saving.
     */
    private static String constant23() {
        Linkage l = Linkage.cells.get(24);
        if (l == null) {
            try {
                l = Linkage.keep(24, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(24, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant24() {
        Linkage l = Linkage.cells.get(25);
        if (l == null) {
            try {
                l = Linkage.keep(25, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(25, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 26: logged when reading the snapshot file fails.
     */
    private static String constant25() {
        Linkage l = Linkage.cells.get(26);
        if (l == null) {
            try {
                l = Linkage.keep(26, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(26, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 27: the root key the stored level is compared under.
     */
    private static String constant26() {
        Linkage l = Linkage.cells.get(27);
        if (l == null) {
            try {
                l = Linkage.keep(27, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(27, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 28 passes a non-empty name, which enters the seed hash in bootstrap0. It is the warning
     * for a level mismatch.
     */
    private static String constant27() {
        Linkage l = Linkage.cells.get(28);
        if (l == null) {
            try {
                l = Linkage.keep(28, Linkage.constant(handle0(), MethodHandles.lookup(), "Out", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(28, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 29: the key read again to log the stored level next to the expected one.
     */
    private static String constant28() {
        Linkage l = Linkage.cells.get(29);
        if (l == null) {
            try {
                l = Linkage.keep(29, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(29, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 30..34: the keys loadSnapshot reads for the section list, the chunk X and Z, the
     * section Y and the encoded states.
     */
    private static String constant29() {
        Linkage l = Linkage.cells.get(30);
        if (l == null) {
            try {
                l = Linkage.keep(30, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(30, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant30() {
        Linkage l = Linkage.cells.get(31);
        if (l == null) {
            try {
                l = Linkage.keep(31, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(31, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant31() {
        Linkage l = Linkage.cells.get(32);
        if (l == null) {
            try {
                l = Linkage.keep(32, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(32, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant32() {
        Linkage l = Linkage.cells.get(33);
        if (l == null) {
            try {
                l = Linkage.keep(33, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(33, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant33() {
        Linkage l = Linkage.cells.get(34);
        if (l == null) {
            try {
                l = Linkage.keep(34, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(34, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cells 35..38: the block entity list key and the X, Y and Z keys used when loading.
     */
    private static String constant34() {
        Linkage l = Linkage.cells.get(35);
        if (l == null) {
            try {
                l = Linkage.keep(35, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(35, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant35() {
        Linkage l = Linkage.cells.get(36);
        if (l == null) {
            try {
                l = Linkage.keep(36, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(36, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant36() {
        Linkage l = Linkage.cells.get(37);
        if (l == null) {
            try {
                l = Linkage.keep(37, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(37, null, e);
            }
        }
        return (String) l.get();
    }

    private static String constant37() {
        Linkage l = Linkage.cells.get(38);
        if (l == null) {
            try {
                l = Linkage.keep(38, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(38, null, e);
            }
        }
        return (String) l.get();
    }

    /**
     * Cell 39: the warning logged when the snapshot file can't be deleted.
     */
    private static String constant38() {
        Linkage l = Linkage.cells.get(39);
        if (l == null) {
            try {
                l = Linkage.keep(39, Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError e) {
                l = Linkage.keep(39, null, e);
            }
        }
        return (String) l.get();
    }
}
