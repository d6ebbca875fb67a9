package net.selreren.deeppockets;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Shared insertion logic for the pocket inventory. Callers are responsible for any
 * side effects on the source {@link ItemStack}.
 */
public final class Pockets {
	private Pockets() {}

	/**
	 * Merges {@code stack} into the player's unlocked pocket slots until exhausted or full.
	 * Mutates {@code stack}'s count in place. Returns true if anything moved.
	 */
	public static boolean insert(Player player, ItemStack stack) {
		// An empty stack changes nothing and reports false.
		if (stack.isEmpty()) return false;

		int unlockedSlots = DeepPocketsEnchantment.getLevel(player) * PocketLayout.ROWS;
		// Level 0 unlocks no slots, so nothing can be inserted.
		if (unlockedSlots <= 0) return false;

		PocketInventory pockets = PocketStorage.get(player);
		boolean moved = false;

		// Top up any existing matching stacks first so we don't fragment across slots.
		for (int i = 0; i < unlockedSlots && !stack.isEmpty(); i++) {
			ItemStack existing = pockets.getItem(i);
			if (existing.isEmpty()) continue;
			if (!ItemStack.isSameItemSameComponents(stack, existing)) continue;
			// Space is measured against the existing stack's max size.
			int space = existing.getMaxStackSize() - existing.getCount();
			if (space <= 0) continue;
			int take = Math.min(space, stack.getCount());
			existing.grow(take);
			stack.shrink(take);
			moved = true;
		}

		// Then place the remainder into empty slots.
		for (int i = 0; i < unlockedSlots && !stack.isEmpty(); i++) {
			if (!pockets.getItem(i).isEmpty()) continue;
			// At most one max-size stack per empty slot. For example, 100 of a 64-stack item puts
			// 64 in the first empty slot and 36 in the next.
			pockets.setItem(i, stack.split(Math.min(stack.getMaxStackSize(), stack.getCount())));
			moved = true;
		}

		// Anything that did not fit stays in the caller's stack with its reduced count.
		if (moved) {
			pockets.setChanged();
			player.setAttached(PocketStorage.POCKETS, pockets);
		}
		return moved;
	}
}
