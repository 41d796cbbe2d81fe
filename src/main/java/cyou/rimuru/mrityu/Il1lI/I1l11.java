package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2960;

/** Server-to-client packet registered by MrityuDemo; it carries no fields. */
public record I1l11() {
    public static final RimuPacket<I1l11> do__3 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I1l11.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I1l11.class, (packet, buf) -> { }, buf -> new I1l11());
}
