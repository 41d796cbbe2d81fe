// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the effects the mod names (harmful unless noted).
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5899 = effect(false);
    public static final class_6880<class_1291> field_5901 = effect(false);
    public static final class_6880<class_1291> field_5903 = effect(false);
    public static final class_6880<class_1291> field_5906 = effect(true);
    public static final class_6880<class_1291> field_5909 = effect(false);
    public static final class_6880<class_1291> field_5911 = effect(false);
    public static final class_6880<class_1291> field_5920 = effect(false);

    private class_1294() {
    }

    private static class_6880<class_1291> effect(boolean beneficial) {
        class_1291 effect = new class_1291(beneficial);
        return () -> effect;
    }
}
