/*
 * Computes and checks a 32-byte keyed tag over a counter plus a prefix of a byte array, using a
 * hand-written SHA-256-style hash whose key, starting words, round constants and length multiplier
 * are decoded at runtime rather than written as literals. verify() splits its input into payload
 * and tag, calls hmacSha256(), and compares. hmacSha256() builds the inner and outer pad buffers
 * and runs sha256() twice. Every constant comes from a constantN() accessor, which decodes a char
 * string through LX(), reached by a method handle, and caches the value or the LinkageError in the
 * shared Linkage.cells array. Class initialization decodes TAG and the 64 round constants eagerly;
 * the key, starting words and multiplier are decoded on the first hash.
 */
package cyou.rimuru.mrityu.vault;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceArray;

final class IIl1 {

    // HMAC-SHA256 over the 8-byte big-endian counter followed by the first len bytes of the data.

    static final int TAG = constant0();

    /**
     * Added one per round, indexed 0..63, in the compression loop of sha256(); filling it runs 64
     * decodes at class load, so a bad blob for any entry fails the whole class rather than a later
     * call.
     */
    private static final int ROUND_CONSTANTS[] = new int[] {
            constant1(), constant2(), constant3(), constant4(),
            constant5(), constant6(), constant7(), constant8(),
            constant9(), constant10(), constant11(), constant12(),
            constant13(), constant14(), constant15(), constant16(),
            constant17(), constant18(), constant19(), constant20(),
            constant21(), constant22(), constant23(), constant24(),
            constant25(), constant26(), constant27(), constant28(),
            constant29(), constant30(), constant31(), constant32(),
            constant33(), constant34(), constant35(), constant36(),
            constant37(), constant38(), constant39(), constant40(),
            constant41(), constant42(), constant43(), constant44(),
            constant45(), constant46(), constant47(), constant48(),
            constant49(), constant50(), constant51(), constant52(),
            constant53(), constant54(), constant55(), constant56(),
            constant57(), constant58(), constant59(), constant60(),
            constant61(), constant62(), constant63(), constant64()
    };

    /**
     * Only static members are used, so no instances are created.
     */
    private IIl1() {}

    /**
     * Expects data laid out as canonLen payload bytes followed directly by a 32-byte tag; the
     * counter is not stored in data and must be supplied by the caller exactly as it was when the
     * tag was made.
     */
    static boolean verify(final long cnt, final byte[] data, final int canonLen) {
        // Rejects a null array or any length other than payload plus 32; for example, canonLen 100
        // requires exactly 132 bytes, with the tag at indices 100..131.
        if (data == null || data.length != canonLen + 32) return false;
        final byte[] expected = hmacSha256(cnt, data, canonLen);
        // XOR of each expected and stored byte is ORed into diff, so diff stays 0 only if all 32
        // pairs match, and the loop always runs all 32 iterations no matter where the first
        // mismatch is.
        int diff = 0;
        for (int i = 0; i < 32; i++) diff |= expected[i] ^ data[canonLen + i];
        return diff == 0;
    }

    /**
     * Builds the inner message as 64 key-pad bytes, the 8-byte counter and the first len bytes of
     * canon, hashes it, then hashes 64 outer-pad bytes followed by that 32-byte inner result; all
     * buffers are fresh per call, so concurrent callers share only the Linkage cache.
     */
    static byte[] hmacSha256(final long cnt, final byte[] canon, final int len) {
        // When III1.int_() returns false the result is 32 zero bytes, so verify() then succeeds
        // only for a tag that is itself all zeros.
        if (!III1.int_()) return new byte[32];
        // The 32-byte key is four longs written big-endian in the order constant68, 67, 66, 65;
        // changing that order changes every tag.
        final byte[] key = ByteBuffer.allocate(32)
                .putLong(constant68())
                .putLong(constant67())
                .putLong(constant66())
                .putLong(constant65()).array();
        // Sized for the 64-byte pad, 8 counter bytes and len data bytes; for len 10 this is 82
        // bytes.
        final byte[] ipad = new byte[64 + 8 + len];
        // Holds the 64-byte outer pad followed by the 32-byte inner hash, always 96 bytes.
        final byte[] opad = new byte[64 + 32];
        // Positions 32..63 lie past the 32-byte key, so they use 0 and become plain 0x36 and 0x5c;
        // the key is therefore zero-extended to the 64-byte block.
        for (int i = 0; i < 64; i++) {
            byte k = i < key.length ? key[i] : 0;
            ipad[i] = (byte) (k ^ 0x36);
            opad[i] = (byte) (k ^ 0x5c);
        }
        // Writes the counter big-endian into bytes 64..71, directly after the pad.
        ByteBuffer.wrap(ipad, 64, 8).putLong(cnt);
        // Requires canon to hold at least len bytes; a shorter array makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(canon, 0, ipad, 72, len);
        // The inner hash fills opad bytes 64..95, so the outer hash covers exactly pad plus inner
        // digest.
        System.arraycopy(sha256(ipad), 0, opad, 64, 32);
        return sha256(opad);
    }

