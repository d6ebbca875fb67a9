package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the player's own inventory menu. */
public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		// Lacks the game's crafting, armor and offhand slots.
		addStandardInventorySlots(inventory, 8, 84);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return index < 9 ? quickMove(index, 9, 36, false)
				: index < 36 ? quickMove(index, 0, 9, false) : quickMove(index, 0, 36, false);
	}
}
