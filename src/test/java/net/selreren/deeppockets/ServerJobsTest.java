package net.selreren.deeppockets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

class ServerJobsTest extends PocketTestBase {
	@Test
	void debugCommandsListAddAndClear() throws Exception {
		ServerPlayer player = join(2);
		player.setItemInHand(InteractionHand.MAIN_HAND, stack(Items.STONE, 32));
		CommandSourceStack source = new CommandSourceStack(player, 2);
		for (String command : List.of("/deeppockets debug", "/deeppockets debug add", "/deeppockets debug add",
				"/deeppockets debug")) {
			server.performCommand(source, command);
		}
		assertEquals(List.of("Deep Pockets: level 2 (18/27 slots unlocked)", "  (empty)",
				"Stashed held stack into pocket slot 0.", "Hold an item in your main hand first.",
				"Deep Pockets: level 2 (18/27 slots unlocked)", "  slot 0: 32x minecraft:stone"), source.messages);

		PocketInventory pockets = PocketStorage.get(player);
		for (int i = 1; i < PocketInventory.SIZE; i++) {
			pockets.setItem(i, stack(Items.ENDER_PEARL, 1));
		}
		ItemStack held = stack(Items.STONE, 1);
		player.setItemInHand(InteractionHand.MAIN_HAND, held);
		source.messages.clear();
		server.performCommand(source, "/deeppockets debug add");
		server.performCommand(source, "/deeppockets debug clear");
		assertEquals(List.of("Pockets are full (all 27 slots).", "Cleared pockets."), source.messages);
		assertSame(held, player.getMainHandItem());
		assertTrue(PocketStorage.get(player).isEmpty());
	}

	@Test
	void debugCommandRefusesLowPermissionAndConsole() throws Exception {
		CommandSourceStack member = new CommandSourceStack(join(3), 1);
		CommandSourceStack console = new CommandSourceStack(null, 4);
		server.performCommand(member, "/deeppockets debug");
		server.performCommand(console, "/deeppockets debug add");
		assertEquals(List.of("Unknown command: deeppockets debug"), member.messages);
		assertEquals(List.of("A player is required to run this command here"), console.messages);
	}

	@Test
	void menusGetPocketSlotsOnceAndOnlyUnlockedOnesAcceptStacks() throws Exception {
		ServerPlayer player = join(1);
		assertEquals(27, pocketSlots(player.inventoryMenu).size());
		ChestMenu chest = new ChestMenu(player.getInventory(), new SimpleContainer(27), 3);
		player.openMenu(chest);
		player.openMenu(chest);
		player.initMenu(chest);
		List<PocketSlot> pockets = pocketSlots(chest);
		assertEquals(27 + 36 + 27, chest.slots.size());
		assertEquals(27, pockets.size());

		chest.setCarried(stack(Items.STONE, 5));
		chest.clicked(pockets.get(9).index, 0, ClickType.PICKUP, player);
		assertEquals(5, chest.getCarried().getCount());
		chest.clicked(pockets.get(8).index, 0, ClickType.PICKUP, player);
		assertTrue(chest.getCarried().isEmpty());
		assertEquals(5, PocketStorage.get(player).getItem(8).getCount());
		assertTrue(PocketStorage.get(player).getItem(9).isEmpty());
	}

	@Test
	void shiftClickFromChestTopsUpUnlockedPocketsAndLeavesTheRest() throws Exception {
		ServerPlayer player = join(1);
		fillInventory(player);
		PocketInventory pockets = PocketStorage.get(player);
		for (int i = 1; i < 9; i++) {
			pockets.setItem(i, stack(Items.ENDER_PEARL, 16));
		}
		pockets.setItem(0, stack(Items.STONE, 40));
		SimpleContainer chestItems = new SimpleContainer(27);
		chestItems.setItem(0, stack(Items.STONE, 64));
		ChestMenu chest = new ChestMenu(player.getInventory(), chestItems, 3);
		player.openMenu(chest);

		chest.clicked(0, 0, ClickType.QUICK_MOVE, player);
		assertEquals(64, pockets.getItem(0).getCount());
		assertEquals(40, chestItems.getItem(0).getCount());
		assertTrue(pockets.getItem(9).isEmpty());
	}

