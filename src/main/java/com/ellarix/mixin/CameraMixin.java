/*
 * Adjusts the camera's computed field of view while the mod is enabled and the spyglass is in use,
 * dividing the vanilla result by ZoomState's current multiplier.
 */
package com.ellarix.mixin;

import com.ellarix.client.ZoomState;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Camera.class)
public class CameraMixin {
    @Inject(method = "calculateFov", at = @At("RETURN"), cancellable = true)
    private void ellarix$modifyFov(float partialTick, CallbackInfoReturnable<Float> cir) {
        if (!ZoomState.isModEnabled() || !ZoomState.isUsingSpyglass()) {
            return;
        }
        // Each qualifying calculateFov return advances the zoom state by calling updateFrame
        // before the multiplier is read. A multiplier of about 1 leaves the vanilla value as it
        // is.
        ZoomState.updateFrame();
        float multiplier = ZoomState.getCurrentFovMultiplier();
        if (Math.abs(multiplier - 1.0F) < 0.001F) {
            return;
        }
        float fov = cir.getReturnValueF();
        float sign = fov < 0.0F ? -1.0F : 1.0F;
        // Keeps the sign and divides the magnitude. For example, an FOV of 70 with a multiplier of
        // 2 gives 35, and -70 gives -35.
        cir.setReturnValue(sign * (Math.abs(fov) / multiplier));
    }
}
