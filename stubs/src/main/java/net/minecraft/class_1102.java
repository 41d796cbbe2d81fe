// Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102): what a sound instance holds.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    public float field_5442;
    public double field_5439;
    public double field_5450;
    public double field_5449;
    public boolean field_5446;
    public int field_5451;
    public class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;
    public boolean field_18936;

    protected class_1102(class_2960 id, class_3419 category, class_5819 random) {
        this.field_5442 = 1.0F;
    }
}
