/*
 * Drives a boss-related client effect in two phases. tick runs per client tick: it keeps per-boss
 * pulse state in a shared map and sets the shared active flag. buildPasses, run during rendering,
 * reads that flag and turns each qualifying boss's selected slots into PostPass uniform batches of
 * at most 16 rows. tick must run before buildPasses, because buildPasses adds nothing while active
 * is false; reset clears both. The timing constant, pass name and uniform names are produced
 * lazily through a method-handle bootstrap and cached in Linkage$ cells, which also cache any
 * failure to resolve them.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.render.PostPass;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;

public final class l11I {
    /**
     * Bosses farther than this from the player, as measured by if__8, are skipped by both tick and
     * buildPasses.
     */
    private static final double MAX_DISTANCE = 420.0;
    /**
     * Pulse state keyed by boss.else_(). Entries are never removed one by one, only by clearing
     * the whole map (no world or player, more than 16 entries, or reset).
     */
    private static final Int2ObjectOpenHashMap<IIII> states = new Int2ObjectOpenHashMap();
    /**
     * Set by tick when at least one boss passed its filter on that tick; buildPasses returns early
     * while it is false.
     */
    private static boolean active;

    private l11I() {
    }

    public static void tick(class_310 client) {
        // Cleared first so that a tick with no nearby boss leaves rendering disabled.
        active = false;
        // Without field_1687 or field_1724 the whole state map is dropped, so bosses get fresh
        // entries when they reappear.
        if (client.field_1687 == null || client.field_1724 == null) {
            states.clear();
            return;
        }

        long time = client.field_1687.method_8510();
        for (cyou.rimuru.mrityu.boss.II1l boss : II1lI.do_(client)) {
            if (boss.try_() || boss.if__8(client.field_1724) > MAX_DISTANCE) {
                continue;
            }

            active = true;
            cyou.rimuru.mrityu.client.boss.IIlI.do__8(boss);
            // The first sight of a boss creates an IIII whose lastPulseTime comes from constant$7.
            IIII state = (IIII) states.computeIfAbsent(boss.else_(), ignored -> new IIII());
            boolean shouldPulse = boss.if__12() >= 4 && boss.null_();
            // Fires only on the rising edge of shouldPulse. It also requires that this boss's
            // state was last updated fewer than constant$0() time units ago, so a boss that
            // returns after a long absence does not fire on its first tick back.
            if (shouldPulse && !state.pulsing && time - state.lastPulseTime < constant$0()) {
                class_243 pos = boss.do__56(cyou.rimuru.mrityu.boss.II1l.do__14);
                // Two do__26 calls at the same position with the same 6.0F first float, differing
                // only in 0.85F versus 1.0F.
                IIlII.do__26(client.field_1687, lll1I.Il, pos, 6.0F, 0.85F);
                IIlII.do__26(client.field_1687, lll1I.return_, pos, 6.0F, 1.0F);
            }
            state.pulsing = shouldPulse;
            // Stored every tick the boss is processed, so the gap checked above measures time
            // since the boss was last seen, not since its last pulse.
            state.lastPulseTime = time;
        }

        // Bounds the map by clearing all of it. Every boss then gets a fresh state on the next
        // tick and loses its pulsing flag.
        if (states.size() > 16) {
            states.clear();
        }
    }

    static boolean isActive() {
        return active;
    }

    static void reset() {
        states.clear();
        active = false;
    }

    static void buildPasses(IIII1 context, List<PostPass> list) {
        class_310 client = context.do__2();
        // Depends on the active flag from the latest tick, so no passes are added when no boss was
        // in range.
        if (client.field_1687 == null || !active) {
            return;
        }

        float partialTick = context.do__3();
        // Fractional time from method_8510 plus partialTick; addPasses divides it by 20 to get
        // seconds.
        double time = client.field_1687.method_8510() + partialTick;
        for (cyou.rimuru.mrityu.boss.II1l boss : II1lI.do_(client)) {
            // On top of tick's filter, a boss is also skipped on else__3(), case__3(), a
            // non-negative do__28(), a non-zero new__5(), or const_ at 230 or more.
            if (boss.try_() || boss.else__3() || boss.if__8(client.field_1724) > MAX_DISTANCE
                    || boss.do__28() >= 0L || boss.new__5() != 0 || boss.case__3()
                    || boss.const_ > 0 && boss.const_ >= 230) {
                continue;
            }

            // if__12() is clamped into 1..4, so 0 gives 1 and 7 gives 4. The same clamped value
            // reaches addPasses as the count uniform.
            int max = Math.max(1, Math.min(4, boss.if__12()));
            // The loop below marks count slots at the indices given by I1Il.if_(i); each index
            // must stay below I1ll.do_ or the array write fails.
            int count = cyou.rimuru.mrityu.boss.I1Il.do_(max);
            float[] values = new float[cyou.rimuru.mrityu.client.boss.I1ll.do_];
            boolean[] selected = new boolean[cyou.rimuru.mrityu.client.boss.I1ll.do_];
            for (int i = 0; i < count; i++) {
                selected[cyou.rimuru.mrityu.boss.I1Il.if_(i)] = true;
            }
            // Values are computed for every slot, selected or not, but only selected slots produce
            // rows.
            for (int i = 0; i < cyou.rimuru.mrityu.client.boss.I1ll.do_; i++) {
                values[i] = cyou.rimuru.mrityu.client.boss.IIlI.do__2(boss.else_(), i);
            }

            class_243 center = boss.do__12(partialTick);
            // Interpolated between boss.enum_ and boss.else_ by partialTick. It is then passed,
            // with center and each slot's I1ll.do__6 result, to II1l.do__57 to place that slot.
            float method_17821 = class_3532.method_17821(partialTick, boss.enum_, boss.else_);
            List entries = new ArrayList();
            for (int i = 0; i < cyou.rimuru.mrityu.client.boss.I1ll.do_; i++) {
                if (!selected[i]) {
                    continue;
                }
                // context.do_ turns the placed point into the offset whose x, y and z fill the
                // row.
                class_243 offset = context.do_(cyou.rimuru.mrityu.boss.II1l.do__57(center, method_17821,
                        cyou.rimuru.mrityu.client.boss.I1ll.do__6(boss.else_(), i)));
                // Each row is one vec4: x, y, z and packed(1.0F, value). With a = 1 the integer
                // part is 99, so a value of 0.5 gives 99.495.
                entries.add(new float[]{(float) offset.field_1352, (float) offset.field_1351, (float) offset.field_1350,
                        packed(1.0F, values[i])});
            }
            // Called once per boss, so each boss contributes its own pass or passes.
            addPasses(entries, time, max, list);
        }
    }

    private static void addPasses(List<float[]> rows, double time, int count, List<PostPass> out) {
        // Splits the rows into batches of 16. For example, 20 rows give one pass with n = 16 and a
        // second with n = 4, whose last 48 floats stay zero.
        for (int start = 0; start < rows.size(); start += 16) {
            // Holds 16 rows of 4 floats. A new array is made per batch because each pass's lambda
            // keeps its own reference.
            float[] floats = new float[64];
            int filled = 0;
            for (int i = start; i < Math.min(rows.size(), start + 16); i++) {
                System.arraycopy(rows.get(i), 0, floats, filled * 4, 4);
                filled++;
            }
            // Copied into an effectively final local so that the lambda can capture it.
            int n = filled;
            float timeSeconds = (float) (time / 20.0);
            float countValue = count;
            out.add(new PostPass(constant$1(), uniforms -> {
                uniforms.vec4s(constant$2(), floats);
                // The fourth component carries the clamped slot count from buildPasses; 0.21F and
                // 26.0F are fixed.
                uniforms.f4(constant$3(), timeSeconds, 0.21F, 26.0F, countValue);
                uniforms.f4(constant$4(), 0.0F, n, 0.0F, 0.0F);
                uniforms.f4(constant$5(), 0.0F, 0.0F, 0.0F, 0.0F);
                uniforms.f4(constant$6(), 0.0F, 0.0F, 0.0F, 0.0F);
            }));
        }
    }

    /**
     * Packs two values into one float. a, clamped to 0..1, becomes floor(a × 99) in the integer
     * part. b, clamped, times 0.99 stays below 1 in the fraction. For example, a = 0.5 and b = 1
     * give 49 + 0.99 = 49.99.
     */
    private static float packed(float a, float b) {
        return (float) Math.floor(class_3532.method_15363(a, 0.0F, 1.0F) * 99.0F)
                + class_3532.method_15363(b, 0.0F, 1.0F) * 0.99F;
    }

    // Decodes a constant handed to the bootstrap handle, keyed on the calling class name.
    private static Object Fwg(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
        // The seed combines the lookup class name hash and the name hash. By operator precedence
        // the XOR with the fixed mask is applied after the addition.
        int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xb100a971;
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Steps a linear congruential generator once per char and XORs its upper bits into
            // that char, so each position gets a different mask and the same input always decodes
            // the same way.
            key = key * 1103515245 + 12345;
            chars[i] ^= key >>> 16;
        }
        if (type == long.class) {
            // For long, the first four chars are joined big-endian as 16-bit pieces, so the input
            // must hold at least four chars; int needs two.
            return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
        }
        if (type == int.class) {
            return chars[0] << 16 | chars[1];
        }
        // Any other requested type gets the whole decoded text as an interned String.
        return new String(chars).intern();
    }

    /**
     * Cell 0 holds the pulse window compared in tick. The first call decodes it through handle$0
     * and caches it.
     */
    private static long constant$0() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // keep stores only while the cell is empty, so if threads race, the first stored
                // result wins and every caller returns it.
                linked = Linkage$.keep(0,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", long.class,
                        ""), null);
            } catch (LinkageError error) {
                // A failure is cached too, and every later call rethrows that same error from get.
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (long) linked.get();
    }

    /**
     * Resolves the static decoder in this class with type$0's signature and caches the handle in
     * cell 1. Reflection failures are converted to LinkageError by failure.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(l11I.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Lookup, String, Class, String) returning Object, matching the decoder's parameters.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Cell 2 holds the name given to each PostPass.
     */
    private static String constant$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class,
                        ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 3 holds the name of the 64-float vec4 array uniform.
     */
    private static String constant$2() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 4 holds the name of the uniform that carries seconds and the slot count.
     */
    private static String constant$3() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 5 holds the name of the uniform that carries the row count n.
     */
    private static String constant$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cells 6 and 7 hold the names of the two uniforms that are always sent as zeros.
     */
    private static String constant$5() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$6() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Per-boss pulse state, owned by the states map.
     */
    private static final class IIII {
        /**
         * Whether shouldPulse held the last time this boss was processed.
         */
        boolean pulsing;
        /**
         * Time of the last tick this boss was processed; it starts at a decoded constant.
         */
        long lastPulseTime = constant$7();

        // Decodes a constant handed to the bootstrap handle, keyed on the calling class name.
        private static Object h(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
            // Same scheme as the outer decoder but with its own mask, applied to lookups from this
            // class.
            int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x1fe63e69;
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                key = key * 1103515245 + 12345;
                chars[i] ^= key >>> 16;
            }
            if (type == long.class) {
                return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
            }
            if (type == int.class) {
                return chars[0] << 16 | chars[1];
            }
            return new String(chars).intern();
        }

        /**
         * Cell 8 is decoded with handle$1, which resolves the decoder in IIII rather than in the
         * outer class.
         */
        private static long constant$7() {
            Linkage$ linked = Linkage$.cells.get(8);
            if (linked == null) {
                try {
                    linked = Linkage$.keep(8,
                            Linkage$.constant(handle$1(), MethodHandles.lookup(), "", long.class,
                            ""), null);
                } catch (LinkageError error) {
                    linked = Linkage$.keep(8, null, error);
                }
            }
            return (long) linked.get();
        }

        private static MethodHandle handle$1() {
            Linkage$ linked = Linkage$.cells.get(9);
            if (linked == null) {
                try {
                    linked = Linkage$.keep(9, MethodHandles.lookup().findStatic(IIII.class, "", type$1()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage$.keep(9, null, Linkage$.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage$.keep(9, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType type$1() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
            return MethodType.methodType(Object.class, parameters);
        }
    }

    /**
     * Ten shared cells, indices 0 to 9, each holding one resolved value or the error from
     * resolving it.
     */
    private static final class Linkage$ {
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(10);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null means each cell is written at most once. The returned entry is
         * whichever write got there first.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows a cached LinkageError on each access instead of retrying resolution.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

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
         * Requires a bootstrap with at least two parameters and Lookup first, then invokes it with
         * the arguments. The result passes through identity for arguments[2], so a wrongly typed
         * result fails and is wrapped in BootstrapMethodError.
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
         * A LinkageError cause is returned as is. Otherwise the later type checks override the
         * IncompatibleClassChangeError default, and the cause is set to the original cause or,
         * failing that, to the exception itself.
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

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
