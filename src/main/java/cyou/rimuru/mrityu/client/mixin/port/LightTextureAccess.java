package cyou.rimuru.mrityu.client.mixin.port;

import net.minecraft.class_1043;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The texture of the lightmap. */
@Mixin({class_765.class})
public interface LightTextureAccess {
   @Accessor("field_4138")
   class_1043 mrityu$texture();
}
