package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2960;

/** Client-to-server packet registered by MrityuDemo; it carries no fields. */
public record I1I1l() {
    public static final RimuPacket<I1I1l> do__3 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I1I1l.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I1I1l.class, (packet, buf) -> { }, buf -> new I1I1l());
}
