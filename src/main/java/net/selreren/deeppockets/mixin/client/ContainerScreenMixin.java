package net.selreren.deeppockets.mixin.client;

import net.selreren.deeppockets.PocketLayout;
import net.selreren.deeppockets.PocketSplice;
import net.selreren.deeppockets.client.PocketPanelLayout;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractMountInventoryScreen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client half of the pocket panel on container GUIs: splices the pocket slots into
 * the screen's menu, recentres the screen to make room for the panel, draws the
 * panel, and keeps clicks on the panel from counting as clicks outside the GUI.
 *
 * <p>Recipe-book and mount screens keep their own position; the panel is still
 * drawn on them.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class ContainerScreenMixin {
    @Shadow
    @Final
    protected AbstractContainerMenu menu;

    @Shadow
    protected int leftPos;

    @Shadow
    @Final
    protected int imageWidth;

    @Inject(method = "init", at = @At("TAIL"))
    private void deeppockets$spliceAndRecentre(CallbackInfo ci) {
        // The creative inventory never gets the pocket slots
        if (!((Object) this instanceof CreativeModeInventoryScreen)) {
            // This matches the server-side splice in initMenu, so client and server agree on the
            // slot list.
            PocketSplice.appendIfAbsent(menu, Minecraft.getInstance().player);
        }
        // The pocket slots are still spliced into these screens. Only the recentring is skipped
        // for recipe-book and mount screens, which keep their own placement.
        if (!PocketPanelLayout.hasPanel(this) || (Object) this instanceof AbstractRecipeBookScreen
                || (Object) this instanceof AbstractMountInventoryScreen) {
            return;
        }
        // Centre on whichever is wider: the screen's own image or the screen plus panel.
        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        // This overwrites vanilla's centred leftPos from init. For example, a width of 480 with a
        // combined width of 246 gives (480 - 246) / 2 = 117.
        leftPos = (width - Math.max(imageWidth, PocketLayout.combinedWidth())) / 2;
    }

    /**
     * Draw the panel at the start of the slot pass, so the slot items render on top of it.
     */
    @Inject(method = "extractSlots", at = @At("HEAD"))
    private void deeppockets$drawPanel(GuiGraphicsExtractor extractor, int mouseX, int mouseY, CallbackInfo ci) {
        if (!PocketPanelLayout.hasPanel(this)) {
            return;
        }
        // The level is read on every frame, so locked cells follow the player's current level.
        PocketPanelLayout.draw(extractor, PocketPanelLayout.level());
    }

    @Inject(method = "hasClickedOutside",
            at = @At("RETURN"), cancellable = true)
    private void deeppockets$panelCountsAsInside(double mouseX, double mouseY, int guiLeft, int guiTop,
            CallbackInfoReturnable<Boolean> cir) {
        // Only a true result is flipped to false; a click that is already inside stays inside.
        if (cir.getReturnValueZ() && PocketPanelLayout.hasPanel(this)
                && PocketLayout.isOverPanel(mouseX, mouseY, guiLeft, guiTop)) {
            cir.setReturnValue(false);
        }
    }
}
