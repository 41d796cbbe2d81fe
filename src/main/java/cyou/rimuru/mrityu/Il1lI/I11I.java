package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.render.Uniforms;

import java.util.function.Consumer;

/** Where attack passes are queued (IIllI::do__2 is one). */
@FunctionalInterface
public interface I11I {
    void do__8(String tag, boolean overlay, Consumer<Uniforms> setup);
}