    // SHA-256 of the whole message.
    private static byte[] sha256(final byte[] msg) {
        // Starting chaining words, decoded from cells 70..77 on first use and reset per call, so
        // each call hashes independently.
        int h0 = constant69(), h1 = constant70(), h2 = constant71(), h3 = constant72();
        int h4 = constant73(), h5 = constant74(), h6 = constant75(), h7 = constant76();

        // Reserves one byte for the 0x80 marker and eight for the length, then rounds up to a
        // 64-byte multiple; for 82 bytes, (82+9+63)/64 = 2 blocks, 128 bytes, and for 55 bytes,
        // (55+72)/64 = 1 block, 64 bytes, while 56 bytes needs 2 blocks.
        final int paddedLen = ((msg.length + 9 + 63) / 64) * 64;
        // copyOf zero-fills the tail, which supplies the zero bytes between the marker and the
        // length field.
        final byte[] m = Arrays.copyOf(msg, paddedLen);
        // The marker always fits because the padded length has at least nine spare bytes after the
        // message.
        m[msg.length] = (byte) 0x80;
        // The final 8 bytes hold msg.length times constant77 as a big-endian long, overwriting any
        // zero padding there.
        ByteBuffer.wrap(m, paddedLen - 8, 8).putLong((long) msg.length * constant77());

        // The 64-word schedule is reused for each block; entries 0..15 are overwritten before
        // 16..63 are recomputed, so no stale words carry over.
        final int[] w = new int[64];
        // bb's position advances 64 bytes per block through the 16 getInt calls, which keeps it
        // aligned with off without reading off directly.
        final ByteBuffer bb = ByteBuffer.wrap(m);
        // off only counts blocks; the data is read through bb's position.
        for (int off = 0; off < paddedLen; off += 64) {
            for (int i = 0; i < 16; i++) w[i] = bb.getInt();
            // Each later word mixes the words 16, 15, 7 and 2 positions back with rotations and
            // shifts; int addition wraps modulo 2^32, which the hash relies on.
            for (int i = 16; i < 64; i++) {
                int s0 = Integer.rotateRight(w[i - 15], 7) ^ Integer.rotateRight(w[i - 15], 18) ^ (w[i - 15] >>> 3);
                int s1 = Integer.rotateRight(w[i - 2], 17) ^ Integer.rotateRight(w[i - 2], 19) ^ (w[i - 2] >>> 10);
                w[i] = w[i - 16] + s0 + w[i - 7] + s1;
            }
            // Working variables start from the current chaining words and are folded back in after
            // all 64 rounds.
            int a = h0, b = h1, c = h2, d = h3, e = h4, f = h5, g = h6, h = h7;
            // Each round combines e through the choice function and a through the majority
            // function, with the round constant and schedule word added into t1.
            for (int i = 0; i < 64; i++) {
                int S1 = Integer.rotateRight(e, 6) ^ Integer.rotateRight(e, 11) ^ Integer.rotateRight(e, 25);
                int ch = (e & f) ^ (~e & g);
                int t1 = h + S1 + ch + ROUND_CONSTANTS[i] + w[i];
                int S0 = Integer.rotateRight(a, 2) ^ Integer.rotateRight(a, 13) ^ Integer.rotateRight(a, 22);
                int mj = (a & b) ^ (a & c) ^ (b & c);
                // The shift down the eight working variables must use the old values; e and a take
                // the only new values, so reordering these assignments changes the result.
                h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + S0 + mj;
            }
            // Adds the block result into the chaining words, again with wrapping, so each block
            // depends on all earlier blocks.
            h0 += a; h1 += b; h2 += c; h3 += d; h4 += e; h5 += f; h6 += g; h7 += h;
        }
        // Output is the eight words big-endian, h0 first, giving 32 bytes.
        final ByteBuffer out = ByteBuffer.allocate(32);
        for (int v : new int[]{h0, h1, h2, h3, h4, h5, h6, h7}) out.putInt(v);
        return out.array();
    }

