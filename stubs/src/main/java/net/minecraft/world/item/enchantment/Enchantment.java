package net.minecraft.world.item.enchantment;

/** Stand-in for the game's enchantment, whose definition is the data file. */
public final class Enchantment {
	private Enchantment() {}
}
