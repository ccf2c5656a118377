package com.ellarix.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.ellarix.EllaRixClient;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * 分类与键位绑定。
 *
 * <p>使用 {@link KeyMappingHelper#registerKeyMapping(KeyMapping)} 注册。
 *
 * <p>单一功能：
 * <ul>
 *   <li>{@code cycle_zoom} — 切换焦距档位（默认鼠标按键 0）</li>
 * </ul>
 */
public final class KeyBindings {

    /**
     * Registered when the class loads, under the id ellarix:main.
     */
    public static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(EllaRixClient.MOD_ID, "main"));

    /**
     * 切换焦距档位。
     * 通过 {@link KeyMappingHelper#registerKeyMapping(KeyMapping)} 注册，
     * 在 {@link #register()} 调用前为 {@code null}。
     */
    public static KeyMapping cycleZoom;

    private KeyBindings() {
    }

    /** 客户端初始化时调用一次。 */
    public static void register() {
        // Mouse code 0 is the left button in GLFW numbering, so by default a left click cycles
        // while the spyglass is in use.
        cycleZoom = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.ellarix.cycle_zoom",
                InputConstants.Type.MOUSE,
                0,
                CATEGORY));
    }

    /**
     * 检查 {@code cycle_zoom} 绑定是否当前按下。
     *
     * <p>尚未注册时返回 {@code false}。
     */
    public static boolean isCycleZoomDown(Minecraft mc) {
        // The null check covers calls made before register().
        return cycleZoom != null && cycleZoom.isDown();
    }
}
