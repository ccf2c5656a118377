/*
 * Keeps the client settings in public static fields and reads or writes them as pretty-printed
 * JSON in ellarix-client.json in the Fabric config directory. load() writes defaults if the file
 * is missing. Otherwise it copies the parsed values over the fields, then sanitizes and saves, so
 * a broken or out-of-range file is rewritten in cleaned form. save() always sanitizes first, so
 * the fields and the file agree. Data is the JSON shape used in both directions.
 */
package com.ellarix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ellarix.EllaRixClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class SpyglassOneClickConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("ellarix-client.json");

    /**
     * sanitize() replaces this list with a new sorted, deduplicated ArrayList, so code holding the
     * old list reference will not see later changes.
     */
    public static List<Double> zoomLevels = new ArrayList<>(Arrays.asList(0.5, 1.0, 2.0, 4.0));
    public static double initialZoomValue = 1.0;
    public static double halfLifeSeconds = 0.08;
    public static boolean hudAlwaysVisible = false;
    public static boolean showCurrentFov = false;

    private SpyglassOneClickConfig() {}

    public static void load() {
        // With no file, defaults are written out and nothing is parsed.
        if (!Files.exists(PATH)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(PATH)) {
            Data data = GSON.fromJson(reader, Data.class);
            // Gson returns null for an empty file. In that case the fields keep their current
            // values.
            if (data != null) {
                apply(data);
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON, leaves the fields unchanged because apply
            // only runs after a full parse. The sanitize and save that follow then overwrite the
            // bad file.
            EllaRixClient.LOGGER.warn("Failed to load config, using defaults", e);
        }
        sanitize();
        save();
    }

    public static void save() {
        sanitize();
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(Data.fromCurrent(), writer);
            }
        } catch (IOException e) {
            EllaRixClient.LOGGER.warn("Failed to save config", e);
        }
    }

    private static void apply(Data data) {
        // A JSON null keeps the current list. The other values are copied without checks, and
        // sanitize() corrects their ranges afterwards.
        if (data.zoomLevels != null) {
            zoomLevels = new ArrayList<>(data.zoomLevels);
        }
        initialZoomValue = data.initialZoomValue;
        halfLifeSeconds = data.halfLifeSeconds;
        hudAlwaysVisible = data.hudAlwaysVisible;
        showCurrentFov = data.showCurrentFov;
    }

    private static void sanitize() {
        List<Double> sanitized = new ArrayList<>();
        for (Double level : zoomLevels) {
            // The negated range test also drops NaN, because every comparison with NaN is false.
            if (level == null || !(level >= 0.1 && level <= 64.0)) {
                continue;
            }
            // Levels within 0.001 of an already kept one are dropped. For example, [4.0, null,
            // 1.0005, 1.0, 100.0] becomes [1.0005, 4.0].
            if (!containsClose(sanitized, level)) {
                sanitized.add(level);
            }
        }
        if (sanitized.isEmpty()) {
            sanitized.add(1.0);
        }
        sanitized.sort(Double::compareTo);
        zoomLevels = sanitized;

        // The initial value must match a listed level to within 0.001. Otherwise it becomes 1.0 if
        // 1.0 is listed, or else the smallest level. For example, with levels [2.0, 4.0] and an
        // initial value of 3.0, the result is 2.0.
        if (initialZoomValue < 0.1 || initialZoomValue > 64.0 || !containsClose(zoomLevels, initialZoomValue)) {
            initialZoomValue = containsClose(zoomLevels, 1.0) ? 1.0 : zoomLevels.get(0);
        }
        if (halfLifeSeconds < 0.01 || halfLifeSeconds > 1.0) {
            halfLifeSeconds = 0.08;
        }
    }

    /**
     * Uses an absolute tolerance of 0.001, which works for the 0.1–64.0 range.
     */
    private static boolean containsClose(List<Double> values, double target) {
        for (Double value : values) {
            if (Math.abs(value - target) < 0.001) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field names are the JSON keys Gson reads and writes, so renaming one stops older files
     * from loading that value. The initializers supply defaults for keys missing from the file.
     */
    private static final class Data {
        List<Double> zoomLevels = new ArrayList<>(Arrays.asList(0.5, 1.0, 2.0, 4.0));
        double initialZoomValue = 1.0;
        double halfLifeSeconds = 0.08;
        boolean hudAlwaysVisible = false;
        boolean showCurrentFov = false;

        static Data fromCurrent() {
            Data data = new Data();
            // The list is copied so the object being written does not share the live static list.
            data.zoomLevels = new ArrayList<>(SpyglassOneClickConfig.zoomLevels);
            data.initialZoomValue = SpyglassOneClickConfig.initialZoomValue;
            data.halfLifeSeconds = SpyglassOneClickConfig.halfLifeSeconds;
            data.hudAlwaysVisible = SpyglassOneClickConfig.hudAlwaysVisible;
            data.showCurrentFov = SpyglassOneClickConfig.showCurrentFov;
            return data;
        }
    }
}
