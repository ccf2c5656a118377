/*
 * Sets up the client side of the mod: loads the config, copies its zoom levels into ZoomState,
 * registers the key mapping and the command, then hooks an end-of-tick handler and a HUD layer
 * drawn after the crosshair. Each tick the handler mirrors into ZoomState whether the player is
 * using a spyglass, advances ZoomState's per-tick state, and steps to the next zoom level on a
 * fresh press of the cycle key. The HUD renderer reads the same static ZoomState to draw its
 * labels.
 */
package com.ellarix;

import com.ellarix.client.KeyBindings;
import com.ellarix.client.SpyglassOneClickHudRenderer;
import com.ellarix.client.ZoomState;
import com.ellarix.command.EllaRixCommand;
import com.ellarix.config.SpyglassOneClickConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EllaRixClient implements ClientModInitializer {
    public static final String MOD_ID = "ellarix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // 上一 tick 的按键状态，用于检测按下沿
    private static boolean cycleZoomWasDown = false;

    @Override
    public void onInitializeClient() {
        // 按 [配置 -> 键位 -> 命令] 的顺序初始化
        SpyglassOneClickConfig.load();
        // ZoomState.reloadFromConfig() 需要前面调用 load() 方法重新读取配置
        ZoomState.reloadFromConfig();
        // 注册焦距按钮
        KeyBindings.register();
        // 注册命令
        EllaRixCommand.register();

        // ClientTickEvents.END_CLIENT_TICK 在每次 tick 处理完毕后触发。
        ClientTickEvents.END_CLIENT_TICK.register(EllaRixClient::onClientTick);
        // HUD 层挂在准星之后绘制
        HudElementRegistry.attachElementAfter(VanillaHudElements.CROSSHAIR,
                Identifier.fromNamespaceAndPath(MOD_ID, "zoom_hud"),
                SpyglassOneClickHudRenderer::render);
    }

    /**
     * Runs after every client tick. The spyglass sync must come before ZoomState.tick(), so the
     * target multiplier is computed from this tick's state.
     */
    private static void onClientTick(Minecraft mc) {
        // 无玩家或无世界时重置状态
        if (mc.player == null || mc.level == null) {
            // This runs on every tick without a world, and each call resets zoom. Repeating it is
            // harmless because the reset gives the same result each time.
            ZoomState.setUsingSpyglass(false);
            return;
        }

        boolean usingSpyglass = mc.player.isUsingItem()
                && mc.player.getUseItem().is(Items.SPYGLASS);

        // —— 同步望远镜使用状态到 ZoomState ——
        if (usingSpyglass != ZoomState.isUsingSpyglass()) {
            ZoomState.setUsingSpyglass(usingSpyglass);
        }

        // —— 每 tick 更新 ZoomState（目标倍率 + HUD 计时） ——
        ZoomState.tick();

        // —— 按下切换焦距（仅在使用望远镜、Mod 启用、未打开 GUI 时触发） ——
        boolean cycleZoomDown = KeyBindings.isCycleZoomDown(mc);
        // Acts on the press edge only. A key already held when spyglass use starts leaves
        // cycleZoomWasDown true, so nothing cycles until the key is released and pressed again.
        if (cycleZoomDown
                && !cycleZoomWasDown
                && usingSpyglass
                && ZoomState.isModEnabled()
                && mc.screen == null) {
            ZoomState.cycleZoom();
        }
        // This is updated even when the other conditions fail, so a single held press never fires
        // twice.
        cycleZoomWasDown = cycleZoomDown;
    }
}
