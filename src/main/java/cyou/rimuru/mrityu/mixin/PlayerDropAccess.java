package cyou.rimuru.mrityu.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** The player's removal of curse-of-vanishing items before its inventory drops. */
@Mixin({class_1657.class})
public interface PlayerDropAccess {
   @Invoker("method_16080")
   void mrityu$destroyVanishingCursedItems();
}
