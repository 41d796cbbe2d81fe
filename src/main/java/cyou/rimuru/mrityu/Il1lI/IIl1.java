package cyou.rimuru.mrityu.Il1lI;

/** Kinds of tiered pulse sound; the lower-case name is part of the sound id. */
public enum IIl1 {
}
