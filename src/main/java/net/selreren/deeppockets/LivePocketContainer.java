package net.selreren.deeppockets;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A {@link Container} view over a player's pocket attachment that always forwards
 * to the live {@link PocketInventory} (loaded via {@link PocketStorage#get}).
 *
 * The attachment is re-resolved on every call instead of capturing a
 * {@code PocketInventory} at construction, so reads and writes always hit the
 * instance currently attached to the player.
 */
public record LivePocketContainer(Player owner) implements Container {
	/**
	 * Each call goes through getAttachedOrCreate, so the first access also creates the attachment.
	 */
	private PocketInventory live() {
		return PocketStorage.get(owner);
	}

	/**
	 * Always 27, whatever the level; PocketSlot enforces locking, not this container.
	 */
	@Override public int getContainerSize() { return PocketInventory.SIZE; }
	@Override public boolean isEmpty() { return live().isEmpty(); }
	@Override public ItemStack getItem(int slot) { return live().getItem(slot); }
	@Override public ItemStack removeItem(int slot, int amount) { return live().removeItem(slot, amount); }
	@Override public ItemStack removeItemNoUpdate(int slot) { return live().removeItemNoUpdate(slot); }
	@Override public void setItem(int slot, ItemStack stack) { live().setItem(slot, stack); }
	@Override public void setChanged() { live().setChanged(); }
	/**
	 * Validity depends only on the owner entity not being removed. The player argument is ignored.
	 */
	@Override public boolean stillValid(Player player) { return !owner.isRemoved(); }
	@Override public void clearContent() { live().clearContent(); }
}
