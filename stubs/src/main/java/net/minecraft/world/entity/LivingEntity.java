package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for the game's living entity. */
@SuppressWarnings("unchecked")
public abstract class LivingEntity {
	private final Level level;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	protected boolean dead;
	private boolean removed;

	protected LivingEntity(Level level) {
		this.level = level;
	}

	public Level level() { return level; }
	public RegistryAccess registryAccess() { return level.registryAccess(); }
	/**
	 * Uses the dead flag, while the game checks for health above zero.
	 */
	public boolean isAlive() { return !dead && !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }
	public <A> void setAttached(AttachmentType<A> type, A value) { attachments.put(type, value); }

	public <A> A getAttachedOrCreate(AttachmentType<A> type) {
		return (A) attachments.computeIfAbsent(type, key -> type.initializer().get());
	}
}
