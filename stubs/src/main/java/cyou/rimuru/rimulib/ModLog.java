// Replacement for the maker's library rimulib (not available): a named logger with "{}" placeholders.
package cyou.rimuru.rimulib;

import java.io.PrintStream;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public final class ModLog {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private final String name;

    ModLog(String name) {
        this.name = name;
    }

    public void info(String message, Object... args) {
        log(System.out, "INFO", message, args);
    }

    public void warn(String message, Object... args) {
        log(System.err, "WARN", message, args);
    }

    public void error(String message, Object... args) {
        log(System.err, "ERROR", message, args);
    }

    /** Prints one line with each "{}" filled by the next argument; a Throwable left over is printed with its trace. */
    private void log(PrintStream stream, String level, String message, Object[] args) {
        String text = String.valueOf(message);
        StringBuilder out = new StringBuilder();
        int used = 0, from = 0, at;
        while ((at = text.indexOf("{}", from)) >= 0 && used < args.length) {
            out.append(text, from, at).append(args[used++]);
            from = at + 2;
        }
        out.append(text.substring(from));
        stream.println("[" + LocalTime.now().format(TIME) + "] [" + level + "] [" + name + "]: " + out);
        if (used < args.length && args[args.length - 1] instanceof Throwable thrown) {
            thrown.printStackTrace(stream);
        }
    }
}
