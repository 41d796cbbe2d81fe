package cyou.rimuru.mrityu.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin({class_3898.class})
public interface ChunkMapTrackAccess {
   @Invoker("method_18701")
   void mrityu$track(class_1297 entity);
}
