package net.selreren.deeppockets.client;

import net.selreren.deeppockets.DeepPocketsEnchantment;
import net.selreren.deeppockets.DeepPocketsMod;
import net.selreren.deeppockets.PocketInventory;
import net.selreren.deeppockets.PocketLayout;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/**
 * Shared client-side rules for the pocket side panel: whether a screen shows it,
 * the local player's pocket level, and how the panel is painted.
 */
@Environment(EnvType.CLIENT)
public final class PocketPanelLayout {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(DeepPocketsMod.MODID,
            "textures/gui/pocket_panel.png");
    /**
     * ARGB fill colour; alpha 0xB0 darkens locked cells while leaving their contents faintly
     * visible.
     */
    private static final int LOCK_OVERLAY = 0xB0202020;

    private PocketPanelLayout() {
    }

    /**
     * The local player's Deep Pockets level, or 0 when there is no local player.
     */
    public static int level() {
        Player player = Minecraft.getInstance().player;
        return player == null ? 0 : DeepPocketsEnchantment.getLevel(player);
    }

    /**
     * Whether this screen carries the pocket panel: any screen except the creative
     * inventory, as long as the local player has a pocket level above 0.
     */
    public static boolean hasPanel(Object screen) {
        // The creative inventory is excluded because it never receives the pocket slots.
        return !(screen instanceof CreativeModeInventoryScreen) && level() > 0;
    }

    /**
     * Paint the panel background, then dim every pocket cell beyond the first
     * {@code level * 9} unlocked ones.
     */
    public static void draw(GuiGraphicsExtractor extractor, int level) {
        // Draws the full 68x176 texture 1:1, starting 178 units to the right of the draw origin.
        extractor.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, PocketLayout.PANEL_LEFT, PocketLayout.PANEL_TOP, 0.0F, 0.0F,
                PocketLayout.PANEL_W, PocketLayout.PANEL_H, PocketLayout.PANEL_W, PocketLayout.PANEL_H);
        // Each level unlocks one row of 9 out of 27 cells. Level 1 dims cells 9..26, level 0 dims
        // all 27, and level 3 or more dims none.
        int unlocked = level * PocketLayout.ROWS;
        for (int i = unlocked; i < PocketInventory.SIZE; i++) {
            int cx = PocketLayout.cellX(i);
            int cy = PocketLayout.cellY(i);
            extractor.fill(cx, cy, cx + PocketLayout.CELL, cy + PocketLayout.CELL, LOCK_OVERLAY);
        }
    }
}
