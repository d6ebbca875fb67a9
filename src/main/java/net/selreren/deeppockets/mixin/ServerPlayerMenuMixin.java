package net.selreren.deeppockets.mixin;

import net.selreren.deeppockets.PocketSplice;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Splices the player's pocket slots into a menu before the server initialises it,
 * so the server tracks the same slots the client shows.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMenuMixin {
    @Inject(method = "initMenu", at = @At("HEAD"))
    private void deeppockets$splicePockets(AbstractContainerMenu menu, CallbackInfo ci) {
        // Runs at HEAD so the pocket slots exist before initMenu does its work. The cast holds
        // because this mixin applies only to ServerPlayer.
        PocketSplice.appendIfAbsent(menu, (Player) (Object) this);
    }
}
