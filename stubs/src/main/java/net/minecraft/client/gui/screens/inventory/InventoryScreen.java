package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

/** Stand-in for the player's inventory screen. */
public class InventoryScreen extends AbstractRecipeBookScreen<InventoryMenu> {
	public InventoryScreen(Player player) {
		super(player.inventoryMenu);
	}
}
