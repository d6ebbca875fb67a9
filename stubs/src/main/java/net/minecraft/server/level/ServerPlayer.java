package net.minecraft.server.level;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Stand-in for the game's server-side player. */
public class ServerPlayer extends Player {
	public ServerPlayer(MinecraftServer server, UUID uuid) {
		super(server.overworld(), uuid);
		initMenu(inventoryMenu);
	}

	public void openMenu(AbstractContainerMenu menu) {
		initMenu(menu);
	}

	/**
	 * Empty here, while the game hooks the menu up to sync slot changes to the client.
	 */
	public void initMenu(AbstractContainerMenu menu) {}

	public void die(DamageSource source) {
		dead = true;
		ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
	}
}
