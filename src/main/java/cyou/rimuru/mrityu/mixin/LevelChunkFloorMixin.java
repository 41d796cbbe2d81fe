package cyou.rimuru.mrityu.mixin;

import cyou.rimuru.mrityu.Il1lI.ll1lI;
import cyou.rimuru.mrityu.boss.IIIlI;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_2818.class})
abstract class LevelChunkFloorMixin {
   @Shadow
   public abstract class_1937 method_12200();

   // Keeps the floor block at y 64 of that dimension from being replaced by anything else.
   @Inject(
      method = {"method_12010"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$keepFloor(class_2338 pos, class_2680 state, boolean gravity, CallbackInfoReturnable<class_2680> cir) {
      if (pos.method_10264() == 64 && !state.method_27852(ll1lI.for_) && this.method_12200().method_27983() == IIIlI.do_) {
         if (((class_2818)(Object)this).method_8320(pos).method_27852(ll1lI.for_)) {
            cir.setReturnValue(null);
         }
      }
   }
}
