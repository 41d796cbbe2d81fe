/*
 * Builds shader uniform data for one post pass: a 16-float header of four vec4 rows and 64 floats
 * holding 16 vec4 slots, grouped into entries of stride vec4s each. A caller resets with do__2,
 * adds entries with do__3, may overwrite them with do__4, do__5 or do__6, and then submits with
 * do__7 or do__8. Submitting copies both arrays into a pooled Snapshot and hands it to I11I.do__8
 * as a Uniforms consumer. Snapshot.accept later writes the time, the four header rows and the
 * entry array. The pool is static and restarts whenever IIlll.do__2() returns a new frame key, so
 * a snapshot is reused once a later frame asks for one.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.render.Uniforms;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import net.minecraft.class_243;

public final class Il11 {
    /**
     * Sets both the header length in floats and the number of vec4 slots in entries (64 / 4).
     */
    public static final int do_ = 16;

    /**
     * Number of vec4s per entry, clamped to 1..16 by the constructor.
     */
    private final int      stride;
    /**
     * Row 0 holds the entry count, ctx.do__10() / 20, ctx.if__5(0) and time; rows 1 to 3 are set
     * through do__6.
     */
    private final float[]  header  = new float[do_];
    /**
     * Entry i starts at float i * stride * 4.
     */
    private final float[]  entries = new float[64];
    /**
     * Entries added since the last do__2; do__4 accepts only indices below this.
     */
    private int            count;

    /**
     * Shared by every instance. Nothing in this class removes from it, so its size is the largest
     * number of snapshots taken in one frame so far.
     */
    private static final List<Snapshot> pool = new ArrayList<>();
    /**
     * Next pool slot to hand out in the current frame.
     */
    private static int                  poolIndex;
    /**
     * Frame key the pool belongs to, seeded from the cached long constant in cell 0.
     */
    private static long                 poolKey = poolKeyConstant();

    /**
     * A stride of 3 leaves room for 5 entries.
     */
    public Il11() { this(3); }

    /**
     * Clamping means stride 0 becomes 1 and stride 20 becomes 16, so the capacity in do_ is always
     * between 1 and 16.
     */
    public Il11(int stride) {
        this.stride = Math.max(1, Math.min(do_, stride));
    }

    /**
     * Integer division: stride 3 gives 5 entries using 15 of the 16 slots, stride 4 gives 4, and
     * stride 16 gives 1.
     */
    public int do_() {
        return do_ / stride;
    }

    public int if_() { return count; }

    /**
     * Must run before entries are added. It zeroes both arrays so values from an earlier use
     * cannot reach the shader. header[0] stays 0 until do__3 adds an entry.
     */
    public Il11 do__2(IlIl ctx, float time) {
        count = 0;
        Arrays.fill(header, 0.0f);
        Arrays.fill(entries, 0.0f);
        header[1] = ctx.do__10() / 20.0f;
        header[2] = ctx.if__5(0);
        header[3] = time;
        return this;
    }

    /**
     * Returns the new entry index, or -1 once do_() entries exist. The first vec4 holds pos minus
     * the IIIlI.do__15() position in xyz and x in w. The second vec4 is written only when stride >
     * 1 and holds y / 20, z / 20, w and lifeticks. With stride 3, a third call gets slot 2 and
     * base 24, fills floats 24 to 31, and leaves its third vec4 (floats 32 to 35) at zero for
     * do__4.
     */
    public int do__3(class_243 pos, float x, float y, float z, float w, float lifeticks) {
        if (count >= do_()) { return -1; }
        int slot = count++;
        // Keeps the count in header row 0 so the uniforms carry how many entries are filled.
        header[0] = count;
        class_243 eye = IIIlI.do__15();
        int base = slot * stride * 4;
        // The difference is taken in double and only then narrowed to float, so large world
        // coordinates keep their precision near the reference position.
        entries[base]     = (float) (pos.field_1352 - eye.field_1352);
        entries[base + 1] = (float) (pos.field_1351 - eye.field_1351);
        entries[base + 2] = (float) (pos.field_1350 - eye.field_1350);
        entries[base + 3] = x;
        if (stride > 1) {
            entries[base + 4] = y / 20.0f;
            entries[base + 5] = z / 20.0f;
            entries[base + 6] = w;
            entries[base + 7] = lifeticks;
        }
        return slot;
    }

    /**
     * Overwrites vec4 number floatIndex of an existing entry and silently ignores an out-of-range
     * entry or vec4 index. With stride 3, entry 1 and floatIndex 2 give base (3 + 2) * 4 = 20.
     */
    public void do__4(int entryIndex, int floatIndex, float x, float y, float z, float w) {
        if (entryIndex < 0 || entryIndex >= count
                || floatIndex < 0 || floatIndex >= stride) { return; }
        int base = (entryIndex * stride + floatIndex) * 4;
        entries[base] = x;
        entries[base + 1] = y;
        entries[base + 2] = z;
        entries[base + 3] = w;
    }

    /**
     * Same as do__4, but xyz is pos relative to IIIlI.do__15(). That position is read before the
     * range check, even when the write is then ignored.
     */
    public void do__5(int entryIndex, int floatIndex, class_243 pos, float value) {
        class_243 eye = IIIlI.do__15();
        do__4(
                entryIndex,
                floatIndex,
                (
                        float
                ) (pos.field_1352 - eye.field_1352),
                (float) (pos.field_1351 - eye.field_1351),
                (
                        float
                ) (pos.field_1350 - eye.field_1350),
                value
        );
    }

    /**
     * Only rows 1 to 3 can be set, because row 0 belongs to do__2 and do__3. Row 2 writes floats 8
     * to 11.
     */
    public void do__6(int row, float x, float y, float z, float w) {
        if (row < 1 || row > 3) { return; }
        int base = row * 4;
        header[base] = x;
        header[base + 1] = y;
        header[base + 2] = z;
        header[base + 3] = w;
    }

    /**
     * Low 16 bits as a float: 0x00030005 gives 5.
     */
    public static float do__9(int v)  { return v & 0xFFFF; }
    /**
     * High 16 bits through an unsigned shift: 0x00030005 gives 3, and a negative int gives at most
     * 65535 instead of a negative value.
     */
    public static float if__2(int v) { return v >>> 16; }

    /**
     * Submits to the main list rather than the overlay list.
     */
    public void do__7(
            I11I ibuddy,
            String                             tag,
cyou.rimuru.mrityu.boss.attack.III1.III1_2 desync,
            boolean                            clientTicking
    ) {
        do__8(ibuddy, tag, desync, clientTicking, false);
    }

    /**
     * The snapshot receives copies, so later edits to this builder do not change what was
     * submitted. Its time comes from IIlll.do__3(desync, clientTicking), not from header[3].
     */
    public void do__8(
            I11I                               ibuddy,
            String                             tag,
            cyou.rimuru.mrityu.boss.attack.III1.III1_2 desync,
            boolean                            clientTicking,
            boolean                            overlay
    ) {
        Snapshot s = acquire();
        System.arraycopy(header,  0, s.header,  0, header.length);
        System.arraycopy(entries, 0, s.entries, 0, entries.length);
        s.time = IIlll.do__3(desync, clientTicking);
        ibuddy.do__8(tag, overlay, s);
    }

    // Reuses snapshots within one frame; the pool restarts when the frame key changes.
    private static Snapshot acquire() {
        long frame = IIlll.do__2();
        // With keys 7, 7, 8, the first two calls return pool[0] and pool[1], and the call for key
        // 8 returns pool[0] again.
        if (frame != poolKey) {
            poolKey   = frame;
            poolIndex = 0;
        }
        // A Snapshot is created only when every pooled one is already in use this frame.
        if (poolIndex == pool.size()) {Snapshot bag = new Snapshot();
pool.add(bag);}
        return pool.get(poolIndex++);
    }

    /**
     * A frozen copy of one builder's arrays that writes them out when the pass applies its
     * uniforms.
     */
    private static final class Snapshot implements Consumer<Uniforms> {
        final float[] header  = new float[do_];
        final float[] entries = new float[64];
        float         time;

        @Override
        public void accept(Uniforms u) {
            // Writes one float, the header as four vec4 rows and the whole entry array as vec4s,
            // each under a name from this class's constants.
            u.f1(constant1(), time);
            u.f4(constant2(), header[0],  header[1],  header[2],  header[3]);
            u.f4(constant3(), header[4],  header[5],  header[6],  header[7]);
            u.f4(constant4(), header[8],  header[9],  header[10], header[11]);
            u.f4(constant5(), header[12], header[13], header[14], header[15]);
            u.vec4s(constant6(), entries);
        }

        // Bootstrap that decodes this class's encoded constants.
        private static Object decode(
                java.lang.invoke.MethodHandles.Lookup lookup,
                String name,
                Class type,
                String data
        ) {
            // Same scheme as Il11.decode but with a different XOR constant, and the seed uses
            // Snapshot's own class name.
            int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x4097943e;
            char[] chars = data.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                seed = seed * 1103515245 + 12345;
                chars[i] ^= (char) (seed >>> 16);
            }
            if (type == Long.TYPE) {
                return Long.valueOf(
                        ((long) chars[0] << 48) | ((long) chars[1] << 32) | ((long) chars[2] << 16) | chars[3]
                );
            }
            if (type == Integer.TYPE) {
                return Integer.valueOf((chars[0] << 16) | chars[1]);
            }
            return new String(chars).intern();
        }

        /**
         * Lazily resolved name in cell 2, cached together with any LinkageError.
         */
        private static String constant1() {
            Linkage linked = Linkage.cells.get(2);
            if (linked == null) {
                try {
                    linked = Linkage.keep(
                            2,
                            Linkage.constant(
                            bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                            null
                    );
                } catch (LinkageError error) {
                    linked = Linkage.keep(2, null, error);
                }
            }
            return (String) linked.get();
        }

        /**
         * Snapshot shares the nine cells of the enclosing Il11.Linkage: cells 0 and 1 belong to
         * Il11, and cells 2 to 8 belong to Snapshot, with its handle in cell 3.
         */
        private static MethodHandle bootstrapHandle() {
            Linkage linked = Linkage.cells.get(3);
            if (linked == null) {
                try {
                    linked = Linkage.keep(
                            3,
                            MethodHandles.lookup().findStatic(Snapshot.class, "", bootstrapType()),
                            null
                    );
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(
                            3, null, Linkage.failure(error)
                    );
                } catch (LinkageError error) {
                    linked = Linkage.keep(3, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        /**
         * Matches the parameter list of Snapshot.decode.
         */
        private static MethodType bootstrapType() {
            Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
            return MethodType.methodType(Object.class, parameters);
        }

        /**
         * Cell 4, the name for header row 0.
         */
        private static String constant2() {
            Linkage linked = Linkage.cells.get(4);
            if (linked == null) {
                try {
                    linked = Linkage.keep(
                            4,
                            Linkage.constant(
                            bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                            null
                    );
                } catch (LinkageError error) {
                    linked = Linkage.keep(4, null, error);
                }
            }
            return (String) linked.get();
        }

        /**
         * Cell 5, the name for header row 1.
         */
        private static String constant3() {
            Linkage linked = Linkage.cells.get(5);
            if (linked == null) {
                try {
                    linked = Linkage.keep(
                            5,
                            Linkage.constant(
                            bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                            null
                    );
                } catch (LinkageError error) {
                    linked = Linkage.keep(5, null, error);
                }
            }
            return (String) linked.get();
        }

        /**
         * Cell 6, the name for header row 2.
         */
        private static String constant4() {
            Linkage linked = Linkage.cells.get(6);
            if (linked == null) {
                try {
                    linked = Linkage.keep(
                            6,
                            Linkage.constant(
                            bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                            null
                    );
                } catch (LinkageError error) {
                    linked = Linkage.keep(6, null, error);
                }
            }
            return (String) linked.get();
        }

        /**
         * Cell 7, the name for header row 3.
         */
        private static String constant5() {
            Linkage linked = Linkage.cells.get(7);
            if (linked == null) {
                try {
                    linked = Linkage.keep(
                            7,
                            Linkage.constant(
                            bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                            null
                    );
                } catch (LinkageError error) {
                    linked = Linkage.keep(7, null, error);
                }
            }
            return (String) linked.get();
        }

        /**
         * Cell 8, the name for the entry array.
         */
        private static String constant6() {
            Linkage linked = Linkage.cells.get(8);
            if (linked == null) {
                try {
                    linked = Linkage.keep(
                            8,
                            Linkage.constant(
                            bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""),
                            null
                    );
                } catch (LinkageError error) {
                    linked = Linkage.keep(8, null, error);
                }
            }
            return (String) linked.get();
        }
    }

    // Bootstrap that decodes this class's encoded constants.
    private static Object decode(
            java.lang.invoke.MethodHandles.Lookup lookup,
            String name,
            Class type,
            String data
    ) {
        // Seed from the class and name hashes, XORed per character with an LCG stream, then shaped
        // by the requested type.
        int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xe5fd4800;
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            seed = seed * 1103515245 + 12345;
            chars[i] ^= (char) (seed >>> 16);
        }
        if (type == Long.TYPE) {
            return Long.valueOf(
                    ((long) chars[0] << 48) | ((long) chars[1] << 32) | ((long) chars[2] << 16) | chars[3]
            );
        }
        if (type == Integer.TYPE) {
            return Integer.valueOf((chars[0] << 16) | chars[1]);
        }
        return new String(chars).intern();
    }

    /**
     * Requested as long.class, so Linkage.constant unboxes the result through identity(long), and
     * the cached Long is unboxed again here.
     */
    private static long poolKeyConstant() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        0,
                        Linkage.constant(
                        bootstrapHandle(), MethodHandles.lookup(), "", long.class, ""),
                        null
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Cell 1 holds Il11's own static bootstrap handle. Reflective failures are converted by
     * Linkage.failure and cached.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(
                        1,
                        MethodHandles.lookup().findStatic(Il11.class, "", bootstrapType()),
                        null
                );
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(
                        1, null, Linkage.failure(error)
                );
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches decode's parameter list.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    // Caches each lazily resolved constant or the linkage error it failed with.
    private static final class Linkage {
        /**
         * Nine cells shared with the nested Snapshot, so the two classes must not reuse each
         * other's indices.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(
                9
        );
        final Object          value;
        final LinkageError error;
Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins. A racing thread gets the stored entry, not its own.
         */
        static Linkage        keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the cached error on every call, so a failed constant keeps failing.
         */
        Object                get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Accepts only a CallSite whose target type equals arguments[2]. Non-Error throwables
         * become BootstrapMethodError.
         */
        static Object         site(MethodHandle bootstrap, Object... arguments) {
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
         * Checks the handle shape, then casts or unboxes the result to the class in arguments[2]
         * through identity.
         */
        static Object         constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(
                        bootstrap.invokeWithArguments(arguments)
                );
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Returns a LinkageError cause unchanged; otherwise it builds the error type that matches
         * the reflective exception, with the cause attached.
         */
        static LinkageError   failure(ReflectiveOperationException thrown) {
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
         * The unchecked cast rethrows any Throwable without declaring it.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
