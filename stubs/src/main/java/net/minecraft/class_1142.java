// Stand-in for Minecraft's MusicTracker (intermediary class_1142): whether music plays.
package net.minecraft;

public class class_1142 {
    // Stops the music (no music plays here).
    public void method_4859() {
    }
}
