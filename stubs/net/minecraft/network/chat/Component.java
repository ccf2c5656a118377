// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;

/** A translatable chat text; each %s of its translation takes the next argument. */
public class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        Matcher matcher = Pattern.compile("%s").matcher(Language.getOrDefault(key));
        StringBuilder text = new StringBuilder();
        for (int next = 0; matcher.find(); next++) {
            Object arg = args[next];
            String value = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            matcher.appendReplacement(text, Matcher.quoteReplacement(value));
        }
        return matcher.appendTail(text).toString();
    }
}
