package cyou.rimuru.mrityu.Il1lI;

/**
 * The boss-mode ability shown on the HUD: enabled, the time it is ready, its charges (at most 9),
 * the level, the refill end, the overlay end and the stored amount (of 4000).
 */
public record I1l1I(boolean do__3, float if_, int do__4, int for_, float new_, float case_, float byte_) {
}
