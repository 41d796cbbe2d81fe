package cyou.rimuru.mrityu.mixin;

import cyou.rimuru.mrityu.Il1lI.lI1lI;
import cyou.rimuru.mrityu.boss.l1lI;
import cyou.rimuru.mrityu.boss.lIII;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_26;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_26.class})
abstract class DimensionDataStorageMixin implements lI1lI.IIII {
   @Shadow
   @Final
   private Map<String, class_18> field_134;
   @Shadow
   @Final
   private class_7225.class_7874 field_48926;
   @Shadow
   @Final
   private File field_17664;
   @Unique
   private CompletableFuture<?> mrityu$writes = CompletableFuture.completedFuture(null);

   @Unique
   private CompletableFuture<?> mrityu$sent() {
      CompletableFuture<?> previous = this.mrityu$writes;
      return previous == null ? CompletableFuture.completedFuture(null) : previous;
   }

   @Inject(
      method = {"method_125"},
      at = {@At("HEAD")}
   )
   private void mrityu$saving(CallbackInfo ci) {
      this.mrityu$sent().join();
      lIII.do__8((class_26)(Object)this, this.field_134);
   }

   @Inject(
      method = {"method_125"},
      at = {@At(
   value = "INVOKE",
   target = "Ljava/util/Map;forEach(Ljava/util/function/BiConsumer;)V"
)}
   )
   private void mrityu$writing(CallbackInfo ci) {
      lI1lI.do__3((class_26)(Object)this, this.field_134);
   }

   @Override
   public Map<String, class_18> mrityu$cache() {
      return this.field_134;
   }

   @Override
   public CompletableFuture<?> mrityu$later() {
      lIII.do__8((class_26)(Object)this, this.field_134);
      List<CompletableFuture<?>> writes = new ArrayList<>();
      CompletableFuture<?> previous = this.mrityu$sent();
      if (!previous.isDone()) {
         writes.add(previous);
      }

      this.field_134.forEach((key, holder) -> {
         if (holder != null && holder.method_79() && l1lI.do_(key, holder)) {
            try {
               class_2487 root = new class_2487();
               root.method_10566("data", holder.method_75(new class_2487(), this.field_48926));
               class_2512.method_48310(root);
               Path path = (new File(this.field_17664, key + "")).toPath();
               writes.add(lIII.do__26(path, lIII.do__27(root)));
               holder.method_78(false);
            } catch (RuntimeException e) {
            }
         }
      });
      this.mrityu$writes = CompletableFuture.allOf((CompletableFuture[])writes.toArray(new CompletableFuture[0]));
      return this.mrityu$writes;
   }
}
