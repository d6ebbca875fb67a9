package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

/** Stand-in for the game's registry access: the enchantment registry, read from the data on a class path. */
public class RegistryAccess {
	private final Registry<Enchantment> enchantments;

	public RegistryAccess(ClassLoader data) {
		enchantments = new Registry<>(data, "enchantment", Enchantment::new);
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
		if (!key.equals(Registries.ENCHANTMENT)) {
			throw new IllegalStateException("Missing registry: " + key);
		}
		return (Registry<T>) enchantments;
	}
}
