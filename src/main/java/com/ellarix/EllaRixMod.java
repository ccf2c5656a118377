/*
 * Wires the mod into NeoForge as it is constructed: it registers a client config file, attaches
 * the key-binding and client-setup listeners to the mod bus, and registers three handler objects
 * on the game bus. The zoom settings are loaded into ZoomState later, when client setup fires,
 * which happens after the constructor has registered the config.
 */
package com.ellarix;

import com.mojang.logging.LogUtils;
import com.ellarix.client.KeyBindings;
import com.ellarix.client.SpyglassOneClickHudRenderer;
import com.ellarix.client.ZoomState;
import com.ellarix.command.EllaRixCommand;
import com.ellarix.config.SpyglassOneClickConfig;
import com.ellarix.event.SpyglassOneClickEventHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Spyglass:OneClickZoom
 *
 * Entry point: registers the client config, the key binding listener and
 * the game-bus event handlers.
 */
@Mod(EllaRixMod.MOD_ID)
public class EllaRixMod {

    public static final String MOD_ID = "ellarix";
    public static final Logger  LOGGER  = LogUtils.getLogger();

    /**
     * NeoForge supplies the mod event bus and this mod's container when it constructs the class.
     */
    public EllaRixMod(IEventBus modBus, ModContainer modContainer) {
        // ── Config ────────────────────────────────────────────────────────────
        modContainer.registerConfig(
                ModConfig.Type.CLIENT,
                SpyglassOneClickConfig.CLIENT_SPEC,
                "EllaRix-client.toml");

        // ── Mod-bus listeners ─────────────────────────────────────────────────
        KeyBindings.registerListener(modBus);
        // The method reference means client setup calls back into this instance once the loader
        // reaches that stage.
        modBus.addListener(this::onClientSetup);

        // ── Game-bus event handlers ───────────────────────────────────────────
        NeoForge.EVENT_BUS.register(
                new SpyglassOneClickEventHandler());
        // Registering an instance makes each of its @SubscribeEvent methods a listener on the game
        // bus.
        NeoForge.EVENT_BUS.register(
                new SpyglassOneClickHudRenderer());
        NeoForge.EVENT_BUS.register(
                new EllaRixCommand());

        LOGGER.info("[Spyglass:OneClickZoom] Mod loaded.");
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        // Load the zoom settings from the client config.
        ZoomState.reloadFromConfig();
    }
}
