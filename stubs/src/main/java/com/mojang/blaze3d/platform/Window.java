package com.mojang.blaze3d.platform;

/** Stand-in for the game's window: its size in GUI-scaled units. */
public record Window(int getGuiScaledWidth, int getGuiScaledHeight) {
}
