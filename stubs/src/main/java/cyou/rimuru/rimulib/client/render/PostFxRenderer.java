// Replacement for the maker's library rimulib (not available): runs a frame's post passes over the main target; no GL here, it records each pass drawn with its uniforms.
package cyou.rimuru.rimulib.client.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;

public final class PostFxRenderer {
    private final String name;
    /** The passes of the last frame drawn. */
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * A pass as drawn: its program, the uniform values its setup gave (float[] for numbers, String or Integer for
     * textures), and the frame's screen effects, matrices and time.
     */
    public record Drawn(String program, Map<String, Object> uniforms, ScreenFx fx, Matrix4f projection, Matrix4f view, float time) {}

    public PostFxRenderer(String name) {
        this.name = name;
    }

    /** Prepares a program ahead of its first use: nothing to prepare without GL. */
    public void warm(String program) {
    }

    /** Draws the passes in order, each after its setup has set its uniforms; replaces the last frame's record. */
    public void render(List<PostPass> passes, ScreenFx fx, Matrix4f projection, Matrix4f view, float time) {
        drawn.clear();
        for (PostPass pass : passes) {
            Recorder uniforms = new Recorder();
            pass.setup().accept(uniforms);
            drawn.add(new Drawn(pass.program(), uniforms.values, fx, new Matrix4f(projection), new Matrix4f(view), time));
        }
    }

    @Override
    public String toString() {
        return "PostFxRenderer[" + name + "]";
    }

    private static final class Recorder implements Uniforms {
        final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public void f1(String name, float x) {
            values.put(name, new float[] {x});
        }

        @Override
        public void f4(String name, float x, float y, float z, float w) {
            values.put(name, new float[] {x, y, z, w});
        }

        @Override
        public void vec4s(String name, float[] data) {
            values.put(name, data.clone());
        }

        @Override
        public void texture(String name, String texture) {
            values.put(name, texture);
        }

        @Override
        public void glTexture(String name, int texture) {
            values.put(name, texture);
        }
    }

    /** The render state saved around a draw: here the bound mesh target. */
    public static final class GlState {
        private final MeshTarget bound;

        private GlState(MeshTarget bound) {
            this.bound = bound;
        }

        public static GlState capture() {
            return new GlState(MeshTarget.bound);
        }

        public void restore() {
            MeshTarget.bound = bound;
        }
    }
}
