// Stand-in for Minecraft's Criteria (intermediary class_174): the two damage criteria; each counts its triggers.
package net.minecraft;

public final class class_174 {
    public static final Trigger field_1209 = new Trigger();
    public static final Trigger field_1199 = new Trigger();

    private class_174() {
    }

    public static final class Trigger {
        int triggered;

        public void method_22467(class_3222 player, class_1282 source, float dealt, float taken, boolean blocked) {
            triggered++;
        }

        public void method_9097(class_3222 player, class_1297 entity, class_1282 source, float dealt, float taken, boolean blocked) {
            triggered++;
        }
    }
}
