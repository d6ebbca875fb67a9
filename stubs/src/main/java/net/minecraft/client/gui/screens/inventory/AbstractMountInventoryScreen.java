package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Stand-in for the game's mount inventory screens. */
public abstract class AbstractMountInventoryScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
	protected AbstractMountInventoryScreen(T menu) {
		super(menu);
	}

	@Override
	protected void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(extractor, mouseX, mouseY, partialTick);
		extractImage(extractor, leftPos);
	}
}
