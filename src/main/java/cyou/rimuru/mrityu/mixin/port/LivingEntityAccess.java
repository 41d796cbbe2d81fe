package cyou.rimuru.mrityu.mixin.port;

import net.minecraft.class_1309;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The tracked-data key of a living entity's health. */
@Mixin({class_1309.class})
public interface LivingEntityAccess {
   @Accessor("field_6247")
   static class_2940<Float> mrityu$healthId() {
      throw new AssertionError();
   }
}
