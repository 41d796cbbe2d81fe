// Stand-in for Fabric API's AttachmentType: an attachment id with its codec; keeps one value per holder.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_2960;

public final class AttachmentType<A> {
    private final class_2960 identifier;
    private final Codec<A> persistenceCodec;
    private final Map<AttachmentTarget, A> values = new WeakHashMap<>();

    AttachmentType(class_2960 identifier, Codec<A> persistenceCodec) {
        this.identifier = identifier;
        this.persistenceCodec = persistenceCodec;
    }

    A get(AttachmentTarget holder) {
        return values.get(holder);
    }

    A set(AttachmentTarget holder, A value) {
        return value == null ? values.remove(holder) : values.put(holder, value);
    }
}
