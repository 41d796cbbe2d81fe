// Stand-in for Minecraft's MobEntity (intermediary class_1308): AI switch and target.
package net.minecraft;

public class class_1308 extends class_1309 {
    private boolean aiDisabled;
    private class_1309 target;

    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_5987() {
        return aiDisabled;
    }

    public void method_5977(boolean disabled) {
        this.aiDisabled = disabled;
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }
}
