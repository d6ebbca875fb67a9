package net.fabricmc.loader.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Example start of the host, run with the loader agent; args: world folder, enchantment level. */
public final class ExampleStart {
	private ExampleStart() {}

	public static void main(String[] args) throws Exception {
		Loader.start();
		MinecraftServer server = new MinecraftServer(Path.of(args[0]));
		ServerPlayer player = server.getPlayerList().join(UUID.nameUUIDFromBytes("Player".getBytes()));
		ItemStack leggings = new ItemStack(Items.IRON_LEGGINGS, 1);
		leggings.enchant(player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(ResourceKey.create(
				Registries.ENCHANTMENT, new Identifier("deep_pockets", "deep_pockets"))).orElseThrow(), Integer.parseInt(args[1]));
		player.setItemSlot(EquipmentSlot.LEGS, leggings);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE, 32));
		CommandSourceStack source = new CommandSourceStack(player, 2);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			server.performCommand(source, line);
			source.messages.forEach(System.out::println);
			source.messages.clear();
			server.tickServer();
		}
		server.getPlayerList().leave(player);
	}
}
