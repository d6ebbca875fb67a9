package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

/** Stand-in for the game's container screen. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
	protected final T menu;
	protected final int imageWidth;
	protected final int imageHeight;
	public int width;
	public int height;
	protected int leftPos;
	protected int topPos;

	protected AbstractContainerScreen(T menu) {
		this.menu = menu;
		imageWidth = 176;
		imageHeight = 166;
	}

	public T getMenu() { return menu; }

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	/**
	 * Draws no labels, tooltips or carried stack, all of which the game's screen draws.
	 */
	public void render(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
		extractBackground(extractor, mouseX, mouseY, partialTick);
		extractor.pose().pushMatrix().translate(leftPos, topPos);
		extractSlots(extractor, mouseX, mouseY);
		extractor.pose().popMatrix();
	}

	protected void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
		extractor.fill(0, 0, width, height, 0xC0101010);
	}

	protected void extractImage(GuiGraphicsExtractor extractor, int x) {
		extractor.fill(x, topPos, x + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
	}

	protected void extractSlots(GuiGraphicsExtractor extractor, int mouseX, int mouseY) {
		for (Slot slot : menu.slots) {
			if (slot.isActive()) {
				extractor.item(slot.getItem(), slot.x, slot.y);
			}
		}
	}

	protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop) {
		return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + imageWidth || mouseY >= guiTop + imageHeight;
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (Slot slot : menu.slots) {
			if (slot.isActive() && mouseX >= leftPos + slot.x && mouseX < leftPos + slot.x + 16
					&& mouseY >= topPos + slot.y && mouseY < topPos + slot.y + 16) {
				// Every slot click reaches the menu directly as PICKUP; the game sends
				// shift-clicks as QUICK_MOVE and goes through the game mode.
				menu.clicked(slot.index, button, ClickType.PICKUP, Minecraft.getInstance().player);
				return true;
			}
		}
		if (hasClickedOutside(mouseX, mouseY, leftPos, topPos)) {
			menu.clicked(-999, button, ClickType.PICKUP, Minecraft.getInstance().player);
		}
		return true;
	}
}
