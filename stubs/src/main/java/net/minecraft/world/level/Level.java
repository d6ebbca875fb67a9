package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

/** Stand-in for the game's level, with the items dropped into it. */
public class Level {
	/**
	 * The game's level has no such list; its dropped items are entities.
	 */
	public final List<ItemStack> droppedItems = new ArrayList<>();
	private final GameRules gameRules = new GameRules();
	private final RegistryAccess registryAccess;

	public Level(RegistryAccess registryAccess) {
		this.registryAccess = registryAccess;
	}

	public RegistryAccess registryAccess() { return registryAccess; }
	public GameRules getGameRules() { return gameRules; }
}
