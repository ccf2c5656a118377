package com.ellarix.client;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * Looks up the mod's texts in the game's language, from assets/ellarix/lang.
 */
public final class Lang {

    private Lang() {
    }

    /** The translated text, formatted as a String.format pattern, for the HUD. */
    public static String get(String key, Object... args) {
        return I18n.get(key, args);
    }

    /** A translatable Component for chat feedback; its arguments may be Components too. */
    public static Component c(String key, Object... args) {
        return Component.translatable(key, args);
    }
}
