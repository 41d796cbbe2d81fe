// Stand-in for Minecraft's WorldRenderer (intermediary class_761): whether the terrain is fully built.
package net.minecraft;

public class class_761 {
    public boolean terrainComplete = true;

    public boolean method_3281() {
        return this.terrainComplete;
    }
}
