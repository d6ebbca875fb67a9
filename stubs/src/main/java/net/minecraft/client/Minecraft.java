package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's client: the local player and a 480x270 GUI-scaled window. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private final Window window = new Window(480, 270);
	public Player player;

	public static Minecraft getInstance() { return INSTANCE; }
	public Window getWindow() { return window; }

	public void setScreen(AbstractContainerScreen<?> screen) {
		screen.resize(window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}
}
