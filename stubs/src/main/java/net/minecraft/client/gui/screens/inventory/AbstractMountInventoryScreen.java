package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/** Stand-in for the game's mount inventory screens. */
public abstract class AbstractMountInventoryScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
	protected AbstractMountInventoryScreen(T menu) { super(menu); }
}
