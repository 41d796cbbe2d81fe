package cyou.rimuru.mrityu.Il1lI;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.class_18;
import net.minecraft.class_2509;
import net.minecraft.class_26;

/** A typed saved-data entry: id, factory and codec (the newer game's saved-data type, ported). */
public final class lI1lI<T extends lIIlI> {
    private final String id;
    private final Supplier<T> factory;
    private final Codec<T> codec;

    /** {@code fixer} is the data-fix type; none of the mod's data has one (null). */
    public lI1lI(String id, Supplier<T> factory, Codec<T> codec, Object fixer) {
        this.id = id;
        this.factory = factory;
        this.codec = codec;
    }

    /** The entry's data in {@code storage}, loaded from disk or created. */
    @SuppressWarnings("unchecked")
    public static <T extends lIIlI> T do_(class_26 storage, lI1lI<T> type) {
        T data = storage.method_17924(new class_18.class_8645<>(type.factory,
                (nbt, lookup) -> type.codec.parse(class_2509.field_11560, nbt).getOrThrow(), null), type.id);
        data.codec = (Codec<lIIlI>) (Codec<?>) type.codec;
        return data;
    }

    /** Writes the changed mod data of {@code storage} off the server thread. */
    public static CompletableFuture<?> do__9(class_26 storage) {
        return ((IIII) storage).mrityu$later();
    }

    /** During a full save: the mod's data is written by the same path, and the save waits for it. */
    public static void do__3(class_26 storage, Map<String, class_18> loaded) {
        do__9(storage).join();
    }

    /** Implemented into the game's saved-data storage by DimensionDataStorageMixin. */
    public interface IIII {
        Map<String, class_18> mrityu$cache();

        CompletableFuture<?> mrityu$later();
    }
}
