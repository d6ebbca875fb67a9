package net.minecraft.world.inventory;

/** Stand-in for the game's kinds of slot click: a plain click and a shift-click. */
public enum ClickType {
	PICKUP, QUICK_MOVE
}
