package net.selreren.deeppockets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractMountInventoryScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.selreren.deeppockets.mixin.client.AbstractContainerScreenAccessor;

class ClientJobsTest extends PocketTestBase {
	private static final Identifier PANEL = Identifier.fromNamespaceAndPath("deep_pockets", "textures/gui/pocket_panel.png");
	private static final int LOCKED = 0xB0202020;
	private static final int IMAGE = 0xFFC6C6C6;
	/** (270 - 166) / 2 in the 480x270 window. */
	private static final int TOP = 52;

	private ServerPlayer player;

	private ChestMenu chest() {
		return new ChestMenu(player.getInventory(), new SimpleContainer(27), 3);
	}

	private ServerPlayer local(int level) throws Exception {
		player = join(level);
		Minecraft.getInstance().player = player;
		return player;
	}

	private static int open(AbstractContainerScreen<?> screen) {
		Minecraft.getInstance().setScreen(screen);
		return ((AbstractContainerScreenAccessor) screen).deeppockets$getLeftPos();
	}

	private static List<GuiGraphicsExtractor.Draw> draws(AbstractContainerScreen<?> screen, Object what) {
		GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
		screen.render(extractor, 0, 0, 0);
		return extractor.draws.stream().filter(draw -> draw.what().equals(what)).toList();
	}

	@Test
	void chestScreenGetsThePanelRecentredWithLockedCellsDimmed() throws Exception {
		for (int level : new int[] {1, 3, 0}) {
			local(level);
			ContainerScreen screen = new ContainerScreen(chest());
			int left = open(screen);
			assertEquals(27, pocketSlots(screen.getMenu()).size());
			assertEquals(level == 0 ? 152 : 117, left);
			assertEquals(level == 0 ? 0 : 1, draws(screen, PANEL).size());
			assertEquals(level == 1 ? 18 : 0, draws(screen, LOCKED).size());
			// The chest's own background stays under the recentred slots.
			assertEquals(left, draws(screen, IMAGE).get(0).x1());
			if (level > 0) {
				assertEquals(left + 178, draws(screen, PANEL).get(0).x1());
			}
		}
	}

	@Test
	void creativeGetsNothingAndRecipeBookOrMountScreensKeepTheirPlace() throws Exception {
		local(1);
		CreativeModeInventoryScreen creative = new CreativeModeInventoryScreen(chest());
		assertEquals(152, open(creative));
		assertTrue(pocketSlots(creative.getMenu()).isEmpty());
		assertTrue(draws(creative, PANEL).isEmpty());

		for (AbstractContainerScreen<?> screen : List.of(new InventoryScreen(player),
				new AbstractMountInventoryScreen<AbstractContainerMenu>(chest()) {})) {
			assertEquals(152, open(screen));
			assertEquals(27, pocketSlots(screen.getMenu()).size());
			assertEquals(152 + 178, draws(screen, PANEL).get(0).x1());
		}
	}

	@Test
	void otherScreensBackgroundIsNotMoved() throws Exception {
		local(1);
		AbstractContainerScreen<?> other = new AbstractContainerScreen<AbstractContainerMenu>(chest()) {
			@Override
			protected void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
				extractImage(extractor, (width - imageWidth) / 2);
			}
		};
		assertEquals(117, open(other));
		assertEquals(152, draws(other, IMAGE).get(0).x1());
	}

	@Test
	void panelClicksCountAsInsideOnPlainAndRecipeBookScreens() throws Exception {
		for (boolean recipeBook : new boolean[] {false, true}) {
			local(1);
			AbstractContainerScreen<?> screen = recipeBook ? new InventoryScreen(player) : new ContainerScreen(chest());
			int left = open(screen);
			AbstractContainerMenu menu = screen.getMenu();
			ItemStack carried = stack(Items.STONE, 5);
			menu.setCarried(carried);

			screen.mouseClicked(left + 180, TOP + 2, 0);
			screen.mouseClicked(left + 187, TOP + 8 + 3 * 18 + 1, 0);
			assertSame(carried, menu.getCarried());
			screen.mouseClicked(left + 187, TOP + 9, 0);
			assertEquals(5, PocketStorage.get(player).getItem(0).getCount());
			assertTrue(PocketStorage.get(player).getItem(9).isEmpty());

			ItemStack thrown = stack(Items.STONE, 3);
			menu.setCarried(thrown);
			screen.mouseClicked(1, 1, 0);
			assertTrue(player.level().droppedItems.contains(thrown));
		}
	}
}
