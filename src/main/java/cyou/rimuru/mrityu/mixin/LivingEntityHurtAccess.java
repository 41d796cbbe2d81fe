package cyou.rimuru.mrityu.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3414;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/** The living entity's hurt bookkeeping and sounds, for damage the HP pool applies by hand. */
@Mixin({class_1309.class})
public interface LivingEntityHurtAccess {
   @Accessor("field_6276")
   void mrityu$setLastDamageSource(class_1282 source);

   @Accessor("field_6226")
   void mrityu$setLastDamageStamp(long time);

   @Invoker("method_6013")
   void mrityu$playHurtSound(class_1282 source);

   @Invoker("method_6002")
   class_3414 mrityu$deathSound();
}
