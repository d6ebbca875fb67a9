package net.selreren.deeppockets;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * Per-player pocket storage: 27 fixed slots backed by a {@link SimpleContainer}.
 *
 * Slots are gated by the player's `deep_pockets:deep_pockets` enchantment level via {@code DeepPocketsEnchantment.getLevel},
 * not by anything stored on the inventory itself. That keeps locked + unlocked contents
 * in the same fixed layout so positions never need remapping when the level changes.
 */
public class PocketInventory extends SimpleContainer {
	/**
	 * 27 = 3 * ROWS, so level 3 unlocks every slot and higher levels add nothing.
	 */
	public static final int SIZE = 27;

	/**
	 * OPTIONAL_CODEC encodes empty stacks too, so slot positions survive a save and load.
	 */
	public static final Codec<PocketInventory> CODEC =
			ItemStack.OPTIONAL_CODEC.listOf().xmap(
					PocketInventory::fromItems,
					PocketInventory::toItems);

	public PocketInventory() {
		super(SIZE);
	}

	private static PocketInventory fromItems(List<ItemStack> items) {
		PocketInventory inv = new PocketInventory();
		// Extra entries past SIZE are discarded. A shorter list leaves the remaining slots empty.
		for (int i = 0; i < Math.min(items.size(), SIZE); i++) inv.setItem(i, items.get(i));
		return inv;
	}

	private static List<ItemStack> toItems(PocketInventory inv) {
		// SimpleContainer.getItems() returns the live NonNullList; copy so encoding doesn't alias.
		return new ArrayList<>(inv.getItems());
	}
}