    // Decodes an encoded constant; the key depends on the calling class name and the constant's name.
    private static Object LX(MethodHandles.Lookup lk, String name, Class<?> type, String blob) {
        // Operator precedence makes this ((class-name hash * 31) + name hash) XOR the literal; the
        // class comes from the caller's lookup, so moving or renaming IIl1 or changing a
        // constant's name string changes every decoded value.
        int k = lk.lookupClass().getName().hashCode() * 0x1f + name.hashCode() ^ 0x7c6e7f4b;
        char[] c = blob.toCharArray();
        // A linear congruential step advances k once per char and the char is XORed with its upper
        // 16 bits; the compound assignment narrows back to char, keeping only the low 16 bits of
        // k>>>16.
        for (int i = 0; i < c.length; i++) { k = k * 1103515245 + 12345; c[i] ^= k >>> 16; }
        // Four decoded chars become one long, most significant first; for example chars 0x0001,
        // 0x0002, 0x0003, 0x0004 give 0x0001000200030004, and since char never sign-extends, no
        // masking is needed; blobs for long need at least four chars.
        if (type == long.class) return ((long) c[0] << 48) | ((long) c[1] << 32) | ((long) c[2] << 16) | c[3];
        // Two chars make an int with c[0] as the high half; int blobs need at least two chars, or
        // the array access throws and the caller sees it wrapped as a BootstrapMethodError.
        if (type == int.class) return (c[0] << 16) | c[1];

        // Any other requested type yields the decoded chars as an interned String.
        return new String(c).intern();
    }

    /**
     * Every accessor follows this pattern: read its cell, and on a miss decode through
     * Linkage.constant using a lookup on IIl1, then store either the value or the LinkageError;
     * later calls return the stored value or rethrow the same stored error without decoding again.
     */
    private static int constant0() { Linkage __l = Linkage.cells.get(0); if (__l == null) { try { __l = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Uhg", int.class, "\u7d73\u57bf"), null); } catch (LinkageError __e) { __l = Linkage.keep(0, null, __e); } } return (int) __l.get(); }

    /**
     * Resolves LX as a static method handle once and caches it in cell 1; a reflective failure is
     * turned into the matching LinkageError by Linkage.failure so it can be cached like other
     * failures.
     */
    private static MethodHandle bootstrapHandle() { Linkage __l = Linkage.cells.get(1); if (__l == null) { try { __l = Linkage.keep(1, MethodHandles.lookup().findStatic(IIl1.class, "LX", bootstrapType()), null); } catch (java.lang.ReflectiveOperationException __e) { __l = Linkage.keep(1, null, Linkage.failure(__e)); } catch (LinkageError __e) { __l = Linkage.keep(1, null, __e); } } return (MethodHandle) __l.get(); }

    /**
     * Must match LX's parameter list exactly (Lookup, String, Class, String) returning Object, or
     * findStatic fails with NoSuchMethodException.
     */
    private static MethodType bootstrapType() { Class<?>[] __p = {MethodHandles.Lookup.class, String.class, Class.class, String.class}; return MethodType.methodType(Object.class, __p); }

    /**
     * From here on constantN uses cell N+1, since cells 0 and 1 hold TAG's value and the handle; a
     * new accessor needs an unused index below the array size.
     */
    private static int constant1() { Linkage __l = Linkage.cells.get(2); if (__l == null) { try { __l = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "XyIg", int.class, "\u1fb5\u0dd5"), null); } catch (LinkageError __e) { __l = Linkage.keep(2, null, __e); } } return (int) __l.get(); }

    private static int constant2() { Linkage __l = Linkage.cells.get(3); if (__l == null) { try { __l = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Gn", int.class, "\u3b10\u2800"), null); } catch (LinkageError __e) { __l = Linkage.keep(3, null, __e); } } return (int) __l.get(); }

    private static int constant3() { Linkage __l = Linkage.cells.get(4); if (__l == null) { try { __l = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Rv", int.class, "\u5097\u020c"), null); } catch (LinkageError __e) { __l = Linkage.keep(4, null, __e); } } return (int) __l.get(); }

    private static int constant4() { Linkage __l = Linkage.cells.get(5); if (__l == null) { try { __l = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Ex", int.class, "\u046a\u382c"), null); } catch (LinkageError __e) { __l = Linkage.keep(5, null, __e); } } return (int) __l.get(); }

    private static int constant5() { Linkage __l = Linkage.cells.get(6); if (__l == null) { try { __l = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "ShBn", int.class, "\u3a85\u2fb9"), null); } catch (LinkageError __e) { __l = Linkage.keep(6, null, __e); } } return (int) __l.get(); }

    private static int constant6() { Linkage __l = Linkage.cells.get(7); if (__l == null) { try { __l = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "wo", int.class, "\u54ad\u4a22"), null); } catch (LinkageError __e) { __l = Linkage.keep(7, null, __e); } } return (int) __l.get(); }

    private static int constant7() { Linkage __l = Linkage.cells.get(8); if (__l == null) { try { __l = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "lRpb", int.class, "\u02da\uc4f9"), null); } catch (LinkageError __e) { __l = Linkage.keep(8, null, __e); } } return (int) __l.get(); }

    private static int constant8() { Linkage __l = Linkage.cells.get(9); if (__l == null) { try { __l = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "guJQ", int.class, "\udee5\ud57a"), null); } catch (LinkageError __e) { __l = Linkage.keep(9, null, __e); } } return (int) __l.get(); }

    private static int constant9() { Linkage __l = Linkage.cells.get(10); if (__l == null) { try { __l = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "ya", int.class, "\uba8d\u70c8"), null); } catch (LinkageError __e) { __l = Linkage.keep(10, null, __e); } } return (int) __l.get(); }

