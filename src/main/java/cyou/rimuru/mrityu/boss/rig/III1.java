package cyou.rimuru.mrityu.boss.rig;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A single named animation clip, with keyframe times stored in ticks (20 per second).
 */
public final class III1 {

    public static final int KIND_TRANSLATION = III1.kindTranslation();
    public static final int KIND_ROTATION = III1.kindRotation();
    public static final int KIND_SCALE = III1.kindScale();

    public final String name;
    public final int int_;
    public final boolean loop;

    // Channels are stored flat: channel {@code c} belongs to bone {@code boneIndices[c]}
    // and drives {@code kinds[c]}, and spans {@code keyTimes[c]} (ticks) ->
    // {@code keyValues[c]} (3 values per key).
    private final int[] boneIndices;
    private final int[] kinds;
    private final int[][] keyTimes;
    private final double[][] keyValues;
    // Every distinct bone this clip touches.
    private final int[] distinctBones;

    private III1(final String name, final int duration, final boolean loop,
                      final int[] boneIndices, final int[] kinds,
                      final int[][] keyTimes, final double[][] keyValues) {
        this.name = name;
        this.int_ = duration;
        this.loop = loop;
        this.boneIndices = boneIndices;
        this.kinds = kinds;
        this.keyTimes = keyTimes;
        this.keyValues = keyValues;
        this.distinctBones = Arrays.stream(boneIndices).distinct().toArray();
    }

    public int[] do_() {
        return this.distinctBones;
    }

