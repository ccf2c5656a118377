// Stand-in for the Fabric API, which is not served here: just what the mod and the start need.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

@FunctionalInterface
public interface HudElement {
    void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
}
