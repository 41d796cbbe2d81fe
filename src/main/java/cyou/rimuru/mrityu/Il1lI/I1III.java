package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.net.RimuPacket;

import java.util.Locale;

import net.minecraft.class_2960;

/** Server-to-client packet registered by MrityuDemo; it carries no fields. */
public record I1III() {
    public static final RimuPacket<I1III> do__4 = RimuPacket.of(
            class_2960.method_60655(MrityuDemo.MOD_ID, I1III.class.getSimpleName().toLowerCase(Locale.ROOT)),
            I1III.class, (packet, buf) -> { }, buf -> new I1III());
}
