package cyou.rimuru.mrityu.boss.attack;

// Seeded hash random numbers: the same inputs give the same values on every run and side.
public final class IIll {
    private IIll() {
    }

    // Hashes a seed to an int key.
    public static int do__3(long seed) {
        long h = (seed ^ seed >>> 33) * 0xff51afd7ed558ccdL;
        h = (h ^ h >>> 33) * 0xc4ceb9fe1a85ec53L;
        return (int) (h ^ h >>> 33);
    }

    // Combines three ints into one key.
    public static int do_(int a, int b, int c) {
        return do__3(((long) a * 0x9E3779B1L + b) * 0x85EBCA77L + c);
    }

    // A value in [0, 1) for (x, z) under a key and a salt.
    public static double do__2(int x, int z, int key, int salt) {
        return (do__3((long) do_(x, z, key) << 32 ^ salt) >>> 8) / (double) (1 << 24);
    }
}
