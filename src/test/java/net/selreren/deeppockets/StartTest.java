package net.selreren.deeppockets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

class StartTest extends PocketTestBase {
	@Test
	void startAppliesEveryMixinAndRunsTheEntrypoints() throws Exception {
		MixinEnvironment.getCurrentEnvironment().audit();
		Set<String> expected = new TreeSet<>(List.of("AbstractContainerMenu AbstractContainerMenuAccessor",
				"AbstractContainerMenu PocketMoveMixin", "ServerPlayer ServerPlayerMenuMixin",
				"AbstractContainerScreen AbstractContainerScreenAccessor", "AbstractContainerScreen ContainerScreenMixin",
				"AbstractRecipeBookScreen PocketPanelClickMixin"));
		List<Class<?>> targets = new ArrayList<>(List.of(AbstractContainerMenu.class, ServerPlayer.class,
				AbstractContainerScreen.class, AbstractRecipeBookScreen.class));
		for (String screen : "Container ShulkerBox Hopper Dispenser Grindstone Enchantment BrewingStand Crafter Beacon"
				.split(" ")) {
			expected.add(screen + "Screen ContainerBackgroundMixin");
			targets.add(Class.forName(AbstractContainerScreen.class.getPackageName() + "." + screen + "Screen"));
		}
		Set<String> applied = new TreeSet<>();
		for (Class<?> target : targets) {
			for (Method method : target.getDeclaredMethods()) {
				MixinMerged merged = method.getAnnotation(MixinMerged.class);
				if (merged != null) {
					applied.add(target.getSimpleName() + " " + merged.mixin().replaceAll(".*\\.", ""));
				}
			}
		}
		assertEquals(expected, applied);

		// The main entrypoint created the attachment and registered the command.
		assertTrue(AttachmentRegistry.PERSISTENT.contains(PocketStorage.POCKETS));
		CommandSourceStack console = new CommandSourceStack(null, 4);
		server.performCommand(console, "/deeppockets debug");
		assertEquals(List.of("A player is required to run this command here"), console.messages);
	}
}
