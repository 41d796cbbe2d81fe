// Stand-in for Minecraft's Text (intermediary class_2561): a literal or translatable text; no language is loaded,
// so a translatable text reads as its key.
package net.minecraft;

public class class_2561 {
    private final class_7417 content;

    private class_2561(class_7417 content) {
        this.content = content;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(new Literal(text));
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(new class_2588(key, args));
    }

    public class_7417 method_10851() {
        return content;
    }

    public String getString() {
        return content instanceof Literal l ? l.text : ((class_2588) content).method_11022();
    }

    @Override
    public String toString() {
        return getString();
    }

    private record Literal(String text) implements class_7417 {
    }
}
