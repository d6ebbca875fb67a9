/*
 * Handles the gamemaster-only `/deeppockets debug` command tree, which lists, fills or empties the
 * executing player's pocket inventory. Each handler gets the player from the command source, so a
 * non-player source fails with a syntax exception. It then loads the pockets through
 * PocketStorage.get. Handlers that change the contents store the same inventory back with
 * setAttached. Each handler's int result is the command's result count.
 */
package net.selreren.deeppockets;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Debug commands for inspecting and manipulating the executing player's pockets.
 *
 * <pre>
 *   /deeppockets debug          list your pocket contents
 *   /deeppockets debug add      move the held main-hand stack into pockets
 *   /deeppockets debug clear    empty the pockets
 * </pre>
 */
public final class DeepPocketsCommands {
	private DeepPocketsCommands() {}

	/**
	 * Must run during mod initialization so the callback is registered before the server builds
	 * its command tree. Bare `debug` runs show, and its `add` and `clear` children run their own
	 * handlers.
	 */
	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("deeppockets")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.then(Commands.literal("debug")
								.executes(DeepPocketsCommands::show)
								.then(Commands.literal("add").executes(DeepPocketsCommands::addHeld))
								.then(Commands.literal("clear").executes(DeepPocketsCommands::clear)))));
	}

	private static int show(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().getPlayerOrException();
		PocketInventory inv = PocketStorage.get(player);
		int level = DeepPocketsEnchantment.getLevel(player);
		// Each enchantment level unlocks one column of nine slots. For example, level 2 gives 2 *
		// 9 = 18, reported as "18/27".
		int unlocked = level * PocketLayout.ROWS;
		ctx.getSource().sendSuccess(() -> Component.literal(
				"Deep Pockets: level " + level + " (" + unlocked + "/" + PocketInventory.SIZE + " slots unlocked)"), false);
		int shown = 0;
		for (int i = 0; i < PocketInventory.SIZE; i++) {
			ItemStack stack = inv.getItem(i);
			if (!stack.isEmpty()) {
				// Copied into a local because the message supplier lambda can only capture
				// effectively final variables, and `i` changes each iteration.
				int slot = i;
				ctx.getSource().sendSuccess(() -> Component.literal("  slot " + slot + ": " + stack.getCount() + "x " + stack.getItem()), false);
				shown++;
			}
		}
		if (shown == 0) {
			ctx.getSource().sendSuccess(() -> Component.literal("  (empty)"), false);
		}
		// The result is the number of non-empty slots listed, or 0 when the pockets are empty.
		return shown;
	}

	/**
	 * Unlike insertion through Pockets, this ignores the enchantment level and takes the first
	 * empty slot of all 27, so it can fill locked slots.
	 */
	private static int addHeld(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().getPlayerOrException();
		ItemStack held = player.getMainHandItem();
		if (held.isEmpty()) {
			ctx.getSource().sendFailure(Component.literal("Hold an item in your main hand first."));
			return 0;
		}
		PocketInventory inv = PocketStorage.get(player);
		for (int i = 0; i < PocketInventory.SIZE; i++) {
			if (inv.getItem(i).isEmpty()) {
				// A copy is stored because the hand slot is overwritten with EMPTY next; the
				// pocket must not share the hand's stack object.
				inv.setItem(i, held.copy());
				player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
				player.setAttached(PocketStorage.POCKETS, inv);
				int slot = i;
				ctx.getSource().sendSuccess(() -> Component.literal("Stashed held stack into pocket slot " + slot + "."), false);
				return 1;
			}
		}
		// Reached only when every one of the 27 slots already holds something.
		ctx.getSource().sendFailure(Component.literal("Pockets are full (all " + PocketInventory.SIZE + " slots)."));
		return 0;
	}

	/**
	 * Empties all 27 slots, locked ones included, and always reports success.
	 */
	private static int clear(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().getPlayerOrException();
		PocketInventory inv = PocketStorage.get(player);
		inv.clearContent();
		player.setAttached(PocketStorage.POCKETS, inv);
		ctx.getSource().sendSuccess(() -> Component.literal("Cleared pockets."), false);
		return 1;
	}
}
