package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's registry entry holder: equal for the same key. */
public record Holder<T>(ResourceKey<T> key) {
}
