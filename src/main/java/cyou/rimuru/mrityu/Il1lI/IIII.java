package cyou.rimuru.mrityu.Il1lI;

import java.util.ArrayList;
import java.util.List;

// Column positions of a column path: the block columns on a square grid around a centre.
public final class IIII {
    private IIII() {
    }

    // Columns every step blocks, within radius blocks of the centre's column.
    public static List<IIII_2> do__2(double x, double z, int radius, int step) {
        int cx = (int) Math.floor(x);
        int cz = (int) Math.floor(z);
        List<IIII_2> out = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx += step) {
            for (int dz = -radius; dz <= radius; dz += step) {
                if (dx * dx + dz * dz <= radius * radius) out.add(new IIII_2(cx + dx, cz + dz));
            }
        }
        return out;
    }

    // One block column (x, z).
    public record IIII_2(int do_, int if_) {
    }
}
