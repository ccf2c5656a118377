// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Records each text drawn in a frame. */
public class GuiGraphicsExtractor {
    public final List<Text> texts = new ArrayList<>();

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
    }

    public record Text(String text, int x, int y, int color) {
    }
}
