package cyou.rimuru.mrityu.mixin;

import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.IllI;

import java.util.Optional;

import net.minecraft.class_2879;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** A player's swing that reaches a boss's hitbox hits the boss (the boss is no entity, so no attack packet names it). */
@Mixin({class_3244.class})
abstract class PuppetHitMixin {
   @Shadow
   public class_3222 field_14140;

   @Inject(
      method = {"method_12052"},
      at = {@At("HEAD")}
   )
   private void mrityu$swing(class_2879 packet, CallbackInfo ci) {
      class_3222 player = this.field_14140;
      if (!player.method_37908().method_8503().method_18854() || player.method_7325()
            || !(player.method_37908() instanceof class_3218 world)) {
         return;
      }
      class_243 eye = player.method_33571();
      class_243 end = eye.method_1019(player.method_5720().method_1021(6.0));
      for (II1l boss : IllI.do__9(world)) {
         Optional<class_243> hit = boss.if__5().method_992(eye, end);
         if (hit.isPresent()) {
            boss.do__5(world, world.method_48963().method_48802(player), (float) player.method_26825(class_5134.field_23721), hit.get());
            return;
         }
      }
   }
}
