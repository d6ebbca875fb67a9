package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for the game's player. */
public abstract class Player extends LivingEntity {
	private final UUID uuid;
	private final Inventory inventory = new Inventory();
	public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);

	protected Player(Level level, UUID uuid) {
		super(level);
		this.uuid = uuid;
	}

	public UUID getUUID() { return uuid; }
	public Inventory getInventory() { return inventory; }
	/**
	 * Adds the stack to the level's list rather than spawning an item entity.
	 */
	public void drop(ItemStack stack, boolean includeThrowerName) { level().droppedItems.add(stack); }
}
