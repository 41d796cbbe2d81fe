// Replacement for the maker's library rimulib (not available): one post-processing pass, a program and how to set its uniforms.
package cyou.rimuru.rimulib.client.render;

import java.util.function.Consumer;

public record PostPass(String program, Consumer<Uniforms> setup) {}
