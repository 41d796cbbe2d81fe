// Stand-in for Minecraft's TeleportTarget (intermediary class_5454): where and how an entity is to be placed.
package net.minecraft;

public record class_5454(class_3218 comp_2820, class_243 comp_2821, class_243 comp_2822, float comp_2823, float comp_2824,
        boolean comp_2825) {
    public static final class_9823 field_52245 = entity -> {
    };

    public interface class_9823 {
        void onTransition(class_1297 entity);
    }
}
