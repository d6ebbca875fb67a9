package net.selreren.deeppockets;

import net.selreren.deeppockets.mixin.AbstractContainerMenuAccessor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Appends the player's 27 pocket slots to a menu's slot list, through
 * {@link AbstractContainerMenuAccessor}. Does nothing when there is no owner or the
 * menu already contains pocket slots.
 */
public final class PocketSplice {
	private PocketSplice() {}

	/**
	 * Idempotent: if any PocketSlot is present the menu is left alone, so a second set of 27 is
	 * never added.
	 */
	public static void appendIfAbsent(AbstractContainerMenu menu, Player owner) {
		if (owner == null) return;
		for (Slot s : menu.slots) if (s instanceof PocketSlot) return;

		// One container is shared by all 27 slots and resolves the live attachment on each access.
		LivePocketContainer container = new LivePocketContainer(owner);
		AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) menu;
		// Slots go after the existing ones, so menu indices start at the old slot count while
		// pocket indices stay 0 through 26.
		for (int i = 0; i < PocketInventory.SIZE; i++) {
			accessor.deeppockets$addSlot(new PocketSlot(
					container, i, PocketLayout.slotX(i), PocketLayout.slotY(i)));
		}
	}

}
