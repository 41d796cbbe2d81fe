// Stand-in for Minecraft's SoundInstance (intermediary class_1113): a sound to play; its random and attenuation kinds.
package net.minecraft;

public interface class_1113 {
    static class_5819 method_43221() {
        return class_5819.method_43047();
    }

    enum class_1114 {
        field_5478,
        field_5476
    }
}
