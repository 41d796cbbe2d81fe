package cyou.rimuru.mrityu.Il1lI;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2841;
import net.minecraft.class_3218;

/** The codecs the terrain snapshots of ll111 and ll1Il are saved with. */
final class lIll1 {
    private static final lIll1 BLOCKS = new lIll1(class_2841.method_44343(class_2248.field_10651, class_2680.field_24734,
            class_2841.class_6563.field_34569, class_2246.field_10124.method_9564()));
    private final Codec<class_2841<class_2680>> states;

    private lIll1(Codec<class_2841<class_2680>> states) {
        this.states = states;
    }

    /** The codecs for {@code world}; block states are saved alike in every world. */
    static lIll1 do_(class_3218 world) {
        return BLOCKS;
    }

    /** The codec of a chunk section's block states. */
    Codec<class_2841<class_2680>> do__3() {
        return states;
    }
}
