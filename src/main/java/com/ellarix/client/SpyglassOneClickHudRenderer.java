/*
 * Draws two optional HUD labels while the mod is enabled and a spyglass is in use. One is a zoom
 * label centred 50 scaled pixels above mid-screen, which fades as ZoomState's HUD countdown runs
 * out. The other is an FOV readout at the top right. The config flags hudAlwaysVisible and
 * showCurrentFov decide which labels appear. The FOV shown is this 10-degree base divided by
 * ZoomState's smoothed multiplier.
 */
package com.ellarix.client;

import com.ellarix.config.SpyglassOneClickConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * HUD overlay: zoom multiplier label (auto-fading after cycling) and
 * effective FOV readout at top-right.
 */
public final class SpyglassOneClickHudRenderer {

    private static final float VANILLA_SPYGLASS_FOV = 10.0f;

    private SpyglassOneClickHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor g, DeltaTracker tickCounter) {
        if (!ZoomState.isModEnabled() || !ZoomState.isUsingSpyglass()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        int sw = mc.getWindow().getGuiScaledWidth();
        int sh = mc.getWindow().getGuiScaledHeight();
        int remaining = ZoomState.getHudDisplayTicks();
        boolean alwaysVisible = SpyglassOneClickConfig.hudAlwaysVisible;

        // With hudAlwaysVisible off, the zoom label is shown only while the countdown set by
        // cycling or entering the spyglass is above zero.
        if (alwaysVisible || remaining > 0) {
            String label = Lang.get("ellarix.hud.zoom", ZoomState.getCurrentDisplayName());
            int alpha = computeAlpha(remaining, alwaysVisible);
            if (alpha > 0) {
                int lx = (sw - mc.font.width(label)) / 2;
                int ly = sh / 2 - 50;
                // The final true argument asks for the text to be drawn with a shadow.
                g.text(mc.font, label, lx, ly, argb(alpha, 0xFFFFFF), true);
            }
        }

        if (SpyglassOneClickConfig.showCurrentFov) {
            float effectiveFov = ZoomState.getEffectiveFovDegrees(VANILLA_SPYGLASS_FOV);
            String fovLabel = Lang.get("ellarix.hud.fov", effectiveFov);
            int fx = sw - mc.font.width(fovLabel) - 4;
            int fy = 4;
            // The FOV readout uses a fixed alpha of 220 and does not fade.
            g.text(mc.font, fovLabel, fx, fy, argb(220, 0xFFFFFF), true);
        }
    }

    /**
     * Alpha is full while more than 20 ticks remain, then falls linearly over the last 20, floored
     * at 1 so the label stays visible. For example, 10 ticks give 255 * 0.5 = 127. At 0 it is 160
     * when always visible and 0 otherwise, which makes the caller skip drawing.
     */
    private static int computeAlpha(int remainingTicks, boolean alwaysVisible) {
        if (remainingTicks > 20) return 255;
        if (remainingTicks > 0)  return Math.max(1, (int)(255f * (remainingTicks / 20f)));
        return alwaysVisible ? 160 : 0;
    }

    private static int argb(int alpha, int rgb) {
        // Clamps alpha to 0..255 and places it in the top byte. Alpha 220 with 0xFFFFFF gives
        // 0xDCFFFFFF.
        return (Math.max(0, Math.min(255, alpha)) << 24) | (rgb & 0x00FFFFFF);
    }
}
