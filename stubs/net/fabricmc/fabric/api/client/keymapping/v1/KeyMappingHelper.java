// Stand-in for the Fabric API, which is not served here: just what the mod and the start need.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    /** Binds the mapping's key to it, so that input on the key reaches it. */
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.MAP.put(mapping.key, mapping);
        return mapping;
    }
}
