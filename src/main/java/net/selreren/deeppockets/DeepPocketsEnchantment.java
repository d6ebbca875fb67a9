package net.selreren.deeppockets;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Resolves the level of the {@code deep_pockets:deep_pockets} enchantment on the item an
 * entity is wearing in the {@link EquipmentSlot#LEGS} slot.
 *
 * The enchantment holder is looked up from the registry on every call rather than cached.
 */
public final class DeepPocketsEnchantment {
	/**
	 * Namespace and path are both MODID, so the key is deep_pockets:deep_pockets.
	 */
	public static final ResourceKey<Enchantment> DEEP_POCKETS =
			ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(DeepPocketsMod.MODID, DeepPocketsMod.MODID));

	private DeepPocketsEnchantment() {}

	/**
	 * Returns 0 when the legs slot is empty or the key is absent from this entity's enchantment
	 * registry.
	 */
	public static int getLevel(LivingEntity entity) {
		ItemStack legs = entity.getItemBySlot(EquipmentSlot.LEGS);
		if (legs.isEmpty()) return 0;

		// Resolve the holder from this entity's registry access.
		Holder<Enchantment> holder = entity.registryAccess()
				.lookupOrThrow(Registries.ENCHANTMENT)
				.get(DEEP_POCKETS)
				.orElse(null);
		// Treat a missing registry entry as level 0 instead of throwing.
		if (holder == null) return 0;

		return EnchantmentHelper.getItemEnchantmentLevel(holder, legs);
	}
}
