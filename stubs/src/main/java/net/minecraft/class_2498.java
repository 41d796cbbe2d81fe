// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): the sound groups the mod names, by field name.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11533 = new class_2498("field_11533");
    public static final class_2498 field_11537 = new class_2498("field_11537");
    public static final class_2498 field_11543 = new class_2498("field_11543");
    public static final class_2498 field_11544 = new class_2498("field_11544");
    public static final class_2498 field_17734 = new class_2498("field_17734");
    public static final class_2498 field_24119 = new class_2498("field_24119");
    public static final class_2498 field_29033 = new class_2498("field_29033");
    public static final class_2498 field_29034 = new class_2498("field_29034");
    public static final class_2498 field_29035 = new class_2498("field_29035");
    public static final class_2498 field_29036 = new class_2498("field_29036");
    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
