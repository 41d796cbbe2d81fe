package cyou.rimuru.mrityu.Il1lI;

/** The skill handler IlIl1 registers first. */
public final class IlIIl {
}
