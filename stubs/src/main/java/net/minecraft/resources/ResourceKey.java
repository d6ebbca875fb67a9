package net.minecraft.resources;

import net.minecraft.core.Registry;

/** Stand-in for the game's registry key: the registry's id and the entry's id. */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier identifier) {
		return new ResourceKey<>(registry.identifier(), identifier);
	}
}
