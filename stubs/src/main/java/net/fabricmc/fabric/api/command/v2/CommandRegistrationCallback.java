package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;

/** Stand-in for the loader API's command registration event. */
@FunctionalInterface
public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess, environment) ->
			listeners.forEach(listener -> listener.register(dispatcher, registryAccess, environment)));

	void register(CommandDispatcher<CommandSourceStack> dispatcher, RegistryAccess registryAccess,
			Commands.CommandSelection environment);
}
