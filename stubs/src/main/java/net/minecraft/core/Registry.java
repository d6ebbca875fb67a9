package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stand-in for a game registry: its entries are data/<namespace>/<registry>/<path>.json files. */
public class Registry<T> {
	private final ClassLoader data;
	private final String folder;

	public Registry(ClassLoader data, String folder) {
		this.data = data;
		this.folder = folder;
	}

	/**
	 * An entry exists only if its JSON file is on the classpath, not when it is found among loaded
	 * entries.
	 */
	public Optional<Holder<T>> get(ResourceKey<T> key) {
		Identifier id = key.identifier();
		return data.getResource("data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json") == null
				? Optional.empty() : Optional.of(new Holder<>(key));
	}
}
