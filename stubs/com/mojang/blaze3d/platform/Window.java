// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package com.mojang.blaze3d.platform;

/** A window of 1280 x 720 pixels at GUI scale 3. */
public class Window {
    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