    /** Reads every animation clip out of one JSON document stream. */
    public static Map<String, III1> load(final BoneRegistry registry, final InputStream in)
            throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            final JsonObject document = JsonParser.parseReader(reader).getAsJsonObject();
            return parseAll(registry, document);
        }
    }

    /** {@link #load(BoneRegistry, InputStream)}, minus the stream handling. */
    public static Map<String, III1> parseAll(final BoneRegistry registry,
                                          final JsonObject document) {
        final Map<String, III1> animations = new LinkedHashMap<>();
        final JsonObject clips = document.getAsJsonObject(III1.clipsKey());
        for (final Map.Entry<String, JsonElement> entry : clips.entrySet()) {
            final String name = III1.shortName(entry.getKey());
            animations.put(name, III1.parseAnimation(registry, name, entry.getValue().getAsJsonObject()));
        }
        return animations;
    }

    // Last dot-separated segment of a full clip name.
    private static String shortName(final String fullName) {
        return fullName.substring(fullName.lastIndexOf('.') + 1);
    }

    private static int kindTranslation() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.constant(III1.bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        return (int) linked.get();
    }

    // Holds the resolved value or the linkage failure of one lazily resolved constant.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(15);
        final Object handle;
        final LinkageError fault;

        Linkage(final Object handle, final LinkageError fault) {
            this.handle = handle;
            this.fault = fault;
        }

        static Linkage keep(final int key, final Object handle, final LinkageError fault) {
            cells.compareAndSet(key, null, new Linkage(handle, fault));
            return cells.get(key);
        }

        Object get() {
            if (this.fault != null) {
                throw this.fault;
            }
            return this.handle;
        }

        static Object site(final MethodHandle provider, final Object... args) {
            try {
                final Object site = provider.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (final Error e) {
                throw e;
            } catch (final Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(final MethodHandle provider, final Object... args) {
            try {
                if (provider.type().parameterCount() < 2 || provider.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(provider.invokeWithArguments(args));
            } catch (final Error fault) {
                throw fault;
            } catch (final Throwable fault) {
                throw new BootstrapMethodError(fault);
            }
        }

        // Maps a reflective lookup failure to the matching linkage error.
        static LinkageError failure(final ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            LinkageError replacement = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                replacement = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                replacement = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                replacement = new NoSuchFieldError(cause.getMessage());
            }
            replacement.initCause(cause.getCause() == null ? cause : cause.getCause());
            return replacement;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable e) throws T {
            throw (T) e;
        }
    }

    // Decodes a constant: an LCG seeded from the caller class and name XORs each char.
    private static Object bootstrap(final MethodHandles.Lookup caller, final String name,
                                    final Class<?> type, final String ciphered) {
        int state = caller.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xff03220b;
        final char[] cipher = ciphered.toCharArray();
        for (int i = 0; i < cipher.length; i++) {
            state = state * 1103515245 + 12345;
            cipher[i] ^= state >>> 16;
        }
        if (type == long.class) {
            return (long) cipher[0] << 48 | (long) cipher[1] << 32 | (long) cipher[2] << 16 | cipher[3];
        }
        if (type == int.class) {
            return cipher[0] << 16 | cipher[1];
        }
        return new String(cipher).intern();
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(III1.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (final LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        final Class<?>[] ptypes = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
        return MethodType.methodType(Object.class, ptypes);
    }

    private static int kindRotation() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.constant(III1.bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        return (int) linked.get();
    }

    private static int kindScale() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.constant(III1.bootstrapHandle(), MethodHandles.lookup(), "", int.class, ""), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (int) linked.get();
    }

    private static String stringConstant(final int cell) {
        Linkage linked = Linkage.cells.get(cell);
        if (linked == null) {
            try {
                linked = Linkage.keep(cell,
                        Linkage.constant(III1.bootstrapHandle(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(cell, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String clipsKey() {
        return III1.stringConstant(4);
    }

    private static String lengthKey() {
        return III1.stringConstant(5);
    }

    private static String loopPresentKey() {
        return III1.stringConstant(6);
    }

    private static String loopKey() {
        return III1.stringConstant(7);
    }

    private static String bonesKey() {
        return III1.stringConstant(8);
    }

    private static String channelKeyA() {
        return III1.stringConstant(9);
    }

    private static String channelKeyB() {
        return III1.stringConstant(10);
    }

    private static String channelKeyC() {
        return III1.stringConstant(11);
    }

    private static String messageMiddle() {
        return III1.stringConstant(12);
    }

    private static String messagePrefix() {
        return III1.stringConstant(13);
    }

    private static String vectorMessagePrefix() {
        return III1.stringConstant(14);
    }

    private static III1 parseAnimation(final BoneRegistry registry, final String name,
                                            final JsonObject clip) {
        final int duration = (int) Math.round(clip.get(III1.lengthKey()).getAsDouble() * 20.0);
        final boolean loop = clip.has(III1.loopPresentKey()) && clip.get(III1.loopKey()).getAsBoolean();
        final List<int[]> channels = new ArrayList<>(); // { boneIndex, kind }
        final List<int[]> times = new ArrayList<>();
        final List<double[]> values = new ArrayList<>();
        final JsonObject bones = clip.getAsJsonObject(III1.bonesKey());
        for (final Map.Entry<String, JsonElement> bone : bones.entrySet()) {
            final int boneIndex = registry.indexOf(bone.getKey());
            for (final Map.Entry<String, JsonElement> channel : bone.getValue().getAsJsonObject().entrySet()) {
                final String channelKey = channel.getKey();
                final int kind;
                if (channelKey.equals(III1.channelKeyA())) {
                    kind = 0;
                } else if (channelKey.equals(III1.channelKeyC())) {
                    kind = 1;
                } else if (channelKey.equals(III1.channelKeyB())) {
                    kind = 2;
                } else {
                    throw new IllegalArgumentException(name + III1.messagePrefix() + bone.getKey() + III1.messageMiddle() + channel.getKey());
                }
                // Keyframes are sorted by their time rounded to the nearest tick.
                final TreeMap<Integer, double[]> keys = new TreeMap<>();
                final JsonElement keyframes = channel.getValue();
                if (keyframes.isJsonObject()) {
                    for (final Map.Entry<String, JsonElement> keyframe : keyframes.getAsJsonObject().entrySet()) {
                        keys.put((int) Math.round(Double.parseDouble(keyframe.getKey()) * 20.0),
                                III1.parseVector(keyframe.getValue(), kind));
                    }
                } else {
                    keys.put(0, III1.parseVector(keyframes, kind)); // a single unkeyed value sits at tick 0
                }
                final int[] sortedTimes = new int[keys.size()];
                final double[] sortedValues = new double[keys.size() * 3];
                int cursor = 0;
                for (final Map.Entry<Integer, double[]> key : keys.entrySet()) {
                    sortedTimes[cursor] = key.getKey();
                    System.arraycopy(key.getValue(), 0, sortedValues, cursor * 3, 3);
                    cursor++;
                }
                channels.add(new int[] {boneIndex, kind});
                times.add(sortedTimes);
                values.add(sortedValues);
            }
        }
        final int canonCount = channels.size();
        final int[] boneIndices = new int[canonCount];
        final int[] kinds = new int[canonCount];
        for (int i = 0; i < canonCount; i++) {
            boneIndices[i] = channels.get(i)[0];
            kinds[i] = channels.get(i)[1];
        }
        return new III1(name, duration, loop, boneIndices, kinds,
                times.toArray(new int[0][]), values.toArray(new double[0][]));
    }

    private static double[] parseVector(final JsonElement element, final int kind) {
        if (element.isJsonArray()) {
            final JsonArray array = element.getAsJsonArray();
            return new double[] {array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble()};
        }
        if (element.isJsonPrimitive()) {
            final double value = element.getAsDouble(); // a single number applies to all three axes
            return new double[] {value, value, value};
        }
        throw new IllegalArgumentException(III1.vectorMessagePrefix() + element);
    }

    /**
     * Samples this clip at {@code tick} and adds the weighted samples onto {@code pose}.
     *
     * @param weight blend weight: channels of kind 0 and 1 add {@code weight * sampledValue}
     *               onto the bone's current pose, while other channels add
     *               {@code weight * (sampledValue - 1)}.
     */
    public void do__6(double tick, final double weight, final IIlI pose) {
        if (this.loop && this.int_ > 0) {
            tick %= this.int_;
            if (tick < 0) {
                tick += this.int_;
            }
        }
        for (int c = 0; c < this.boneIndices.length; c++) {
            final int[] times = this.keyTimes[c];
            final double[] values = this.keyValues[c];
            final int lastKeyIndex = times.length - 1;

            // Find the keyframe at or before the tick and the progress towards the next one.
            final int leftIndex;
            final double progress;
            if (lastKeyIndex == 0 || tick <= times[0]) {
                leftIndex = 0;
                progress = 0;
            } else if (tick >= times[lastKeyIndex]) {
                leftIndex = lastKeyIndex;
                progress = 0;
            } else {
                int lo = 0;
                int hi = lastKeyIndex;
                while (hi - lo > 1) {
                    final int mid = (lo + hi) >>> 1;
                    if (times[mid] <= tick) {
                        lo = mid;
                    } else {
                        hi = mid;
                    }
                }
                leftIndex = lo;
                progress = (tick - times[lo]) / (times[hi] - times[lo]);
            }

            final int base = this.boneIndices[c] * 3;
            final int kind = this.kinds[c];
            final boolean multiplies = (kind != 0) && (kind != 1);
            final double[] dest = (kind == 0) ? pose.translation
                    : (kind == 1) ? pose.rotation : pose.scale;
            for (int axis = 0; axis < 3; axis++) {
                double value = values[(leftIndex * 3) + axis];
                if (progress > 0) {
                    value += (values[((leftIndex + 1) * 3) + axis] - value) * progress;
                }
                if (multiplies) {
                    // Adds the weighted offset from the identity value 1.
                    dest[base + axis] += (value - 1.0) * weight;
                } else {
                    dest[base + axis] += value * weight;
                }
            }
        }
    }
}
