/*
 * Mixin accessor exposing KeyMapping's private bound key and its static map from key to mapping.
 */
package com.ellarix.mixin;

import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface KeyBindingAccessor {
    @Accessor("key")
    InputConstants.Key ellarix$getBoundKey();
    @Accessor("MAP")
    static Map<InputConstants.Key, KeyMapping> ellarix$getKeyToBindings() {
        // Mixin replaces this body, so the throw runs only if the mixin was not applied.
        throw new AssertionError();
    }
}
