package net.minecraft.server;

import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** Stand-in for the game's integrated server. */
public class MinecraftServer {
	private final Path worldPath;
	private final Level overworld = new Level(new RegistryAccess(MinecraftServer.class.getClassLoader()));
	private final PlayerList playerList = new PlayerList(this);
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public MinecraftServer(Path worldPath) {
		this.worldPath = worldPath;
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, overworld.registryAccess(),
				Commands.CommandSelection.INTEGRATED);
	}

	public Path getWorldPath() { return worldPath; }
	public Level overworld() { return overworld; }
	public PlayerList getPlayerList() { return playerList; }
	/**
	 * A tick only fires the end-of-tick event; the game also fires the start event and runs the
	 * worlds.
	 */
	public void tickServer() { ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this); }

	public void performCommand(CommandSourceStack source, String command) {
		try {
			dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getMessage()));
		}
	}
}
