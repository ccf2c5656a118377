/*
 * Keeps all client zoom state in static fields: a runtime copy of the configured zoom levels, the
 * selected index, whether a spyglass is in use, an enabled flag, a HUD countdown, and a target and
 * a smoothed FOV multiplier. The command methods add and remove levels and set the initial level,
 * keeping the list ascending, then write it back to the config and save. Entering spyglass use
 * selects the initial level. tick() sets the target multiplier from the selected level, but only
 * while the spyglass is in use and the mod is enabled, and counts down the HUD. updateFrame()
 * eases the current multiplier toward the target using elapsed wall time. Every level comparison
 * uses a 0.001 tolerance.
 */
package com.ellarix.client;

import com.ellarix.EllaRixClient;
import com.ellarix.config.SpyglassOneClickConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ZoomState {

    /**
     * The count is in client ticks. With computeAlpha this gives 40 ticks at full opacity, then a
     * 20-tick fade.
     */
    private static final int HUD_DISPLAY_DURATION = 60;

    /** 运行时焦距档位列表，在 reloadFromConfig() 时从配置复制。 */
    private static List<Double> runtimeZoomLevels = null;

    /** 运行时的初始缩放倍率，-1 表示使用配置文件值 */
    private static double runtimeInitialValue = -1.0;

    /**
     * Index into runtimeZoomLevels. It can go stale after the list changes, so readers call
     * clampIndex first.
     */
    private static int zoomIndex = 0;
    private static boolean isUsingSpyglass = false;
    private static boolean modEnabled = true;
    private static int hudDisplayTicks = 0;

    /**
     * The smoothed value moved by updateFrame. targetMultiplier below is its destination, set once
     * per tick.
     */
    private static float currentFovMultiplier = 1.0F;
    private static float targetMultiplier = 1.0F;
    /**
     * -1 means no frame has been seen yet, so the first updateFrame only records a timestamp.
     */
    private static long lastFrameNanos = -1L;

    // ====================================================================
    //  焦距档位（运行时副本）
    // ====================================================================

    /** 获取当前生效的焦距档位列表。首次调用时从配置加载。 */
    public static List<Double> getZoomLevels() {
        if (runtimeZoomLevels == null) {
            reloadFromConfig();
        }
        return runtimeZoomLevels;
    }

    /** 从配置文件重新加载焦距档位，并校正当前索引。 */
    public static void reloadFromConfig() {
        // A copy is taken so that command edits do not touch the config's list until
        // persistZoomLevels copies it back.
        runtimeZoomLevels = new ArrayList<>(SpyglassOneClickConfig.zoomLevels);
        clampIndex();
    }

    /**
     * An out-of-range index wraps to 0 rather than to the last level. For example, index 4 with 3
     * levels becomes 0.
     */
    private static void clampIndex() {
        if (runtimeZoomLevels == null || runtimeZoomLevels.isEmpty()) {
            zoomIndex = 0;
        } else if (zoomIndex >= runtimeZoomLevels.size()) {
            zoomIndex = 0;
        }
    }

    /**
     * 添加焦距档位并按升序插入。若已存在相同值则不添加。
     * @return 成功消息或错误消息
     */
    public static Component addZoomLevel(double value) {
        // 值范围检查
        if (value < 0.1 || value > 64.0) {
            // Both bounds are inclusive: 0.1 and 64.0 are accepted.
            return Lang.c("ellarix.cmd.zoom.out_of_range");
        }
        List<Double> levels = getZoomLevels();
        // 查重
        for (Double d : levels) {
            if (Math.abs(d - value) < 0.001) {
                return Lang.c("ellarix.cmd.zoom.already_exists", value);
            }
        }
        // 找插入位置（保持升序）
        int pos = 0;
        // Finds the first level that is not below value, which relies on the list already being
        // ascending. Adding 3 to [1, 2, 4] stops at pos 2, giving [1, 2, 3, 4].
        while (pos < levels.size() && levels.get(pos) < value) {
            pos++;
        }
        // Read before inserting, because an insert at or before the selected index shifts it. If 4
        // is selected at index 2 and 3 is inserted at 2, the recalculation finds 4 again at index
        // 3.
        float current = getCurrentMultiplier();
        levels.add(pos, value);
        // 重新定位当前索引，确保索引与值对应
        recalcIndexByCurrentValue(current);
        persistZoomLevels();
        return Lang.c("ellarix.cmd.zoom.added", value, formatList());
    }

    /**
     * 移除指定焦距档位，并持久化配置到文件。
     * 至少保留一档。
     * @return 成功消息或错误消息
     */
    public static Component removeZoomLevel(double value) {
        List<Double> levels = getZoomLevels();
        // Refuses to remove when only one level is left, so the list never becomes empty through
        // this command.
        if (levels.size() <= 1) {
            return Lang.c("ellarix.cmd.zoom.cannot_remove_last");
        }
        for (int i = 0; i < levels.size(); i++) {
            if (Math.abs(levels.get(i) - value) < 0.001) {
                // Read before removing so the index can follow the same value; removing the
                // selected level itself leaves clampIndex to settle the index.
                float current = getCurrentMultiplier();
                levels.remove(i);
                recalcIndexByCurrentValue(current);
                persistZoomLevels();
                return Lang.c("ellarix.cmd.zoom.removed", value, formatList());
            }
        }
        return Lang.c("ellarix.cmd.zoom.not_found", value);
    }

    /** 根据给定倍率值重新定位索引，防止插入后索引指向错误档位。 */
    private static void recalcIndexByCurrentValue(float current) {
        // Selects the first level within 0.001 of current. If no level matches, it falls back to
        // clampIndex, which keeps the old index unless it is now out of range.
        List<Double> levels = getZoomLevels();
        for (int i = 0; i < levels.size(); i++) {
            if (Math.abs(levels.get(i) - current) < 0.001) {
                zoomIndex = i;
                return;
            }
        }
        clampIndex();
    }

    /** 将当前运行时焦距档位列表写入配置文件。 */
    private static void persistZoomLevels() {
        // Stores a separate copy, so later runtime edits do not alias the config field before the
        // next save.
        SpyglassOneClickConfig.zoomLevels = new ArrayList<>(runtimeZoomLevels);
        SpyglassOneClickConfig.save();
    }

    /** 返回格式化的焦距档位字符串（如 "[0.05, 0.10, 0.25, 1.00]"），
     *  初始缩放倍率前加 §e* 标记 */
    public static String formatList() {
        List<Double> levels = getZoomLevels();
        double initVal = getEffectiveInitialValue();
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < levels.size(); i++) {
            if (i > 0) sb.append(", ");
            if (Math.abs(levels.get(i) - initVal) < 0.001) {
                // Puts a colour-code marker in front of the level that matches the effective
                // initial value.
                sb.append("\u00A7e*\u00A7r");
            }
            sb.append(String.format("%.2f", levels.get(i)));
        }
        sb.append("]");
        return sb.toString();
    }

    // ====================================================================
    //  初始缩放倍率（运行时副本）
    // ====================================================================

    /**
     * 获取当前生效的初始缩放倍率。
     * 优先级：运行时值 → 配置文件值 → 档位首值 → 1.0
     */
    public static double getEffectiveInitialValue() {
        double val;
        // Only a positive runtime value overrides the config, which is why -1 serves as the
        // "unset" marker.
        if (runtimeInitialValue > 0) { // > 0: 合法的初始值均为正
            val = runtimeInitialValue;
        } else {
            val = SpyglassOneClickConfig.initialZoomValue;
        }
        // 验证：初始值必须在当前档位列表中存在
        List<Double> levels = getZoomLevels();
        for (Double d : levels) {
            if (Math.abs(d - val) < 0.001) {
                return val;
            }
        }
        // 初始值不在档位列表中，回落到档位首值
        return levels.isEmpty() ? 1.0 : levels.get(0);
    }

    /** 根据初始倍率解析对应索引。 */
    private static int resolveInitialIndex() {
        double initVal = getEffectiveInitialValue();
        List<Double> levels = getZoomLevels();
        for (int i = 0; i < levels.size(); i++) {
            if (Math.abs(levels.get(i) - initVal) < 0.001) {
                return i;
            }
        }
        // Reached only with an empty list, since the effective initial value is otherwise always
        // one of the levels.
        return 0;
    }

    /**
     * 设置运行时初始缩放倍率，并持久化到配置。
     * 值必须在当前焦距档位列表中存在。
     * @return 成功消息或错误消息
     */
    public static Component setInitialValue(double value) {
        List<Double> levels = getZoomLevels();
        if (levels.isEmpty()) {
            return Lang.c("ellarix.cmd.initial.empty");
        }
        for (Double d : levels) {
            if (Math.abs(d - value) < 0.001) {
                // Updates both the runtime value and the config, so the choice survives a reload.
                runtimeInitialValue = value;
                SpyglassOneClickConfig.initialZoomValue = value;
                SpyglassOneClickConfig.save();
                return Lang.c("ellarix.cmd.initial.set", value);
            }
        }
        return Lang.c("ellarix.cmd.initial.not_in_list", value, value);
    }

    /** 清除运行时初始缩放倍率，将配置值重置为 1.0 并持久化。 */
    public static Component resetInitialValue() {
        runtimeInitialValue = -1.0;
        // If 1.0 is not a level, getEffectiveInitialValue falls back to the first level.
        SpyglassOneClickConfig.initialZoomValue = 1.0;
        SpyglassOneClickConfig.save();
        return Lang.c("ellarix.cmd.initial.reset");
    }

    public static float getCurrentMultiplier() {
        List<Double> levels = getZoomLevels();
        if (levels.isEmpty()) return 1.0F;
        // Guards against an index left stale by list edits before indexing.
        clampIndex();
        return levels.get(zoomIndex).floatValue();
    }

    public static String getCurrentDisplayName() {
        float m = getCurrentMultiplier();
        // A value within 0.01 of 1.0 shows the translated normal name. Otherwise two decimals are
        // used, so 2.5 gives "2.50x".
        return Math.abs(m - 1.0F) < 0.01F ? Lang.get("ellarix.zoom.normal") : String.format("%.2fx", m);
    }

    public static void cycleZoom() {
        List<Double> levels = getZoomLevels();
        if (levels.isEmpty()) return;
        clampIndex();
        // Wraps to the start: with 3 levels, index 2 goes to 0.
        zoomIndex = (zoomIndex + 1) % levels.size();
        hudDisplayTicks = HUD_DISPLAY_DURATION;

        EllaRixClient.LOGGER.info("[Spyglass:OneClickZoom] Zoom -> {}", getCurrentDisplayName());
    }

    public static void resetZoom() {
        zoomIndex = resolveInitialIndex();
        // Dropping the target at once lets updateFrame ease the view back to 1.0 from wherever it
        // is.
        targetMultiplier = 1.0F;
        hudDisplayTicks = 0;
    }

    public static boolean isModEnabled() { return modEnabled; }
    public static boolean isUsingSpyglass() { return isUsingSpyglass; }
    public static float getCurrentFovMultiplier() { return currentFovMultiplier; }
    public static int getHudDisplayTicks() { return hudDisplayTicks; }

    public static void setModEnabled(boolean v) {
        modEnabled = v;
        if (!v) resetZoom();
    }

    public static boolean toggleModEnabled() {
        modEnabled = !modEnabled;
        if (!modEnabled) resetZoom();
        return modEnabled;
    }

    public static void setUsingSpyglass(boolean using) {
        isUsingSpyglass = using;
        if (using) {
            // 进入望远镜时重置为初始倍率并显示 HUD
            zoomIndex = resolveInitialIndex();
            hudDisplayTicks = HUD_DISPLAY_DURATION;
        } else {
            // 退出时：回到初始档位，目标倍率恢复为 1.0
            resetZoom();
        }
    }

    public static void tick() {
        // 在客户端 tick 结束时调用：更新目标倍率并递减 HUD 计时
        targetMultiplier = (isUsingSpyglass && modEnabled) ? getCurrentMultiplier() : 1.0f;

        if (hudDisplayTicks > 0) hudDisplayTicks--;
    }

    /**
     * Per-frame one-pole exponential lerp.
     * No overshoot, frame-rate independent feel.
     */
    public static void updateFrame() {
        long now = System.nanoTime();
        if (lastFrameNanos < 0L) { lastFrameNanos = now; return; }
        // The cap keeps a long stall from producing one large jump. The step is limited to what
        // 100 ms would give.
        float dt = Math.min((now - lastFrameNanos) / 1e9f, 0.1f); // cap at 100ms
        lastFrameNanos = now;
        float halfLife = Math.max(0.01f, (float) SpyglassOneClickConfig.halfLifeSeconds);
        // For example, a 0.1 s frame with halfLifeSeconds 0.1 gives factor 1 - e^-1 ≈ 0.632, so
        // the value covers about 63% of the gap in that frame.
        float factor = 1.0f - (float) Math.exp(-dt / halfLife);
        currentFovMultiplier += (targetMultiplier - currentFovMultiplier) * factor;
        // Snaps to the target once it is within 0.001, which ends the endless shrinking steps.
        if (Math.abs(currentFovMultiplier - targetMultiplier) < 0.001f) {
            currentFovMultiplier = targetMultiplier;
        }
    }

    public static float getEffectiveFovDegrees(float vanillaFov) {
        float m = currentFovMultiplier;
        // A multiplier of 2.0 gives 10 / 2 = 5 degrees. Near 1.0 the base value is returned
        // unchanged.
        return Math.abs(m - 1.0F) < 0.001F ? vanillaFov : vanillaFov / m;
    }
}
