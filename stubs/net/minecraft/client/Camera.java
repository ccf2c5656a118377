// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.client;

import net.fabricmc.loader.impl.Mixins;

public class Camera {
    /** The options FOV of 70, handed to the mixins that inject at its return. */
    public float calculateFov(float partialTick) {
        return Mixins.returning(this, "calculateFov", 70.0F, partialTick);
    }
}