	@Test
	void pocketStackShiftClickedInInventoryIsNotMergedBackIntoPockets() throws Exception {
		ServerPlayer player = join(1);
		fillInventory(player);
		player.getInventory().setItem(20, stack(Items.STONE, 60));
		PocketInventory pockets = PocketStorage.get(player);
		pockets.setItem(0, stack(Items.STONE, 10));
		pockets.setItem(1, stack(Items.STONE, 10));

		player.inventoryMenu.clicked(pocketSlots(player.inventoryMenu).get(0).index, 0, ClickType.QUICK_MOVE, player);
		assertEquals(64, player.getInventory().getItem(20).getCount());
		assertEquals(6, pockets.getItem(0).getCount());
		assertEquals(10, pockets.getItem(1).getCount());
	}

	@Test
	void menuWithoutPocketSlotsMovesAsBefore() throws Exception {
		ServerPlayer player = join(3);
		fillInventory(player);
		player.getInventory().setItem(35, ItemStack.EMPTY);
		SimpleContainer chestItems = new SimpleContainer(27);
		chestItems.setItem(0, stack(Items.STONE, 64));
		chestItems.setItem(1, stack(Items.STONE, 64));
		ChestMenu chest = new ChestMenu(player.getInventory(), chestItems, 3);

		chest.clicked(0, 0, ClickType.QUICK_MOVE, player);
		chest.clicked(1, 0, ClickType.QUICK_MOVE, player);
		assertEquals(64, player.getInventory().getItem(35).getCount());
		assertEquals(64, chestItems.getItem(1).getCount());
		assertTrue(PocketStorage.get(player).isEmpty());
	}

	@Test
	void levelDropSpillsNewlyLockedSlotsOnTheNextTick() throws Exception {
		ServerPlayer player = join(3);
		PocketInventory pockets = PocketStorage.get(player);
		ItemStack first = stack(Items.STONE, 1);
		ItemStack middle = stack(Items.STONE, 2);
		ItemStack last = stack(Items.STONE, 3);
		pockets.setItem(0, first);
		pockets.setItem(9, middle);
		pockets.setItem(26, last);
		List<ItemStack> dropped = player.level().droppedItems;

		server.tickServer();
		wear(player, 1);
		server.tickServer();
		assertEquals(List.of(middle, last), dropped);
		wear(player, 3);
		server.tickServer();
		assertEquals(2, dropped.size());
		wear(player, -1);
		server.tickServer();
		assertEquals(List.of(middle, last, first), dropped);
		assertTrue(pockets.isEmpty());
	}

	@Test
	void firstTickAfterJoinOrRespawnOnlyRecords() throws Exception {
		ServerPlayer player = join(3);
		UUID id = player.getUUID();
		PocketStorage.get(player).setItem(26, stack(Items.STONE, 1));
		server.tickServer();
		server.getPlayerList().leave(player);
		ServerPlayer back = server.getPlayerList().join(id);
		wear(back, 1);
		server.tickServer();
		ServerPlayer respawned = server.getPlayerList().respawn(back, true);
		server.tickServer();
		assertTrue(back.level().droppedItems.isEmpty());
		assertEquals(1, PocketStorage.get(respawned).getItem(26).getCount());
	}

	@Test
	void deathWithoutKeepInventoryDropsAllPockets() throws Exception {
		ServerPlayer player = join(1);
		ItemStack locked = stack(Items.STONE, 7);
		PocketStorage.get(player).setItem(20, locked);
		player.die(new DamageSource("generic"));
		assertEquals(List.of(locked), player.level().droppedItems);
		assertTrue(PocketStorage.get(server.getPlayerList().respawn(player, false)).isEmpty());
	}

