package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Stand-in for the game's dispenser screen. */
public class DispenserScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public DispenserScreen(AbstractContainerMenu menu) { super(menu); }

	@Override
	protected void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(extractor, mouseX, mouseY, partialTick);
		// A grey fill stands in for the game's textured background.
		extractImage(extractor, (width - imageWidth) / 2);
	}
}
