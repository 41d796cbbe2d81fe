package cyou.rimuru.mrityu.mixin;

import cyou.rimuru.mrityu.boss.BossGuard;
import cyou.rimuru.mrityu.boss.l1l1;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_1309.class})
abstract class LivingEntityGuardMixin {
   // Health set to zero or below by foreign code near a fight is reported; in the fight's core it is not set.
   // A bound player's health is the HP pool's: l1l1 takes the write (a lethal one kills in the pool) unless it is its own.
   @Inject(
      method = {"method_6033"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$guardHealth(float health, CallbackInfo ci) {
      if (BossGuard.checkFall((class_1309)(Object)this, health) || l1l1.do__8((class_1309)(Object)this, health)) {
         ci.cancel();
      }
   }

   // A bound player's absorption is set only by l1l1's own writes.
   @Inject(
      method = {"method_6073"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$guardAbsorption(float absorption, CallbackInfo ci) {
      if (l1l1.if__3((class_1309)(Object)this)) {
         ci.cancel();
      }
   }

   // Lethal damage by foreign code near a fight is reported; in the fight's core it is not dealt.
   @Inject(
      method = {"method_5643"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$guardDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
      if (BossGuard.checkDamage((class_1309)(Object)this, source, amount)) {
         cir.setReturnValue(false);
      }
   }
}
