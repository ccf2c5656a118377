// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.client.gui;

/** A fixed-width font, 6 pixels a character. */
public class Font {
    public int width(String text) {
        return 6 * text.length();
    }
}
