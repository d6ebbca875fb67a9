package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

/** Stand-in for the game's item stack; the codec leaves enchantments out. */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>(stack -> {
		JsonObject json = new JsonObject();
		if (!stack.isEmpty()) {
			json.addProperty("id", stack.item.toString());
			json.addProperty("count", stack.count);
		}
		return json;
	}, json -> {
		JsonObject stack = json.getAsJsonObject();
		return stack.has("id") ? new ItemStack(Item.byId(stack.get("id").getAsString()), stack.get("count").getAsInt()) : EMPTY;
	});

	private final Item item;
	private int count;
	private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * Only the item and enchantments are compared, where the game compares every data component.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.item == b.item && a.enchantments.equals(b.enchantments);
	}

	public Item getItem() { return item; }
	public int getCount() { return count; }
	public int getMaxStackSize() { return item.maxStackSize; }
	public boolean isEmpty() { return item == Items.AIR || count <= 0; }
	public void grow(int amount) { count += amount; }
	public void shrink(int amount) { count -= amount; }
	public ItemStack copy() { return isEmpty() ? EMPTY : copyWithCount(count); }
	public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
	/**
	 * Returns the stack's own mutable map, where the game returns an immutable ItemEnchantments.
	 */
	public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }

	public ItemStack split(int amount) {
		ItemStack part = copyWithCount(Math.min(amount, count));
		shrink(part.count);
		return part;
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(item, count);
		copy.enchantments.putAll(enchantments);
		return copy;
	}
}
