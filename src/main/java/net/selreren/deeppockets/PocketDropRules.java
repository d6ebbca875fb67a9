package net.selreren.deeppockets;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Spills pocket contents that are no longer accessible.
 *
 * When a living player's {@code deep_pockets:deep_pockets} level drops, every item from slot
 * {@code level * 9} onward is dropped. On death without keepInventory, all pockets are dropped.
 * When the player entity is replaced, the pockets are copied to the new player only if it
 * survived or keepInventory is on.
 */
public final class PocketDropRules {
	/**
	 * Last observed level per player UUID. A missing entry means no baseline yet.
	 */
	private static final Map<UUID, Integer> lastLevel = new HashMap<>();

	private PocketDropRules() {}

	public static void register() {
		// Catch any `deep_pockets:deep_pockets`-level decrease while the player remains alive.
		ServerTickEvents.END_SERVER_TICK.register(PocketDropRules::onServerTick);
		// Spill all pockets on death unless keepInventory is on.
		ServerLivingEntityEvents.AFTER_DEATH.register(PocketDropRules::onAfterDeath);
		// Carry pockets over to the new player when it survived or keepInventory is on.
		ServerPlayerEvents.COPY_FROM.register(PocketDropRules::onCopyFrom);
		// Forget the tracked level on respawn or disconnect.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, _alive) ->
				lastLevel.remove(newPlayer.getUUID()));
		ServerPlayerEvents.LEAVE.register(player -> lastLevel.remove(player.getUUID()));
	}

	/**
	 * Per-tick watcher: spill the slots that became locked when the pocket level drops
	 * (enchantment removal, swapping or breaking the leggings, etc.). Polling catches every
	 * way the level can decrease without enumerating event sources.
	 */
	private static void onServerTick(MinecraftServer server) {
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			// Dead players are skipped, so no level is recorded for them. onAfterDeath handles
			// death.
			if (!player.isAlive()) continue;
			int level = DeepPocketsEnchantment.getLevel(player);
			// put returns null on the first tick after a join or respawn. That tick only records a
			// baseline and drops nothing.
			Integer previous = lastLevel.put(player.getUUID(), level);
			if (previous != null && level < previous) {
				// A level rise does nothing. A drop from 3 to 1 spills slots 9 through 26.
				dropFromSlot(player, level * PocketLayout.ROWS);
			}
		}
	}

	/**
	 * On death, drops every pocket slot unless keepInventory is on.
	 */
	private static void onAfterDeath(LivingEntity entity, DamageSource source) {
		if (!(entity instanceof ServerPlayer player)) return;
		if (keepInventory(player)) return;
		// Slot 0 onward, i.e. every pocket slot.
		dropFromSlot(player, 0);
	}

	/**
	 * Copies the old player's pockets onto the new player entity when the player
	 * survived the transfer or keepInventory is on.
	 */
	private static void onCopyFrom(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
		// Otherwise nothing is copied here; on a real death without keepInventory, onAfterDeath
		// has already dropped the items.
		if (alive || keepInventory(newPlayer)) {
			PocketInventory from = PocketStorage.get(oldPlayer);
			PocketInventory to = PocketStorage.get(newPlayer);
			for (int i = 0; i < PocketInventory.SIZE; i++) {
				// Copy each stack so the old and new entities never share stack objects.
				to.setItem(i, from.getItem(i).copy());
			}
			newPlayer.setAttached(PocketStorage.POCKETS, to);
		}
	}

	private static void dropFromSlot(ServerPlayer player, int firstSlot) {
		PocketInventory inv = PocketStorage.get(player);
		boolean changed = false;
		for (int i = firstSlot; i < PocketInventory.SIZE; i++) {
			ItemStack stack = inv.getItem(i);
			if (stack.isEmpty()) continue;
			player.drop(stack, true);
			// Clear the slot only after dropping, so each stack leaves the pockets exactly once.
			inv.setItem(i, ItemStack.EMPTY);
			changed = true;
		}
		// Rewrite the attachment only when at least one stack was dropped.
		if (changed) {
			player.setAttached(PocketStorage.POCKETS, inv);
		}
	}

	/**
	 * Reads the rule from the player's current level.
	 */
	private static boolean keepInventory(ServerPlayer player) {
		return player.level().getGameRules().get(GameRules.KEEP_INVENTORY);
	}
}
