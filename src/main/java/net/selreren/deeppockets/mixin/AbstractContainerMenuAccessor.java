/*
 * Lets mixin code call AbstractContainerMenu's protected addSlot on an existing menu, through the
 * invoker method, to append slots.
 */
package net.selreren.deeppockets.mixin;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes {@link AbstractContainerMenu#addSlot} for {@link PocketSplice}. */
@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {
    @Invoker("addSlot")
    Slot deeppockets$addSlot(Slot slot);
}
