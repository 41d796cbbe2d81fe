// Stand-in for Fabric API's AttachmentType: keeps one value per holder (nothing is saved here).
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import java.util.WeakHashMap;

public final class AttachmentType<A> {
    private final Map<AttachmentTarget, A> values = new WeakHashMap<>();

    A get(AttachmentTarget holder) {
        return values.get(holder);
    }

    A set(AttachmentTarget holder, A value) {
        return value == null ? values.remove(holder) : values.put(holder, value);
    }
}
