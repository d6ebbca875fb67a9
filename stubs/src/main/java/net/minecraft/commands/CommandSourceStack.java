package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's command source: a player (none for the console) and its feedback. */
public class CommandSourceStack {
	public final List<String> messages = new ArrayList<>();
	private final ServerPlayer player;
	private final int permissionLevel;

	public CommandSourceStack(ServerPlayer player, int permissionLevel) {
		this.player = player;
		this.permissionLevel = permissionLevel;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null) {
			throw new CommandSyntaxException("A player is required to run this command here");
		}
		return player;
	}

	public boolean hasPermission(int level) { return permissionLevel >= level; }
	/**
	 * Only stores the text and ignores broadcastToAdmins, whereas the game also tells operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { messages.add(message.get().getString()); }
	public void sendFailure(Component message) { messages.add(message.getString()); }
}
