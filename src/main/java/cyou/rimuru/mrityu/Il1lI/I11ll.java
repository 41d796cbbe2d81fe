package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2960;

/** Client-to-server packet registered by MrityuDemo; it carries no fields. */
public record I11ll() {
    public static final RimuPacket<I11ll> do__2 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I11ll.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I11ll.class, (packet, buf) -> { }, buf -> new I11ll());
}
