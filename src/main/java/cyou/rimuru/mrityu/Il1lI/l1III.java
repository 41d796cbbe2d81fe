package cyou.rimuru.mrityu.Il1lI;

import com.mojang.serialization.Codec;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Saved state of the ritual site (kept with the overworld's data): whether the hall is carved and at which
 * floor level, whether carving is blocked, whether the extended layout is carved, and the tick and summoner
 * of a ritual whose boss is still to spawn.
 */
public final class l1III extends lIIlI {
    private static final int CARVED = 1;
    private static final int BLOCKED = 2;
    private static final int EXTENDED = 4;
    private static final int SUMMONER = 8;
    // The state is saved, and its bytes keyed, under a name made from the class name.
    private static final String NAME = l1III.class.getSimpleName().toLowerCase(Locale.ROOT);
    static final Codec<l1III> CODEC = Codec.BYTE_BUFFER.xmap(l1III::read, l1III::write).fieldOf(NAME).codec();
    private static final lI1lI<l1III> TYPE = new lI1lI<>(NAME, l1III::new, CODEC, null);

    private int flags;
    private int baseY;
    private long pendingTick = -1;
    private UUID summoner;

    public l1III() {
    }

    static l1III do_(MinecraftServer server) {
        return lI1lI.do_(server.method_30002().method_17983(), TYPE);
    }

    /** Whether the hall is carved. */
    boolean do__2() {
        return (flags & CARVED) != 0;
    }

    /** Whether carving is blocked. */
    boolean if_() {
        return (flags & BLOCKED) != 0;
    }

    /** Whether the extended layout is to be carved. */
    boolean for_() {
        return (flags & EXTENDED) != 0;
    }

    /** The floor level the hall was carved at. */
    int do__3() {
        return baseY;
    }

    /** The tick of the ritual whose boss is still to spawn, or -1. */
    long do__4() {
        return pendingTick;
    }

    /** The player who completed the last ritual, or null. */
    UUID do__5() {
        return summoner;
    }

    /** Marks the hall carved at floor level {@code baseY}. */
    void do__6(int baseY) {
        this.flags |= CARVED;
        this.baseY = baseY;
        this.method_80();
    }

    /** Marks the hall restored. */
    void do__7() {
        this.flags &= ~CARVED;
        this.method_80();
    }

    /** Records a completed ritual whose boss is still to spawn. */
    void do__8(long tick, UUID player) {
        this.pendingTick = tick;
        this.summoner = player;
        this.method_80();
    }

    /** The boss has spawned: nothing is pending any more. */
    void if__2() {
        this.pendingTick = -1;
        this.method_80();
    }

    private static l1III read(ByteBuffer buffer) {
        l1III state = new l1III();
        if (buffer.remaining() < 13) return state;
        state.flags = buffer.get();
        state.baseY = buffer.getInt();
        state.pendingTick = buffer.getLong();
        if ((state.flags & SUMMONER) != 0 && buffer.remaining() >= 16) {
            state.summoner = new UUID(buffer.getLong(), buffer.getLong());
        }
        state.flags &= ~SUMMONER;
        return state;
    }

    private ByteBuffer write() {
        ByteBuffer buffer = ByteBuffer.allocate(summoner == null ? 13 : 29);
        buffer.put((byte) (summoner == null ? flags : flags | SUMMONER)).putInt(baseY).putLong(pendingTick);
        if (summoner != null) buffer.putLong(summoner.getMostSignificantBits()).putLong(summoner.getLeastSignificantBits());
        return buffer.flip();
    }
}
