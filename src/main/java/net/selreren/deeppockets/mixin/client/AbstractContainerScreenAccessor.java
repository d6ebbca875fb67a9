package net.selreren.deeppockets.mixin.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes {@link AbstractContainerScreen}'s {@code leftPos} and {@code imageWidth}
 * for {@link ContainerBackgroundMixin}, so that mixin can slide each widened GUI's
 * background under the already-centred combined-panel slots.
 */
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    /**
     * leftPos and imageWidth are not public on the screen. The background mixin reads them by
     * casting the screen to this interface.
     */
    @Accessor("leftPos")
    int deeppockets$getLeftPos();

    @Accessor("imageWidth")
    int deeppockets$getImageWidth();
}
