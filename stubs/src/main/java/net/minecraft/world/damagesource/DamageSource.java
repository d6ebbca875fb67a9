package net.minecraft.world.damagesource;

/** Stand-in for the game's damage source: what killed an entity. */
public record DamageSource(String msgId) {
}
