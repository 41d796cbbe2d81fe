// Stand-in for Minecraft's ClientConnection (intermediary class_2535): counts flushes; there is no socket.
package net.minecraft;

public class class_2535 {
    int flushes;

    public void method_10757() {
        flushes++;
    }
}
