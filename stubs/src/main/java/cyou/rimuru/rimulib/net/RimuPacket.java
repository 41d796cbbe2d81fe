// Replacement for the maker's library rimulib (not available): a packet type, writing its payload to a buffer and reading it back.
package cyou.rimuru.rimulib.net;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record RimuPacket<T>(class_2960 id, Class<T> type, BiConsumer<T, class_2540> writer, Function<class_2540, T> reader) {
    public static <T> RimuPacket<T> of(class_2960 id, Class<T> type, BiConsumer<T, class_2540> writer,
            Function<class_2540, T> reader) {
        return new RimuPacket<>(id, type, writer, reader);
    }

    /** Carries a payload as the wire does: writes it to a fresh buffer and reads a new instance back from it. */
    public T transfer(Object payload) {
        class_2540 buf = new class_2540(io.netty.buffer.Unpooled.buffer());
        try {
            writer.accept(type.cast(payload), buf);
            T copy = reader.apply(buf);
            if (buf.readableBytes() > 0) {
                throw new IllegalStateException("Packet " + id + " left " + buf.readableBytes() + " bytes unread");
            }
            return copy;
        } finally {
            buf.release();
        }
    }
}
