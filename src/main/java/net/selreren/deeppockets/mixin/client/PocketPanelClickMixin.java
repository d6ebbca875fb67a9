package net.selreren.deeppockets.mixin.client;

import net.selreren.deeppockets.PocketLayout;
import net.selreren.deeppockets.client.PocketPanelLayout;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On recipe-book screens, which override {@code hasClickedOutside}, clicks over the
 * pocket panel must not count as clicks outside the GUI. Only a result that is
 * already "outside" is overridden.
 */
@Mixin(AbstractRecipeBookScreen.class)
public abstract class PocketPanelClickMixin {
    @Inject(method = "hasClickedOutside", at = @At("RETURN"), cancellable = true)
    private void deeppockets$panelCountsAsInside(double mouseX, double mouseY, int guiLeft, int guiTop,
            CallbackInfoReturnable<Boolean> cir) {
        // A click already counted as inside is left unchanged.
        if (!cir.getReturnValueZ()) {
            return;
        }
        if (!PocketPanelLayout.hasPanel(this)) {
            return;
        }
        // The check uses the guiLeft and guiTop this call received rather than the screen's own
        // fields.
        if (PocketLayout.isOverPanel(mouseX, mouseY, guiLeft, guiTop)) {
            cir.setReturnValue(false);
        }
    }
}
