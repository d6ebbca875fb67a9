package net.minecraft.world.item;

/** Stand-in for the game's items: the few the start and the tests use. */
public final class Items {
	public static final Item AIR = new Item("minecraft:air", 64);
	public static final Item STONE = new Item("minecraft:stone", 64);
	public static final Item ENDER_PEARL = new Item("minecraft:ender_pearl", 16);
	public static final Item IRON_LEGGINGS = new Item("minecraft:iron_leggings", 1);

	private Items() {}
}
