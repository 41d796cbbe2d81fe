package cyou.rimuru.mrityu.Il1lI;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_293;

/**
 * A GUI render layer: its snippets, location, vertex and fragment shaders, blending, depth writing
 * and vertex format. Made by the builder from do__3 and registered through lI1Il.do_.
 */
public final class lI1II extends class_1921 {
    final List<lI1Il> snippets;
    final class_2960 location;
    final class_2960 vertexShader;
    final class_2960 fragmentShader;
    final I1111 blend;
    final boolean depthWrite;
    final class_293 format;
    final class_293.class_5596 mode;

    private lI1II(IIII builder) {
        this.snippets = builder.snippets;
        this.location = builder.location;
        this.vertexShader = builder.vertexShader;
        this.fragmentShader = builder.fragmentShader;
        this.blend = builder.blend;
        this.depthWrite = builder.depthWrite;
        this.format = builder.format;
        this.mode = builder.mode;
    }

    /** Starts a layer from the snippets. */
    public static IIII do__3(lI1Il... snippets) {
        return new IIII(List.of(snippets));
    }

    /** Builder of a layer. */
    public static final class IIII {
        private final List<lI1Il> snippets;
        private class_2960 location;
        private class_2960 vertexShader;
        private class_2960 fragmentShader;
        private I1111 blend;
        private boolean depthWrite = true;
        private class_293 format;
        private class_293.class_5596 mode;

        private IIII(List<lI1Il> snippets) {
            this.snippets = snippets;
        }

        public IIII do_(class_2960 id) {
            this.location = id;
            return this;
        }

        public IIII if_(class_2960 id) {
            this.vertexShader = id;
            return this;
        }

        public IIII for_(class_2960 id) {
            this.fragmentShader = id;
            return this;
        }

        public IIII do__2(I1111 blending) {
            this.blend = blending;
            return this;
        }

        public IIII do__3(boolean write) {
            this.depthWrite = write;
            return this;
        }

        public IIII do__4(class_293 vertexFormat, class_293.class_5596 drawMode) {
            this.format = vertexFormat;
            this.mode = drawMode;
            return this;
        }

        public lI1II do__8() {
            return new lI1II(this);
        }
    }
}
