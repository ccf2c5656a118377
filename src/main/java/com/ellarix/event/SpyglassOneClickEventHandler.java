/*
 * Keeps ZoomState in step with the player and applies it to the view. Each client tick records
 * whether a spyglass is being used, advances ZoomState, and then handles presses of the cycle key.
 * Each render frame advances the smooth animation. When the FOV is computed, the multiplier those
 * updates produce divides the field of view.
 */
package com.ellarix.event;

import com.ellarix.client.KeyBindings;
import com.ellarix.client.ZoomState;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Handles all game-bus events for Spyglass:OneClickZoom.
 * Registered via NeoForge.EVENT_BUS.register(new Handler()).
 */
public class SpyglassOneClickEventHandler {

    // ── Zoom key listener ─────────────────────────────────────────────────────
    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post clientEvent) {
        Minecraft mc = Minecraft.getInstance();
        // With no player or world loaded, nothing is synced or ticked.
        if (mc.player == null || mc.level == null) return;

        boolean isSpyglassUsing =
                mc.player.isUsingItem() && mc.player.getUseItem().is(Items.SPYGLASS);

        // The setter is called only on a change, so ZoomState sees transitions rather than a
        // repeat every tick.
        if (isSpyglassUsing != ZoomState.isUsingSpyglass()) {
            ZoomState.setUsingSpyglass(isSpyglassUsing);
        }

        ZoomState.tick();

        if (KeyBindings.cycleZoom != null) {
            // Every queued press is consumed even when cycling is not allowed, so a press made
            // without the spyglass or with a screen open is discarded rather than firing later.
            while (KeyBindings.cycleZoom.consumeClick()) {
                if (isSpyglassUsing && ZoomState.isModEnabled() && mc.screen == null) {
                    ZoomState.cycleZoom();
                }
            }
        }
    }

    // ── Frame hook — drives the smooth animation at render rate ───────────────
    @SubscribeEvent
    public void onRenderFrame(RenderFrameEvent.Pre renderEvent) {
        ZoomState.updateFrame();
    }

    // ── FOV override — divides the current FOV by the zoom multiplier ────────
    @SubscribeEvent
    public void onComputeFov(ViewportEvent.ComputeFov fovEvent) {
        if (!ZoomState.isModEnabled() || !ZoomState.isUsingSpyglass()) return;

        float mult = ZoomState.getCurrentFovMultiplier();
        // A multiplier within 0.001 of 1 leaves the FOV untouched.
        if (Math.abs(mult - 1.0f) < 0.001f) return;

        float originalFov = (float) fovEvent.getFOV();
        // The sign is kept and only the magnitude is divided: for example, 70 with a multiplier of
        // 4 gives 17.5, and -70 gives -17.5.
        float adjustedFov = originalFov < 0 ? -1 : 1;
        adjustedFov *= Math.abs(originalFov) / mult;
        fovEvent.setFOV(adjustedFov);
    }
}
