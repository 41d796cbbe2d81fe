// Replacement for the maker's library rimulib (not available): a full-screen shader program; no GL here, its id and uniform locations come from its source.
package cyou.rimuru.rimulib.client.render;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShaderProgram {
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private static final Pattern UNIFORM = Pattern.compile("\\buniform\\s+(?:\\w+\\s+)*?\\w+\\s+(\\w+)\\s*(\\[[^\\]]*\\])?\\s*;");

    public final int id;
    private final String name;
    private final List<String> uniforms;

    private ShaderProgram(int id, String name, List<String> uniforms) {
        this.id = id;
        this.name = name;
        this.uniforms = uniforms;
    }

    /** Compiles a fragment source over the full-screen triangle; a source without main() fails. */
    public static ShaderProgram compile(String name, String source) {
        if (source == null || !source.matches("(?s).*\\bvoid\\s+main\\s*\\(.*")) {
            throw new IllegalStateException("Shader " + name + " failed to compile: no main()");
        }
        List<String> uniforms = new ArrayList<>();
        Matcher matcher = UNIFORM.matcher(source.replaceAll("(?s)/\\*.*?\\*/|//[^\\n]*", ""));
        while (matcher.find()) uniforms.add(matcher.group(1));
        return new ShaderProgram(NEXT.getAndIncrement(), name, uniforms);
    }

    /** Reads a shader source from the class path ("namespace:path" meaning assets/namespace/path). */
    public static String readSource(String path) throws IOException {
        int colon = path.indexOf(':');
        String resource = colon >= 0 ? "assets/" + path.substring(0, colon) + "/" + path.substring(colon + 1)
                : path.startsWith("/") ? path.substring(1) : path;
        try (InputStream in = ShaderProgram.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new FileNotFoundException(resource);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The location of a declared uniform ("name[0]" for an array's first element), -1 when the source has none. */
    public int location(String uniform) {
        String base = uniform.endsWith("[0]") ? uniform.substring(0, uniform.length() - 3) : uniform;
        return uniforms.indexOf(base);
    }

    @Override
    public String toString() {
        return "ShaderProgram[" + id + " " + name + "]";
    }
}
