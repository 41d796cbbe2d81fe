// Stand-in for Minecraft's Resource (intermediary class_3298): its bytes.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class class_3298 {
    private final byte[] data;

    public class_3298(byte[] data) {
        this.data = data;
    }

    public InputStream method_14482() throws IOException {
        return new ByteArrayInputStream(this.data);
    }
}
