// Replacement for the maker's library rimulib (not available): an offscreen target (colour and distance) meshes are drawn into; no GL here, it keeps its size, ids and binding.
package cyou.rimuru.rimulib.client.render;

import java.util.concurrent.atomic.AtomicInteger;

public final class MeshTarget {
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    static MeshTarget bound;

    private final String name;
    private int width;
    private int height;
    private int colorId;
    private int distId;
    private boolean closed;

    private MeshTarget(String name) {
        this.name = name;
    }

    /** A new, still empty target for drawing world meshes; {@link #fit} gives it its size. */
    public static MeshTarget world(String name) {
        return new MeshTarget(name);
    }

    /** Sizes the target; a new size gets new colour and distance textures. */
    public void fit(int width, int height) {
        if (closed) throw new IllegalStateException("MeshTarget " + name + " is closed");
        if (colorId != 0 && width == this.width && height == this.height) return;
        this.width = width;
        this.height = height;
        colorId = NEXT.getAndIncrement();
        distId = NEXT.getAndIncrement();
    }

    /** Binds the target (in the game cleared to the colour); closing the guard binds back what was bound before. */
    public Guard bind(float r, float g, float b, float a) {
        if (closed) throw new IllegalStateException("MeshTarget " + name + " is closed");
        Guard guard = Guard.capture();
        bound = this;
        return guard;
    }

    public int colorId() {
        return colorId;
    }

    public int distId() {
        return distId;
    }

    public void close() {
        closed = true;
        colorId = 0;
        distId = 0;
        if (bound == this) bound = null;
    }

    /** The target bound when it was captured; restore (or close) binds it again. */
    public static final class Guard implements AutoCloseable {
        private final MeshTarget saved;

        private Guard(MeshTarget saved) {
            this.saved = saved;
        }

        public static Guard capture() {
            return new Guard(bound);
        }

        public void restore() {
            bound = saved;
        }

        @Override
        public void close() {
            restore();
        }
    }
}
