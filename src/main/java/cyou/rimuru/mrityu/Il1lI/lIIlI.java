package cyou.rimuru.mrityu.Il1lI;

import com.mojang.serialization.Codec;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_7225;

/** Saved data written through the codec of its {@link lI1lI} type. */
public abstract class lIIlI extends class_18 {
    /** Set by {@link lI1lI#do_} when the data is loaded or created. */
    Codec<lIIlI> codec;

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        codec.encodeStart(class_2509.field_11560, this).result().ifPresent(tag -> {
            if (tag instanceof class_2487 compound) {
                nbt.method_10543(compound);
            }
        });
        return nbt;
    }
}
