// Replacement for the maker's library rimulib (not available): skill indices shared by server and client.
package cyou.rimuru.rimulib.skill;

public final class SkillSet {
    private SkillSet() {}

    /** The skill's index: its position among its enum's constants. */
    public static int indexOf(Enum<?> skill) {
        return skill.ordinal();
    }
}
