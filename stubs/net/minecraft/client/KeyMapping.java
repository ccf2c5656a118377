// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** A named key binding, down while its bound key is held. */
public class KeyMapping {
    /** The registered mappings by their bound key. */
    public static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    public InputConstants.Key key;
    private boolean isDown;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.key = new InputConstants.Key(type, keyCode);
    }

    public boolean isDown() {
        return isDown;
    }

    /** Input from the device: the mapping bound to the key, if any, goes down or up. */
    public static void set(InputConstants.Key key, boolean down) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) {
            mapping.isDown = down;
        }
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
