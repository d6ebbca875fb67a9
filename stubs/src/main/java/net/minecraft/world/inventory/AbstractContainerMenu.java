package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's container menu: slots, clicks and shift-click moves. */
public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = new NonNullList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	protected void addStandardInventorySlots(Inventory inventory, int left, int top) {
		for (int i = 0; i < 36; i++) {
			addSlot(new Slot(inventory, i, left + i % 9 * 18, i < 9 ? top + 58 : top + (i / 9 - 1) * 18));
		}
	}

	public ItemStack getCarried() { return carried; }
	public void setCarried(ItemStack stack) { carried = stack; }
	public abstract ItemStack quickMoveStack(Player player, int index);

	protected ItemStack quickMove(int index, int start, int end, boolean backwards) {
		Slot slot = slots.get(index);
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		if (stack.isEmpty() || !moveItemStackTo(stack, start, end, backwards)) {
			return ItemStack.EMPTY;
		}
		if (stack.isEmpty()) {
			slot.set(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}
		return before;
	}

	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean backwards) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
				Slot slot = slots.get(backwards ? end - 1 - n : start + n);
				ItemStack there = slot.getItem();
				boolean fits = pass == 0 ? !there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there)
						: there.isEmpty() && slot.mayPlace(stack);
				int amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
				if (fits && amount > 0) {
					if (pass == 0) {
						there.grow(amount);
						stack.shrink(amount);
						slot.setChanged();
					} else {
						slot.set(stack.split(amount));
					}
					moved = true;
				}
			}
		}
		return moved;
	}

	/**
	 * Only quick moves and whole-stack pickups and placements are handled, and the button is
	 * ignored; the game also splits stacks on right click and handles swaps, throws and drags.
	 */
	public void clicked(int slotId, int button, ClickType type, Player player) {
		// Any button drops the whole carried stack, while in the game a right click outside drops
		// one item.
		if (slotId == -999) {
			if (!carried.isEmpty()) {
				player.drop(carried, true);
				carried = ItemStack.EMPTY;
			}
			return;
		}
		Slot slot = slots.get(slotId);
		ItemStack there = slot.getItem();
		if (type == ClickType.QUICK_MOVE) {
			if (slot.mayPickup(player)) {
				quickMoveStack(player, slotId);
			}
		} else if (carried.isEmpty()) {
			if (!there.isEmpty() && slot.mayPickup(player)) {
				carried = there;
				slot.set(ItemStack.EMPTY);
			}
		} else if (slot.mayPlace(carried)) {
			if (there.isEmpty() || ItemStack.isSameItemSameComponents(there, carried)) {
				ItemStack placed = carried.split(slot.getMaxStackSize(carried) - there.getCount());
				placed.grow(there.getCount());
				slot.set(placed);
			} else if (slot.mayPickup(player)) {
				slot.set(carried);
				carried = there;
			}
		}
	}
}
