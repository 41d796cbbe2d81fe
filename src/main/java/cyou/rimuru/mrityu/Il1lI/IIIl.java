package cyou.rimuru.mrityu.Il1lI;

import java.util.List;

// Effects a move event makes from its context.
public final class IIIl {
    private IIIl() {
    }

    // Columns rising along a path, in the given count of waves.
    public record IIII(List<cyou.rimuru.mrityu.Il1lI.IIII.IIII_2> do_, int if_) {
    }
}
