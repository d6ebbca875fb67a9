package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's chest menu: rows of 9, then the player's inventory. */
public class ChestMenu extends AbstractContainerMenu {
	private final int containerSlots;

	/**
	 * Unlike the game's constructor, this one takes no menu type or container id.
	 */
	public ChestMenu(Inventory inventory, Container container, int rows) {
		containerSlots = rows * 9;
		for (int i = 0; i < containerSlots; i++) {
			addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
		}
		addStandardInventorySlots(inventory, 8, 31 + rows * 18);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return index < containerSlots ? quickMove(index, containerSlots, slots.size(), true)
				: quickMove(index, 0, containerSlots, false);
	}
}
