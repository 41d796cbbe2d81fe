// Stand-in for Minecraft's MusicTracker (intermediary class_1142): whether music plays.
package net.minecraft;

public class class_1142 {
    public boolean playing;

    public void method_4859() {
        this.playing = false;
    }
}
