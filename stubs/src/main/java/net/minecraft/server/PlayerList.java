package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's player list; attachments are saved in playerdata/<uuid>.json. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> getPlayers() { return players; }

	public ServerPlayer join(UUID uuid) throws IOException {
		ServerPlayer player = new ServerPlayer(server, uuid);
		Path file = dataFile(uuid);
		if (Files.exists(file)) {
			JsonObject data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
			for (AttachmentType type : AttachmentRegistry.PERSISTENT) {
				if (data.has(type.identifier().toString())) {
					player.setAttached(type, type.persistenceCodec().decode(data.get(type.identifier().toString())));
				}
			}
		}
		players.add(player);
		return player;
	}

	// Player data is written only here, while the game also saves it on autosave and shutdown.
	public void leave(ServerPlayer player) throws IOException {
		JsonObject data = new JsonObject();
		for (AttachmentType type : AttachmentRegistry.PERSISTENT) {
			Object value = player.getAttached(type);
			if (value != null) {
				data.add(type.identifier().toString(), type.persistenceCodec().encode(value));
			}
		}
		Files.createDirectories(dataFile(player.getUUID()).getParent());
		Files.writeString(dataFile(player.getUUID()), data.toString());
		players.remove(player);
		player.discard();
		ServerPlayerEvents.LEAVE.invoker().onLeave(player);
	}

	public ServerPlayer respawn(ServerPlayer oldPlayer, boolean alive) {
		ServerPlayer player = new ServerPlayer(server, oldPlayer.getUUID());
		ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, player, alive);
		players.set(players.indexOf(oldPlayer), player);
		oldPlayer.discard();
		ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, alive);
		return player;
	}

	private Path dataFile(UUID uuid) {
		return server.getWorldPath().resolve("playerdata").resolve(uuid + ".json");
	}
}
