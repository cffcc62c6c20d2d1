/*
 * Client-side mixin on the main game class that runs at the start of every item-use attempt and
 * cancels it whenever DraraTorClient.shouldConsumeUseAction returns true for this client.
 */
package dev.drarator.client.mixin;

import dev.drarator.client.DraraTorClient;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
abstract class MinecraftUseItemMixin {
    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void drarator$prioritizePickupOverUse(CallbackInfo ci) {
        // The cast through Object is needed because the compiler sees this as the mixin class,
        // while at runtime it is the game instance.
        if (DraraTorClient.shouldConsumeUseAction((Minecraft) (Object) this)) {
            // Cancelling at HEAD skips the whole vanilla body.
            ci.cancel();
        }
    }
}
