package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

/** Stand-in for the player's inventory: 36 slots, the hotbar first. */
public class Inventory extends SimpleContainer {
	public Inventory() {
		super(36);
	}
}
