// Stand-in for Minecraft's ExperienceOrbEntity (intermediary class_1303): an orb worth some experience.
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(class_1299.EXPERIENCE_ORB, world);
        method_5814(x, y, z);
    }

    // Spawns one orb holding the whole amount.
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }
}
