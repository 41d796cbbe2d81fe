package cyou.rimuru.mrityu.vault;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** Digests and sealed blobs: a payload followed by its 32-byte keyed tag ({@link IIl1}). */
public final class II1I {
    private II1I() {}

    /** SHA-256 of {@code data}. */
    public static byte[] do__88(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {@code payload} followed by its tag under {@code counter}. */
    public static byte[] do_(long counter, byte[] payload) {
        byte[] sealed = Arrays.copyOf(payload, payload.length + 32);
        System.arraycopy(IIl1.hmacSha256(counter, payload, payload.length), 0, sealed, payload.length, 32);
        return sealed;
    }

    /** The payload of a sealed blob whose tag verifies under {@code counter}, else null. */
    public static byte[] if_(long counter, byte[] sealed) {
        if (sealed == null || sealed.length < 32 || !IIl1.verify(counter, sealed, sealed.length - 32)) return null;
        return Arrays.copyOf(sealed, sealed.length - 32);
    }
}
