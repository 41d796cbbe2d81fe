// Stand-in for Minecraft's DataTracker (intermediary class_2945): tracked values by entry id.
package net.minecraft;

public class class_2945 {
    private final class_2946<?>[] entries = new class_2946<?>[32];

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        class_2946<?> entry = entries[data.comp_2327];
        return entry == null ? null : (T) entry.field_13338;
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        entries[data.comp_2327] = new class_2946<>(value);
    }

    public static class class_2946<T> {
        public T field_13338;

        class_2946(T value) {
            this.field_13338 = value;
        }
    }
}
