package cyou.rimuru.mrityu.tamper;

import cyou.rimuru.mrityu.boss.TamperWatch;

import java.util.concurrent.atomic.AtomicBoolean;

/** Arms the tamper layer at the mod's start; a second start is reported. */
public final class II1I {
    private static final AtomicBoolean armed = new AtomicBoolean();

    private II1I() {}

    public static void if_() {
        if (armed.getAndSet(true)) TamperWatch.trespass("second start of the mod");
    }
}
