// Stand-in for Minecraft's ChainBlock (intermediary class_5172): a block with an axis.
package net.minecraft;

public class class_5172 extends class_2248 {
    public static final class_2754<class_2350.class_2351> field_11459 = class_2754.of("axis", class_2350.class_2351.class);

    public class_5172(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11459);
    }
}
