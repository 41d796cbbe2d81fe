// Stand-in for Fabric API's AttachmentTarget: a holder (an entity) of attachment values, kept by each type.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {
    default <A> A getAttached(AttachmentType<A> type) {
        return type.get(this);
    }

    /** Returns the value held before. */
    default <A> A setAttached(AttachmentType<A> type, A value) {
        return type.set(this, value);
    }

    /** Returns the value held before. */
    default <A> A removeAttached(AttachmentType<A> type) {
        return type.set(this, null);
    }
}
