// Stand-in for Minecraft's MinecraftClient (intermediary class_310): holds its world, player, screen, options, renderers, sound manager, main framebuffer and managers.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_312 field_1729 = new class_312();
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    public final class_761 field_1769 = new class_761();
    private final class_1144 soundManager = new class_1144();
    private final class_276 framebuffer;
    private final class_1041 window = new class_1041();
    private final class_4074 effectSprites = new class_4074();
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060();
    private final class_1142 musicTracker = new class_1142();

    public class_310(int width, int height) {
        this.framebuffer = new class_276(width, height);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
    }

    public class_1144 method_1483() {
        return this.soundManager;
    }

    public class_276 method_1522() {
        return this.framebuffer;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public class_4074 method_18505() {
        return this.effectSprites;
    }

    public class_3300 method_1478() {
        return this.resourceManager;
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }

    public class_1142 method_1538() {
        return this.musicTracker;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
