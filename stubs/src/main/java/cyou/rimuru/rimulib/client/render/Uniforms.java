// Replacement for the maker's library rimulib (not available): the uniform setter a pass's setup is given.
package cyou.rimuru.rimulib.client.render;

public interface Uniforms {
    void f1(String name, float x);

    void f4(String name, float x, float y, float z, float w);

    /** An array of vec4, four floats each. */
    void vec4s(String name, float[] values);

    /** Binds the named texture (see {@link FxTextures}) to the sampler. */
    void texture(String name, String texture);

    /** Binds a texture by its id to the sampler. */
    void glTexture(String name, int texture);
}
