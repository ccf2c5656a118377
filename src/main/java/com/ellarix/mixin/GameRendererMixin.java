/*
 * Rescales the field of view returned by the game renderer's getFov while the mod is enabled and a
 * spyglass is in use, dividing it by the multiplier kept in ZoomState.
 */
package com.ellarix.mixin;

import com.ellarix.client.ZoomState;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public class GameRendererMixin {

    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void ellarix$modifyFov(Camera camera, float tickProgress, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // If either check fails, the method returns early, so the original FOV is kept and
        // ZoomState is not updated.
        if (!ZoomState.isModEnabled() || !ZoomState.isUsingSpyglass()) {
            return;
        }

        // Called before the multiplier is read, once for each getFov call that passes the checks
        // above.
        ZoomState.updateFrame();

        float currentFov = cir.getReturnValueF();
        float fovMultiplier = ZoomState.getCurrentFovMultiplier();
        // A multiplier within 0.001 of 1 leaves the returned value untouched.
        if (Math.abs(fovMultiplier - 1.0F) < 0.001F) {
            return;
        }

        // Narrow the field of view by the zoom multiplier, keeping the original sign
        float sign = currentFov < 0.0F ? -1.0F : 1.0F;
        // For example, a returned FOV of 70 with a multiplier of 4 becomes 17.5.
        cir.setReturnValue(sign * (Math.abs(currentFov) / fovMultiplier));
    }
}
