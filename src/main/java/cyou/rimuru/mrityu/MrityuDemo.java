/*
 * Sets the mod up when Fabric loads it, in a fixed order: a contract check over a set of classes,
 * subsystem start-up, a block-change watcher, packet registration in both directions, damage and
 * server-stopping hooks, and finally a log line with the mod version. Every string constant is
 * read through an accessor method. On first use the accessor links the static decoder `m` through
 * a method handle and runs it. It then stores the result, or the `LinkageError` that linking
 * raised, in one slot of a shared atomic array, so later reads return the same outcome without
 * decoding again.
 */
package cyou.rimuru.mrityu;

import cyou.rimuru.mrityu.Il1lI.I11II;
import cyou.rimuru.mrityu.Il1lI.I11Il;
import cyou.rimuru.mrityu.Il1lI.I11l1;
import cyou.rimuru.mrityu.Il1lI.I11lI;
import cyou.rimuru.mrityu.Il1lI.I11ll;
import cyou.rimuru.mrityu.Il1lI.I1I11;
import cyou.rimuru.mrityu.Il1lI.I1I1I;
import cyou.rimuru.mrityu.Il1lI.I1I1l;
import cyou.rimuru.mrityu.Il1lI.I1III;
import cyou.rimuru.mrityu.Il1lI.I1Il1;
import cyou.rimuru.mrityu.Il1lI.I1IlI;
import cyou.rimuru.mrityu.Il1lI.I1Ill;
import cyou.rimuru.mrityu.Il1lI.I1l11;
import cyou.rimuru.mrityu.Il1lI.I1l1l;
import cyou.rimuru.mrityu.Il1lI.I1lI1;
import cyou.rimuru.mrityu.Il1lI.I1lII;
import cyou.rimuru.mrityu.Il1lI.I1lIl;
import cyou.rimuru.mrityu.Il1lI.I1llI;
import cyou.rimuru.mrityu.Il1lI.IIll;
import cyou.rimuru.mrityu.Il1lI.Il111;
import cyou.rimuru.mrityu.Il1lI.ll11l;
import cyou.rimuru.mrityu.Il1lI.ll1lI;
import cyou.rimuru.mrityu.Il1lI.lll11;
import cyou.rimuru.mrityu.Il1lI.lll1I;
import cyou.rimuru.mrityu.Il1lI.lllIl;
import cyou.rimuru.mrityu.Il1lI.llll1;
import cyou.rimuru.mrityu.Il1lI.llllI;
import cyou.rimuru.mrityu.Il1lI.lllll;
import cyou.rimuru.mrityu.boss.BossForce;
import cyou.rimuru.mrityu.boss.ChunkManager;
import cyou.rimuru.mrityu.boss.I11I;
import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.IIIlI;
import cyou.rimuru.mrityu.boss.Il1I;
import cyou.rimuru.mrityu.boss.IlII;
import cyou.rimuru.mrityu.boss.IllI;
import cyou.rimuru.mrityu.boss.TamperWatch;
import cyou.rimuru.mrityu.boss.l11l;
import cyou.rimuru.mrityu.boss.l1II;
import cyou.rimuru.mrityu.boss.l1l1;
import cyou.rimuru.mrityu.boss.lII1;
import cyou.rimuru.mrityu.boss.lIII;
import cyou.rimuru.mrityu.boss.lIll;
import cyou.rimuru.mrityu.boss.ll1l;
import cyou.rimuru.mrityu.boss.llIl;
import cyou.rimuru.mrityu.boss.lll1;
import cyou.rimuru.mrityu.boss.llll;
import cyou.rimuru.mrityu.tamper.II11;
import cyou.rimuru.mrityu.tamper.II1I;
import cyou.rimuru.mrityu.tamper.III1;
import cyou.rimuru.mrityu.tamper.IIlI;
import cyou.rimuru.rimulib.ModLog;
import cyou.rimuru.rimulib.RimuMod;
import cyou.rimuru.rimulib.Rimulib;
import cyou.rimuru.rimulib.api.CarveApi;
import cyou.rimuru.rimulib.net.RimuNet;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