    private static int constant10() { Linkage __l = Linkage.cells.get(11); if (__l == null) { try { __l = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "BBfK", int.class, "\u2a48\u4806"), null); } catch (LinkageError __e) { __l = Linkage.keep(11, null, __e); } } return (int) __l.get(); }

    private static int constant11() { Linkage __l = Linkage.cells.get(12); if (__l == null) { try { __l = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "tzxW", int.class, "\u3cf5\u4150"), null); } catch (LinkageError __e) { __l = Linkage.keep(12, null, __e); } } return (int) __l.get(); }

    private static int constant12() { Linkage __l = Linkage.cells.get(13); if (__l == null) { try { __l = Linkage.keep(13, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "eA", int.class, "\ucaba\u6035"), null); } catch (LinkageError __e) { __l = Linkage.keep(13, null, __e); } } return (int) __l.get(); }

    private static int constant13() { Linkage __l = Linkage.cells.get(14); if (__l == null) { try { __l = Linkage.keep(14, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "sO", int.class, "\uf613\udc1c"), null); } catch (LinkageError __e) { __l = Linkage.keep(14, null, __e); } } return (int) __l.get(); }

    private static int constant14() { Linkage __l = Linkage.cells.get(15); if (__l == null) { try { __l = Linkage.keep(15, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "pYj", int.class, "\ud310\u3f85"), null); } catch (LinkageError __e) { __l = Linkage.keep(15, null, __e); } } return (int) __l.get(); }

    private static int constant15() { Linkage __l = Linkage.cells.get(16); if (__l == null) { try { __l = Linkage.keep(16, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "dCZY", int.class, "\ub98e\udaa4"), null); } catch (LinkageError __e) { __l = Linkage.keep(16, null, __e); } } return (int) __l.get(); }

    private static int constant16() { Linkage __l = Linkage.cells.get(17); if (__l == null) { try { __l = Linkage.keep(17, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "bL", int.class, "\ub9ea\ud0cd"), null); } catch (LinkageError __e) { __l = Linkage.keep(17, null, __e); } } return (int) __l.get(); }

    private static int constant17() { Linkage __l = Linkage.cells.get(18); if (__l == null) { try { __l = Linkage.keep(18, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "vKRp", int.class, "\uc60e\uf33a"), null); } catch (LinkageError __e) { __l = Linkage.keep(18, null, __e); } } return (int) __l.get(); }

    private static int constant18() { Linkage __l = Linkage.cells.get(19); if (__l == null) { try { __l = Linkage.keep(19, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "gDl", int.class, "\u7a1b\ucabc"), null); } catch (LinkageError __e) { __l = Linkage.keep(19, null, __e); } } return (int) __l.get(); }

    private static int constant19() { Linkage __l = Linkage.cells.get(20); if (__l == null) { try { __l = Linkage.keep(20, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "iFp", int.class, "\ub0b8\u9ca8"), null); } catch (LinkageError __e) { __l = Linkage.keep(20, null, __e); } } return (int) __l.get(); }

    private static int constant20() { Linkage __l = Linkage.cells.get(21); if (__l == null) { try { __l = Linkage.keep(21, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "BMz", int.class, "\u0b5c\u19bd"), null); } catch (LinkageError __e) { __l = Linkage.keep(21, null, __e); } } return (int) __l.get(); }

    private static int constant21() { Linkage __l = Linkage.cells.get(22); if (__l == null) { try { __l = Linkage.keep(22, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "fzwx", int.class, "\u97c1\ud742"), null); } catch (LinkageError __e) { __l = Linkage.keep(22, null, __e); } } return (int) __l.get(); }

    private static int constant22() { Linkage __l = Linkage.cells.get(23); if (__l == null) { try { __l = Linkage.keep(23, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "fl", int.class, "\uae33\uc9da"), null); } catch (LinkageError __e) { __l = Linkage.keep(23, null, __e); } } return (int) __l.get(); }

    private static int constant23() { Linkage __l = Linkage.cells.get(24); if (__l == null) { try { __l = Linkage.keep(24, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "cLd", int.class, "\u7128\u2799"), null); } catch (LinkageError __e) { __l = Linkage.keep(24, null, __e); } } return (int) __l.get(); }

    private static int constant24() { Linkage __l = Linkage.cells.get(25); if (__l == null) { try { __l = Linkage.keep(25, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "rA", int.class, "\u0ea7\u58c2"), null); } catch (LinkageError __e) { __l = Linkage.keep(25, null, __e); } } return (int) __l.get(); }

    private static int constant25() { Linkage __l = Linkage.cells.get(26); if (__l == null) { try { __l = Linkage.keep(26, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "iI", int.class, "\u6564\u65cb"), null); } catch (LinkageError __e) { __l = Linkage.keep(26, null, __e); } } return (int) __l.get(); }

    private static int constant26() { Linkage __l = Linkage.cells.get(27); if (__l == null) { try { __l = Linkage.keep(27, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "SEz", int.class, "\ud33a\u4484"), null); } catch (LinkageError __e) { __l = Linkage.keep(27, null, __e); } } return (int) __l.get(); }

    private static int constant27() { Linkage __l = Linkage.cells.get(28); if (__l == null) { try { __l = Linkage.keep(28, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "dfQS", int.class, "\uc8cd\u1eda"), null); } catch (LinkageError __e) { __l = Linkage.keep(28, null, __e); } } return (int) __l.get(); }

    private static int constant28() { Linkage __l = Linkage.cells.get(29); if (__l == null) { try { __l = Linkage.keep(29, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "qC", int.class, "\u37be\ub2bc"), null); } catch (LinkageError __e) { __l = Linkage.keep(29, null, __e); } } return (int) __l.get(); }

    private static int constant29() { Linkage __l = Linkage.cells.get(30); if (__l == null) { try { __l = Linkage.keep(30, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "JQ", int.class, "\u5802\u6d77"), null); } catch (LinkageError __e) { __l = Linkage.keep(30, null, __e); } } return (int) __l.get(); }

    private static int constant30() { Linkage __l = Linkage.cells.get(31); if (__l == null) { try { __l = Linkage.keep(31, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "La", int.class, "\uf66d\ue822"), null); } catch (LinkageError __e) { __l = Linkage.keep(31, null, __e); } } return (int) __l.get(); }

    private static int constant31() { Linkage __l = Linkage.cells.get(32); if (__l == null) { try { __l = Linkage.keep(32, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "qRi", int.class, "\ub59f\u6bb2"), null); } catch (LinkageError __e) { __l = Linkage.keep(32, null, __e); } } return (int) __l.get(); }

    private static int constant32() { Linkage __l = Linkage.cells.get(33); if (__l == null) { try { __l = Linkage.keep(33, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "gI", int.class, "\uc907\u6b81"), null); } catch (LinkageError __e) { __l = Linkage.keep(33, null, __e); } } return (int) __l.get(); }

    private static int constant33() { Linkage __l = Linkage.cells.get(34); if (__l == null) { try { __l = Linkage.keep(34, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "DMrB", int.class, "\ue9e8\u2212"), null); } catch (LinkageError __e) { __l = Linkage.keep(34, null, __e); } } return (int) __l.get(); }

    private static int constant34() { Linkage __l = Linkage.cells.get(35); if (__l == null) { try { __l = Linkage.keep(35, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "wJxA", int.class, "\u505c\ud6f2"), null); } catch (LinkageError __e) { __l = Linkage.keep(35, null, __e); } } return (int) __l.get(); }

    private static int constant35() { Linkage __l = Linkage.cells.get(36); if (__l == null) { try { __l = Linkage.keep(36, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "GfD", int.class, "\u39ad\u13cf"), null); } catch (LinkageError __e) { __l = Linkage.keep(36, null, __e); } } return (int) __l.get(); }

    /**
     * Reuses the name "Gn" from constant2; the same name gives the same keystream, and the
     * different blob and separate cell keep the two values apart.
     */
    private static int constant36() { Linkage __l = Linkage.cells.get(37); if (__l == null) { try { __l = Linkage.keep(37, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Gn", int.class, "\u191f\u6182"), null); } catch (LinkageError __e) { __l = Linkage.keep(37, null, __e); } } return (int) __l.get(); }

    private static int constant37() { Linkage __l = Linkage.cells.get(38); if (__l == null) { try { __l = Linkage.keep(38, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "rL", int.class, "\uaa7a\uc10e"), null); } catch (LinkageError __e) { __l = Linkage.keep(38, null, __e); } } return (int) __l.get(); }

    private static int constant38() { Linkage __l = Linkage.cells.get(39); if (__l == null) { try { __l = Linkage.keep(39, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "ko", int.class, "\ue401\u1b4f"), null); } catch (LinkageError __e) { __l = Linkage.keep(39, null, __e); } } return (int) __l.get(); }

    private static int constant39() { Linkage __l = Linkage.cells.get(40); if (__l == null) { try { __l = Linkage.keep(40, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "of", int.class, "\u94b2\u083e"), null); } catch (LinkageError __e) { __l = Linkage.keep(40, null, __e); } } return (int) __l.get(); }

    private static int constant40() { Linkage __l = Linkage.cells.get(41); if (__l == null) { try { __l = Linkage.keep(41, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "ZL", int.class, "\ua2ff\u83bb"), null); } catch (LinkageError __e) { __l = Linkage.keep(41, null, __e); } } return (int) __l.get(); }

    private static int constant41() { Linkage __l = Linkage.cells.get(42); if (__l == null) { try { __l = Linkage.keep(42, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "cb", int.class, "\u0d73\u7e71"), null); } catch (LinkageError __e) { __l = Linkage.keep(42, null, __e); } } return (int) __l.get(); }

    private static int constant42() { Linkage __l = Linkage.cells.get(43); if (__l == null) { try { __l = Linkage.keep(43, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "IL", int.class, "\uf6e5\u61ec"), null); } catch (LinkageError __e) { __l = Linkage.keep(43, null, __e); } } return (int) __l.get(); }

    private static int constant43() { Linkage __l = Linkage.cells.get(44); if (__l == null) { try { __l = Linkage.keep(44, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "jrAW", int.class, "\uf94a\u20af"), null); } catch (LinkageError __e) { __l = Linkage.keep(44, null, __e); } } return (int) __l.get(); }

    private static int constant44() { Linkage __l = Linkage.cells.get(45); if (__l == null) { try { __l = Linkage.keep(45, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "ky", int.class, "\u80c4\ub0a1"), null); } catch (LinkageError __e) { __l = Linkage.keep(45, null, __e); } } return (int) __l.get(); }

    private static int constant45() { Linkage __l = Linkage.cells.get(46); if (__l == null) { try { __l = Linkage.keep(46, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "qcP", int.class, "\u69e5\ub611"), null); } catch (LinkageError __e) { __l = Linkage.keep(46, null, __e); } } return (int) __l.get(); }

    private static int constant46() { Linkage __l = Linkage.cells.get(47); if (__l == null) { try { __l = Linkage.keep(47, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Kwgm", int.class, "\uf67e\u26d0"), null); } catch (LinkageError __e) { __l = Linkage.keep(47, null, __e); } } return (int) __l.get(); }

    private static int constant47() { Linkage __l = Linkage.cells.get(48); if (__l == null) { try { __l = Linkage.keep(48, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "KBC", int.class, "\u4bc7\u1590"), null); } catch (LinkageError __e) { __l = Linkage.keep(48, null, __e); } } return (int) __l.get(); }

    private static int constant48() { Linkage __l = Linkage.cells.get(49); if (__l == null) { try { __l = Linkage.keep(49, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "huc", int.class, "\ube52\ude5f"), null); } catch (LinkageError __e) { __l = Linkage.keep(49, null, __e); } } return (int) __l.get(); }

    private static int constant49() { Linkage __l = Linkage.cells.get(50); if (__l == null) { try { __l = Linkage.keep(50, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "VL", int.class, "\u4ddb\ua96d"), null); } catch (LinkageError __e) { __l = Linkage.keep(50, null, __e); } } return (int) __l.get(); }

    private static int constant50() { Linkage __l = Linkage.cells.get(51); if (__l == null) { try { __l = Linkage.keep(51, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "ttI", int.class, "\ufcb3\u0dec"), null); } catch (LinkageError __e) { __l = Linkage.keep(51, null, __e); } } return (int) __l.get(); }

    private static int constant51() { Linkage __l = Linkage.cells.get(52); if (__l == null) { try { __l = Linkage.keep(52, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "qwV", int.class, "\uc53b\u0231"), null); } catch (LinkageError __e) { __l = Linkage.keep(52, null, __e); } } return (int) __l.get(); }

    private static int constant52() { Linkage __l = Linkage.cells.get(53); if (__l == null) { try { __l = Linkage.keep(53, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "QYuo", int.class, "\ue4d3\uc9a2"), null); } catch (LinkageError __e) { __l = Linkage.keep(53, null, __e); } } return (int) __l.get(); }

    private static int constant53() { Linkage __l = Linkage.cells.get(54); if (__l == null) { try { __l = Linkage.keep(54, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "sd", int.class, "\u4c17\u81ab"), null); } catch (LinkageError __e) { __l = Linkage.keep(54, null, __e); } } return (int) __l.get(); }

    private static int constant54() { Linkage __l = Linkage.cells.get(55); if (__l == null) { try { __l = Linkage.keep(55, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "fzh", int.class, "\u13e3\uc19a"), null); } catch (LinkageError __e) { __l = Linkage.keep(55, null, __e); } } return (int) __l.get(); }

    private static int constant55() { Linkage __l = Linkage.cells.get(56); if (__l == null) { try { __l = Linkage.keep(56, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "sx", int.class, "\uc315\u0b83"), null); } catch (LinkageError __e) { __l = Linkage.keep(56, null, __e); } } return (int) __l.get(); }

    private static int constant56() { Linkage __l = Linkage.cells.get(57); if (__l == null) { try { __l = Linkage.keep(57, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "KXU", int.class, "\u0c47\ucfd3"), null); } catch (LinkageError __e) { __l = Linkage.keep(57, null, __e); } } return (int) __l.get(); }

    private static int constant57() { Linkage __l = Linkage.cells.get(58); if (__l == null) { try { __l = Linkage.keep(58, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "DFR", int.class, "\u5e54\uf593"), null); } catch (LinkageError __e) { __l = Linkage.keep(58, null, __e); } } return (int) __l.get(); }

    private static int constant58() { Linkage __l = Linkage.cells.get(59); if (__l == null) { try { __l = Linkage.keep(59, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "AMHB", int.class, "\u0556\u1490"), null); } catch (LinkageError __e) { __l = Linkage.keep(59, null, __e); } } return (int) __l.get(); }

    private static int constant59() { Linkage __l = Linkage.cells.get(60); if (__l == null) { try { __l = Linkage.keep(60, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "KE", int.class, "\ub9ac\u4ea3"), null); } catch (LinkageError __e) { __l = Linkage.keep(60, null, __e); } } return (int) __l.get(); }

    private static int constant60() { Linkage __l = Linkage.cells.get(61); if (__l == null) { try { __l = Linkage.keep(61, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "cOe", int.class, "\u4222\uc947"), null); } catch (LinkageError __e) { __l = Linkage.keep(61, null, __e); } } return (int) __l.get(); }

    private static int constant61() { Linkage __l = Linkage.cells.get(62); if (__l == null) { try { __l = Linkage.keep(62, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "ztq", int.class, "\uf9ac\u818a"), null); } catch (LinkageError __e) { __l = Linkage.keep(62, null, __e); } } return (int) __l.get(); }

    private static int constant62() { Linkage __l = Linkage.cells.get(63); if (__l == null) { try { __l = Linkage.keep(63, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Pw", int.class, "\u3b9a\u037c"), null); } catch (LinkageError __e) { __l = Linkage.keep(63, null, __e); } } return (int) __l.get(); }

    private static int constant63() { Linkage __l = Linkage.cells.get(64); if (__l == null) { try { __l = Linkage.keep(64, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "rIO", int.class, "\uc236\ue8ca"), null); } catch (LinkageError __e) { __l = Linkage.keep(64, null, __e); } } return (int) __l.get(); }

    private static int constant64() { Linkage __l = Linkage.cells.get(65); if (__l == null) { try { __l = Linkage.keep(65, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Qwax", int.class, "\u08ea\u1230"), null); } catch (LinkageError __e) { __l = Linkage.keep(65, null, __e); } } return (int) __l.get(); }

    /**
     * The four long accessors are read in reverse order by hmacSha256(), constant68 first, to form
     * the key.
     */
    private static long constant65() { Linkage __l = Linkage.cells.get(66); if (__l == null) { try { __l = Linkage.keep(66, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "rlRy", long.class, "\u314f\u3862\u8a4a\u2e15"), null); } catch (LinkageError __e) { __l = Linkage.keep(66, null, __e); } } return (long) __l.get(); }

    private static long constant66() { Linkage __l = Linkage.cells.get(67); if (__l == null) { try { __l = Linkage.keep(67, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "cDy", long.class, "N\uabd2\u55f5\u0128"), null); } catch (LinkageError __e) { __l = Linkage.keep(67, null, __e); } } return (long) __l.get(); }

    private static long constant67() { Linkage __l = Linkage.cells.get(68); if (__l == null) { try { __l = Linkage.keep(68, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "wY", long.class, "\u4b17\u1e46\u6bad\ue7c4"), null); } catch (LinkageError __e) { __l = Linkage.keep(68, null, __e); } } return (long) __l.get(); }

    private static long constant68() { Linkage __l = Linkage.cells.get(69); if (__l == null) { try { __l = Linkage.keep(69, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "rWZF", long.class, "\uc0d2\ud3cd\uff14\u2a1c"), null); } catch (LinkageError __e) { __l = Linkage.keep(69, null, __e); } } return (long) __l.get(); }

    /**
     * The eight accessors constant69..76 feed h0..h7 in sha256() in this order.
     */
    private static int constant69() { Linkage __l = Linkage.cells.get(70); if (__l == null) { try { __l = Linkage.keep(70, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "qbw", int.class, "\uc04c\uae94"), null); } catch (LinkageError __e) { __l = Linkage.keep(70, null, __e); } } return (int) __l.get(); }

    private static int constant70() { Linkage __l = Linkage.cells.get(71); if (__l == null) { try { __l = Linkage.keep(71, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Eu", int.class, "\u7a02\uee03"), null); } catch (LinkageError __e) { __l = Linkage.keep(71, null, __e); } } return (int) __l.get(); }

    private static int constant71() { Linkage __l = Linkage.cells.get(72); if (__l == null) { try { __l = Linkage.keep(72, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "Nz", int.class, "\u10a9\u14c6"), null); } catch (LinkageError __e) { __l = Linkage.keep(72, null, __e); } } return (int) __l.get(); }

    private static int constant72() { Linkage __l = Linkage.cells.get(73); if (__l == null) { try { __l = Linkage.keep(73, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "CRQ", int.class, "\u328f\ubab2"), null); } catch (LinkageError __e) { __l = Linkage.keep(73, null, __e); } } return (int) __l.get(); }

    private static int constant73() { Linkage __l = Linkage.cells.get(74); if (__l == null) { try { __l = Linkage.keep(74, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "YV", int.class, "\u3a34\u3529"), null); } catch (LinkageError __e) { __l = Linkage.keep(74, null, __e); } } return (int) __l.get(); }

    private static int constant74() { Linkage __l = Linkage.cells.get(75); if (__l == null) { try { __l = Linkage.keep(75, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "VwuQ", int.class, "\u1ca1\u48af"), null); } catch (LinkageError __e) { __l = Linkage.keep(75, null, __e); } } return (int) __l.get(); }

    private static int constant75() { Linkage __l = Linkage.cells.get(76); if (__l == null) { try { __l = Linkage.keep(76, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "nQb", int.class, "\udef5\ue83b"), null); } catch (LinkageError __e) { __l = Linkage.keep(76, null, __e); } } return (int) __l.get(); }

    private static int constant76() { Linkage __l = Linkage.cells.get(77); if (__l == null) { try { __l = Linkage.keep(77, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "uK", int.class, "\u28c8\ue44a"), null); } catch (LinkageError __e) { __l = Linkage.keep(77, null, __e); } } return (int) __l.get(); }

    /**
     * Multiplies the byte length written into the final padding field; its result is the only
     * length information the hash receives.
     */
    private static long constant77() { Linkage __l = Linkage.cells.get(78); if (__l == null) { try { __l = Linkage.keep(78, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(), "fh", long.class, "\udd2e\u42e6\u62a9\uda97"), null); } catch (LinkageError __e) { __l = Linkage.keep(78, null, __e); } } return (long) __l.get(); }

    // Per-constant cache of a decoded value or the LinkageError raised while decoding it.
    private static final class Linkage {
        /**
         * Holds 79 slots, indices 0..78 used by TAG, the bootstrap handle and constant1..77; an
         * index at or past 79 throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(79);
        /**
         * Exactly one of value and error is meaningful: a failed decode stores a null value with
         * the error.
         */
        final Object value; final LinkageError error;

        Linkage(Object value, LinkageError error) { this.value = value; this.error = error; }

        /**
         * compareAndSet installs only the first result for an index; a thread that loses a race
         * discards its own and returns the winner's, so all callers see one value or one error per
         * cell.
         */
        static Linkage keep(int id, Object value, LinkageError error) { cells.compareAndSet(id, null, new Linkage(value, error)); return cells.get(id); }

        /**
         * A stored error is rethrown on every call, so a failed decode stays failed for the life
         * of the class.
         */
        Object get() { if (error != null) throw error; return value; }

        static Object site(MethodHandle bootstrap, Object... args) {
            try { Object result = bootstrap.invokeWithArguments(args); if (!(result instanceof CallSite)) throw new ClassCastException(); if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException(); return result; }
            catch (Error e) { throw e; } catch (Throwable e) { throw new BootstrapMethodError(e); }
        }

        /**
         * Requires the handle to accept a Lookup first and at least two parameters, then invokes
         * it with args, whose third element is the requested type.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            // identity(type).invoke converts the bootstrap result to that type, unboxing for int
            // or long; a result of the wrong type throws ClassCastException or
            // WrongMethodTypeException, which the catch wraps in BootstrapMethodError.
            try { if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError(); return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args)); }
            catch (Error e) { throw e; } catch (Throwable e) { throw new BootstrapMethodError(e); }
        }

        /**
         * Maps a reflective exception to the linkage error a direct call would raise; a cause that
         * is already a LinkageError is returned as-is.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            // IncompatibleClassChangeError is the default; the checks below replace it, so the
            // last matching check decides, for example NoSuchMethodException yields
            // NoSuchMethodError.
            LinkageError result = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) result = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) result = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) result = new NoSuchFieldError(e.getMessage());
            // Uses the exception's own cause when present, otherwise the exception itself, so the
            // original failure stays visible in the stack trace.
            result.initCause(e.getCause() == null ? e : e.getCause()); return result;
        }

        @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException pass(Throwable error) throws T { throw (T) error; }
    }
}
