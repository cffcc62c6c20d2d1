package dev.drarator.mixin;

import dev.drarator.DraraTor;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Walking over an item picks it up only after an explicit request or with normal pickup turned on.
@Mixin(ItemEntity.class)
abstract class ItemEntityMixin {
    /**
     * Cancelling at HEAD skips all of the vanilla pickup, so the touched item stays where it lies.
     */
    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void drarator$blockWalkOverPickup(Player player, CallbackInfo ci) {
        if (!DraraTor.isExplicitPickup() && !DraraTor.hasNormalPickupEnabled(player)) {
            ci.cancel();
        }
    }
}