/**
 * Fabric instantiates this class as the mod entry point and calls onInitialize once.
 */
public final class MrityuDemo implements ModInitializer {
    /**
     * The static fields initialise top to bottom, and LOGGER depends on MOD being registered
     * first, so reordering these lines would make LOGGER's initialiser throw a
     * NullPointerException.
     */
    public static final String MOD_ID = constant$0();
    public static final RimuMod MOD = Rimulib.register(constant$1(), MrityuDemo.class);
    public static final ModLog LOGGER = MOD.log(constant$2());

    @Override
    public void onInitialize() {
        // The contract check returns null when every passed class satisfies it, and otherwise
        // returns a description of the failure.
        String contractError = cyou.rimuru.mrityu.tamper.II1l.do__5(MrityuDemo.class, II1l.class, IllI.class,
                II11.class, llll.class, lIII.class, llIl.class, I11I.class, l11l.class, BossForce.class, l1l1.class,
                III1.class, IIlI.class);
        if (contractError != null) {
            // The message is built from two stored constants wrapped around the returned
            // description, and throwing here aborts initialisation before any subsystem or packet
            // below is registered.
            throw new IllegalStateException(constant$4() + contractError + constant$3());
        }
        II1I.if_();
        II11.do__8.if__9();
        II11.do__8.do__2();
        lll1I.do__3();
        ll1lI.do__2();
        // Block-section scanning is routed through this watcher, and each callback delegates to
        // Il1I.
        CarveApi.watch(new CarveApi.Watcher() {
            @Override
            public boolean listening(class_3218 world) {
                // Whether a given world is observed at all is decided entirely by Il1I.do__5 for
                // that world.
                return Il1I.do__5(world);
            }

            @Override
            public boolean keepSection(class_3218 world, class_2818 chunk, int y) {
                // Il1I.do__8 runs only for its side effect, because this callback returns true for
                // every section regardless of what happens there.
                Il1I.do__8(chunk, y);
                return true;
            }

            @Override
            public void changed(class_3218 world, int x, int y, int z, class_2680 state) {
                // Each reported change is forwarded with its coordinates and the new block state.
                Il1I.do__10(world, x, y, z, state);
            }
        });
        llll1.do_();
        lllIl.do__4();
        llllI.do_();
        IlII.do__10();
        lII1.do_();
        cyou.rimuru.mrityu.boss.II11.do_();
        ll11l.do_();
        lllll.do_();
        // Fifteen packet types are registered as server-to-client here, and the four after them as
        // client-to-server.
        RimuNet.s2c(I11Il.do__6);
        RimuNet.s2c(I1Ill.do__3);
        RimuNet.s2c(I1I1I.do__2);
        RimuNet.s2c(I11II.do__3);
        RimuNet.s2c(I1I11.do__3);
        RimuNet.s2c(I1IlI.do__6);
        RimuNet.s2c(I1III.do__4);
        RimuNet.s2c(I1l1l.do__4);
        RimuNet.s2c(I1lI1.do__3);
        RimuNet.s2c(I1lIl.do__4);
        RimuNet.s2c(I1Il1.do__6);
        RimuNet.s2c(I1lII.do__5);
        RimuNet.s2c(I11lI.do__2);
        RimuNet.s2c(I11l1.do__4);
        RimuNet.s2c(I1l11.do__3);
        RimuNet.c2s(I1I1l.do__3);
        RimuNet.c2s(I11ll.do__2);
        RimuNet.c2s(Il111.do__3);
        RimuNet.c2s(I1llI.do_);
        // ALLOW_DAMAGE cancels damage when a listener returns false, so negating l1l1.do__11
        // blocks damage exactly when that method returns true for the entity and source.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !l1l1.do__11(entity, source));
        l1l1.do_();
        lIll.do_();
        l1II.do_();
        ll1l.do_();
        IIIlI.do_();
        ChunkManager.register();
        IIll.do_();
        IllI.do_();
        llIl.do_();
        TamperWatch.do_();
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Because && short-circuits, the tamper-package check runs only when
            // server.method_3750() is true, and the two cleanup calls run only when both
            // conditions hold.
            if (server.method_3750() && cyou.rimuru.mrityu.tamper.II1l.do_()) {
                lll11.do__3();
                lll1.try_();
            }
        });
        // The version is taken from the mod container looked up by constant$7, and constant$6 is
        // logged in its place when no such container is loaded.
        LOGGER.info(constant$5(),
                new Object[]{FabricLoader.getInstance().getModContainer(constant$7())
                        .map(modContainer -> modContainer.getMetadata().getVersion().getFriendlyString())
                        .orElse(constant$6())});
    }

    // Decodes an obfuscated constant; the key depends on the calling class and the constant's name.
    private static Object m(MethodHandles.Lookup caller, String name, Class<?> type, String data) {
        // Java precedence makes the seed (classNameHash * 31 + nameHash) ^ mask, so the same data
        // gives different output under a different caller class or constant name.
        int state = caller.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xFFA07DDF;
        char[] chunks = data.toCharArray();
        for (int i = 0; i < chunks.length; i++) {
            // This is a linear congruential step that wraps modulo 2^32 through int overflow. Each
            // char is XORed with the top 16 bits of the new state, so running the same pass again
            // on the output restores the input.
            state = state * 1103515245 + 12345;
            chunks[i] ^= state >>> 16;
        }
        if (type == long.class) {
            // A long packs four chars, 16 bits each, with the first char highest: chunks {1, 0, 0,
            // 2} give (1L << 48) | 2. The data therefore needs at least four chars, or indexing
            // throws ArrayIndexOutOfBoundsException.
            return ((long) chunks[0] << 48) | ((long) chunks[1] << 32) | ((long) chunks[2] << 16) | chunks[3];
        }
        if (type == int.class) {
            // An int packs two chars in the same way, so {3, 5} becomes (3 << 16) | 5 = 196613.
            return (chunks[0] << 16) | chunks[1];
        }
        // Any other requested type gets the decoded text back as a String, interned so that
        // repeated constants share a single instance.
        return new String(chunks).intern();
    }

    /**
     * Uses cell 0. The first caller links and decodes the constant, and a LinkageError raised
     * during linking is cached too, so every later call rethrows that same error instead of
     * retrying.
     */
    private static String constant$0() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 1 caches the handle to the decoder, and all eight constant accessors share it.
     * Reflective lookup failures are converted to the matching LinkageError before being cached.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(MrityuDemo.class, "", type$0()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType type$0() {
        // These parameter types and the Object return type must match m's signature exactly, or
        // findStatic fails with NoSuchMethodException.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Follows the same pattern as constant$0, but on its own cell, so each constant is decoded at
     * most once per successful link.
     */
    private static String constant$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$2() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$3() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String constant$5() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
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
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Cell 8 is the last slot of the nine-slot array.
     */
    private static String constant$7() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Each instance holds either a linked value or the LinkageError that linking raised, and get()
     * reports which one.
     */
    private static final class Linkage$ {
        /**
         * Nine slots: cell 0 and cells 2 to 8 hold constants, and cell 1 holds the decoder handle.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(9);

        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage$ keep(int cell, Object value, LinkageError error) {
            // compareAndSet fills the slot only while it is still empty. Reading the slot back
            // means a thread that loses a race returns the winner's result, and its own result is
            // discarded.
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A cached failure is rethrown on every access, so a constant that failed to link
                // stays failed for the lifetime of the class.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must produce a CallSite whose target type equals arguments[2].
                // Errors propagate unchanged, and any other Throwable is wrapped in
                // BootstrapMethodError.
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

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters, the first being a Lookup, which
                // matches the shape of m.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // invoke on an identity handle of the requested type converts the bootstrap result
                // to that type. A mismatch raises ClassCastException, which the catch below wraps
                // in BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // An existing LinkageError cause is returned as it is. Otherwise
            // IncompatibleClassChangeError is the default, replaced by the error class matching an
            // access, method or field failure.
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
            // The new error's cause is the original cause when there is one, and otherwise the
            // reflective exception itself, so the stack trace is not lost.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
