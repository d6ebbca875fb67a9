package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Stand-in for the game's beacon screen. */
public class BeaconScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public BeaconScreen(AbstractContainerMenu menu) { super(menu); }

	@Override
	protected void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(extractor, mouseX, mouseY, partialTick);
		// This is a grey fill of the default 176x166 size, while the game's beacon screen blits a
		// 230x219 texture.
		extractImage(extractor, (width - imageWidth) / 2);
	}
}
