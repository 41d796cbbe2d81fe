// Stand-in for Minecraft's EntityTrackerEntry (intermediary class_3231): tells players an entity is gone.
package net.minecraft;

public class class_3231 {
    private final class_1297 entity;

    class_3231(class_1297 entity) {
        this.entity = entity;
    }

    public void method_14302(class_3222 player) {
        player.field_13987.method_14364(new class_2716(entity.method_5628()));
    }
}
