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
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CrafterScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

class StartTest extends PocketTestBase {
	@Test
	void startAppliesEveryMixinAndRunsTheEntrypoints() {
		MixinEnvironment.getCurrentEnvironment().audit();
		List<Class<?>> nineScreens = List.of(ContainerScreen.class, ShulkerBoxScreen.class, HopperScreen.class,
				DispenserScreen.class, GrindstoneScreen.class, EnchantmentScreen.class, BrewingStandScreen.class,
				CrafterScreen.class, BeaconScreen.class);
		Set<String> expected = new TreeSet<>(List.of("AbstractContainerMenu AbstractContainerMenuAccessor",
				"AbstractContainerMenu PocketMoveMixin", "ServerPlayer ServerPlayerMenuMixin",
				"AbstractContainerScreen AbstractContainerScreenAccessor", "AbstractContainerScreen ContainerScreenMixin",
				"AbstractRecipeBookScreen PocketPanelClickMixin"));
		nineScreens.forEach(screen -> expected.add(screen.getSimpleName() + " ContainerBackgroundMixin"));
		Set<String> applied = new TreeSet<>();
		List<Class<?>> targets = new ArrayList<>(nineScreens);
		targets.addAll(List.of(AbstractContainerMenu.class, ServerPlayer.class, AbstractContainerScreen.class,
				AbstractRecipeBookScreen.class));
		for (Class<?> target : targets) {
			for (Method method : target.getDeclaredMethods()) {
				MixinMerged merged = method.getAnnotation(MixinMerged.class);
				if (merged != null) {
					applied.add(target.getSimpleName() + " " + merged.mixin().replaceAll(".*\\.", ""));
				}
			}
		}
		assertEquals(expected, applied);
		// The entrypoint registered the command and created the attachment.
		CommandSourceStack console = new CommandSourceStack(null, 4);
		server.performCommand(console, "/deeppockets debug");
		assertEquals(List.of("A player is required to run this command here"), console.messages);
		assertTrue(AttachmentRegistry.PERSISTENT.contains(PocketStorage.POCKETS));
	}
}
