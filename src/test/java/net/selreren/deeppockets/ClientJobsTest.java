/*
 * Checks the client half of the pocket panel. Each case joins a fresh player at some enchantment
 * level and makes it the client's player, then opens a screen on that player's menus and reads
 * back the screen's left edge and the x of recorded draws. Since chest() swaps the client's
 * player, it has to run before any screen is built from that player's menus.
 */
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
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.selreren.deeppockets.mixin.client.AbstractContainerScreenAccessor;

class ClientJobsTest extends PocketTestBase {
	private static final Identifier PANEL = Identifier.fromNamespaceAndPath("deep_pockets", "textures/gui/pocket_panel.png");

	private ChestMenu chest(int level) throws Exception {
		Minecraft.getInstance().player = join(level);
		return new ChestMenu(Minecraft.getInstance().player.getInventory(), new SimpleContainer(27), 3);
	}

	/** The local player's inventory screen, which has a recipe book. */
	private static AbstractContainerScreen<?> inventoryScreen() {
		return new AbstractRecipeBookScreen<>(Minecraft.getInstance().player.inventoryMenu) {};
	}

	private static int open(AbstractContainerScreen<?> screen) {
		Minecraft.getInstance().setScreen(screen);
		return ((AbstractContainerScreenAccessor) screen).deeppockets$getLeftPos();
	}

	/** The left edges of the draws of a texture or colour. */
	private static List<Integer> drawn(AbstractContainerScreen<?> screen, Object what) {
		GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
		// A new extractor per call means the list holds only this render's draws, in draw order.
		screen.render(extractor, 0, 0, 0);
		return extractor.draws.stream().filter(draw -> draw.what().equals(what)).map(draw -> draw.x1()).toList();
	}

	@Test
	void containerScreensShowThePanelRecentredWithLockedCellsDimmed() throws Exception {
		for (int level : new int[] {1, 3, 0}) {
			ContainerScreen screen = new ContainerScreen(chest(level));
			int left = open(screen);
			assertEquals(27, pocketSlots(screen.getMenu()).size());
			// On a 480-wide screen, 152 centres the 176-wide chest image alone, and 117 centres
			// the image plus panel, 246 wide, as (480 - 246) / 2.
			assertEquals(level == 0 ? 152 : (480 - 246) / 2, left);
			assertEquals(level == 0 ? List.of() : List.of(left + 178), drawn(screen, PANEL));
			// Level 1 unlocks 9 of the 27 cells, so 18 take the dimming colour; level 3 unlocks
			// all of them, and level 0 draws no panel.
			assertEquals(level == 1 ? 18 : 0, drawn(screen, 0xB0202020).size());
			// The chest's own background is drawn under the recentred slots.
			assertEquals(List.of(left), drawn(screen, 0xFFC6C6C6));
		}
		// This screen centres its own background from width, so leftPos still moves to 117 while
		// its background stays at 152, unlike the chest screen's.
		AbstractContainerScreen<?> other = new AbstractContainerScreen<AbstractContainerMenu>(chest(1)) {
			@Override
			protected void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
				extractImage(extractor, (width - imageWidth) / 2);
			}
		};
		assertEquals(117, open(other));
		assertEquals(List.of(152), drawn(other, 0xFFC6C6C6));

		CreativeModeInventoryScreen creative = new CreativeModeInventoryScreen(chest(1));
		assertEquals(152, open(creative));
		assertEquals(List.of(), pocketSlots(creative.getMenu()));
		assertEquals(List.of(), drawn(creative, PANEL));
		// The inventory and mount screens get pocket slots and the panel at 152 + 178 = 330, but
		// they keep their left edge instead of being recentred like the chest screen.
		for (AbstractContainerScreen<?> screen : List.of(inventoryScreen(),
				new AbstractMountInventoryScreen<AbstractContainerMenu>(chest(1)) {})) {
			assertEquals(152, open(screen));
			assertEquals(27, pocketSlots(screen.getMenu()).size());
			assertEquals(List.of(152 + 178), drawn(screen, PANEL));
		}
	}

	@Test
	void panelClicksCountAsInsideOnPlainAndRecipeBookScreens() throws Exception {
		for (boolean recipeBook : new boolean[] {false, true}) {
			ChestMenu chest = chest(1);
			AbstractContainerScreen<?> screen = recipeBook ? inventoryScreen() : new ContainerScreen(chest);
			int left = open(screen);
			// The 166-high image sits at (270 - 166) / 2 = 52. Cells start 8 below that and are 18
			// apart, so 3 * 18 reaches the fourth row.
			int top = (270 - 166) / 2;
			ItemStack carried = stone(5);
			screen.getMenu().setCarried(carried);
			// The panel's border, then the first locked cell.
			screen.mouseClicked(left + 180, top + 2, 0);
			screen.mouseClicked(left + 187, top + 8 + 3 * 18 + 1, 0);
			// assertSame shows that neither click took or swapped the carried stack, so neither
			// the border nor a locked cell counts as a click outside.
			assertSame(carried, screen.getMenu().getCarried());
			screen.mouseClicked(left + 187, top + 9, 0);
			assertEquals(5, PocketStorage.get(Minecraft.getInstance().player).getItem(0).getCount());
			screen.getMenu().setCarried(stone(3));
			// A click at (1, 1), clear of both image and panel, counts as outside and empties the
			// carried stack.
			screen.mouseClicked(1, 1, 0);
			assertTrue(screen.getMenu().getCarried().isEmpty());
		}
	}
}
