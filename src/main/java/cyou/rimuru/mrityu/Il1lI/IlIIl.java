package cyou.rimuru.mrityu.Il1lI;

/** The skill handler IlIl1 registers first; its members are not in the tree. */
public final class IlIIl {
}
