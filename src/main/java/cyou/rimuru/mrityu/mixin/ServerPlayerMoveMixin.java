package cyou.rimuru.mrityu.mixin;

import cyou.rimuru.mrityu.Il1lI.lIllI;
import cyou.rimuru.mrityu.boss.BossForce;
import cyou.rimuru.mrityu.boss.IIll1;
import cyou.rimuru.mrityu.boss.l1l1;

import net.minecraft.class_2828;
import net.minecraft.class_2833;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_3244.class})
abstract class ServerPlayerMoveMixin {
   @Shadow
   public class_3222 field_14140;

   @Inject(
      method = {"method_12063"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$heldStill(class_2828 packet, CallbackInfo ci) {
      if (this.field_14140.method_37908().method_8503().method_18854()) {
         l1l1.do__42(this.field_14140);
         if (BossForce.pinned(this.field_14140)) {
            ci.cancel();
            lIllI.do__3(this.field_14140.field_13987);
            // Snap the client back when it reports a position more than one block away.
            if (IIll1.for__2() && packet.method_36171() && this.field_14140.method_19538().method_1028(packet.method_12269(this.field_14140.method_23317()), packet.method_12268(this.field_14140.method_23318()), packet.method_12274(this.field_14140.method_23321())) > 1.0) {
               this.field_14140.field_13987.method_14363(this.field_14140.method_23317(), this.field_14140.method_23318(), this.field_14140.method_23321(), this.field_14140.method_36454(), this.field_14140.method_36455());
            }

         }
      }
   }

   @Inject(
      method = {"method_12078"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$rideStill(class_2833 packet, CallbackInfo ci) {
      if (this.field_14140.method_37908().method_8503().method_18854() && BossForce.pinned(this.field_14140)) {
         ci.cancel();
         lIllI.do__3(this.field_14140.field_13987);
      }

   }
}
