/*
 * The helpers here join a player wearing leggings at a chosen enchantment level, make stone stacks
 * and pick a menu's pocket slots out in slot order, so the tests can focus on pocket behaviour.
 */
package net.selreren.deeppockets;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.standin.Loader;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Starts the mod as the loader does, and a server on a new world folder for each test. */
abstract class PocketTestBase {
	/**
	 * JUnit gives each test a fresh folder, so pockets saved in one test cannot be loaded in
	 * another.
	 */
	@TempDir
	Path world;
	MinecraftServer server;

	@BeforeAll
	static void startMods() throws Exception {
		// Loader.start returns at once after its first call, so every test class can call it
		// safely within one JVM.
		Loader.start();
	}

	@BeforeEach
	void startServer() {
		server = new MinecraftServer(world);
	}

	ServerPlayer join(int level) throws Exception {
		// A random UUID makes each join a new player; tests that rejoin pass a known UUID
		// themselves.
		ServerPlayer player = server.getPlayerList().join(UUID.randomUUID());
		wear(player, level);
		return player;
	}

	/** Leggings enchanted at level (none at 0); no leggings for -1. */
	static void wear(ServerPlayer player, int level) {
		ItemStack leggings = level < 0 ? ItemStack.EMPTY : new ItemStack(Items.IRON_LEGGINGS, 1);
		if (level > 0) {
			leggings.enchant(player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
					.get(DeepPocketsEnchantment.DEEP_POCKETS).orElseThrow(), level);
		}
		player.setItemSlot(EquipmentSlot.LEGS, leggings);
	}

	static ItemStack stone(int count) {
		return new ItemStack(Items.STONE, count);
	}

	static List<Slot> pocketSlots(AbstractContainerMenu menu) {
		return menu.slots.stream().filter(PocketSlot.class::isInstance).toList();
	}
}
