// Replacement for the maker's library rimulib (not available): a registered mod, handing out its loggers.
package cyou.rimuru.rimulib;

public record RimuMod(String id, Class<?> main) {
    /** A logger for this mod, named "id/name" (just the id when the name is empty). */
    public ModLog log(String name) {
        return new ModLog(name.isEmpty() ? id : id + "/" + name);
    }
}
