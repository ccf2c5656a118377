// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The English texts of every mod on the classpath, from assets/<mod id>/lang/en_us.json. */
public final class Language {
    private static Map<String, String> table;

    /** The text for the key, or the key itself when no mod has one. */
    public static synchronized String getOrDefault(String key) {
        if (table == null) {
            table = new HashMap<>();
            ClassLoader loader = Language.class.getClassLoader();
            try {
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    URL lang = loader.getResource("assets/" + readJson(mod).get("id").getAsString() + "/lang/en_us.json");
                    if (lang != null) {
                        readJson(lang).entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return table.getOrDefault(key, key);
    }

    public static JsonObject readJson(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
