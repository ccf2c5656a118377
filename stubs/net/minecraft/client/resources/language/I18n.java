// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public final class I18n {
    /** The translation of the key, a String.format pattern, applied to the arguments. */
    public static String get(String key, Object... args) {
        return String.format(Language.getOrDefault(key), args);
    }
}
