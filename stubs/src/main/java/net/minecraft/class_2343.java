// Stand-in for Minecraft's BlockEntityProvider (intermediary class_2343): a block that makes block entities.
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
