package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2960;

/** Client-to-server request to respawn; it carries nothing. */
public record I1llI() {
    public static final RimuPacket<I1llI> do_ = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I1llI.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I1llI.class, (packet, buf) -> { }, buf -> new I1llI());
}
