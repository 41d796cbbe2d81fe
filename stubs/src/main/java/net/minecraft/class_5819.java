// Stand-in for Minecraft's Random (intermediary class_5819): a seeded random source.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public float method_43057() {
                return random.nextFloat();
            }

            public long method_43055() {
                return random.nextLong();
            }
        };
    }

    int method_43048(int bound);

    float method_43057();

    long method_43055();
}
