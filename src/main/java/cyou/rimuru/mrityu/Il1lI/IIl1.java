package cyou.rimuru.mrityu.Il1lI;

/** Kinds of tiered pulse sound; the lower-case name is part of the sound id. The kinds are not in the tree. */
public enum IIl1 {
}
