/*
 * Each test joins players on a fresh server and drives menus, commands, ticks, deaths, respawns
 * and restarts. It then checks the pockets read through PocketStorage.get. Ticks happen only where
 * a test calls tickServer, so tick-driven spilling is placed explicitly.
 */
package net.selreren.deeppockets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

class ServerJobsTest extends PocketTestBase {
	@Test
	void startAppliesEveryMixinAndRunsTheEntrypoints() {
		// audit() makes Mixin load every mixin target now, so all merges are in place before the
		// annotations are read.
		MixinEnvironment.getCurrentEnvironment().audit();
		Set<String> applied = new TreeSet<>();
		for (Class<?> target : List.of(AbstractContainerMenu.class, ServerPlayer.class, AbstractContainerScreen.class,
				AbstractRecipeBookScreen.class, BeaconScreen.class)) {
			for (Method method : target.getDeclaredMethods()) {
				// Mixin tags each merged method with @MixinMerged, whose mixin() is the full class
				// name; the regex keeps the simple name.
				MixinMerged merged = method.getAnnotation(MixinMerged.class);
				if (merged != null) {
					applied.add(merged.mixin().replaceAll(".*\\.", ""));
				}
			}
		}
		// The comparison is against an exact set, so a mixin that failed to apply and an
		// unexpected extra one both fail the test.
		assertEquals(Set.of("AbstractContainerMenuAccessor", "PocketMoveMixin", "ServerPlayerMenuMixin",
				"AbstractContainerScreenAccessor", "ContainerBackgroundMixin", "ContainerScreenMixin",
				"PocketPanelClickMixin"), applied);
		assertTrue(AttachmentRegistry.PERSISTENT.contains(PocketStorage.POCKETS));
		// A source with a null entity gets this refusal instead of running the command.
		CommandSourceStack console = new CommandSourceStack(null, 4);
		server.performCommand(console, "/deeppockets debug");
		assertEquals(List.of("A player is required to run this command here"), console.messages);
	}

	@Test
	void debugCommandsListAddAndClearAndRefuseOthers() throws Exception {
		ServerPlayer player = join(2);
		player.setItemInHand(InteractionHand.MAIN_HAND, stone(32));
		CommandSourceStack source = new CommandSourceStack(player, 2);
		CommandSourceStack member = new CommandSourceStack(player, 1);
		for (String command : List.of("debug", "debug add", "debug add", "debug")) {
			server.performCommand(source, "/deeppockets " + command);
		}
		server.performCommand(member, "/deeppockets debug");
		// Slot 0 already holds 32, so one stone in each of slots 1 to 26 leaves no slot empty,
		// locked ones included.
		for (int i = 1; i < 27; i++) {
			PocketStorage.get(player).setItem(i, stone(1));
		}
		player.setItemInHand(InteractionHand.MAIN_HAND, stone(1));
		// add answers full even though slot 1 could take more stone, so it only looks for an empty
		// slot.
		server.performCommand(source, "/deeppockets debug add");
		server.performCommand(source, "/deeppockets debug clear");
		assertEquals(List.of("Deep Pockets: level 2 (18/27 slots unlocked)", "  (empty)",
				"Stashed held stack into pocket slot 0.", "Hold an item in your main hand first.",
				"Deep Pockets: level 2 (18/27 slots unlocked)", "  slot 0: 32x minecraft:stone",
				"Pockets are full (all 27 slots).", "Cleared pockets."), source.messages);
		// The source at 1 gets the reply for an unknown command, with its input echoed without the
		// slash.
		assertEquals(List.of("Unknown command: deeppockets debug"), member.messages);
		assertTrue(PocketStorage.get(player).isEmpty());
	}

