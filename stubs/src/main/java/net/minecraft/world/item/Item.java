package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's item: an id and a max stack size. */
public class Item {
	private static final Map<String, Item> BY_ID = new HashMap<>();
	private final String id;
	final int maxStackSize;

	public Item(String id, int maxStackSize) {
		this.id = id;
		this.maxStackSize = maxStackSize;
		BY_ID.put(id, this);
	}

	static Item byId(String id) { return BY_ID.getOrDefault(id, Items.AIR); }
	@Override public String toString() { return id; }
}