	@Test
	void keepInventoryOrAliveRespawnCopiesPockets() throws Exception {
		ServerPlayer player = join(1);
		ItemStack kept = stack(Items.STONE, 7);
		PocketStorage.get(player).setItem(4, kept);
		player.level().getGameRules().set(GameRules.KEEP_INVENTORY, true);
		player.die(new DamageSource("generic"));
		ServerPlayer respawned = server.getPlayerList().respawn(player, false);
		player.level().getGameRules().set(GameRules.KEEP_INVENTORY, false);
		ServerPlayer travelled = server.getPlayerList().respawn(respawned, true);

		assertTrue(player.level().droppedItems.isEmpty());
		for (ServerPlayer copy : List.of(respawned, travelled)) {
			ItemStack copied = PocketStorage.get(copy).getItem(4);
			assertEquals(7, copied.getCount());
			assertNotSame(kept, copied);
		}
	}

	@Test
	void pocketsSurviveLeaveAndServerRestart() throws Exception {
		ServerPlayer player = join(3);
		PocketStorage.get(player).setItem(0, stack(Items.STONE, 5));
		PocketStorage.get(player).setItem(13, stack(Items.ENDER_PEARL, 16));
		server.getPlayerList().leave(player);

		PocketInventory loaded = PocketStorage.get(new MinecraftServer(world).getPlayerList().join(player.getUUID()));
		assertEquals("5 minecraft:stone", loaded.getItem(0).getCount() + " " + loaded.getItem(0).getItem());
		assertEquals("16 minecraft:ender_pearl", loaded.getItem(13).getCount() + " " + loaded.getItem(13).getItem());
		assertTrue(loaded.getItem(1).isEmpty());
	}

	@Test
	void insertTopsUpMatchingStacksThenFillsEmptyUnlockedSlots() throws Exception {
		ServerPlayer player = join(1);
		PocketInventory pockets = PocketStorage.get(player);
		pockets.setItem(0, stack(Items.ENDER_PEARL, 16));
		pockets.setItem(5, stack(Items.STONE, 60));
		ItemStack incoming = stack(Items.STONE, 600);

		assertTrue(Pockets.insert(player, incoming));
		// 4 top up slot 5, then 64 into each of the 7 empty unlocked slots; the locked ones stay empty.
		assertEquals(600 - 4 - 7 * 64, incoming.getCount());
		assertEquals(64, pockets.getItem(5).getCount());
		assertEquals(64, pockets.getItem(1).getCount());
		assertTrue(pockets.getItem(9).isEmpty());
		assertFalse(Pockets.insert(player, incoming));
		assertFalse(Pockets.insert(player, ItemStack.EMPTY));
		ServerPlayer bare = join(-1);
		assertFalse(Pockets.insert(bare, incoming));
		assertTrue(PocketStorage.get(bare).isEmpty());
	}

	@Test
	void levelIsReadFromLeggingsInTheRegistry() throws Exception {
		ServerPlayer player = join(2);
		assertEquals(2, DeepPocketsEnchantment.getLevel(player));
		wear(player, -1);
		assertEquals(0, DeepPocketsEnchantment.getLevel(player));

		LivingEntity withoutEntry = new LivingEntity(new Level(new RegistryAccess(new ClassLoader(null) {}))) {};
		wear(player, 2);
		withoutEntry.setItemSlot(EquipmentSlot.LEGS, player.getItemBySlot(EquipmentSlot.LEGS));
		assertEquals(0, DeepPocketsEnchantment.getLevel(withoutEntry));
	}

	private static void fillInventory(ServerPlayer player) {
		for (int i = 0; i < 36; i++) {
			player.getInventory().setItem(i, stack(Items.ENDER_PEARL, 16));
		}
	}
}