	@Test
	void menusGetPocketSlotsOnceAndOnlyUnlockedOnesTakeStacks() throws Exception {
		ServerPlayer player = join(1);
		ChestMenu chest = new ChestMenu(player.getInventory(), new SimpleContainer(27), 3);
		player.openMenu(chest);
		player.initMenu(chest);
		assertEquals(27, pocketSlots(player.inventoryMenu).size());
		// The chest has 27 chest, 36 player and 27 pocket slots. Both openMenu and initMenu ran,
		// yet the pocket slots were added only once.
		assertEquals(27 + 36 + 27, chest.slots.size());
		chest.setCarried(stone(5));
		// Level 1 unlocks pocket slots 0 to 8, so the click on 9 keeps the carried 5 and the click
		// on 8 stores them.
		chest.clicked(pocketSlots(chest).get(9).index, 0, ClickType.PICKUP, player);
		chest.clicked(pocketSlots(chest).get(8).index, 0, ClickType.PICKUP, player);
		assertTrue(PocketStorage.get(player).getItem(9).isEmpty());
		assertEquals(5, PocketStorage.get(player).getItem(8).getCount());
	}

	@Test
	void shiftClickFillsUnlockedPocketsButNotFromPocketsOrWithoutThem() throws Exception {
		ServerPlayer player = join(1);
		PocketInventory pockets = PocketStorage.get(player);
		// Pearls fill all 36 player slots, so shift-clicked stone can only go to the pockets;
		// slots 0 to 8 start as pearls too.
		for (int i = 0; i < 36; i++) {
			player.getInventory().setItem(i, new ItemStack(Items.ENDER_PEARL, 16));
			pockets.setItem(i % 9, new ItemStack(Items.ENDER_PEARL, 16));
		}
		pockets.setItem(0, stone(40));
		pockets.setItem(9, stone(5));
		SimpleContainer chestItems = new SimpleContainer(27);
		chestItems.setItem(0, stone(64));
		new ChestMenu(player.getInventory(), chestItems, 3).clicked(0, 0, ClickType.QUICK_MOVE, player);
		assertEquals(40, pockets.getItem(0).getCount());
		ChestMenu chest = new ChestMenu(player.getInventory(), chestItems, 3);
		player.openMenu(chest);
		// Once the menu is opened, the shift-click tops slot 0 up by 24, from 40 to 64, and leaves
		// 40 in the chest. Locked slot 9 keeps its 5.
		chest.clicked(0, 0, ClickType.QUICK_MOVE, player);
		assertEquals(64, pockets.getItem(0).getCount());
		assertEquals(40, chestItems.getItem(0).getCount());
		assertEquals(5, pockets.getItem(9).getCount());

		player.getInventory().setItem(20, stone(60));
		pockets.setItem(1, stone(10));
		// Shift-clicking pocket slot 0 moves 4 stones into the player slot holding 60, leaving 60
		// behind. It moves none into pocket slot 1, although that slot has room.
		player.inventoryMenu.clicked(pocketSlots(player.inventoryMenu).get(0).index, 0, ClickType.QUICK_MOVE, player);
		assertEquals(60, pockets.getItem(0).getCount());
		assertEquals(10, pockets.getItem(1).getCount());
	}

	@Test
	void levelDropSpillsNewlyLockedSlotsOnTheNextTickOnly() throws Exception {
		ServerPlayer player = join(3);
		ItemStack locked = stone(2);
		PocketStorage.get(player).setItem(8, stone(1));
		PocketStorage.get(player).setItem(9, locked);
		// This tick records level 3. The tick after the drop to 1 spills slot 9, which is newly
		// locked, and keeps slot 8.
		server.tickServer();
		wear(player, 1);
		server.tickServer();
		// Slot 25 is already locked at level 1, and going up to 2 locks nothing new, so its 3
		// stones are not dropped.
		PocketStorage.get(player).setItem(25, stone(3));
		wear(player, 2);
		server.tickServer();
		// The first tick after a join or a respawn only records the level.
		server.getPlayerList().leave(player);
		ServerPlayer back = server.getPlayerList().join(player.getUUID());
		server.tickServer();
		wear(back, 3);
		// Going back up to 3 locks nothing, and the tick after the respawn only records, so the
		// final list holds just the stack from slot 9.
		server.tickServer();
		ServerPlayer respawned = server.getPlayerList().respawn(back, true);
		server.tickServer();
		assertEquals(List.of(locked), player.level().droppedItems);
		assertEquals(1, PocketStorage.get(respawned).getItem(8).getCount());
	}

