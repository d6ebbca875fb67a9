/*
 * Moves the background of each listed vanilla screen sideways by the distance its leftPos was
 * moved. After the inherited background pass, it pushes a pose matrix translated by that distance.
 * At the tail of extractBackground it pops that matrix, so everything the subclass draws in
 * between lands shifted. Both handlers check hasPanel, and a push happens only when that check
 * passes, so the two must agree within one call to keep the pose stack balanced.
 */
package net.selreren.deeppockets.mixin.client;

import net.selreren.deeppockets.client.PocketPanelLayout;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CrafterScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Background counterpart to {@link ContainerScreenMixin}: for a fixed list of vanilla
 * container screens, shifts the screen's own background by the distance its
 * {@code leftPos} was moved from the natural centred position, so the background
 * stays under the recentred slots.
 */
@Mixin({
        // Only these screen classes get the shift, and other screens that carry the panel draw
        // their background in place.
        ContainerScreen.class,
        ShulkerBoxScreen.class,
        HopperScreen.class,
        DispenserScreen.class,
        GrindstoneScreen.class,
        EnchantmentScreen.class,
        BrewingStandScreen.class,
        CrafterScreen.class,
        BeaconScreen.class
})
public abstract class ContainerBackgroundMixin {
    // Running just after the super call returns leaves the inherited background pass unshifted, so
    // only the subclass's own drawing is translated.
    @Inject(method = "extractBackground", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/screens/inventory/AbstractContainerScreen;"
                    + "extractBackground(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V",
            shift = At.Shift.AFTER))
    private void deeppockets$pushBackgroundShift(GuiGraphicsExtractor extractor, int mouseX, int mouseY,
            float partialTick, CallbackInfo ci) {
        // No panel means no matrix is pushed, and the tail handler repeats this check so it never
        // pops a matrix that was not pushed.
        if (!PocketPanelLayout.hasPanel(this)) {
            return;
        }
        int leftPos = ((AbstractContainerScreenAccessor) this).deeppockets$getLeftPos();
        // This is where vanilla centres the image, using integer division, for example (400 - 176)
        // / 2 = 112. If leftPos was moved to 75, the shift is 75 - 112 = -37 pixels.
        int naturalX = (Minecraft.getInstance().getWindow().getGuiScaledWidth()
                - ((AbstractContainerScreenAccessor) this).deeppockets$getImageWidth()) / 2;
        extractor.pose().pushMatrix();
        // Only x is shifted, and a screen whose leftPos is still the centred value gets a shift of
        // zero.
        extractor.pose().translate(leftPos - naturalX, 0.0F);
    }

    // TAIL pops the matrix pushed above, so drawing after the background is no longer shifted.
    @Inject(method = "extractBackground", at = @At("TAIL"))
    private void deeppockets$popBackgroundShift(GuiGraphicsExtractor extractor, int mouseX, int mouseY,
            float partialTick, CallbackInfo ci) {
        if (!PocketPanelLayout.hasPanel(this)) {
            return;
        }
        extractor.pose().popMatrix();
    }
}
