package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's registry access. */
public class RegistryAccess {
	private final ClassLoader data;

	public RegistryAccess(ClassLoader data) {
		this.data = data;
	}

	/**
	 * Never throws here, unlike the game for an unknown registry.
	 */
	public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
		return new Registry<>(data, key.identifier().path());
	}
}
