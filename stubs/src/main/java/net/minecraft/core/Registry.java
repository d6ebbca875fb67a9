package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stand-in for a game registry: each entry is read once from data/<namespace>/<registry>/<path>.json. */
public class Registry<T> {
	private final ClassLoader data;
	private final String folder;
	private final Function<JsonObject, T> reader;
	private final Map<ResourceKey<T>, Optional<Holder<T>>> entries = new HashMap<>();

	public Registry(ClassLoader data, String folder, Function<JsonObject, T> reader) {
		this.data = data;
		this.folder = folder;
		this.reader = reader;
	}

	public Optional<Holder<T>> get(ResourceKey<T> key) {
		return entries.computeIfAbsent(key, k -> {
			Identifier id = k.identifier();
			InputStream in = data.getResourceAsStream("data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json");
			if (in == null) {
				return Optional.empty();
			}
			try (Reader json = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return Optional.of(new Holder<>(k, reader.apply(JsonParser.parseReader(json).getAsJsonObject())));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