	@Test
	void deathDropsPocketsUnlessKeptAndRespawnCopiesThem() throws Exception {
		ServerPlayer player = join(1);
		ItemStack stack = stone(7);
		// Slot 20 is locked at level 1, but no tick runs in this test, so it is never spilled.
		PocketStorage.get(player).setItem(20, stack);
		player.level().getGameRules().set(GameRules.KEEP_INVENTORY, true);
		player.die(new DamageSource("generic"));
		// keepInventory is on, so death drops nothing and the respawn passing false still copies
		// the pockets.
		ServerPlayer kept = server.getPlayerList().respawn(player, false);
		player.level().getGameRules().set(GameRules.KEEP_INVENTORY, false);
		ServerPlayer travelled = server.getPlayerList().respawn(kept, true);
		assertNotSame(stack, PocketStorage.get(kept).getItem(20));
		assertEquals(7, PocketStorage.get(travelled).getItem(20).getCount());
		assertTrue(player.level().droppedItems.isEmpty());
		// Dying with keepInventory off drops the 7 stones, and the respawn after that starts with
		// empty pockets.
		travelled.die(new DamageSource("generic"));
		assertEquals(7, player.level().droppedItems.get(0).getCount());
		assertTrue(PocketStorage.get(server.getPlayerList().respawn(travelled, false)).isEmpty());
	}

	@Test
	void pocketsSurviveLeaveAndServerRestart() throws Exception {
		ServerPlayer player = join(3);
		PocketStorage.get(player).setItem(13, new ItemStack(Items.ENDER_PEARL, 16));
		server.getPlayerList().leave(player);
		// A new server over the same world folder loads the saved pockets when the same UUID joins
		// again.
		ItemStack loaded = PocketStorage.get(new MinecraftServer(world).getPlayerList().join(player.getUUID())).getItem(13);
		assertEquals("16 minecraft:ender_pearl", loaded.getCount() + " " + loaded.getItem());
	}

	@Test
	void insertTopsUpMatchingStacksThenFillsEmptyUnlockedSlots() throws Exception {
		ServerPlayer player = join(1);
		PocketInventory pockets = PocketStorage.get(player);
		pockets.setItem(0, new ItemStack(Items.ENDER_PEARL, 16));
		pockets.setItem(5, stone(60));
		ItemStack incoming = stone(600);
		// insert shrinks the incoming stack in place and returns true even though 148 stones
		// remain, so true does not mean all of it fit.
		assertTrue(Pockets.insert(player, incoming));
		// 4 top up slot 5, then 64 go into each of the 7 empty unlocked slots.
		assertEquals(600 - 4 - 7 * 64, incoming.getCount());
		assertEquals(64, pockets.getItem(1).getCount());
		assertTrue(pockets.getItem(9).isEmpty());
		assertFalse(Pockets.insert(player, ItemStack.EMPTY));
		wear(player, 0);
		assertFalse(Pockets.insert(player, stone(1)));
	}

	@Test
	void levelIsReadFromTheLeggingsThroughTheRegistry() throws Exception {
		ServerPlayer player = join(2);
		LivingEntity withoutEntry = new LivingEntity(new Level(new RegistryAccess(new ClassLoader(null) {}))) {};
		// The same leggings on an entity whose level has its own registry access give 0, so
		// getLevel finds the enchantment through the wearer's registries.
		withoutEntry.setItemSlot(EquipmentSlot.LEGS, player.getItemBySlot(EquipmentSlot.LEGS));
		assertEquals(2, DeepPocketsEnchantment.getLevel(player));
		assertEquals(0, DeepPocketsEnchantment.getLevel(withoutEntry));
		wear(player, -1);
		assertEquals(0, DeepPocketsEnchantment.getLevel(player));
	}
}
