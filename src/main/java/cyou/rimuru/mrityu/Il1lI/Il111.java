package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2960;

/** Client-to-server packet registered by MrityuDemo; it carries no fields. */
public record Il111() {
    public static final RimuPacket<Il111> do__3 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, Il111.class.getSimpleName().toLowerCase(Locale.ROOT)),
            Il111.class, (packet, buf) -> { }, buf -> new Il111());
}
