/*
 * Registers a per-player attachment holding the pocket inventory. The attachment starts as an
 * empty 27-slot PocketInventory and is saved through that class's codec.
 */
package net.selreren.deeppockets;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/**
 * Fabric player attachment holding the pocket inventory.
 * `persistent(CODEC)` makes it save/load with the player entity.
 */
public final class PocketStorage {
	public static final AttachmentType<PocketInventory> POCKETS = AttachmentRegistry.create(
			Identifier.fromNamespaceAndPath(DeepPocketsMod.MODID, "pockets"),
			builder -> builder.initializer(PocketInventory::new).persistent(PocketInventory.CODEC));

	private PocketStorage() {}

	/**
	 * The body is empty on purpose; calling it forces class loading so POCKETS is created.
	 */
	public static void init() {}

	public static PocketInventory get(Player player) {
		// Creates and attaches a fresh inventory on first access, so this never returns null.
		return player.getAttachedOrCreate(POCKETS);
	}
}
