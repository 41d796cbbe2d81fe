package cyou.rimuru.mrityu.mixin;

import cyou.rimuru.mrityu.boss.BossGuard;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1297.class})
abstract class EntityRemoveGuardMixin {
   // A kill or discard by foreign code near a fight is reported; in the fight's core it does not happen.
   @Inject(
      method = {"method_5650"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$guardRemove(class_1297.class_5529 reason, CallbackInfo ci) {
      if (BossGuard.checkMovement((class_1297)(Object)this, reason)) {
         ci.cancel();
      }
   }
}
