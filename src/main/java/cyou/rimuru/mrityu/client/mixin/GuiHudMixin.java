package cyou.rimuru.mrityu.client.mixin;

import cyou.rimuru.mrityu.Il1lI.II1Il;
import cyou.rimuru.mrityu.Il1lI.IIIlI;
import cyou.rimuru.mrityu.Il1lI.IlIl1;
import cyou.rimuru.mrityu.Il1lI.llIll;
import cyou.rimuru.mrityu.client.boss.I1Il;
import cyou.rimuru.mrityu.client.boss.I1lI;
import cyou.rimuru.mrityu.client.boss.II11;
import cyou.rimuru.mrityu.client.boss.Il1I;
import cyou.rimuru.mrityu.client.boss.IlI1;
import cyou.rimuru.mrityu.client.boss.Illl;
import cyou.rimuru.mrityu.client.boss.llII;
import cyou.rimuru.rimulib.client.cinematic.CutsceneDirector;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
abstract class GuiHudMixin {
   @Inject(
      method = {"method_56136"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$level(class_332 graphics, class_9779 delta, CallbackInfo ci) {
      if (CutsceneDirector.hideHud() || IlI1.for_()) {
         ci.cancel();
      }
   }

   @Inject(
      method = {"method_1736"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$crosshair(class_332 graphics, class_9779 delta, CallbackInfo ci) {
      if (CutsceneDirector.hideHud()) {
         ci.cancel();
      } else if (IlI1.for_()) {
         Il1I.if__2(graphics, delta);
         ci.cancel();
      }
   }

   @Inject(
      method = {"method_1765"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$effects(class_332 graphics, class_9779 delta, CallbackInfo ci) {
      if (CutsceneDirector.hideHud()) {
         ci.cancel();
      } else if (IlI1.for_()) {
         Il1I.for__2(graphics, delta);
         ci.cancel();
      }
   }

   @Inject(
      method = {"method_55802", "method_55800", "method_55803", "method_55801", "method_55804"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void mrityu$film(class_332 graphics, class_9779 delta, CallbackInfo ci) {
      if (CutsceneDirector.hideHud()) {
         ci.cancel();
      }
   }

   @Inject(
      method = {"method_1753"},
      at = {@At("TAIL")}
   )
   private void mrityu$over(class_332 graphics, class_9779 delta, CallbackInfo ci) {
      float partial = delta.method_60637(true);
      if (CutsceneDirector.hideHud()) {
         CutsceneDirector.renderHud(graphics, partial);
         II1Il.do__3(graphics);
      } else {
         IIIlI.do__14(graphics, partial);
         IlIl1.do__3(graphics, partial);
         II11.do__5(graphics, partial);
         I1Il.do__6(graphics, partial);
         I1lI.do__8(graphics, partial);
         if (!class_310.method_1551().field_1690.field_1842) {
            llII.do__6(graphics);
         }

         CutsceneDirector.renderHud(graphics, partial);
         II1Il.do__3(graphics);
      }

      Illl.do__7(graphics, partial);
      llIll.do__2(graphics, delta);
   }
}
