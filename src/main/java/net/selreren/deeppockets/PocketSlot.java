package net.selreren.deeppockets;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Pocket slot appended to menus. It is only active and usable while its index is below
 * the slot count unlocked by the owner's live deep_pockets enchantment level.
 */
public class PocketSlot extends Slot {
	private final Player owner;
	private final int pocketIndex;

	/**
	 * The same index serves as the container slot and the pocket index, 0 through 26.
	 */
	public PocketSlot(LivePocketContainer container, int index, int x, int y) {
		super(container, index, x, y);
		this.owner = container.owner();
		this.pocketIndex = index;
	}

	public boolean isUnlocked() {
		// Read live on every check, so changing leggings relocks at once. Level 1 unlocks indices
		// 0 through 8.
		return pocketIndex < DeepPocketsEnchantment.getLevel(owner) * PocketLayout.ROWS;
	}

	@Override
	public boolean isActive() {
		return isUnlocked();
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		return isUnlocked();
	}

	@Override
	public boolean mayPickup(Player player) {
		return isUnlocked();
	}
}
